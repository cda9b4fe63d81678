// Stand-in for Firebase Remote Config's setConfigSettingsAsync body: stores the settings in the fetch metadata.
package configupdate;

import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import remoteconfig.RemoteConfig;

public final class ConfigPublishRunnable implements Runnable {
    private final RemoteConfig config;
    private final FirebaseRemoteConfigSettings settings;

    public ConfigPublishRunnable(int kind, RemoteConfig config, FirebaseRemoteConfigSettings settings) {
        this.config = config;
        this.settings = settings;
    }

    @Override
    public void run() {
        // Only the minimum fetch interval is written; Firebase's setConfigSettingsAsync also
        // stores the fetch timeout.
        config.fetchHandler.metadata.prefs.edit()
                .putLong("minimum_fetch_interval_in_seconds", settings.minimumFetchInterval)
                .apply();
    }
}
