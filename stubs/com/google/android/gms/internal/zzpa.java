package com.google.android.gms.internal;

/**
 * Stand-in for the ad SDK's internal type of a clock, which is not part of this build.
 */
public interface zzpa {
}
