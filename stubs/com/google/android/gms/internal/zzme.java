package com.google.android.gms.internal;

/**
 * Stand-in for the ad SDK's internal marker annotation, which is not part of this build.
 */
public @interface zzme {
}
