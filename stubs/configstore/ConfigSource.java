// Stand-in for Firebase Remote Config's ConfigGetParameterHandler statics: read a cache, log a missing key.
package configstore;

import android.util.Log;

import remoteconfig.ConfigCache;

public final class ConfigSource {
    private ConfigSource() {}

    public static ConfigContainer read(ConfigCache cache) {
        return cache.peek();
    }

    public static void logMissing(String key, String type) {
        Log.w("FirebaseRemoteConfig", "No value of type '" + type + "' exists for parameter key '" + key + "'.");
    }
}
