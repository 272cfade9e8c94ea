/*
 * Looks up the ConnectivityManager once for each application context and answers isOnline from the
 * active network.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells whether the device has a connected network.
 */
public class NetworkState {
    private static NetworkState instance;
    private final Context context;
    private final ConnectivityManager connectivity;

    private NetworkState(Context context) {
        this.context = context;
        connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    /** The one instance for the running application. */
    public static synchronized NetworkState getInstance(Context context) {
        // The static field holds the application context, not the caller's activity; passing in a
        // different application context replaces the instance.
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new NetworkState(context.getApplicationContext());
        }
        return instance;
    }

    public boolean isOnline() {
        NetworkInfo active = connectivity.getActiveNetworkInfo();
        // No active network reads as offline.
        return active != null && active.isConnected();
    }
}
