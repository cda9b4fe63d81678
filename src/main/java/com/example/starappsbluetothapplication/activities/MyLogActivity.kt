/*
 * Shows the stored Bluetooth event log, newest first, and lets the user clear it. onResume starts
 * BluetoothAsyncTask kind 5 with this activity; the task fills logList and posts to handler, and
 * handler calls showLogs on success. The clear dialog hands this activity and the dialog to
 * ViewClickHandler, which works with deviceStore and progressDialog as set in onCreate. onCreate
 * always runs before onResume, so the adapter and the empty text exist before the first load
 * reports.
 */
package com.example.starappsbluetothapplication.activities

import android.app.Dialog
import android.app.ProgressDialog
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.async.BluetoothAsyncTask
import app.bluetooth.ui.ViewClickHandler
import app.devices.AppInfoAdapter
import app.storage.DeviceStore
import app.ui2.DialogDismissClickListener
import com.example.starappsbluetothapplication.R

/**
 * The Bluetooth event log (table logs_data, written by MyBluetoothBroadcastReceiver), newest
 * event first. "Clear log" asks first; its yes button is ViewClickHandler kind 0, which deletes
 * the rows and reloads through BluetoothAsyncTask kind 5.
 */
class MyLogActivity : AppCompatActivity() {

    companion object {
        const val CODE = 0
        const val NO_FLAGS = 0
    }

    /** Rows as DeviceStore.getLogs returns them (oldest first); replaced by each load. */
    @JvmField
    var logList: ArrayList<*> = ArrayList<Any>()

    /** Opens the log database; the load and the clear use it. */
    @JvmField
    var deviceStore: DeviceStore? = null

    /** ViewClickHandler kind 0 clears the log only while this is set. */
    @JvmField
    var progressDialog: ProgressDialog? = null

    @JvmField
    var lottieAnimView: View? = null

    /** Message 0 = logs loaded, 99 = load failed. */
    @JvmField
    val handler = Handler(Looper.getMainLooper()) { message ->
        if (message.what == 0) {
            showLogs()
        }
        // The loading view is hidden on every message, 99 included, so a failed load still stops
        // it and leaves the previous list on screen.
        lottieAnimView?.visibility = View.GONE
        // Returning true marks the message as handled, so Handler.handleMessage is not called as
        // well.
        true
    }

    lateinit var logAdapter: AppInfoAdapter
    lateinit var txtNoLogs: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_log)
        // The database is opened once here and shared by every later load and by the clear.
        deviceStore = DeviceStore(this).apply { openDatabase() }
        progressDialog = ProgressDialog(this)
        lottieAnimView = findViewById<View>(R.id.logLoadingView).apply { visibility = View.GONE }
        txtNoLogs = findViewById(R.id.noLogsText)
        txtNoLogs.visibility = View.GONE
        logAdapter = AppInfoAdapter(1)
        val recyclerView = findViewById<RecyclerView>(R.id.logRecyclerView)
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = logAdapter
        findViewById<View>(R.id.clearLogButton).setOnClickListener { showClearDialog() }
    }

    override fun onResume() {
        super.onResume()
        // The list reloads on every resume, so events logged while the screen was away show on
        // return.
        BluetoothAsyncTask(this, 5).execute()
    }

    fun showLogs() {
        // It copies before reversing so logList keeps its stored order: rows A, B, C from the load
        // are shown as C, B, A.
        logAdapter.items = ArrayList(logList).apply { reverse() }
        logAdapter.notifyDataSetChanged()
        // It tests logList rather than the adapter; both hold the same count because the copy is
        // whole.
        txtNoLogs.visibility = if (logList.isEmpty()) View.VISIBLE else View.GONE
    }

    private fun showClearDialog() {
        val dialog = Dialog(this, R.style.notitleDialog)
        dialog.setContentView(R.layout.dialog_clear_logs)
        // The yes handler gets this activity, for its store, progress dialog and reload, and the
        // dialog it belongs to.
        dialog.findViewById<View>(R.id.clearLogYes).setOnClickListener(ViewClickHandler(0, this, dialog))
        dialog.findViewById<View>(R.id.clearLogCancel).setOnClickListener(DialogDismissClickListener(dialog, 5))
        dialog.show()
    }
}
