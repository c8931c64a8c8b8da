/*
 * Runs a foreground stopwatch: onStartCommand registers CommandReceiver, seeds a Chronometer base
 * from the aktivite_fark preference and starts a TimerThread. Once a second the thread turns the
 * elapsed time into displayTime, broadcasts the raw milliseconds and rebuilds the ongoing
 * notification through showNotification, which also keeps the service in the foreground.
 * Broadcasts received while running can stop the ticking and echo a reversed message, or restart
 * ticking from the stored aktivite_sure duration. prefs comes from onCreate and the Chronometer
 * from onStartCommand, and both must exist before any tick.
 */
package com.calrefen.babytracker.araclar;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.IBinder;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.widget.Chronometer;

import androidx.core.app.NotificationCompat;

import app.backup.UiHelper;

import com.calrefen.babytracker.R;

public class aktiviteService extends Service {

    /**
     * Never shown; only its base, an elapsedRealtime value, is read, so elapsed time is now minus
     * base.
     */
    private Chronometer timer;
    SharedPreferences prefs;
    CommandReceiver receiver;
    TimerThread timerThread;
    int counter;
    /**
     * Written by the tick thread and read by showNotification; it is still "-" if the notification
     * is built before the first tick.
     */
    String displayTime = "-";

    /**
     * Finds a drawable by the name UiHelper returns for the "resim" column of the aktivite_alttur
     * entry (default 1); getIdentifier gives 0 when no drawable has that name. It runs on every
     * rebuild, so once per tick.
     */
    private int getImageResId() {
        UiHelper uiHelper = new UiHelper(getApplicationContext());
        uiHelper.open();
        return getResources().getIdentifier(uiHelper.getVehicleColumn(prefs.getInt("aktivite_alttur",1), "resim"), "drawable", getApplicationContext().getPackageName());
    }

    public class CommandReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            String action = intent.getAction();

            // The text is reversed before being sent on, so "abc" goes out as "cba", and the tick
            // loop is told to stop.
            if (action.equals("MSG_TO_SERVICE_aktivite")) {
                String command = intent.getStringExtra("KEY_MSG_TO_SERVICE_aktivite");

                command = new StringBuilder(command).reverse().toString();
                timerThread.setRunning(false);
                timerThread.running = false;

                Intent localIntent = new Intent();
                localIntent.setAction("UPDATE_MSG");
                localIntent.putExtra("KEY_STRING_FROM_SERVICE_aktivite", command);

                sendBroadcast(localIntent);

            } else if (action.equals("BASLAT_aktivite")) {


                // Rebasing to now minus aktivite_sure milliseconds makes the next tick show that
                // duration; for example 90000 shows 01:30.
                timer.setBase(SystemClock.elapsedRealtime() - Long.parseLong(prefs.getString("aktivite_sure", "")));
                // A Thread object cannot be started twice, so the old one is flagged to stop and a
                // new one is created.
                timerThread.setRunning(false);
                timerThread = new TimerThread();
                timerThread.setRunning(false);
                timerThread.running = false;
                timerThread.setRunning(true);
                timerThread.running = true;
                timerThread.start();
            }

        }

    }

    private class TimerThread extends Thread {

        /**
         * Volatile so a stop set from the main thread is seen here; it is checked only between
         * ticks, after the current sleep ends.
         */
        private volatile boolean running;

        public void setRunning(boolean running) {

            this.running = running;
        }

        public void run() {
            counter = 0;
            running = true;
            while (running) {
                try {

                    long su_an = SystemClock.elapsedRealtime();
                    // Example: millis 3725000 gives hours 1, rest 125000, minutes 2, rest 5000,
                    // seconds 5, so 01:02:05; under one hour the hours part is dropped, so 65000
                    // gives 01:05.
                    long millis = (su_an - timer.getBase());
                    int hours = (int) (millis / 3600000);
                    long rest = millis - hours * 3600000;
                    int minutes = (int) rest / 60000;
                    rest -= minutes * 60000;
                    int seconds = (int) (rest / 1000);

                    String m = hours == 0 ? "" : twoDigits(hours) + ":";

                    displayTime = m
                            + twoDigits(minutes) + ":" + twoDigits(seconds);

                    Intent localIntent = new Intent();
                    localIntent.setAction("UPDATE_CR_aktivite");
                    localIntent.putExtra("KEY_INT_FROM_SERVICE_aktivite", String.valueOf(millis));
                    sendBroadcast(localIntent);

                    showNotification(getApplicationContext());

                    counter++;

                    Thread.sleep(1000L);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Pads one-digit values with a leading zero: 7 gives 07, while 12 stays 12.
     */
    public String twoDigits(int n) {
        return (n <= 9) ? ("0" + n) : String.valueOf(n);
    }

    public void showNotification(Context context) {

        NotificationCompat.Builder builder2;
        builder2 = new NotificationCompat.Builder(context.getApplicationContext(), "aktivite_notify");

        Intent intent = new Intent(context.getApplicationContext(), aktivite.class);

        int flag;
        // API 31 and up requires a mutability flag on every PendingIntent.
        if (android.os.Build.VERSION.SDK_INT >= 31) {
            flag = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
        }
        else {
            flag = PendingIntent.FLAG_UPDATE_CURRENT;
        }

        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, flag);

        NotificationCompat.BigTextStyle bigText = new NotificationCompat.BigTextStyle();
        bigText.bigText(displayTime);
        bigText.setBigContentTitle(getString(R.string.tab) + prefs.getString("aktivite_alttur_isim", ""));
        bigText.setSummaryText(getString(R.string.uygulama_adi));

        builder2.setContentIntent(pendingIntent);
        builder2.setSmallIcon(getImageResId());
        builder2.setContentTitle(displayTime);
        builder2.setContentText(getString(R.string.tab) + prefs.getString("aktivite_alttur_isim", ""));
        builder2.setStyle(bigText);
        builder2.setOngoing(true);

        NotificationManager manager;
        manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // Channels exist only from API 26; the null sound keeps the once-a-second updates silent.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            NotificationChannel chan = new NotificationChannel("aktivite_notify",
                    "Aktivite zaman bildirimleri",
                    NotificationManager.IMPORTANCE_DEFAULT);

            chan.setSound(null, null);

            manager.createNotificationChannel(chan);
        }

        // Reusing id 3 on every tick replaces the notification in place and keeps the service in
        // the foreground.
        startForeground(3, builder2.build());

    }

    @Override
    public void onCreate() {

        receiver = new CommandReceiver();
        timerThread = new TimerThread();
        prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext().getApplicationContext());
        super.onCreate();

    }

    @Override
    public void onDestroy() {

        // Errors are ignored, such as unregisterReceiver throwing for a receiver never registered,
        // so super.onDestroy still runs.
        try {
            timerThread.setRunning(false);
            unregisterReceiver(receiver);
        } catch (Exception e) {

        }

        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        IntentFilter filter = new IntentFilter();         filter.addAction("MSG_TO_SERVICE_aktivite");
        filter.addAction("DURAKLAT_aktivite");         filter.addAction("BASLAT_aktivite");

        // From API 33 registration takes an export flag; RECEIVER_NOT_EXPORTED delivers only this
        // app's broadcasts.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(receiver, filter);
        }

        timer = new Chronometer(this);

        // The base must be set before the thread starts, since its first tick reads it at once.
        timer.setBase(SystemClock.elapsedRealtime() - Long.parseLong(prefs.getString("aktivite_fark", "")));
        // The thread of an earlier start or resume is stopped, so only one ticks.
        timerThread.setRunning(false);
        timerThread = new TimerThread();
        timerThread.start();

        showNotification(getApplicationContext());

        return super.onStartCommand(intent, flags, startId);
    }
}
