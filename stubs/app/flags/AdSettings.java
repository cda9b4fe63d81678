// Stands in for the Google Mobile Ads SDK's flag store under the name app.flags.AdSettings (same store as adsclient.AdSettings).
package app.flags;

public final class AdSettings {
    public static final AdSettings INSTANCE = new AdSettings();
    public final adsclient.AdSettings.Flags flags = adsclient.AdSettings.instance.flags;

    private AdSettings() {
    }
}
