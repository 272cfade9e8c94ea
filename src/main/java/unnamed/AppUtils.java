/*
 * Wraps the default SharedPreferences, opens the store page and holds the ad views between calls.
 * The ad fields belong to one AppUtils object, so createBannerView must run on the same object
 * before loadAd. The preference methods keep no state and work from any new instance.
 */
package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.view.View;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

/**
 * Preferences, store rating and the ad calls that the screens share.
 */
public class AppUtils {

    /**
     * Saved pictures go to &lt;imageName&gt;.jpg and the folder &lt;imageName&gt;, which My Creations
     * lists as folderName.
     */
    public static String imageName = "PhotoFrame";
    /**
     * Copied from imageName once, when the class loads; a later change to imageName does not carry
     * over.
     */
    public static String folderName = imageName;

    private AdView adView;
    private InterstitialAd interstitial;

    private static SharedPreferences prefs(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    public void savePref(Context context, String key, int value) {
        // commit writes before it returns, so a read made right after, even through another
        // AppUtils, sees the value.
        prefs(context).edit().putInt(key, value).commit();
    }

    public void savePref(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).commit();
    }

    public int getInt(Context context, String key) {
        // Unset keys read as 0.
        return prefs(context).getInt(key, 0);
    }

    /** False when unset. */
    public boolean getBoolean(Context context, String key) {
        return prefs(context).getBoolean(key, false);
    }

    /** True when unset. */
    public boolean getBoolPref(Context context, String key) {
        return prefs(context).getBoolean(key, true);
    }

    /** Opens the app's store page, or its web page when no app takes the store link. */
    public void rateApp(Activity activity) {
        String id = activity.getPackageName();
        try {
            // When no activity handles the market scheme, startActivity throws
            // ActivityNotFoundException, which switches to the https page.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + id)));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + id)));
        }
    }

    public void initAds(Activity activity) {
        MobileAds.initialize(activity);
    }

    public View createBannerView(Activity activity) {
        adView = new AdView(activity);
        return adView;
    }

    public void loadAd(Activity activity) {
        adView.loadAd();
    }

    public void showInterstitial(Activity activity) {
        // The interstitial is created once and reused by later calls; it is shown only if isLoaded
        // is already true right after loadAd.
        if (interstitial == null) {
            interstitial = new InterstitialAd(activity);
        }
        interstitial.loadAd();
        if (interstitial.isLoaded()) {
            interstitial.show();
        }
    }
}
