/*
 * Dismisses the stored AlertDialog on click. Kind 0 and any other kind both reach the same dismiss
 * call.
 */
package app.ui2;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.example.starappsbluetothapplication.activities.MyStartActivity;

// Override onClick to dismiss the dialog on button click
public final class DismissDialogClickListener implements View.OnClickListener {
    public final AlertDialog dialog;
    public final int kind;

    public DismissDialogClickListener(AlertDialog dialog, int kind) {
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        AlertDialog alertDialog;

        if (kind == 0) {
            alertDialog = this.dialog;
        }
        else {
            int flags = MyStartActivity.NO_FLAGS;
            alertDialog = this.dialog;
        }

        alertDialog.dismiss();
    }
}
