/*
 * Keeps the Bluetooth battery widget supplied by a repeating alarm. onUpdate schedules an inexact
 * RTC_WAKEUP broadcast with action "update" to MyBluetoothAlarmReceiver and sets the
 * "widgetUpdate" preference to true. onDisabled runs when the last widget is removed; it sets that
 * flag back to false and cancels the alarm unless the "service" preference is true. Scheduling and
 * cancelling both build a broadcast PendingIntent with request code 5 and the same component and
 * action, and that match is how cancel finds the scheduled alarm. The other overrides only call
 * super.
 */
package com.example.starappsbluetothapplication.allmywidgets

import android.app.AlarmManager
import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.preference.PreferenceManager
import com.example.starappsbluetothapplication.bluetoothreceivers.MyBluetoothAlarmReceiver

class MyBluetoothUpdatingWidget : AppWidgetProvider() {

    /**
     * Cached only for the life of this receiver object. The system does not keep AppWidgetProvider
     * instances between broadcasts, so onUpdate normally finds this null and builds it again.
     */
    private var pendingIntent: PendingIntent? = null

    override fun onAppWidgetOptionsChanged(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetId: Int,
        newOptions: Bundle,
    ) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions)
    }

    override fun onDeleted(context: Context, appWidgetIds: IntArray) {
        super.onDeleted(context, appWidgetIds)
    }

    override fun onDisabled(context: Context) {
        super.onDisabled(context)
        // The last widget is gone: its flag is cleared, and its alarm is cancelled unless the
        // battery service ("service") still runs on it.
        val defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
        defaultSharedPreferences.edit().putBoolean("widgetUpdate", false).apply()
        if (!defaultSharedPreferences.getBoolean("service", false)) {
            val updateIntent = Intent(context, MyBluetoothAlarmReceiver::class.java).setAction("update")
            // The match rests on request code 5 and the intent's component and action, so this
            // resolves to the alarm that onUpdate set.
            val flags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE else PendingIntent.FLAG_UPDATE_CURRENT
            (context.getSystemService(Context.ALARM_SERVICE) as AlarmManager)
                .cancel(PendingIntent.getBroadcast(context, 5, updateIntent, flags))
        }
    }

    override fun onEnabled(context: Context) {
        super.onEnabled(context)
    }

    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)
    }

    override fun onRestored(context: Context, oldWidgetIds: IntArray, newWidgetIds: IntArray) {
        super.onRestored(context, oldWidgetIds, newWidgetIds)
    }

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager;
        val updateIntent =
            Intent(context, MyBluetoothAlarmReceiver::class.java).setAction("update")
        if (this.pendingIntent == null) {
            this.pendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                PendingIntent.getBroadcast(context, 5, updateIntent, PendingIntent.FLAG_IMMUTABLE)
            } else {
                PendingIntent.getBroadcast(context, 5, updateIntent, PendingIntent.FLAG_UPDATE_CURRENT)
            }
        }
        // The first broadcast is due now and then repeats about every 120000 ms (two minutes).
        // Inexact timing lets the system batch it. Because the PendingIntent matches the earlier
        // one, each onUpdate replaces the existing alarm rather than adding a second one.
        alarmManager.setInexactRepeating(
            AlarmManager.RTC_WAKEUP,
            System.currentTimeMillis(),
            120000L,
            this.pendingIntent!!
        )
        val defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
        if (defaultSharedPreferences != null) {
            val edit = defaultSharedPreferences.edit()
            // This is the flag that onDisabled clears; it is written on every update, not only the
            // first.
            edit.putBoolean("widgetUpdate", true)
            edit.apply()
        }
    }
}
