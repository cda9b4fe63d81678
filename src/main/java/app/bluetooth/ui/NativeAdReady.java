package app.bluetooth.ui;

import android.util.Log;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class NativeAdReady extends Lambda<Unit> implements Function0<Unit> {

    /**
     * Shared instance built with arity 0; the constructor only forwards the arity to Lambda.
     */
    public static final NativeAdReady INSTANCE = new NativeAdReady(0);

    public NativeAdReady(int arity) {
        super(arity);
    }

    // Invoked once the native ad has been loaded
    @Override
    public final Unit invoke() {
        Log.d("NativeAd", "Ad is ready to be displayed");
        return Unit.INSTANCE;
    }
}
