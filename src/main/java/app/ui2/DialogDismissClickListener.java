/*
 * Closes a dialog when one of its buttons is clicked; every kind dismisses the stored dialog. Kind
 * 1 also logs that a delete was canceled, so the cancel is visible in the log. Kinds 0 to 5 have
 * their own branches, and any other value takes the final branch, which also dismisses.
 */
package app.ui2;

import android.app.Dialog;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.example.starappsbluetothapplication.activities.FindMyDeviceActivity;
import com.example.starappsbluetothapplication.activities.MyEqualizerActivity;
import com.example.starappsbluetothapplication.activities.MyLogActivity;
import com.example.starappsbluetothapplication.activities.MyStartActivity;

// Override onClick to dismiss the dialog on button click
public final class DialogDismissClickListener implements View.OnClickListener {
    public final Dialog dialog;
    /**
     * Chooses the branch in onClick; each branch ends by dismissing the same dialog.
     */
    public final int kind;

    public DialogDismissClickListener(Dialog dialog, int kind) {
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        if (kind == 0) {
            dialog.dismiss();
        }
        else if (kind == 1) {
            dialog.dismiss();
            // This is logged under the preset adapter's tag after the dialog closes.
            Log.d("MyUserPresetAdapter", "Delete canceled.");
        }
        else if (kind == 2) {
            dialog.dismiss();
        }
        else if (kind == 3) {
            int flags = FindMyDeviceActivity.NO_FLAGS;
            dialog.dismiss();
        }
        else if (kind == 4) {
            RelativeLayout layout = MyEqualizerActivity.presetLayout;
            dialog.dismiss();
        }
        else if (kind == 5) {
            int flags = MyLogActivity.NO_FLAGS;
            dialog.dismiss();
        }
        else {
            int flags = MyStartActivity.NO_FLAGS;
            dialog.dismiss(); // Dismiss the dialog
        }
    }
}
