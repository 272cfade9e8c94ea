package com.google.android.gms.internal;

/**
 * Stand-in for the ad SDK's internal type of a cookie store, which is not part of this build.
 */
public interface zzlc {
}
