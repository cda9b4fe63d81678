// Stands in for the Google Mobile Ads SDK's API-level helpers (cutout mode, ringer mode).
package app.compat;

import android.media.AudioManager;
import android.view.WindowManager;

public final class Compat {
    private Compat() {
    }

    public static void setCutoutMode(WindowManager.LayoutParams params, int mode) {
        params.layoutInDisplayCutoutMode = mode;
    }

    public static int getRingerMode(AudioManager audioManager) {
        return audioManager.getRingerMode();
    }
}
