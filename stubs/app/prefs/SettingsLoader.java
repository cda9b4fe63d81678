// Stands in for the Google Mobile Ads SDK's settings loader: the shared preferences stored under the key.
package app.prefs;

import android.content.Context;

public final class SettingsLoader {
    private SettingsLoader() {
    }

    public static Object load(Context context, String prefKey) {
        return context.getSharedPreferences(prefKey, Context.MODE_PRIVATE).getAll();
    }
}
