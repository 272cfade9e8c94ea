package unnamed;

import android.app.Activity;
import android.content.Context;
import android.widget.LinearLayout;

/**
 * Stand-in for the cross-promotion ad service, which can't be had here: it loads nothing, and its
 * ad list is an empty layout.
 */
public class OccAdsHelper {

    public void loadAds(Activity activity, String key) {
    }

    public LinearLayout getAdLayout(Context context) {
        return new LinearLayout(context);
    }
}
