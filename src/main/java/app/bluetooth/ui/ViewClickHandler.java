/*
 * Carries out the click actions behind device lists and confirmation dialogs across several
 * screens. The dialog kinds close their dialog: kind 0 after clearing the log table and starting a
 * background task, kinds 1 to 4 after playing the owner's animation on the clicked view. Kind 5
 * opens the battery notifying screen. Kinds 6 and 8 either ask to unpair a paired device or start
 * bonding an unpaired one. Kind 7 forwards the row position to the adapter's handler, and the
 * remaining kind opens an unpair prompt. Kind 8 and the last kind build dialogs whose cancel
 * buttons are new handlers of kinds 1 and 2.
 */
package app.bluetooth.ui;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.TextView;

import com.example.starappsbluetothapplication.R;
import com.example.starappsbluetothapplication.activities.FindMyDeviceActivity;
import com.example.starappsbluetothapplication.activities.MyBatteryNotifyingActivity;
import com.example.starappsbluetothapplication.activities.MyBattetyPairedDeviceActivity;
import com.example.starappsbluetothapplication.activities.MyLogActivity;
import com.example.starappsbluetothapplication.activities.MyNearByDeviceActivity;
import com.example.starappsbluetothapplication.activities.MyPairedDeviceActivity;
import com.example.starappsbluetothapplication.activities.MyScanningDeviceActivity;
import com.example.starappsbluetothapplication.activities.MyTrustedDeviceActivity;

import app.async.BluetoothAsyncTask;
import app.bluetooth.BluetoothController;
import app.bluetooth.receiver.BluetoothEventReceiver;
import app.bluetooth.model.DeviceSnapshot;
import app.devices.BasicDeviceHolder;
import app.devices.ClickableDeviceHolder;
import app.devices.DeviceInfoHolder;
import app.devices.DeviceListAdapter;
import app.devices.ImageDeviceHolder;
import app.presets.DeleteClickListener;
import status.Severity;
import app.storage.DeviceStore;
import app.ui2.DialogDismissClickListener;
import app.util.ToastUtils;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * One click listener shared by many screens. kind picks the branch and fixes the runtime types of
 * owner and payload. Kinds 0–4 take an activity and the Dialog to close: MyLogActivity,
 * MyNearByDeviceActivity, MyPairedDeviceActivity, MyScanningDeviceActivity and
 * MyTrustedDeviceActivity, in that order. Kinds 5–8 take a DeviceListAdapter with a
 * DeviceSnapshot, ClickableDeviceHolder, ImageDeviceHolder or DeviceInfoHolder. Any other kind
 * takes an app.bluetooth.ui.DeviceListAdapter and a BasicDeviceHolder. A mismatched pair fails with
 * ClassCastException only when the view is clicked.
 */
public final class ViewClickHandler implements View.OnClickListener {
    /**
     * Fixed at construction; the class comment lists which owner and payload each value expects.
     */
    public final int kind;
    public final Object owner, payload;

    public ViewClickHandler(int kind, Object owner, Object payload) {
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
    }

    @Override
    public final void onClick(View view) {
        Object payload = this.payload;
        Object owner = this.owner;
        switch (kind) {
            case 0: {
                int code = MyLogActivity.CODE;
                MyLogActivity myLogActivity = (MyLogActivity) owner;
                Intrinsics.checkNotNullParameter(myLogActivity, "this$0");
                Dialog dialog = (Dialog) payload;
                // The try also covers the null check. With no progressDialog the
                // NullPointerException is caught, so the table is not cleared and no task runs,
                // yet the dialog is still dismissed.
                try {
                    Intrinsics.checkNotNull(myLogActivity.progressDialog);
                    // Removes every row of logs_data through the shared DeviceStore database
                    // before the kind-5 task starts.
                    DeviceStore.database.execSQL("delete from logs_data");
                    BluetoothAsyncTask bluetoothAsyncTask = new BluetoothAsyncTask(myLogActivity, 5);
                    String[] args = new String[0];
                    bluetoothAsyncTask.execute(args);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Dismissed whether the delete and task start succeeded or not.
                dialog.dismiss();
                return;
            }
            case 1: {
                int flags = MyNearByDeviceActivity.NO_FLAGS;
                MyNearByDeviceActivity myNearByDeviceActivity = (MyNearByDeviceActivity) owner;
                Intrinsics.checkNotNullParameter(myNearByDeviceActivity, "this$0");
                Dialog dialog = (Dialog) payload;
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                Animation animation = myNearByDeviceActivity.animation;
                // A missing animation throws before dismiss, leaving the dialog open; kinds 2 and
                // 3 follow the same rule.
                if (animation == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("pushAnimation");
                    throw null;
                }
                view.startAnimation(animation);
                dialog.dismiss();
                return;
            }
            case 2: {
                int flag = MyPairedDeviceActivity.DEFAULT_FLAG;
                MyPairedDeviceActivity myPairedDeviceActivity = (MyPairedDeviceActivity) owner;
                Intrinsics.checkNotNullParameter(myPairedDeviceActivity, "this$0");
                Dialog dialog = (Dialog) payload;
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                Animation animation = myPairedDeviceActivity.animation;
                if (animation == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("pushAnimation");
                    throw null;
                }
                view.startAnimation(animation);
                dialog.dismiss();
                return;
            }
            case 3: {
                BluetoothDevice bluetoothDevice = MyScanningDeviceActivity.selectedDevice;
                MyScanningDeviceActivity myScanningDeviceActivity = (MyScanningDeviceActivity) owner;
                Intrinsics.checkNotNullParameter(myScanningDeviceActivity, "this$0");
                Dialog dialog = (Dialog) payload;
                Animation animation = myScanningDeviceActivity.scanAnimation;
                if (animation == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("push_animation");
                    throw null;
                }
                view.startAnimation(animation);
                dialog.dismiss();
                return;
            }
            case 4: {
                int flag = MyTrustedDeviceActivity.DEFAULT_FLAG;
                MyTrustedDeviceActivity myTrustedDeviceActivity = (MyTrustedDeviceActivity) owner;
                Intrinsics.checkNotNullParameter(myTrustedDeviceActivity, "this$0");
                Dialog dialog = (Dialog) payload;
                // Unlike kinds 1 to 3, slideAnimation is passed without a null check.
                view.startAnimation(myTrustedDeviceActivity.slideAnimation);
                dialog.dismiss();
                return;
            }
            case 5: {
                DeviceListAdapter deviceListAdapter = (DeviceListAdapter) owner;
                Intrinsics.checkNotNullParameter(deviceListAdapter, "this$0");
                DeviceSnapshot deviceSnapshot = (DeviceSnapshot) payload;
                // The adapter's activity must be a MyBattetyPairedDeviceActivity, or the cast
                // fails on click.
                MyBattetyPairedDeviceActivity context = (MyBattetyPairedDeviceActivity) deviceListAdapter.activity;
                Intent intent = new Intent(context, MyBatteryNotifyingActivity.class);
                // Name and MAC are trimmed before they are passed on, so " AA:BB " becomes
                // "AA:BB". "ICON" carries the snapshot's icon unchanged.
                intent.putExtra("NAME", StringsKt.trim(deviceSnapshot.name).toString());
                intent.putExtra("MAC", StringsKt.trim(deviceSnapshot.address).toString());
                intent.putExtra("ICON", deviceSnapshot.icon);
                // The picked device also goes back (RESULT_OK) to the indicator home that asked for it.
                context.setResult(Activity.RESULT_OK, new Intent().putExtra("device", deviceSnapshot.device));
                // The result set above reaches the caller only when this activity finishes, which
                // this branch does not do; it only opens the next screen.
                context.startActivity(intent);
                return;
            }
            case 6: {
                DeviceListAdapter deviceListAdapter = (DeviceListAdapter) owner;
                Intrinsics.checkNotNullParameter(deviceListAdapter, "this$0");
                ClickableDeviceHolder clickableDeviceHolder = (ClickableDeviceHolder) payload;
                Intrinsics.checkNotNullParameter(clickableDeviceHolder, "this$1");
                BluetoothDevice bluetoothDevice = clickableDeviceHolder.device;
                // A row clicked before a device was bound throws, reported as the uninitialised
                // property mItem.
                if (bluetoothDevice == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mItem");
                    throw null;
                }
                // Read at click time, so the position reflects the row's current layout position
                // rather than the one it was bound at.
                int position = clickableDeviceHolder.getPosition();
                FindMyDeviceActivity findMyDeviceActivity = (FindMyDeviceActivity) deviceListAdapter.activity;
                findMyDeviceActivity.getClass();
                Intrinsics.checkNotNullParameter(bluetoothDevice, "bluetoothDevice");
                Log.d("FindMyDeviceActivity", "Device clicked: " + bluetoothDevice.getName());
                BluetoothController bluetoothController = findMyDeviceActivity.bluetoothController;
                if (bluetoothController == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("bluetoothController");
                    throw null;
                }
                // Paired devices get a confirmation dialog; unpaired ones start bonding straight
                // away.
                if (bluetoothController.isPaired(bluetoothDevice)) {
                    Dialog dialog = new Dialog(findMyDeviceActivity, 2131952375);
                    // It has to be requested before setContentView.
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    // Theme, layout and texts match kind 8, so a change to the prompt must be made
                    // in both branches.
                    dialog.setContentView(2131492952);
                    Button yesButton = dialog.findViewById(R.id.btn_yes);
                    Button cancelButton = dialog.findViewById(R.id.btn_cancel);
                    ((TextView) dialog.findViewById(R.id.txt_title)).setText("Unpair Device");
                    ((TextView) dialog.findViewById(R.id.txt_msg)).setText("Are you sure you want to unpair this device?");
                    yesButton.setText("Unpair");
                    cancelButton.setText("Cancel");
                    yesButton.setOnClickListener(new DeviceDialogClickListener(findMyDeviceActivity, bluetoothDevice, position, dialog, 0));
                    cancelButton.setOnClickListener(new DialogDismissClickListener(dialog, 3));
                    dialog.show();
                } else {
                    BluetoothController controller = findMyDeviceActivity.bluetoothController;
                    if (controller == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("bluetoothController");
                        throw null;
                    }
                    // createBond reports whether bonding was started. Only then is the bond-state
                    // receiver registered and the progress dialog shown; a refused request
                    // registers nothing and only shows a toast.
                    boolean createBond = controller.createBond(bluetoothDevice);
                    String name = bluetoothDevice.getName();
                    // A device without a name appears as an empty string in both messages, so the
                    // failure toast then ends with the string resource followed by just an
                    // exclamation mark.
                    String deviceName = name != null ? StringsKt.trim(name).toString() : "";
                    // A new receiver of kind 10 is built on each click but registered only when
                    // bonding starts.
                    BluetoothEventReceiver bluetoothEventReceiver = new BluetoothEventReceiver(findMyDeviceActivity, 10);
                    if (createBond) {
                        findMyDeviceActivity.registerReceiver(bluetoothEventReceiver, new IntentFilter("android.bluetooth.device.action.BOND_STATE_CHANGED"));
                        // The text is a string resource, a newline, then the trimmed name and an
                        // ellipsis. true makes the dialog indeterminate and false makes it
                        // non-cancelable, so it stays until code dismisses it.
                        findMyDeviceActivity.progressDialog = ProgressDialog.show(findMyDeviceActivity, "", findMyDeviceActivity.getString(2131886379) + "\n" + deviceName + "...", true, false);
                    } else {
                        ToastUtils.showToast(findMyDeviceActivity, findMyDeviceActivity.getResources().getString(2131886155) + deviceName + "!");
                    }
                }
                return;
            }
            case 7: {
                DeviceListAdapter deviceListAdapter = (DeviceListAdapter) owner;
                Intrinsics.checkNotNullParameter(deviceListAdapter, "this$0");
                Integer position = ((ImageDeviceHolder) payload).getPosition();
                Intrinsics.checkNotNull(view);
                ((DeviceItemClickHandler) deviceListAdapter.state).invoke(position, view);
                return;
            }
            case 8: {
                DeviceListAdapter deviceListAdapter = (DeviceListAdapter) owner;
                Intrinsics.checkNotNullParameter(deviceListAdapter, "this$0");
                DeviceInfoHolder deviceInfoHolder = (DeviceInfoHolder) payload;
                Intrinsics.checkNotNullParameter(deviceInfoHolder, "this$1");
                // Here the adapter's state is a MyNearByDeviceActivity; when state is null the
                // click does nothing.
                MyNearByDeviceActivity myNearByDeviceActivity = (MyNearByDeviceActivity) deviceListAdapter.state;
                if (myNearByDeviceActivity != null) {
                    BluetoothDevice bluetoothDevice = deviceInfoHolder.device;
                    Intrinsics.checkNotNull(bluetoothDevice);
                    int position = deviceInfoHolder.getPosition();
                    myNearByDeviceActivity.getClass();
                    Intrinsics.checkNotNullParameter(bluetoothDevice, "bluetoothDevice");
                    BluetoothController bluetoothController = myNearByDeviceActivity.bluetoothController;
                    if (bluetoothController == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("bluetoothController");
                        throw null;
                    }
                    if (bluetoothController.isPaired(bluetoothDevice)) {
                        Dialog dialog = new Dialog(myNearByDeviceActivity, 2131952375);
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.setContentView(2131492952);
                        Button yesButton = dialog.findViewById(R.id.btn_yes);
                        Button cancelButton = dialog.findViewById(R.id.btn_cancel);
                        ((TextView) dialog.findViewById(R.id.txt_title)).setText("Unpair Device");
                        ((TextView) dialog.findViewById(R.id.txt_msg)).setText("Are you sure you want to unpair this device?");
                        yesButton.setText("Unpair");
                        cancelButton.setText("Cancel");
                        // The yes listener uses DeviceDialogClickListener kind 1. Cancel is a
                        // ViewClickHandler of kind 1, which plays the activity's animation and
                        // then dismisses.
                        yesButton.setOnClickListener(new DeviceDialogClickListener(myNearByDeviceActivity, bluetoothDevice, position, dialog, 1));
                        cancelButton.setOnClickListener(new ViewClickHandler(1, myNearByDeviceActivity, dialog));
                        dialog.show();
                    } else {
                        BluetoothController controller = myNearByDeviceActivity.bluetoothController;
                        if (controller == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("bluetoothController");
                            throw null;
                        }
                        boolean createBond = controller.createBond(bluetoothDevice);
                        String name = bluetoothDevice.getName();
                        String deviceName = name != null ? StringsKt.trim(name).toString() : "";
                        // Stored on the activity before the bond result is known, replacing any
                        // earlier receiver even when bonding is refused.
                        myNearByDeviceActivity.deviceReceiver = new BluetoothEventReceiver(myNearByDeviceActivity, 15);
                        if (createBond) {
                            myNearByDeviceActivity.registerReceiver(myNearByDeviceActivity.deviceReceiver, new IntentFilter("android.bluetooth.device.action.BOND_STATE_CHANGED"));
                            // The progress dialog is skipped while the activity is finishing, but
                            // the receiver is already registered by then.
                            if (!myNearByDeviceActivity.isFinishing()) {
                                myNearByDeviceActivity.progressDialog = ProgressDialog.show(myNearByDeviceActivity, "", myNearByDeviceActivity.getString(2131886435) + deviceName + "...", true, false);
                            }
                        } else {
                            // A refused bond is reported through showMessage at Severity.INFO,
                            // with the same empty-name rule as kind 6.
                            ToastUtils.showMessage(myNearByDeviceActivity, myNearByDeviceActivity.getString(2131886155) + deviceName + "!", Severity.INFO);
                        }
                    }
                }
                return;
            }
            default: {
                app.bluetooth.ui.DeviceListAdapter pairedDeviceAdapter = (app.bluetooth.ui.DeviceListAdapter) owner;
                Intrinsics.checkNotNullParameter(pairedDeviceAdapter, "this$0");
                int position = ((BasicDeviceHolder) payload).getPosition();
                Intrinsics.checkNotNull(view);
                // Only the unpair view acts; clicks from any other view of the row do nothing.
                if (view.getId() == R.id.view_unpair) {
                    int flag = MyPairedDeviceActivity.DEFAULT_FLAG;
                    MyPairedDeviceActivity myPairedDeviceActivity = (MyPairedDeviceActivity) pairedDeviceAdapter.getActivity();
                    myPairedDeviceActivity.getClass();
                    // Uses the default dialog theme, a transparent window background and a
                    // different layout from kinds 6 and 8.
                    Dialog dialog = new Dialog(myPairedDeviceActivity);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(2131492953);
                    Window window = dialog.getWindow();
                    if (window != null) {
                        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    }
                    Button yesButton = dialog.findViewById(R.id.btn_yes);
                    Button cancelButton = dialog.findViewById(R.id.btn_cancel);
                    ((TextView) dialog.findViewById(R.id.txt_title)).setText("Unpair Device");
                    ((TextView) dialog.findViewById(R.id.txt_msg)).setText("Are you sure you want to unpair this device?");
                    yesButton.setText("Unpair");
                    cancelButton.setText("Cancel");
                    // Yes passes the click-time position and the dialog to DeleteClickListener
                    // kind 2. Cancel is a handler of kind 2, which animates the view and
                    // dismisses.
                    yesButton.setOnClickListener(new DeleteClickListener(myPairedDeviceActivity, position, dialog, 2));
                    cancelButton.setOnClickListener(new ViewClickHandler(2, myPairedDeviceActivity, dialog));
                    dialog.show();
                    return;
                }
                return;
            }
        }
    }
}
