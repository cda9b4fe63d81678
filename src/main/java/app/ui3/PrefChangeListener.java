/*
 * Preference listener that reloads the settings for a fixed key whenever the watched preferences
 * change, then stores the result in the cache's settingsRef. The changed key argument is not
 * checked, so any change triggers a full reload.
 */
package app.ui3;

import android.content.Context;
import android.content.SharedPreferences;

import app.prefs.SettingsLoader;

public final class PrefChangeListener implements SharedPreferences.OnSharedPreferenceChangeListener {

    public final String prefKey;
    public final Context context;
    public final SettingsCache cache;

    public PrefChangeListener(SettingsCache settingsCache, Context context, String prefKey) {
        this.cache = settingsCache;
        this.context = context;
        this.prefKey = prefKey;
    }

    @Override // android.content.SharedPreferences.OnSharedPreferenceChangeListener
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // The load uses the key given at construction, not the key that changed.
        this.cache.settingsRef.set(SettingsLoader.load(this.context, this.prefKey));
    }
}
