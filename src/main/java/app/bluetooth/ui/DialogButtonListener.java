/*
 * Handles the buttons of dialogs on the start screen. Mode 0 records that the location dialog was
 * answered and opens the Bluetooth tools screen, and any other value opens the system Bluetooth
 * settings. Both paths dismiss the dialog afterwards.
 */
package app.bluetooth.ui;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import com.example.starappsbluetothapplication.activities.MyAllBluetoothToolsActivity;
import com.example.starappsbluetothapplication.activities.MyStartActivity;

public final class DialogButtonListener implements View.OnClickListener {

    public final int mode;
    public final MyStartActivity activity;
    public final Dialog dialog;

    @Override
    public final void onClick(View view) {
        Dialog dialog = this.dialog;
        MyStartActivity activity = this.activity;
        switch (mode) {
            case 0:
                int noFlags = MyStartActivity.NO_FLAGS;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                try {
                    SharedPreferences.Editor editor= PreferenceManager.getDefaultSharedPreferences(activity).edit();
                    editor.putBoolean("LOCATION_DIALOG",true);
                    // commit writes synchronously, so the flag is stored before the next screen
                    // starts; its boolean result is ignored.
                    editor.commit();
                    Intent intent= new Intent(activity, MyAllBluetoothToolsActivity.class);
                    activity.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
                dialog.dismiss();
                return;
            default:
                int settingsFlags = MyStartActivity.NO_FLAGS;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // This branch has no try, so if no activity handles the settings action the
                // exception escapes and the dialog is not dismissed.
                activity.startActivity(new Intent("android.settings.BLUETOOTH_SETTINGS"));
                dialog.dismiss();
        }
    }

    public DialogButtonListener(MyStartActivity myStartActivity, Dialog dialog, int i) {
        this.mode = i;
        this.activity = myStartActivity;
        this.dialog = dialog;
    }
}
