package com.google.android.gms.internal;

/**
 * Stand-in for the ad SDK's internal type of a video manager, which is not part of this build.
 */
public interface zzox {
}
