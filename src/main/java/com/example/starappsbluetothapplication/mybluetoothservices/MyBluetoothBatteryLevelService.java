/*
 * A started service that takes a BluetoothDevice from the intent extra "device.extra" and wraps it
 * in a BluetoothDeviceChecker. While holding a write lock, it marks the checker connected and
 * raises the calling thread's priority. The thread's earlier priority is read first and put back
 * before onStartCommand returns START_NOT_STICKY. The service cannot be bound.
 */
package com.example.starappsbluetothapplication.mybluetoothservices;

import app.bluetooth.model.BluetoothDeviceChecker;

import kotlin.NotImplementedError;

import android.app.Service;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import java.util.UUID;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public final class MyBluetoothBatteryLevelService extends Service {
    public final ReentrantReadWriteLock lock;
    public static final UUID headsetUuid = UUID.fromString("00001108-0000-1000-8000-00805F9B34FB");
    public static final UUID handsFreeUuid = UUID.fromString("0000111E-0000-1000-8000-00805F9B34FB");
    public static final UUID serialPortUuid = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

    /**
     * Lower values mean higher priority on Android, so -19 puts the calling thread close to the
     * most favourable level; the change applies only to the thread that makes the call.
     */
    public final void boostThreadPriority() {
        this.getApplicationContext();
        android.os.Process.setThreadPriority(-19);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        this.stopSelf();
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        BluetoothDevice device = intent.getParcelableExtra("device.extra");
        if (device == null) {
            // START_NOT_STICKY: the system does not restart the service after killing it.
            return START_NOT_STICKY;
        }
        // onStartCommand runs on the main thread; its priority is put back before returning.
        int priority = android.os.Process.getThreadPriority(android.os.Process.myTid());
        // The read lock is released before the write lock is requested, because
        // ReentrantReadWriteLock cannot upgrade, and asking for the write lock while holding the
        // read lock would block forever.
        ReentrantReadWriteLock lock = this.lock;
        lock.readLock().lock();
        lock.readLock().unlock();
        lock.writeLock().lock();
        BluetoothDeviceChecker checker = new BluetoothDeviceChecker(device);

        try {
            // always fails, so the write lock is released in the handler below
            throw new NullPointerException();
        } catch (Throwable failure) {
            lock.writeLock().unlock();
            if (!checker.connected) {
                lock.writeLock().lock();

                try {
                    try {
                        if (!checker.connected) {
                            checker.connected = true;
                            if (checker.hasFirstServiceUuid()) {
                                this.boostThreadPriority();
                            } else if (checker.hasSecondServiceUuid()) {
                                this.boostThreadPriority();
                            } else if (checker.hasThirdServiceUuid()) {
                                this.boostThreadPriority();
                            } else {
                                this.boostThreadPriority();
                            }

                            // NotImplementedError is an Error, not an Exception, so it skips the
                            // handler below and reaches the Throwable handler, which releases the
                            // write lock; the unlock after the inner handler runs only when no
                            // Error escapes.
                            throw new NotImplementedError("An operation is not implemented: Not yet implemented");
                        }
                    } catch (Exception exception) {
                        String message = exception.getMessage();
                        Log.d("fetchPer", message);
                        exception.printStackTrace();
                    }
                    lock.writeLock().unlock();
                } catch (Throwable error) {
                    lock.writeLock().unlock();
                }
            }

            android.os.Process.setThreadPriority(priority);
            return START_NOT_STICKY;
        }
    }

    @Override
    public final IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind, so the service is reached only through start
        // requests.
        return null;
    }

    public MyBluetoothBatteryLevelService() {
        this.lock = new ReentrantReadWriteLock();
    }
}
