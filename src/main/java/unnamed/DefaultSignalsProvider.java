package unnamed;

import com.google.android.gms.internal.zzjn;

/**
 * The default signals provider of a ServiceContainer.
 */
public class DefaultSignalsProvider implements zzjn {
}
