package app.ui2;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.example.starappsbluetothapplication.activities.MyStartActivity;

// Override onClick to define the action for a button click
public final class StartDialogClickListener implements View.OnClickListener {
    public final AlertDialog dialog;
    public final MyStartActivity activity;
    public final int kind;

    public StartDialogClickListener(MyStartActivity activity, AlertDialog dialog, int kind) {
        this.activity = activity;
        this.dialog = dialog;
        this.kind = kind;
    }

	@Override
	public final void onClick(View view) {
        // Kind 0 is the Exit button. Any other kind opens the system location settings, so an
        // unknown kind behaves like OK.
        if (kind == 0) {
            // Action for "Exit"
            activity.finish();
            // The dialog is dismissed even after finish(), so it is closed on both paths.
            dialog.dismiss();
        }
        else {

            // Action for "OK" (Opens Location Settings)
            int flags = MyStartActivity.NO_FLAGS;
            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            activity.startActivity(intent); // Open location settings
            dialog.dismiss(); // Dismiss the dialog
        }
    }
}
