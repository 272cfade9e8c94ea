package unnamed;

import com.google.android.gms.internal.zznm;

/**
 * The default network registry of a ServiceContainer.
 */
public class DefaultNetworkRegistry implements zznm {
}
