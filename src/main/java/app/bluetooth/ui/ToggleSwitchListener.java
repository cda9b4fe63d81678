/*
 * Reacts to two switches on the start screen, and mode picks which. Mode 0 registers or
 * unregisters the activity's Bluetooth broadcast receiver and stores the choice under the
 * service_on_off preference. Any other mode handles a Bluetooth power switch. It first puts the
 * switch back to the adapter's current state, then asks the system to turn Bluetooth on, or turns
 * it off directly below API 31. From API 31 it instead shows a confirmation dialog that leads to
 * the system Bluetooth settings. On API 31 and up, a missing BLUETOOTH_CONNECT permission is
 * requested with code 101 instead.
 */
package app.bluetooth.ui;

import android.Manifest;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import kotlin.jvm.internal.Intrinsics;

import app.ui2.DialogDismissClickListener;
import com.example.starappsbluetothapplication.R;
import com.example.starappsbluetothapplication.activities.MyStartActivity;
import com.example.starappsbluetothapplication.bluetoothreceivers.MyBluetoothBroadcastReceiver;

public final class ToggleSwitchListener implements CompoundButton.OnCheckedChangeListener {

    public final int mode;
    public final MyStartActivity activity;

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        final MyStartActivity activity = this.activity;
        switch (mode) {
            case 0:
                int serviceFlags = MyStartActivity.NO_FLAGS;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Log.d("MyForegroundService", "Switch state changed: " + isChecked);

                if (isChecked) {
                    // The receiver is registered before the preference is written, so a failed
                    // write still leaves the receiver registered.
                    activity.registerBluetoothReceiver();

                    SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(activity).edit();
                    editor.putBoolean("service_on_off", true);
                    boolean success = editor.commit(); // Synchronously save the state
                    if (success) {
                        Log.d("ServiceState", "Service state saved as: true");
                    } else {
                        Log.d("ServiceState", "Failed to save service state.");
                    }

                    Log.d("MyForegroundService", "Service started");
                } else {
                    // Turning the switch off needs the receiver field set; if it was never
                    // assigned, this throws and the preference is not updated.
                    MyBluetoothBroadcastReceiver bluetoothReceiver = activity.bluetoothReceiver;
                    if (bluetoothReceiver == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("bluetoothReceiver");
                        throw null;
                    }
                    // unregisterReceiver throws IllegalArgumentException if this receiver is not
                    // currently registered, which also stops the preference write below.
                    activity.unregisterReceiver(bluetoothReceiver);

                    SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(activity).edit();
                    editor.putBoolean("service_on_off", false);
                    boolean success = editor.commit(); // Synchronously save the state
                    if (success) {
                        Log.d("ServiceState", "Service state saved as: false");
                    } else {
                        Log.d("ServiceState", "Failed to save service state.");
                    }
                    Log.d("MyForegroundService", "Service stopped");
                }
                return;
            default:
                int bluetoothFlags = MyStartActivity.NO_FLAGS;
                Intrinsics.checkNotNullParameter(activity, "this$0");

                if (isChecked) { // Turn Bluetooth ON
                    // When Bluetooth is already on, turning the switch on needs no action, so
                    // nothing happens.
                    if (!MyStartActivity.isBluetoothEnabled()) {
                        Switch bluetoothSwitch = activity.bluetoothSwitch;
                        if (bluetoothSwitch == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("bluetoothSwitch");
                            throw null;
                        }
                        // setChecked(false) calls this listener again with isChecked false;
                        // Bluetooth is off, so that nested call does nothing and the switch shows
                        // off until Bluetooth really turns on.
                        bluetoothSwitch.setChecked(false);

                        // From API 31 the enable request needs BLUETOOTH_CONNECT too, so without it
                        // the permission is asked for first, as on the off path below.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && activity.checkSelfPermission(Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                            activity.requestPermissions(new String[]{Manifest.permission.BLUETOOTH_CONNECT}, 101);
                            return;
                        }
                        Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                        // The user's answer comes back to the activity's onActivityResult under
                        // bluetoothRequestCode; the toast appears before that answer is known.
                        activity.startActivityForResult(enableBtIntent, activity.bluetoothRequestCode); // Request to enable Bluetooth
                        Toast.makeText(activity, "Requesting Bluetooth ON", Toast.LENGTH_SHORT).show();
                    }
                } else { // Turn Bluetooth OFF
                    // When Bluetooth is already off, turning the switch off needs no action.
                    if (MyStartActivity.isBluetoothEnabled()) {
                        Switch bluetoothSwitch = activity.bluetoothSwitch;
                        if (bluetoothSwitch == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("bluetoothSwitch");
                            throw null;
                        }
                        // setChecked(true) re-enters this method with isChecked true; Bluetooth is
                        // on, so that call does nothing and the switch stays on until Bluetooth is
                        // really off.
                        bluetoothSwitch.setChecked(true);

                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) { //Android 12 (API 31+)
                            if (activity.checkSelfPermission(Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED) {
                                // Passing null as the parent inflates the layout without attaching
                                // it; the dialog attaches it through setContentView.
                                View dialogView = activity.getLayoutInflater().inflate(R.layout.custom_dialog_bluetooth, null);
                                final Dialog dialog = new Dialog(activity, R.style.CustomDialogTheme);
                                dialog.setContentView(dialogView);

                                TextView enableBluetoothButton = dialogView.findViewById(R.id.bluetooth_yes);
                                TextView cancelButton = dialogView.findViewById(R.id.cancel_dialog_bluetooth);

                                // The yes button reuses DialogButtonListener mode 1, which opens
                                // the system Bluetooth settings and dismisses this dialog.
                                enableBluetoothButton.setOnClickListener(new DialogButtonListener(activity, dialog, 1));

                                cancelButton.setOnClickListener(new DialogDismissClickListener(dialog, 6));

                                dialog.show();
                            } else {//Request Bluetooth permission
                                // Without BLUETOOTH_CONNECT no dialog appears; the tap only raises
                                // the permission request, and the user must toggle again after
                                // granting it.
                                activity.requestPermissions(new String[]{Manifest.permission.BLUETOOTH_CONNECT}, 101);
                            }
                        } else {
                            // getDefaultAdapter returns null on devices without Bluetooth, so
                            // disable is skipped there, but the toast still reports that Bluetooth
                            // is off.
                            BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
                            if (adapter != null) {
                                adapter.disable();
                            }
                            Toast.makeText(activity, "Bluetooth turned OFF", Toast.LENGTH_SHORT).show();
                            Log.d("Bluetooth", "Turning OFF Bluetooth (pre-Android 12)");
                        }
                    }
                }
        }
    }

    public ToggleSwitchListener(MyStartActivity myStartActivity, int i) {
        this.mode = i;
        this.activity = myStartActivity;
    }
}
