package com.google.android.gms.internal;

/**
 * Stand-in for the ad SDK's internal type of a web view factory, which is not part of this build.
 */
public interface zzfy {
}
