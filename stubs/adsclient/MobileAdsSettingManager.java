// Stand-in for Google Mobile Ads' MobileAds.initialize internals: initialization completes at once and
// every waiting listener is called back on the main thread.
package adsclient;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

import com.google.android.gms.internal.ads.Ka;
import com.google.android.gms.internal.ads.Sl;

import java.util.ArrayList;
import java.util.List;

public final class MobileAdsSettingManager {
    private static MobileAdsSettingManager instance;
    public final Object lock = new Object();
    public final Object serviceLock = new Object();
    public boolean initializing;
    public boolean initialized;
    public final List<InitializationListener> listeners = new ArrayList<>();
    public final Service service = new Service();
    private final InitializationStatus status = new InitializationStatus();

    public static synchronized MobileAdsSettingManager getInstance() {
        if (instance == null) instance = new MobileAdsSettingManager();
        return instance;
    }

    public InitializationStatus getStatus() {
        return status;
    }

    public void connect(Context context) {
    }

    public void initializeOnCallingThread(Context context) {
        List<InitializationListener> waiting;
        synchronized (lock) {
            initializing = false;
            initialized = true;
            waiting = new ArrayList<>(listeners);
            listeners.clear();
        }
        Handler main = new Handler(Looper.getMainLooper());
        for (InitializationListener listener : waiting) {
            main.post(() -> listener.onInitialized(status));
        }
    }

    /** The remote ads service. */
    public static final class Service {
        /**
         * The listener is ignored, unlike the SDK's service, which calls it back; only listeners
         * in the list above are told of completion.
         */
        public void setInitializationListener(Sl listener) throws RemoteException {
        }

        public void setAdapterCreator(Ka creator) throws RemoteException {
        }
    }
}
