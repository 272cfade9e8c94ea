package com.google.android.gms.internal;

/**
 * Stand-in for the ad SDK's internal type of a mediation adapter, which is not part of this build.
 */
public interface zznl {
}
