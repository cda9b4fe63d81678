// Stand-in for Google Mobile Ads' initialization runnable.
package adsclient;

import android.content.Context;

public final class BackgroundInit implements Runnable {
    private final MobileAdsSettingManager manager;
    private final Context context;

    public BackgroundInit(MobileAdsSettingManager manager, Context context, int kind) {
        this.manager = manager;
        this.context = context;
    }

    @Override
    public void run() {
        manager.initializeOnCallingThread(context);
    }
}
