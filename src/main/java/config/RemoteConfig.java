/*
 * Gives static access to settings stored in SharedPreferences, with a singleton instance for
 * reading and writing the notify level. Every method reads the static sharedPreferences, so it
 * must be assigned before the first call, or a NullPointerException follows.
 */
package config;

import android.content.SharedPreferences;

/**
 * The app's settings singleton over the default SharedPreferences, which
 * MyFireBaseInitializeApp hands over at start. (Not Firebase Remote Config.)
 */
public final class RemoteConfig {
    public static SharedPreferences sharedPreferences;

    private static RemoteConfig instance;

    private RemoteConfig() {
    }

    public static synchronized RemoteConfig getInstance() {
        // The method is synchronized on the class, so two threads cannot create two instances.
        if (instance == null) {
            instance = new RemoteConfig();
        }
        return instance;
    }

    /** A flag from the settings; false when unset. */
    public static boolean getBoolean(String key) {
        return sharedPreferences.getBoolean(key, false);
    }

    /** Battery level (percent as text, or "NONE") at which the user wants a notice. */
    public void setNotifyLevel(String level) {
        sharedPreferences.edit().putString("notify_level", level).apply();
    }

    public String getNotifyLevel() {
        // NONE is returned when no level was ever saved.
        return sharedPreferences.getString("notify_level", "NONE");
    }
}
