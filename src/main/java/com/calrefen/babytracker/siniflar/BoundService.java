/*
 * Runs a service that clients bind to through an empty LocalBinder, and that starts a Chronometer
 * each time it is started with startService. Because onUnbind returns true, the system calls
 * onRebind instead of onBind when clients bind again after all of them had unbound.
 */
package com.calrefen.babytracker.siniflar;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.os.SystemClock;
import android.util.Log;
import android.widget.Chronometer;

public class BoundService extends Service {

    public class LocalBinder extends Binder {
    }

    private static String TAG = "BoundService";
    /**
     * The same binder instance is handed to every client that binds.
     */
    private IBinder binder = new LocalBinder();
    private Chronometer chronometer;

    public BoundService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        Log.v(TAG, "in onBind");
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.v(TAG, "in onDestroy");
        // chronometer is only created in onStartCommand, so destroying a service that was only
        // bound finds none to stop.
        if (chronometer != null)
            chronometer.stop();


    }

    @Override
    public void onRebind(Intent intent) {
        Log.v(TAG, "in onRebind");
        super.onRebind(intent);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.v(TAG, "in onCreate");
        // Each start makes a new chronometer based on the current elapsed-realtime clock, so its
        // timing restarts from zero.
        chronometer = new Chronometer(this);
        chronometer.setBase(SystemClock.elapsedRealtime());
        chronometer.start();
        return super.onStartCommand(intent, flags, startId);

    }

    @Override
    public boolean onUnbind(Intent intent) {
        Log.v(TAG, "in onUnbind");
        // Returning true asks the system to call onRebind on later binds.
        return true;
    }

}
