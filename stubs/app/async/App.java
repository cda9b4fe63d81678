// Stands in for the Google Mobile Ads SDK's internal service holder (settings cache and display-cutout record).
package app.async;

import app.ui3.CutoutInfo;
import app.ui3.SettingsCache;

public final class App {
    public static final App INSTANCE = new App();
    public final SettingsCache settings = new SettingsCache();
    public final CutoutStore cutout = new CutoutStore();

    private App() {
    }

    /** Holds the one cutout record; get() returns it. */
    public static final class CutoutStore {
        private final CutoutInfo info = new CutoutInfo();

        public CutoutInfo get() {
            return info;
        }
    }
}
