/*
 * Runs one of several unrelated deferred actions chosen by kind, casting target and argument to
 * the types that branch expects, so one Runnable class can be posted to executors, handlers or
 * threads for many jobs. Each branch uses only its own two objects, and nothing is kept between
 * runs. Branches 1 and 2 lock their target, so they coordinate with other code that synchronizes
 * on the same provider or set. If kind is paired with objects of the wrong types, run() throws a
 * ClassCastException.
 */
package app.task

import app.ads.AdDismissedCallback
import app.ads.LoadingDialog
import app.ui3.InterstitialAds
import android.app.Activity
import android.app.Dialog
import android.app.job.JobParameters
import android.bluetooth.BluetoothDevice
import android.content.Intent
import android.content.SharedPreferences
import android.database.SQLException
import android.graphics.Typeface
import android.os.Process
import android.os.RemoteException
import android.os.StrictMode
import android.util.Log
import androidx.activity.BackInvokerObserver
import androidx.activity.OnBackPressedDispatcher
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppLocalesStorageHelper
import androidx.core.content.res.ResourcesCompat
import com.example.starappsbluetothapplication.activities.CheckBatteryLevelActivity
import com.google.android.datatransport.Priority
import com.google.android.datatransport.runtime.TransportRuntime
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.google.android.gms.internal.ads.da
import com.google.android.gms.internal.measurement.PreferencesHolder
import adsclient.FullScreenContentCallbackWrapper
import ads.AdLogger
import com.google.firebase.components.LazySet
import com.google.firebase.concurrent.CustomThreadFactory
import com.google.firebase.concurrent.DelegatingScheduledFuture
import com.google.firebase.components.OptionalProvider
import com.google.firebase.crashlytics.internal.send.ReportQueue
import com.google.firebase.inject.Provider
import java.util.concurrent.Callable
import java.util.concurrent.CountDownLatch

/**
 * kind picks the branch in run(); target and argument are untyped and must match that branch's
 * casts, for example kind 0 needs a FontCallback target and a Typeface argument.
 */
class TaskRunnable(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
    @JvmField val argument: Any?
) : Runnable {
    override fun run() {
        // Kinds 0 to 9 have their own branches; any other value falls through to the interstitial
        // ad branch.
        when (kind) {
            0 -> (target as ResourcesCompat.FontCallback).onFontRetrieved(argument as Typeface)
            1 -> {
                val provider = target as OptionalProvider
                val value = argument as Provider
                // A value can be given only while provider.delegate is still the empty provider.
                if (provider.delegate !== OptionalProvider.EMPTY_PROVIDER) {
                    throw IllegalStateException("provide() can be called only once.")
                } else {
                    // Taking and clearing the pending handler and setting the delegate under the
                    // provider's lock makes both changes visible together to other code locking
                    // the provider; handle() is called only after the lock is released.
                    val handler = synchronized(provider) {
                        val pending = provider.handler
                        provider.handler = null
                        provider.delegate = value
                        pending
                    }
                    handler!!.handle(value)
                }
            }
            2 -> {
                val lazySet = target as LazySet
                val value = argument as Provider
                // Holding the set's lock keeps the null check and the add together, so actualSet
                // cannot change between them for code that locks the same set.
                synchronized(lazySet) {
                    val values = lazySet.actualSet
                    // While actualSet is null, the provider is queued unresolved; afterwards its
                    // value is resolved and added at once.
                    if (values == null) {
                        lazySet.providers.add(value)
                    } else {
                        values.add(value.get())
                    }
                }
            }
            3 -> {
                val threadFactory = target as CustomThreadFactory
                // The factory's priority and optional StrictMode policy are applied to the current
                // thread before the wrapped runnable starts, so it runs with those settings.
                Process.setThreadPriority(threadFactory.priority)
                val policy = threadFactory.policy
                if (policy != null) {
                    StrictMode.setThreadPolicy(policy)
                }
                (argument as Runnable).run()
            }
            4 -> {
                val callable = target as Callable<*>
                // The scheduled call's future is cast to Completer because that type exposes set
                // and setException.
                val future = (argument as DelegatingScheduledFuture.ScheduledCall).future as DelegatingScheduledFuture.Completer
                try {
                    // An Exception from call() completes the future through setException instead of escaping
                    // the thread.
                    future.set(callable.call())
                } catch (e: Exception) {
                    future.setException(e)
                }
            }
            // Passing false to jobFinished tells JobScheduler not to reschedule this job.
            5 -> {
                (target as JobInfoSchedulerService).jobFinished(argument as JobParameters, false)
            }
            6 -> {
                val reportQueue = target as ReportQueue
                // countDown comes after the try, so a thread waiting on the latch is released
                // whether the upload succeeds or hits an SQLException; any other exception escapes
                // before the countdown.
                try {
                    val transport = reportQueue.transport
                    val priority = Priority.HIGHEST
                    // The transport context is copied with HIGHEST priority before the uploader is
                    // called for it with 1.
                    val transportContext = transport.transportContext.withPriority(priority)
                    TransportRuntime.getInstance().uploader.logAndUpdateState(transportContext, 1)
                } catch (e: SQLException) {
                    // database errors are ignored
                }
                (argument as CountDownLatch).countDown()
            }
            7 -> {
                val owner = target as AppCompatActivity
                // The observer links the dispatcher to this activity and is registered on its
                // lifecycle, so it receives the activity's lifecycle events.
                val callback = BackInvokerObserver(argument as OnBackPressedDispatcher, owner)
                owner.lifecycle.addObserver(callback)
            }
            8 -> {
                val task = argument as Runnable
                val executor = target as AppLocalesStorageHelper.SerialExecutor
                // scheduleNext runs in finally, so the serial executor moves on to its next queued
                // task even when this one throws.
                try {
                    task.run()
                } finally {
                    executor.scheduleNext()
                }
            }
            9 -> {
                val device = target as BluetoothDevice
                val activity = argument as CheckBatteryLevelActivity
                var level = 0
                try {
                    // read by reflection; stays 0 if unavailable
                    val result = device.javaClass.getMethod("getBatteryLevel").invoke(device)
                    // A null or non-Int result makes this cast throw, and the catch below absorbs
                    // that too, leaving 0.
                    level = result as Int
                } catch (e: Exception) {
                }
                // This writes to a view, which Android allows only on the thread that created it,
                // so this kind must run on the main thread.
                activity.txtBatteryLevel.text = "$level%"
            }
            else -> {
                // Shows the interstitial ad if it is loaded; otherwise dismisses the loading dialog
                val adHelper = target as InterstitialAds
                // With no owner, no ad is shown and control goes to the dialog handling below,
                // which then also skips dismissal.
                val activity = adHelper.owner as Activity?
                if (activity != null) {
                    val ad = InterstitialAds.interstitialAd
                    if (ad != null) {
                        ad.show(activity)
                        // After the ad is shown, the stored counter is reset to 0 through the
                        // Editor held as the second value of data; apply() saves it
                        // asynchronously.
                        val editor = (adHelper.data as PreferencesHolder).second as SharedPreferences.Editor
                        editor.putInt("appCounterValue", 0)
                        editor.apply()
                        Log.d("AdCounter", "Server counter reset to 0 after showing ad.")
                        // interstitialAd is read again instead of reusing ad, so nothing is
                        // attached if it became null after show().
                        val shownAd = InterstitialAds.interstitialAd
                        if (shownAd != null) {
                            val callback = AdDismissedCallback(adHelper, argument as Intent)
                            val adImpl = shownAd as da
                            // The wrapped callback is handed over only when the ad holds a
                            // non-null content callback; a RemoteException is logged, not
                            // rethrown.
                            try {
                                val contentCallback = adImpl.c
                                if (contentCallback != null) {
                                    contentCallback.I0(FullScreenContentCallbackWrapper(callback))
                                }
                            } catch (e: RemoteException) {
                                AdLogger.logError("#007 Could not call remote method.", e)
                            }
                        }
                        // Returning here leaves the loading dialog untouched once an ad has been
                        // shown.
                        return
                    }
                }
                val loadingDialog = adHelper.state as LoadingDialog?
                if (loadingDialog != null) {
                    var dialog: Dialog? = null
                    // Dismissal is skipped when the dialog is hidden or the activity is null or
                    // destroyed, so no dialog is dismissed after its activity is gone.
                    if (loadingDialog.isShowing() && activity != null && !activity.isDestroyed()) {
                        dialog = loadingDialog
                    }
                    if (dialog != null) {
                        dialog.dismiss()
                    }
                }
            }
        }
    }
}
