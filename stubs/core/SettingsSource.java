// Stands in for Crashlytics' SettingsProvider (passed on to the crash task).
package core;

public interface SettingsSource {
}
