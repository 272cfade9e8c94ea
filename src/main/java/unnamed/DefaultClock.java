package unnamed;

import com.google.android.gms.internal.zzpa;

/**
 * The default clock of a ServiceContainer.
 */
public class DefaultClock implements zzpa {
}
