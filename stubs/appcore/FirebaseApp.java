// Stand-in for Firebase's FirebaseApp (inlined form): one default app that hands out its components.
package appcore;

import android.app.AppGlobals;
import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import remoteconfig.RemoteConfigComponent;

public final class FirebaseApp {
    private static FirebaseApp instance;
    public final Context context;
    public final Components components;

    private FirebaseApp(Context context) {
        this.context = context;
        this.components = new Components(this);
    }

    /** The default app; it starts on first use from the running application, as Firebase's init provider would. */
    public static synchronized FirebaseApp getInstance() {
        if (instance == null) {
            Context app = AppGlobals.getInitialApplication();
            if (app == null) {
                throw new IllegalStateException("Default FirebaseApp is not initialized in this process.");
            }
            instance = new FirebaseApp(app.getApplicationContext());
        }
        return instance;
    }

    public void checkState() {
        if (context == null) throw new IllegalStateException("FirebaseApp was deleted");
    }

    /** The app's component container. */
    public static final class Components {
        private final FirebaseApp app;
        private final Map<Class<?>, Object> made = new HashMap<>();

        Components(FirebaseApp app) {
            this.app = app;
        }

        public synchronized Object get(Class<?> type) {
            Object component = made.get(type);
            // Only RemoteConfigComponent is built, lazily and once per app; any other type gives
            // null, where Firebase's container serves every registered component.
            if (component == null && type == RemoteConfigComponent.class) {
                component = new RemoteConfigComponent(app.context);
                made.put(type, component);
            }
            return component;
        }
    }
}
