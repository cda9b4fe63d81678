// Stand-in for Firebase Remote Config's ConfigGetParameterHandler: reads active values, then defaults.
package remoteconfig;

import android.util.Log;

import configstore.ConfigContainer;
import configstore.ConfigSource;

public final class ValueSource {
    public final ConfigCache activeCache = new ConfigCache();
    public final ConfigCache defaultsCache = new ConfigCache();

    /** Called when a value was served from the active config. */
    public void onValueRead(String key, Object container) {
        // Only logs, unlike Firebase, which passes the key and container to its registered
        // listeners here.
        Log.d("FirebaseRemoteConfig", "Value read from active config: " + key);
    }

    String getString(String key) {
        ConfigContainer active = ConfigSource.read(activeCache);
        if (active != null && active.json.has(key)) {
            onValueRead(key, active);
            return active.json.optString(key);
        }
        ConfigContainer defaults = ConfigSource.read(defaultsCache);
        if (defaults != null && defaults.json.has(key)) {
            return defaults.json.optString(key);
        }
        return null;
    }
}
