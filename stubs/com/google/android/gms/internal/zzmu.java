package com.google.android.gms.internal;

import unnamed.AdEvent;

/**
 * Stand-in for the ad SDK's internal event listener types, which are not part of this build.
 */
public interface zzmu {

    /** The base of a listener that takes ad events. */
    abstract class a {
        public abstract void zza(AdEvent adEvent);
    }
}
