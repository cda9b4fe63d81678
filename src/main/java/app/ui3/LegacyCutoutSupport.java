/*
 * Returns display mode 0 when a Boolean ad-settings flag is on, and otherwise defers to the
 * inherited getDisplayMode.
 */
package app.ui3;

import android.content.Context;

import com.google.android.gms.internal.ads.F7;

import app.flags.AdSettings;

public final class LegacyCutoutSupport extends CutoutSupport {
    @Override
    public final int getDisplayMode(Context context) {
        return ((Boolean) AdSettings.INSTANCE.flags.get(F7.k8)).booleanValue() ? 0 : super.getDisplayMode(context);
    }
}
