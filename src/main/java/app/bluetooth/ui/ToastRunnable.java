/*
 * Shows one of two toasts on a MyPairedDeviceActivity when run. Kind 0 shows a success toast with
 * one string resource, and any other kind shows a plain toast with another.
 */
package app.bluetooth.ui;

import android.content.Context;

import com.example.starappsbluetothapplication.activities.MyPairedDeviceActivity;

import app.util.ToastUtils;

import kotlin.jvm.internal.Intrinsics;

public final class ToastRunnable implements Runnable {
    public final int kind;
    public final MyPairedDeviceActivity activity;

    public ToastRunnable(MyPairedDeviceActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void run() {
        // The activity is the Context for both the string lookup and the toast.
        // checkNotNullParameter throws if it is null, before any string is read.
        Context context = this.activity;
        switch (kind) {
            case 0: {
                int flag = MyPairedDeviceActivity.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(context, "this$0");
                String message = context.getString(2131886469);
                Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
                ToastUtils.showSuccessToast(context, message);
                return;
            }
            default: {
                int flag = MyPairedDeviceActivity.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(context, "this$0");
                String message = context.getString(2131886468);
                Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
                ToastUtils.showToast(context, message);
                return;
            }
        }
    }
}
