package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

/**
 * Stand-in for the ad SDK's banner: an empty view that takes the banner's slot and never loads an
 * ad or goes to a network.
 */
public class AdView extends View {
    public AdView(Context context) {
        super(context);
    }

    public void loadAd() {
    }
}
