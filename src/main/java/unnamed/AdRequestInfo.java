/*
 * Carries the full set of parameters for one ad request as an immutable, parcelable value. Callers
 * fill an AdRequestInfo.Builder, whose page-url, correlator and native-ad inputs are still
 * Futures. The Builder-taking constructor resolves those futures and chains through the public
 * constructor, which fixes the version, into the package-private constructor that assigns every
 * field. AdRequestInfoCreator calls that same package-private constructor when rebuilding an
 * instance from a Parcel, and writeToParcel hands the instance back to that creator, so both
 * directions share one table of field ids.
 */
package unnamed;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Nullable;

import com.google.android.gms.internal.zzme;
import com.google.android.gms.internal.zzql;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

@zzme
public final class AdRequestInfo extends AbstractParcelable {
    /**
     * Android finds this static CREATOR field by name when unparcelling; it routes to
     * AdRequestInfoCreator.parseAdRequest through createFromParcel.
     */
    public static final Parcelable.Creator<AdRequestInfo> CREATOR = new AdRequestInfoCreator();
    /**
     * Set to 22 by the public constructors; when read from a Parcel it is whatever field 1 held,
     * or 0 if that field was absent.
     */
    public final int version;
    @Nullable
    public final Bundle extras;
    public final ContentInfo requestInfo;
    public final AdSizeParcel adSize;
    public final String adUnitId;
    public final ApplicationInfo applicationInfo;
    @Nullable
    public final PackageInfo packageInfo;
    public final String requestId;
    public final String sessionId;
    public final String contentUrl;
    public final ConnectionInfo deviceInfo;
    public final Bundle deviceExtras;
    public final int orientation;
    /**
     * May be null: the Builder stores null when no keywords were given, and neither constructor
     * replaces it.
     */
    public final List<String> keywords;
    /**
     * Never null after construction: a null argument becomes an empty list, and anything else
     * becomes an unmodifiable view of the caller's list, so later changes to that list still show
     * through.
     */
    public final List<String> neighboringContentUrls;
    public final Bundle publisherExtras;
    public final boolean explicitMute;
    public final int maxAdCount;
    public final int screenWidth;
    public final float density;
    public final String locale;
    public final long timestamp;
    public final String country;
    /**
     * Never null after construction despite the annotation, by the same null-to-empty rule as
     * neighboringContentUrls.
     */
    @Nullable
    public final List<String> testDevices;
    public final String carrier;
    public final NetworkInfo networkInfo;
    public final long expiration;
    public final NativeAdInfo nativeAdInfo;
    public final String gmsVersion;
    public final float aspectRatio;
    public final boolean isTestMode;
    public final int deviceWidth;
    public final int deviceHeight;
    public final boolean isCookieEnabled;
    public final boolean isLowEnd;
    public final String bundleId;
    public final String appName;
    public final boolean isForeground;
    public final int adCount;
    public final Bundle customTargeting;
    public final String correlator;
    @Nullable
    public final AdOverlay overlay;
    public final boolean isMuted;
    public final Bundle mediationExtras;
    @Nullable
    public final String category;
    @Nullable
    public final String pageUrl;
    @Nullable
    public final String referrer;
    @Nullable
    public final boolean isNative;

    /**
     * Assigns every field as given except the two list fields normalized below. It takes the
     * version explicitly so that AdRequestInfoCreator can restore the value read from the Parcel
     * instead of the fixed one. Its argument order differs from the public constructor: version
     * comes first and neighboringContentUrls comes after networkInfo, so callers must match this
     * exact order.
     */
    AdRequestInfo(int version, Bundle extras, ContentInfo requestInfo, AdSizeParcel adSize, String adUnitId, ApplicationInfo applicationInfo, PackageInfo packageInfo, String requestId, String sessionId, String contentUrl, ConnectionInfo deviceInfo, Bundle deviceExtras, int orientation, List<String> keywords, Bundle publisherExtras, boolean explicitMute, int maxAdCount, int screenWidth, float density, String locale, long timestamp, String country, List<String> testDevices, String carrier, NetworkInfo networkInfo, List<String> neighboringContentUrls, long expiration, NativeAdInfo nativeAdInfo, String gmsVersion, float aspectRatio, boolean isTestMode, int deviceWidth, int deviceHeight, boolean isCookieEnabled, boolean isLowEnd, String bundleId, String appName, boolean isForeground, int adCount, Bundle customTargeting, String correlator, AdOverlay overlay, boolean isMuted, Bundle mediationExtras, String category, String pageUrl, String referrer, boolean isNative) {
        this.version = version;
        this.extras = extras;
        this.requestInfo = requestInfo;
        this.adSize = adSize;
        this.adUnitId = adUnitId;
        this.applicationInfo = applicationInfo;
        this.packageInfo = packageInfo;
        this.requestId = requestId;
        this.sessionId = sessionId;
        this.contentUrl = contentUrl;
        this.deviceInfo = deviceInfo;
        this.deviceExtras = deviceExtras;
        this.orientation = orientation;
        this.keywords = keywords;
        this.neighboringContentUrls = neighboringContentUrls == null ? Collections.emptyList() : Collections.unmodifiableList(neighboringContentUrls);
        this.publisherExtras = publisherExtras;
        this.explicitMute = explicitMute;
        this.maxAdCount = maxAdCount;
        this.screenWidth = screenWidth;
        this.density = density;
        this.locale = locale;
        this.timestamp = timestamp;
        this.country = country;
        this.testDevices = testDevices == null ? Collections.emptyList() : Collections.unmodifiableList(testDevices);
        this.carrier = carrier;
        this.networkInfo = networkInfo;
        this.expiration = expiration;
        this.nativeAdInfo = nativeAdInfo;
        this.gmsVersion = gmsVersion;
        this.aspectRatio = aspectRatio;
        this.isTestMode = isTestMode;
        this.deviceWidth = deviceWidth;
        this.deviceHeight = deviceHeight;
        this.isCookieEnabled = isCookieEnabled;
        this.isLowEnd = isLowEnd;
        this.bundleId = bundleId;
        this.appName = appName;
        this.isForeground = isForeground;
        this.adCount = adCount;
        this.customTargeting = customTargeting;
        this.correlator = correlator;
        this.overlay = overlay;
        this.isMuted = isMuted;
        this.mediationExtras = mediationExtras;
        this.category = category;
        this.pageUrl = pageUrl;
        this.referrer = referrer;
        this.isNative = isNative;
    }

    // Resolves the builder's pending futures, each waiting at most a few seconds.
    public AdRequestInfo(Builder builder, long expiration, String category, String pageUrl, String referrer) {
        // Values go into the public constructor by position, not by name: the resolved pageUrl
        // future fills the requestId slot, requestId the sessionId slot, sessionId the contentUrl
        // slot, listState the orientation slot, orientation the maxAdCount slot, contentUrl the
        // locale slot, locale the country slot, country the carrier slot, carrier the gmsVersion
        // slot, the resolved correlator the bundleId slot, gmsVersion the appName slot and
        // bundleId the correlator slot. The fallbacks are an empty string for page url and
        // correlator and null for native info, with time arguments of 2, 6 and 1 seconds; a null
        // nativeAdInfo future gives null without calling zzql.a.
        this(builder.extras, builder.requestInfo, builder.adSize, builder.adUnitId, builder.applicationInfo, builder.packageInfo, zzql.a(builder.pageUrl, "", 2, TimeUnit.SECONDS), builder.requestId, builder.sessionId, builder.deviceInfo, builder.deviceExtras, builder.listState, builder.keywords, builder.neighboringContentUrls, builder.publisherExtras, builder.explicitMute, builder.orientation, builder.screenWidth, builder.density, builder.contentUrl, builder.timestamp, builder.locale, builder.testDevices, builder.country, builder.networkInfo, expiration, builder.nativeAdInfo != null ? zzql.a(builder.nativeAdInfo, null, 6, TimeUnit.SECONDS) : null, builder.carrier, builder.aspectRatio, builder.isTestMode, builder.deviceWidth, builder.deviceHeight, builder.isCookieEnabled, builder.isLowEnd, zzql.a(builder.correlator, "", 1, TimeUnit.SECONDS), builder.gmsVersion, builder.isForeground, builder.adCount, builder.customTargeting, builder.bundleId, builder.overlay, builder.isMuted, builder.mediationExtras, category, pageUrl, referrer, builder.isNative);
    }

    /**
     * Fixes the version at 22 and forwards everything else to the package-private constructor,
     * moving neighboringContentUrls from its slot after keywords to the slot after networkInfo.
     * The Builder path reaches this constructor, and any other caller gets the same fixed version.
     */
    public AdRequestInfo(@Nullable Bundle extras, ContentInfo requestInfo, AdSizeParcel adSize, String adUnitId, ApplicationInfo applicationInfo, @Nullable PackageInfo packageInfo, String requestId, String sessionId, String contentUrl, ConnectionInfo deviceInfo, Bundle deviceExtras, int orientation, List<String> keywords, List<String> neighboringContentUrls, Bundle publisherExtras, boolean explicitMute, int maxAdCount, int screenWidth, float density, String locale, long timestamp, String country, @Nullable List<String> testDevices, String carrier, NetworkInfo networkInfo, long expiration, NativeAdInfo nativeAdInfo, String gmsVersion, float aspectRatio, boolean isTestMode, int deviceWidth, int deviceHeight, boolean isCookieEnabled, boolean isLowEnd, String bundleId, String appName, boolean isForeground, int adCount, Bundle customTargeting, String correlator, @Nullable AdOverlay overlay, boolean isMuted, Bundle mediationExtras, String category, String pageUrl, String referrer, boolean isNative) {
        this(22, extras, requestInfo, adSize, adUnitId, applicationInfo, packageInfo, requestId, sessionId, contentUrl, deviceInfo, deviceExtras, orientation, keywords, publisherExtras, explicitMute, maxAdCount, screenWidth, density, locale, timestamp, country, testDevices, carrier, networkInfo, neighboringContentUrls, expiration, nativeAdInfo, gmsVersion, aspectRatio, isTestMode, deviceWidth, deviceHeight, isCookieEnabled, isLowEnd, bundleId, appName, isForeground, adCount, customTargeting, correlator, overlay, isMuted, mediationExtras, category, pageUrl, referrer, isNative);
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Delegates to the creator's static writer so that the field-id table lives only in
        // AdRequestInfoCreator; flags is passed through to each nested parcelable.
        AdRequestInfoCreator.writeAdRequest(this, out, flags);
    }

    /**
     * Staging object that holds request inputs before they are frozen. Three of them
     * (nativeAdInfo, correlator, pageUrl) are Futures that are resolved only when an AdRequestInfo
     * is constructed from this Builder.
     */
    @zzme
    public static final class Builder {
        @Nullable
        public final Bundle extras;
        public final ContentInfo requestInfo;
        public final AdSizeParcel adSize;
        public final String adUnitId;
        public final ApplicationInfo applicationInfo;
        @Nullable
        public final PackageInfo packageInfo;
        public final String requestId;
        public final String sessionId;
        public final ConnectionInfo deviceInfo;
        public final Bundle deviceExtras;
        public final boolean explicitMute;
        public final int orientation;
        /**
         * Set to 0 when keywords was null or empty and to 3 otherwise; AdRequestInfo(Builder, ...)
         * passes it on in the orientation position.
         */
        public final int listState;
        public final List<String> keywords;
        public final long timestamp;
        public final NetworkInfo networkInfo;
        /**
         * May be null, in which case the built AdRequestInfo gets a null nativeAdInfo.
         */
        public final Future<NativeAdInfo> nativeAdInfo;
        public final String contentUrl;
        public final float density;
        public final String locale;
        public final List<String> neighboringContentUrls;
        public final Bundle publisherExtras;
        public final int screenWidth;
        @Nullable
        public final List<String> testDevices;
        public final String country;
        public final String carrier;
        public final float aspectRatio;
        public final boolean isTestMode;
        public final int deviceWidth;
        public final int deviceHeight;
        public final boolean isCookieEnabled;
        public final boolean isLowEnd;
        public final Future<String> correlator;
        public final String gmsVersion;
        public final boolean isForeground;
        public final int adCount;
        public final Bundle customTargeting;
        public final String bundleId;
        @Nullable
        public final AdOverlay overlay;
        public final boolean isMuted;
        @Nullable
        public final Bundle mediationExtras;
        public final boolean isNative;
        public final Future<String> pageUrl;

        public Builder(@Nullable Bundle extras, ContentInfo requestInfo, AdSizeParcel adSize, String adUnitId, ApplicationInfo applicationInfo, @Nullable PackageInfo packageInfo, String requestId, String sessionId, ConnectionInfo deviceInfo, Bundle deviceExtras, List<String> keywords, List<String> neighboringContentUrls, Bundle publisherExtras, boolean explicitMute, int orientation, int screenWidth, float density, String contentUrl, long timestamp, String locale, @Nullable List<String> testDevices, String country, NetworkInfo networkInfo, Future<NativeAdInfo> nativeAdInfo, String carrier, float aspectRatio, boolean isTestMode, int deviceWidth, int deviceHeight, boolean isCookieEnabled, boolean isLowEnd, Future<String> correlator, String gmsVersion, boolean isForeground, int adCount, Bundle customTargeting, String bundleId, @Nullable AdOverlay overlay, boolean isMuted, @Nullable Bundle mediationExtras, boolean isNative, Future<String> pageUrl) {
            this.extras = extras;
            this.requestInfo = requestInfo;
            this.adSize = adSize;
            this.adUnitId = adUnitId;
            this.applicationInfo = applicationInfo;
            this.packageInfo = packageInfo;
            this.requestId = requestId;
            this.sessionId = sessionId;
            this.deviceInfo = deviceInfo;
            this.deviceExtras = deviceExtras;
            this.explicitMute = explicitMute;
            this.orientation = orientation;
            this.screenWidth = screenWidth;
            this.density = density;
            // The keyword lists are only kept when there is at least one keyword.
            if (keywords == null || keywords.size() <= 0) {
                // Both lists are nulled together, so a non-empty neighboringContentUrls is
                // discarded when keywords is empty. For example, keywords [] with neighbours [x]
                // gives listState 0 and both fields null, which AdRequestInfo later turns into
                // null keywords and an empty neighbour list.
                this.listState = 0;
                this.keywords = null;
                this.neighboringContentUrls = null;
            } else {
                // With keywords [a] both lists are stored as passed, not copied, so later edits by
                // the caller remain visible through this Builder.
                this.listState = 3;
                this.keywords = keywords;
                this.neighboringContentUrls = neighboringContentUrls;
            }
            this.publisherExtras = publisherExtras;
            this.contentUrl = contentUrl;
            this.timestamp = timestamp;
            this.locale = locale;
            this.testDevices = testDevices;
            this.country = country;
            this.networkInfo = networkInfo;
            this.nativeAdInfo = nativeAdInfo;
            this.carrier = carrier;
            this.aspectRatio = aspectRatio;
            this.isTestMode = isTestMode;
            this.deviceWidth = deviceWidth;
            this.deviceHeight = deviceHeight;
            this.isCookieEnabled = isCookieEnabled;
            this.isLowEnd = isLowEnd;
            this.correlator = correlator;
            this.gmsVersion = gmsVersion;
            this.isForeground = isForeground;
            this.adCount = adCount;
            this.customTargeting = customTargeting;
            this.bundleId = bundleId;
            this.overlay = overlay;
            this.isMuted = isMuted;
            this.mediationExtras = mediationExtras;
            this.isNative = isNative;
            this.pageUrl = pageUrl;
        }
    }
}
