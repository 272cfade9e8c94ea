package unnamed;

import com.google.android.gms.internal.zzfy;

/**
 * The default web view factory of a ServiceContainer.
 */
public class DefaultWebViewFactory implements zzfy {
}
