package com.google.android.gms.internal;

/**
 * Stand-in for the ad SDK's internal type of an ad request factory, which is not part of this build.
 */
public interface zzdu {
}
