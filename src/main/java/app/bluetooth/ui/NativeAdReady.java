package app.bluetooth.ui;

import android.util.Log;

public final class NativeAdReady extends I4.g_2 implements H4.a_2 {

    /**
     * Shared instance built with mode 0; the constructor only forwards the int to the superclass.
     */
    public static final NativeAdReady INSTANCE = new NativeAdReady(0);

    public NativeAdReady(int i) {
        super(i);
    }

    // Invoked once the native ad has been loaded
    @Override
    public final Object b() {
        Log.d("NativeAd", "Ad is ready to be displayed");
        return x4.g_2.c;
    }
}
