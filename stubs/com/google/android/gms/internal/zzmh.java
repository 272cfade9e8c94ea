package com.google.android.gms.internal;

import unnamed.AdEvent;

/**
 * Stand-in for the ad SDK's internal event callback types, which are not part of this build.
 */
public interface zzmh {

    /** Takes an ad event. */
    interface zza {
        void zza(AdEvent adEvent);
    }
}
