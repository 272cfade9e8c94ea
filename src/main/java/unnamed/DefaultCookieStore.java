package unnamed;

import com.google.android.gms.internal.zzlc;

/**
 * The default cookie store of a ServiceContainer.
 */
public class DefaultCookieStore implements zzlc {
}
