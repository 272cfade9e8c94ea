/*
 * Forwards each AdEvent to a callback held only through a WeakReference, so this object does not
 * keep the callback alive; once the callback is collected, events are dropped.
 */
package unnamed;

import com.google.android.gms.internal.zzme;
import com.google.android.gms.internal.zzmh;
import com.google.android.gms.internal.zzmu;

import java.lang.ref.WeakReference;

@zzme
public final class WeakCallbackStub extends zzmu.a {
    private final WeakReference<zzmh.zza> callbackRef;

    public WeakCallbackStub(zzmh.zza callback) {
        this.callbackRef = new WeakReference<>(callback);
    }

    @Override
    public void zza(AdEvent adEvent) {
        zzmh.zza callback = this.callbackRef.get();
        if (callback != null) {
            callback.zza(adEvent);
        }
    }
}
