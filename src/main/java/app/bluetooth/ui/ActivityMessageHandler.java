/*
 * Handles Handler messages for one of two activities, and mode picks which. Mode 0 casts the held
 * activity to the equalizer screen, and any other value casts it to the paired-device screen. In
 * both, a message whose what is 0 reloads the paired-device list and then hides the loading
 * animation view, while a what of 99 only hides it. Reload failures are caught and printed, so the
 * animation is still hidden afterwards. The held activity must be of the type its mode expects, or
 * the cast throws ClassCastException.
 */
package app.bluetooth.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import com.example.starappsbluetothapplication.activities.MyBluetoothEqualizerActivity;
import com.example.starappsbluetothapplication.activities.MyPairedDeviceActivity;

/**
 * Mode and activity are fixed in the constructor, so one instance always serves the same screen.
 */
public final class ActivityMessageHandler implements Handler.Callback {

    public final int mode;
    public final androidx.appcompat.app.AppCompatActivity activity;

    @Override
    public final boolean handleMessage(Message message) {
        androidx.appcompat.app.AppCompatActivity baseActivity=activity;
        switch (mode) {
            case 0:
                int i = MyBluetoothEqualizerActivity.NO_FLAGS;
                MyBluetoothEqualizerActivity companion = (MyBluetoothEqualizerActivity) baseActivity;
                Intrinsics.checkNotNullParameter(companion, "this$0");
                Intrinsics.checkNotNullParameter(message, "message");
                int what = message.what;
                // In mode 0, a what other than 0 or 99 skips both branches, yet the view is still
                // hidden below, because that step follows the if for every message; a what of 99
                // hides it twice.
                if (what != 0) {
                    if (what == 99) {
                        View loadingAnimationView2 = companion.loadingAnimationView;
                        if (loadingAnimationView2 == null) {
                            // Throws UninitializedPropertyAccessException if the activity's view
                            // field was never assigned; the throw null after it is never reached
                            // and only ends the block for the compiler.
                            Intrinsics.throwUninitializedPropertyAccessException("lottieAnimView");
                            throw null;
                        }
                        // 8 is View.GONE, so the animation view stops taking layout space.
                        loadingAnimationView2.setVisibility(8);
                    }
                } else {
                    try {
                        companion.refreshPairedDevices();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                View loadingAnimationView = companion.loadingAnimationView;
                if (loadingAnimationView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("lottieAnimView");
                    throw null;
                }
                loadingAnimationView.setVisibility(8);
                // Returning true tells the Handler that the message was consumed.
                return true;
            default:
                int noFlags = MyPairedDeviceActivity.NO_FLAGS;
                MyPairedDeviceActivity companion2 = (MyPairedDeviceActivity) baseActivity;
                Intrinsics.checkNotNullParameter(companion2, "this$0");
                Intrinsics.checkNotNullParameter(message, "message");
                int pairedWhat = message.what;
                // Unlike mode 0, a what other than 0 or 99 leaves the view untouched here, because
                // hiding happens only inside the two branches.
                if (pairedWhat != 0) {
                    if (pairedWhat == 99) {
                        View view = companion2.loadingAnimationView;
                        if (view == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("lottieAnimView");
                            throw null;
                        }
                        view.setVisibility(8);
                    }
                } else {
                    try {
                        companion2.loadPairedDevices();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    View view = companion2.loadingAnimationView;
                    if (view == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("lottieAnimView");
                        throw null;
                    }
                    view.setVisibility(8);
                }
                return true;
        }
    }

    public ActivityMessageHandler(androidx.appcompat.app.AppCompatActivity baseActivity, int i) {
        this.mode = i;
        this.activity = baseActivity;
    }
}
