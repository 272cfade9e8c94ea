package unnamed;

import com.google.android.gms.internal.zznl;

/**
 * The default mediation adapter of a ServiceContainer.
 */
public class DefaultMediationAdapter implements zznl {
}
