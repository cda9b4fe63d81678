/*
 * Adds a Compat-backed ringer-mode lookup and a cutout setup step to the notification support
 * layer. applyCutoutMode acts only when a Boolean ad-settings flag is on, no cutout rects are
 * recorded yet, and the activity is not in multi-window mode. It sets cutout mode 1 and installs
 * CutoutInsetsListener, which records the rects and then switches to mode 2.
 */
package app.ui3;

import android.app.Activity;
import android.media.AudioManager;
import android.view.Window;
import android.view.WindowManager;

import com.google.android.gms.internal.ads.F7;

import app.async.App;
import app.compat.Compat;
import app.flags.AdSettings;

public class CutoutSupport extends NotificationSupport {
    @Override
    public final int getRingerMode(AudioManager audioManager) {
        return Compat.getRingerMode(audioManager);
    }

    @Override
    public final void applyCutoutMode(Activity activity) {
        if (((Boolean) AdSettings.INSTANCE.flags.get(F7.f1)).booleanValue() && App.INSTANCE.cutout.get().getRects() == null && !activity.isInMultiWindowMode()) {
            Window window = activity.getWindow();
            WindowManager.LayoutParams attributes = window.getAttributes();
            // The mode is set only when it differs, which avoids a needless setAttributes call.
            if (1 != attributes.layoutInDisplayCutoutMode) {
                Compat.setCutoutMode(attributes, 1);
                window.setAttributes(attributes);
            }
            activity.getWindow().getDecorView().setOnApplyWindowInsetsListener(new CutoutInsetsListener(activity));
        }
    }
}
