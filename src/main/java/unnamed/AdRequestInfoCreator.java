/*
 * Converts AdRequestInfo to and from a Parcel as a list of numbered fields enclosed in an object
 * header. AdRequestInfo.writeToParcel calls writeAdRequest, which emits each field under a fixed
 * id. AdRequestInfo.CREATOR reaches parseAdRequest through createFromParcel, which reads the
 * fields back by id, in whatever order they appear, until the header's end position. The two
 * methods must agree on every id and value type, because the reader dispatches only on the id, and
 * a field written under an id the reader lacks is skipped rather than restored.
 */
package unnamed;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class AdRequestInfoCreator implements Parcelable.Creator {
    /**
     * Writes each of the 48 instance fields of adRequestInfo under its own id; ids 17 and 22 to 24
     * are not used. The trailing false is passed on every nullable write, and flags reaches only
     * the nested parcelables.
     */
    static void writeAdRequest(AdRequestInfo adRequestInfo, Parcel parcel, int flags) {
        // start is kept so that finishObjectHeader can close the object once every field is
        // written; any new field must be written before that call.
        int start = ParcelWriter.beginObjectHeader(parcel);
        ParcelWriter.writeInt(parcel, 1, adRequestInfo.version);
        ParcelWriter.writeBundle(parcel, 2, adRequestInfo.extras, false);
        ParcelWriter.writeParcelable(parcel, 3, adRequestInfo.requestInfo, flags, false);
        ParcelWriter.writeParcelable(parcel, 4, adRequestInfo.adSize, flags, false);
        ParcelWriter.writeString(parcel, 5, adRequestInfo.adUnitId, false);
        ParcelWriter.writeParcelable(parcel, 6, adRequestInfo.applicationInfo, flags, false);
        ParcelWriter.writeParcelable(parcel, 7, adRequestInfo.packageInfo, flags, false);
        ParcelWriter.writeString(parcel, 8, adRequestInfo.requestId, false);
        ParcelWriter.writeString(parcel, 9, adRequestInfo.sessionId, false);
        ParcelWriter.writeString(parcel, 10, adRequestInfo.contentUrl, false);
        ParcelWriter.writeParcelable(parcel, 11, adRequestInfo.deviceInfo, flags, false);
        ParcelWriter.writeBundle(parcel, 12, adRequestInfo.deviceExtras, false);
        ParcelWriter.writeInt(parcel, 13, adRequestInfo.orientation);
        ParcelWriter.writeStringList(parcel, 14, adRequestInfo.keywords, false);
        ParcelWriter.writeBundle(parcel, 15, adRequestInfo.publisherExtras, false);
        ParcelWriter.writeBoolean(parcel, 16, adRequestInfo.explicitMute);
        ParcelWriter.writeInt(parcel, 18, adRequestInfo.maxAdCount);
        ParcelWriter.writeInt(parcel, 19, adRequestInfo.screenWidth);
        ParcelWriter.writeFloat(parcel, 20, adRequestInfo.density);
        ParcelWriter.writeString(parcel, 21, adRequestInfo.locale, false);
        ParcelWriter.writeLong(parcel, 25, adRequestInfo.timestamp);
        ParcelWriter.writeString(parcel, 26, adRequestInfo.country, false);
        ParcelWriter.writeStringList(parcel, 27, adRequestInfo.testDevices, false);
        ParcelWriter.writeString(parcel, 28, adRequestInfo.carrier, false);
        ParcelWriter.writeParcelable(parcel, 29, adRequestInfo.networkInfo, flags, false);
        // Never null here because the constructor normalizes it, as it does testDevices at id 27;
        // keywords at id 14 can still be null.
        ParcelWriter.writeStringList(parcel, 30, adRequestInfo.neighboringContentUrls, false);
        ParcelWriter.writeLong(parcel, 31, adRequestInfo.expiration);
        ParcelWriter.writeParcelable(parcel, 32, adRequestInfo.nativeAdInfo, flags, false);
        ParcelWriter.writeString(parcel, 33, adRequestInfo.gmsVersion, false);
        ParcelWriter.writeFloat(parcel, 34, adRequestInfo.aspectRatio);
        ParcelWriter.writeInt(parcel, 35, adRequestInfo.deviceWidth);
        ParcelWriter.writeInt(parcel, 36, adRequestInfo.deviceHeight);
        ParcelWriter.writeBoolean(parcel, 37, adRequestInfo.isCookieEnabled);
        ParcelWriter.writeBoolean(parcel, 38, adRequestInfo.isLowEnd);
        ParcelWriter.writeString(parcel, 39, adRequestInfo.bundleId, false);
        // Id 40 belongs to isTestMode even though it is written between bundleId and appName;
        // parseAdRequest matches on the id, not on the write order.
        ParcelWriter.writeBoolean(parcel, 40, adRequestInfo.isTestMode);
        ParcelWriter.writeString(parcel, 41, adRequestInfo.appName, false);
        ParcelWriter.writeBoolean(parcel, 42, adRequestInfo.isForeground);
        ParcelWriter.writeInt(parcel, 43, adRequestInfo.adCount);
        ParcelWriter.writeBundle(parcel, 44, adRequestInfo.customTargeting, false);
        ParcelWriter.writeString(parcel, 45, adRequestInfo.correlator, false);
        ParcelWriter.writeParcelable(parcel, 46, adRequestInfo.overlay, flags, false);
        ParcelWriter.writeBoolean(parcel, 47, adRequestInfo.isMuted);
        ParcelWriter.writeBundle(parcel, 48, adRequestInfo.mediationExtras, false);
        ParcelWriter.writeString(parcel, 49, adRequestInfo.category, false);
        ParcelWriter.writeString(parcel, 50, adRequestInfo.pageUrl, false);
        ParcelWriter.writeString(parcel, 51, adRequestInfo.referrer, false);
        ParcelWriter.writeBoolean(parcel, 52, adRequestInfo.isNative);
        // Closes the object begun at start, so it must stay the last write.
        ParcelWriter.finishObjectHeader(parcel, start);
    }

    /**
     * Reads fields until the end position recorded in the object header and assigns each one by
     * its id. Any field that never appears keeps the default set below (0, 0.0f, false or null),
     * so an absent id 1 yields version 0 rather than 22. If an id appears twice, the later value
     * wins, because each case simply overwrites its local.
     */
    public AdRequestInfo parseAdRequest(Parcel parcel) {
        boolean isNative = false;
        // end is compared directly with parcel.dataPosition(), so it is a position in the parcel,
        // not a length.
        int end = ParcelReader.readObjectEnd(parcel);
        int version = 0;
        Bundle extras = null;
        ContentInfo requestInfo = null;
        AdSizeParcel adSize = null;
        String adUnitId = null;
        ApplicationInfo applicationInfo = null;
        PackageInfo packageInfo = null;
        String requestId = null;
        String sessionId = null;
        String contentUrl = null;
        ConnectionInfo deviceInfo = null;
        Bundle deviceExtras = null;
        int orientation = 0;
        ArrayList<String> keywords = null;
        Bundle publisherExtras = null;
        boolean explicitMute = false;
        int maxAdCount = 0;
        int screenWidth = 0;
        float density = 0.0f;
        String locale = null;
        long timestamp = 0;
        String country = null;
        ArrayList<String> testDevices = null;
        String carrier = null;
        NetworkInfo networkInfo = null;
        ArrayList<String> neighboringContentUrls = null;
        long expiration = 0;
        NativeAdInfo nativeAdInfo = null;
        String gmsVersion = null;
        float aspectRatio = 0.0f;
        boolean isTestMode = false;
        int deviceWidth = 0;
        int deviceHeight = 0;
        boolean isCookieEnabled = false;
        boolean isLowEnd = false;
        String bundleId = null;
        String appName = null;
        boolean isForeground = false;
        int adCount = 0;
        Bundle customTargeting = null;
        String correlator = null;
        AdOverlay overlay = null;
        boolean isMuted = false;
        Bundle mediationExtras = null;
        String category = null;
        String pageUrl = null;
        String referrer = null;
        // Each pass reads one header and dispatches on the id taken from it; the loop relies on
        // each reader moving dataPosition forward toward end.
        while (parcel.dataPosition() < end) {
            int header = ParcelReader.readHeader(parcel);
            switch (ParcelReader.getFieldId(header)) {
                // The version is read like any other int field; nothing here checks it against 22
                // or rejects other values.
                case 1:
                    version = ParcelReader.readInt(parcel, header);
                    break;
                case 2:
                    extras = ParcelReader.createBundle(parcel, header);
                    break;
                case 3:
                    requestInfo = ParcelReader.createParcelable(parcel, header, ContentInfo.CREATOR);
                    break;
                case 4:
                    adSize = ParcelReader.createParcelable(parcel, header, AdSizeParcel.CREATOR);
                    break;
                case 5:
                    adUnitId = ParcelReader.createString(parcel, header);
                    break;
                case 6:
                    applicationInfo = ParcelReader.createParcelable(parcel, header, ApplicationInfo.CREATOR);
                    break;
                case 7:
                    packageInfo = ParcelReader.createParcelable(parcel, header, PackageInfo.CREATOR);
                    break;
                case 8:
                    requestId = ParcelReader.createString(parcel, header);
                    break;
                case 9:
                    sessionId = ParcelReader.createString(parcel, header);
                    break;
                case 10:
                    contentUrl = ParcelReader.createString(parcel, header);
                    break;
                case 11:
                    deviceInfo = ParcelReader.createParcelable(parcel, header, ConnectionInfo.CREATOR);
                    break;
                case 12:
                    deviceExtras = ParcelReader.createBundle(parcel, header);
                    break;
                case 13:
                    orientation = ParcelReader.readInt(parcel, header);
                    break;
                case 14:
                    // createStringList returns an ArrayList, which the AdRequestInfo constructor
                    // stores as is for keywords but wraps for the other two lists.
                    keywords = ParcelReader.createStringList(parcel, header);
                    break;
                case 15:
                    publisherExtras = ParcelReader.createBundle(parcel, header);
                    break;
                case 16:
                    explicitMute = ParcelReader.readBoolean(parcel, header);
                    break;
                case 18:
                    maxAdCount = ParcelReader.readInt(parcel, header);
                    break;
                case 19:
                    screenWidth = ParcelReader.readInt(parcel, header);
                    break;
                case 20:
                    density = ParcelReader.readFloat(parcel, header);
                    break;
                case 21:
                    locale = ParcelReader.createString(parcel, header);
                    break;
                case 25:
                    timestamp = ParcelReader.readLong(parcel, header);
                    break;
                case 26:
                    country = ParcelReader.createString(parcel, header);
                    break;
                case 27:
                    testDevices = ParcelReader.createStringList(parcel, header);
                    break;
                case 28:
                    carrier = ParcelReader.createString(parcel, header);
                    break;
                case 29:
                    networkInfo = ParcelReader.createParcelable(parcel, header, NetworkInfo.CREATOR);
                    break;
                case 30:
                    neighboringContentUrls = ParcelReader.createStringList(parcel, header);
                    break;
                case 31:
                    expiration = ParcelReader.readLong(parcel, header);
                    break;
                case 32:
                    // The native ad info is rebuilt directly from the parcel, so no Future or
                    // timeout is involved on the reading side.
                    nativeAdInfo = ParcelReader.createParcelable(parcel, header, NativeAdInfo.CREATOR);
                    break;
                case 33:
                    gmsVersion = ParcelReader.createString(parcel, header);
                    break;
                case 34:
                    aspectRatio = ParcelReader.readFloat(parcel, header);
                    break;
                case 35:
                    deviceWidth = ParcelReader.readInt(parcel, header);
                    break;
                case 36:
                    deviceHeight = ParcelReader.readInt(parcel, header);
                    break;
                case 37:
                    isCookieEnabled = ParcelReader.readBoolean(parcel, header);
                    break;
                case 38:
                    isLowEnd = ParcelReader.readBoolean(parcel, header);
                    break;
                case 39:
                    bundleId = ParcelReader.createString(parcel, header);
                    break;
                case 40:
                    isTestMode = ParcelReader.readBoolean(parcel, header);
                    break;
                case 41:
                    appName = ParcelReader.createString(parcel, header);
                    break;
                case 42:
                    isForeground = ParcelReader.readBoolean(parcel, header);
                    break;
                case 43:
                    adCount = ParcelReader.readInt(parcel, header);
                    break;
                case 44:
                    customTargeting = ParcelReader.createBundle(parcel, header);
                    break;
                case 45:
                    correlator = ParcelReader.createString(parcel, header);
                    break;
                case 46:
                    overlay = ParcelReader.createParcelable(parcel, header, AdOverlay.CREATOR);
                    break;
                case 47:
                    isMuted = ParcelReader.readBoolean(parcel, header);
                    break;
                case 48:
                    mediationExtras = ParcelReader.createBundle(parcel, header);
                    break;
                case 49:
                    category = ParcelReader.createString(parcel, header);
                    break;
                case 50:
                    pageUrl = ParcelReader.createString(parcel, header);
                    break;
                case 51:
                    referrer = ParcelReader.createString(parcel, header);
                    break;
                case 52:
                    isNative = ParcelReader.readBoolean(parcel, header);
                    break;
                // Ids 17, 22, 23 and 24 and any id above 52 are skipped here, so a parcel carrying
                // extra ids still parses, with those values dropped.
                default:
                    ParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // A position exactly at end means every field was consumed. A position past end means a
        // reader ran beyond the object, and the request is rejected with a ReadException naming
        // end instead of returning partial data.
        if (parcel.dataPosition() == end) {
            // Uses the package-private constructor so that the parcel's own version survives; null
            // testDevices or neighboringContentUrls become empty lists there, while keywords stays
            // null if id 14 was absent.
            return new AdRequestInfo(version, extras, requestInfo, adSize, adUnitId, applicationInfo, packageInfo, requestId, sessionId, contentUrl, deviceInfo, deviceExtras, orientation, keywords, publisherExtras, explicitMute, maxAdCount, screenWidth, density, locale, timestamp, country, testDevices, carrier, networkInfo, neighboringContentUrls, expiration, nativeAdInfo, gmsVersion, aspectRatio, isTestMode, deviceWidth, deviceHeight, isCookieEnabled, isLowEnd, bundleId, appName, isForeground, adCount, customTargeting, correlator, overlay, isMuted, mediationExtras, category, pageUrl, referrer, isNative);
        }
        throw new ParcelReader.ReadException("Overread allowed size end=" + end, parcel);
    }

    /**
     * Allocates a typed array of nulls for Android to fill when it unparcels arrays of
     * AdRequestInfo.
     */
    public AdRequestInfo[] newAdRequestArray(int size) {
        return new AdRequestInfo[size];
    }

    /**
     * Because this class implements the raw Parcelable.Creator type, these overrides return Object
     * and Object[]. They only forward to the typed methods, which callers can use directly to get
     * a typed result.
     */
    @Override
    public Object createFromParcel(Parcel parcel) {
        return parseAdRequest(parcel);
    }

    @Override
    public Object[] newArray(int size) {
        return newAdRequestArray(size);
    }
}
