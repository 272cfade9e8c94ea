package unnamed;

import com.google.android.gms.internal.zzox;

/**
 * The default video manager of a ServiceContainer.
 */
public class DefaultVideoManager implements zzox {
}
