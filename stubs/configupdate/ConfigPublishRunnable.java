// Stand-in for Firebase Remote Config's setConfigSettingsAsync body: stores the settings in the fetch metadata.
package configupdate;

import com.google.android.gms.internal.ads.I_2;

import remoteconfig.RemoteConfig;

public final class ConfigPublishRunnable implements Runnable {
    private final RemoteConfig config;
    private final I_2 settings;

    public ConfigPublishRunnable(int kind, RemoteConfig config, I_2 settings) {
        this.config = config;
        this.settings = settings;
    }

    @Override
    public void run() {
        config.fetchHandler.metadata.prefs.edit()
                .putLong("minimum_fetch_interval_in_seconds", settings.a)
                .apply();
    }
}
