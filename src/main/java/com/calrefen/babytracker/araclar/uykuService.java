/*
 * Keeps a sleep timer running as a foreground service. The start command sets a reference time
 * from a stored offset and launches a worker thread. Once a second that thread turns the time
 * since the reference into hh:mm:ss or mm:ss text, broadcasts the raw milliseconds as UPDATE_CR
 * and reposts the notification with the text. A receiver, registered in each start command,
 * handles two app commands: one stops the thread and echoes a reversed message back, the other
 * resets the reference from another stored value and starts a fresh thread. The thread, receiver
 * and notification share the elapsedText field and the chronometer base.
 */
package com.calrefen.babytracker.araclar;

import android.app.Notification;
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

import com.calrefen.babytracker.R;

public class uykuService extends Service {

    /**
     * Counts ticks of the current thread: reset to 0 when a run begins and raised by one after
     * each broadcast and notification refresh.
     */
    int tickCount;
    /**
     * Used in this class only to hold the base time that elapsed time is measured from, read
     * through getChronometer.
     */
    private Chronometer chronometer;
    SharedPreferences preferences;
    /**
     * Latest formatted time, written by the timer thread and read when the notification is built;
     * it stays "-" until the first tick.
     */
    String elapsedText = "-";
    ElapsedTimerThread timerThread;
    CommandReceiver commandReceiver;

    public uykuService() {
    }

    /**
     * Pads values below 10 for the clock text: 7 becomes "07" and 12 stays "12".
     */
    public String padTwoDigits(int n) {
        return (n <= 9) ? ("0" + n) : String.valueOf(n);
    }

    /**
     * Builds the notification from the current elapsedText and promotes the service to the
     * foreground with id 1. Each tick calls this again with the same id, so the posted
     * notification is replaced and shows the new time; tapping it opens the uyku activity.
     */
    public void showForegroundNotification(Context aContext) {
        NotificationCompat.Builder b = new NotificationCompat.Builder(aContext.getApplicationContext(), "uyku_notify");
        Intent snoozeIntent = new Intent(aContext.getApplicationContext(), uyku.class);
        int flag;
        // From Android 12 a PendingIntent must state its mutability, so FLAG_IMMUTABLE is added
        // there; FLAG_UPDATE_CURRENT keeps the existing intent for request code 0 and updates it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            flag = PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT;

        } else {
            flag = PendingIntent.FLAG_UPDATE_CURRENT;
        }
        PendingIntent activity = PendingIntent.getActivity(aContext, 0, snoozeIntent, flag);
        NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();

        bigTextStyle.bigText(elapsedText);
        bigTextStyle.setBigContentTitle(getString(R.string.uyku));
        bigTextStyle.setSummaryText(getString(R.string.zamanbastir));
        b.setContentIntent(activity);
        b.setSmallIcon(R.drawable.ic_uyku);
        b.setContentTitle( elapsedText);
        b.setContentText(getString(R.string.uyku));
        b.setStyle(bigTextStyle);
        NotificationManager notificationManager = ((NotificationManager) aContext.getSystemService(NOTIFICATION_SERVICE));

        // Channels exist from API 26; creating a channel again with the same id does not add a
        // second one, so this can run on every tick.
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationChannel androidChannel = new NotificationChannel("uyku_notify",
                    "Uyku Bildirimleri", NotificationManager.IMPORTANCE_DEFAULT);
            // The channel stays silent
            androidChannel.setSound(null, null);
            notificationManager.createNotificationChannel(androidChannel);

        }
        Notification notification = b.build();
        startForeground(1, notification);
    }

    @Override
    public void onCreate() {

        // The receiver and a first thread object exist before any start command, so onDestroy and
        // onStartCommand can call setRunning without a null check.
        commandReceiver = new CommandReceiver();
        timerThread = new ElapsedTimerThread();
        preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext().getApplicationContext());
        super.onCreate();
    }

    @Override
    public IBinder onBind(Intent arg0) {
        return null;
    }

    @Override
    public void onDestroy() {
        // The catch swallows failures here, such as unregisterReceiver throwing
        // IllegalArgumentException when no start command ever registered the receiver.
        try {
            timerThread.setRunning(false);
            unregisterReceiver(commandReceiver);
        } catch (Exception ignored) {
        }
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        IntentFilter filter = new IntentFilter();
        filter.addAction("MSG_TO_SERVICE");
        filter.addAction("DURAKLAT");
        filter.addAction("BASLAT");
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(commandReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else registerReceiver(commandReceiver, filter);

        // The base is moved back by the stored offset so the count continues from it: with
        // "uyku_fark" at 90000 the first tick reads "01:30". If the key is missing or not a
        // number, parseLong throws NumberFormatException.
        chronometer = new Chronometer(uykuService.this);
        chronometer.setBase(SystemClock.elapsedRealtime()
                - Long.parseLong(preferences.getString("uyku_fark", "")));
        // The thread of an earlier start or resume is stopped, so only one ticks.
        timerThread.setRunning(false);
        timerThread = new ElapsedTimerThread();
        timerThread.start();


        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        Intent restartService = new Intent(getApplicationContext(),
                this.getClass());
        restartService.setPackage(getPackageName());
        super.onTaskRemoved(rootIntent);
    }

    private class ElapsedTimerThread extends Thread {
        /**
         * Volatile so that a false written by the start command or the receiver is seen by the
         * loop, which then exits after its current sleep.
         */
        private volatile boolean running;

        public void setRunning(boolean running) {
            this.running = running;
        }

        @Override
        public void run() {
            tickCount = 0;
            running = true;
            int ss;
            int mm;
            int hh;
            long elapsedMillis;
            String tmpStr;
            String elapsedText_ = "-";

            // Once a second: format the elapsed time, broadcast it and refresh the notification
            while (running ) {
                try {
                    // Worked example: 3,725,000 ms gives hh 1, mm (3,725,000 − 3,600,000) / 60,000
                    // = 2 and ss (125,000 − 120,000) / 1000 = 5, so the text is "01:02:05". Below
                    // one hour the hour part is dropped, so 125,000 ms shows "02:05".
                    elapsedMillis = SystemClock.elapsedRealtime() - getChronometer().getBase();
                    hh = (int) (elapsedMillis / (60 * 60 * 1000));
                    mm = (int) (elapsedMillis - hh * 60 * 60 * 1000) / (60 * 1000);
                    ss = (int) (elapsedMillis - hh * 60 * 60 * 1000 - mm * 60 * 1000) / 1000;
                    tmpStr = (hh == 0) ? "" : (padTwoDigits(hh) + ":");
                    elapsedText_ = tmpStr + padTwoDigits(mm) + ":" + padTwoDigits(ss);


                    elapsedText = elapsedText_;
                    Intent intent = new Intent();
                    intent.setAction("UPDATE_CR");
                    // The extra carries the raw millisecond count as a decimal string, not the
                    // formatted text.
                    intent.putExtra("KEY_INT_FROM_SERVICE", String.valueOf(elapsedMillis));
                    sendBroadcast(intent);
                    showForegroundNotification(getApplicationContext());
                    ++tickCount;
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }


    }


    /**
     * Replaces timerThread just as the start command does, so later setRunning calls reach
     * whichever thread was started last.
     */
    public class CommandReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // The message extra is reversed and sent back as UPDATE_MSG, so "abc" returns "cba"
            // and a missing extra returns an empty string. The timer thread is stopped first, so
            // the notification keeps its last time.
            if (action.equals("MSG_TO_SERVICE")) {


                String msgFromActivity = intent.getStringExtra("KEY_MSG_TO_SERVICE");

                StringBuilder builder = new StringBuilder(msgFromActivity != null ? msgFromActivity : "");
                String msgFromService = builder.reverse().toString();

                timerThread.setRunning(false);


                Intent intent1 = new Intent();
                intent1.setAction("UPDATE_MSG");
                intent1.putExtra("KEY_STRING_FROM_SERVICE", msgFromService);
                sendBroadcast(intent1);
            } else if (action.equals("BASLAT")) {

                // Unlike the start command, this branch resets the base from "uyku_sure". It stops
                // the old thread and starts a new one, because a Thread object cannot be started
                // twice.
                getChronometer().setBase(SystemClock.elapsedRealtime()
                        - Long.parseLong(preferences.getString("uyku_sure", "")));
                timerThread.setRunning(false);
                timerThread = new ElapsedTimerThread();
                timerThread.setRunning(false);
                timerThread.setRunning(true);
                timerThread.start();

            }
        }
    }

    private Chronometer getChronometer() {
        return chronometer;
    }
}
