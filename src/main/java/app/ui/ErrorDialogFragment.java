/*
 * DialogFragment that returns a preassigned AlertDialog and forwards cancel events to an optional
 * listener. With no dialog assigned, onCreateDialog turns off dialog display and returns a blank
 * AlertDialog built once from the host activity. So dialog must be set before the framework
 * creates the dialog.
 */
package app.ui;

import common.Guard;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;

public class ErrorDialogFragment extends DialogFragment {
    public AlertDialog dialog;
    public AlertDialog fallbackDialog;
    public DialogInterface.OnCancelListener cancelListener;

    public ErrorDialogFragment() {
    }

    /**
     * The int argument is ignored, so this matches the no-argument constructor.
     */
    public ErrorDialogFragment(int i) {
    }

    @Override // android.app.DialogFragment, android.content.DialogInterface.OnCancelListener
    public final void onCancel(DialogInterface dialogInterface) {
        DialogInterface.OnCancelListener onCancelListener = this.cancelListener;
        if (onCancelListener != null) {
            onCancelListener.onCancel(dialogInterface);
        }
    }

    @Override // android.app.DialogFragment
    public final Dialog onCreateDialog(Bundle bundle) {
        AlertDialog alertDialog;
        AlertDialog alertDialog2 = this.dialog;
        if (alertDialog2 == null) {
            setShowsDialog(false);
            if (this.fallbackDialog == null) {
                Activity activity = getActivity();
                Guard.checkNotNull(activity);
                // Built only once and cached, so later calls reuse the same fallback.
                this.fallbackDialog = new AlertDialog.Builder(activity).create();
            }
            alertDialog = this.fallbackDialog;
        } else {
            alertDialog = alertDialog2;
        }
        return alertDialog;
    }
}
