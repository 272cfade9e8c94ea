package unnamed;

import com.google.android.gms.internal.zzdu;

/**
 * The default ad request factory of a ServiceContainer.
 */
public class DefaultAdRequestFactory implements zzdu {
}
