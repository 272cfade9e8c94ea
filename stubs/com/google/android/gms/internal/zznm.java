package com.google.android.gms.internal;

/**
 * Stand-in for the ad SDK's internal network registry type, which is not part of this build.
 */
public interface zznm {

    /** Stand-in for its request callback type. */
    interface a {
    }
}
