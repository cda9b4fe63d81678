/*
 * Runs one Bluetooth discovery screen around a BluetoothController, which gets the adapter and the
 * list adapter in onCreate and registers its own receiver. startSearch either starts discovery at
 * once or first asks the system to turn Bluetooth on, and onActivityResult drops that request when
 * the user refuses. The public state methods are the hooks that keep the progress bar, status line
 * and device count in step with the search. A missing adapter closes the screen before any
 * controller exists, and onDestroy only stops discovery and unregisters when a controller does
 * exist.
 */
package com.example.starappsbluetothapplication.activities;

import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.starappsbluetothapplication.R;

import app.bluetooth.BluetoothController;
import app.devices.DeviceListAdapter;
import app.util.ToastUtils;

/**
 * Lists the devices discovery finds (app.devices.DeviceListAdapter mode 3) with their count; a
 * tap pairs a device or offers to unpair a paired one (ViewClickHandler kind 6).
 */
public final class FindMyDeviceActivity extends AppCompatActivity {
    public static final int NO_FLAGS = 0;
    /**
     * Request code that onActivityResult matches to recognise the answer to the enable-Bluetooth
     * prompt.
     */
    public static final int REQUEST_ENABLE_BLUETOOTH = 1;

    public BluetoothController bluetoothController;
    public DeviceListAdapter recyclerViewAdapter;
    public ProgressDialog progressDialog;
    public TextView txtTotalDevices;
    public TextView txtSearchState;
    public ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.anim_from_right, R.anim.anim_to_left);
        setContentView(R.layout.activity_find_my_device);
        txtTotalDevices = findViewById(R.id.find_total);
        txtSearchState = findViewById(R.id.find_state);
        progressBar = findViewById(R.id.find_progress);
        RecyclerView recyclerView = findViewById(R.id.find_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerViewAdapter = new DeviceListAdapter(this, this);
        recyclerView.setAdapter(recyclerViewAdapter);
        findViewById(R.id.find_back).setOnClickListener(v -> onBackPressed());
        findViewById(R.id.find_scan).setOnClickListener(v -> startSearch());

        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // Without an adapter nothing here can work, so the screen closes before a controller
        // exists; bluetoothController then stays null, which onDestroy checks.
        if (bluetoothAdapter == null) {
            ToastUtils.showToast(this, getString(R.string.find_no_bluetooth));
            finish();
            return;
        }
        // The controller registers its receiver and hands itself to the list (setController).
        bluetoothController = new BluetoothController(this, bluetoothAdapter, recyclerViewAdapter);
        // Searching begins as soon as the screen opens, without a tap on the scan button.
        startSearch();
    }

    /** Starts discovery, or asks to switch Bluetooth on first (discovery then starts on STATE_ON). */
    public final void startSearch() {
        if (bluetoothController.adapter.isEnabled()) {
            bluetoothController.startDiscovery();
        } else {
            // The flag records that a switch-on was asked for; the progress bar is hidden
            // meanwhile, since nothing is searching yet.
            bluetoothController.enableRequested = true;
            showFinishedState();
            startActivityForResult(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), REQUEST_ENABLE_BLUETOOTH);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a refusal is handled here; it clears the pending request so the screen settles in
        // the finished state. RESULT_OK leaves the request in place.
        if (requestCode == REQUEST_ENABLE_BLUETOOTH && resultCode != RESULT_OK) {
            bluetoothController.enableRequested = false;
            showFinishedState();
        }
    }

    /** Discovery started or the list was cleared: show the searching state. */
    public final void showSearchState() {
        progressBar.setVisibility(View.VISIBLE);
        txtSearchState.setText(R.string.find_searching);
        // The count shown is whatever the list holds at this moment, for example 0 right after a
        // clear.
        txtTotalDevices.setText(String.valueOf(recyclerViewAdapter.getItemCount()));
    }

    /** A device was found or discovery finished: show whether it is still searching. */
    public final void updateSearchState() {
        // Discovery can end between events, so the adapter is asked each time instead of the state
        // being tracked here.
        if (bluetoothController.adapter.isDiscovering()) {
            txtSearchState.setText(R.string.find_searching);
        } else {
            showFinishedState();
        }
    }

    private void showFinishedState() {
        progressBar.setVisibility(View.GONE);
        // Example: 0 items selects R.string.find_none, and 3 items select R.string.find_done.
        txtSearchState.setText(recyclerViewAdapter.getItemCount() == 0 ? R.string.find_none : R.string.find_done);
    }

    /** The device being paired became bonded or unbonded: redraw the list and say which. */
    public final void onBondStateChanged(BluetoothDevice device) {
        recyclerViewAdapter.notifyDataSetChanged();
        // Falls back to the address when the device reports no name.
        String name = device.getName() != null ? device.getName() : device.getAddress();
        int state = device.getBondState() == BluetoothDevice.BOND_BONDED ? R.string.text_paired : R.string.text_not_paired;
        ToastUtils.showToast(this, name + ": " + getString(state));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Plays the reverse of the slide used on entry in onCreate.
        overridePendingTransition(R.anim.anim_from_left, R.anim.anim_to_right);
    }

    @Override
    protected void onDestroy() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
        if (bluetoothController != null) {
            // Discovery belongs to the adapter and would outlive the screen, so it is stopped
            // here. The receiver is unregistered only in this branch, because only a created
            // controller registered it.
            bluetoothController.cancelDiscovery();
            unregisterReceiver(bluetoothController.listener);
        }
        super.onDestroy();
    }
}
