/*
 * Times a session in the background and shows its running time in a foreground notification. The
 * Chronometer serves only as a stored base time, and a worker thread subtracts that base from
 * elapsedRealtime once a second. On each tick the thread formats the elapsed time, broadcasts the
 * raw milliseconds and rebuilds the notification. onStartCommand registers the control receiver,
 * sets the base from a saved offset and starts a fresh thread. The receiver stops the thread on a
 * pause message, and on resume it recomputes the base from another saved value and starts a new
 * thread.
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

import com.calrefen.babytracker.R;

public class emzirmeService extends Service {


    /**
     * Replaced by a new thread on every start and resume. A stopped thread only exits after its
     * current one-second sleep, because the flag is read once per loop.
     */
    TimerThread timer;
    ControlReceiver receiver;

    /**
     * Saniyede 1 kez çalışır
     */
    private class TimerThread extends Thread {
        /**
         * Volatile so that a change made on the main thread by the receiver or onDestroy is seen
         * by the looping thread.
         */
        private volatile boolean running;

        public void run() {

            tickCount = 0;
            running = true;
            while (running) {

                try {

                    // Worked example: cr = 3,725,000 gives h = 1, m = 125,000 / 60,000 = 2 and s =
                    // 5,000 / 1,000 = 5, so the text is "01:02:05".
                    long cr = SystemClock.elapsedRealtime() - chronometer.getBase();
                    int h = (int) (cr / 3600000);
                    int m = (int) (cr - h * 3600000) / 60000;
                    int s = (int) (cr - h * 3600000 - m * 60000) / 1000;
                    // The hour part is dropped when it is zero, so a session under an hour shows
                    // as "mm:ss".
                    String hh = h == 0 ? "" : formatTwoDigits(h) + ":";
                    String mm = formatTwoDigits(m) + ":";
                    String ss = formatTwoDigits(s);
                    timeText = hh + mm + ss;

                    Intent i = new Intent();
                    i.setAction("UPDATE_CR_emzirme");
                    // Listeners receive the raw millisecond count as a string, not the formatted
                    // text.
                    i.putExtra("KEY_INT_FROM_SERVICE_emzirme", String.valueOf(cr));
                    sendBroadcast(i);

                    // notification bar güncellenecek
                    showNotification(getApplicationContext());

                    tickCount++;

                    // An interrupt is only printed; the loop ends only when running becomes false.
                    Thread.sleep(1000); // wait for milliseconds

                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }

        public void setRunning(boolean b) {
            running = b;
        }
    }

    public class ControlReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            // intent ile gelen aksiyonlar kontrol ediliyor
            String action = intent.getAction();

            //DURAKLATILDIĞINDA...
            if (action.equals("MSG_TO_SERVICE_emzirme")) {

                // servise gönderilen mesaj string değere alınıyor
                String msgForService_Reversed = intent.getStringExtra("KEY_MSG_TO_SERVICE_emzirme");

                // The extra must be present, since a null string makes this constructor throw. The
                // reversed text is echoed back under UPDATE_MSG.
                msgForService_Reversed = new StringBuilder(msgForService_Reversed).reverse().toString();

                /*
                 * thread in running değişkeni false yapılıyor yani thread duruyor
                 */
                timer.setRunning(false);
                timer.running = false;

                Intent intent_ = new Intent();
                intent_.setAction("UPDATE_MSG");
                intent_.putExtra("KEY_STRING_FROM_SERVICE_emzirme", msgForService_Reversed);
                sendBroadcast(intent_);


            } //DEVAM EDİLDİĞİNDE...
            else if (action.equals("BASLAT_emzirme")) {

                // Setting the base to now minus the saved duration makes counting continue from
                // that value; for example, "90000" resumes at 01:30. An empty or missing value
                // makes parseLong throw.
                chronometer.setBase(SystemClock.elapsedRealtime()- Long.parseLong(prefs.getString("emzirme_sure","")));

                // The old thread is stopped before its replacement starts, so only one thread
                // ticks.
                timer.setRunning(false);
                timer = new TimerThread();
                timer.setRunning(false);
                timer.running = false;
                timer.setRunning(true);
                timer.running = true;
                timer.start();

            }

        }//end function
    }//end class




    /**
     * Timer da dolaşan süre alınıyor fark ile REALTIME ın farkı alınıyor
     * saat sistemi değişikliğinden etkilenmeden çalışacak süre ölçer istendiğinden
     */
    private Chronometer chronometer;

    /**
     * Timerın threadi çalışırken anlık süre için kullanacak
     */
    String timeText = "-";;

    SharedPreferences prefs;
    int tickCount;
    /**
     * For example, 7 becomes "07" and 12 stays "12".
     */
    public String formatTwoDigits(int i) {
        if (i <= 9) {
            return "0" + i;
        } else {
            return String.valueOf(i);
        }
    }

    public void showNotification(Context context) {

        // This channel id must match the one created below, or the notification has no channel on
        // API 26 and later.
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context.getApplicationContext(), "emzirme_notify");



        Intent notificationIntent = new Intent(context.getApplicationContext(), emzirme.class);
        PendingIntent intent = null;
        // API 31 and later require an explicit mutability flag on a PendingIntent.
        if (Build.VERSION.SDK_INT >= 31) {
            intent = PendingIntent.getActivity(context, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        } else {
            intent = PendingIntent.getActivity(context, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        }


        NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle();

        style.bigText(timeText);
        style.setBigContentTitle(getString(R.string.duraklat));
        style.setSummaryText(getString(R.string.devam));



        // A fixed id makes each tick replace the same notification instead of adding new ones.
        int notifyID = 2;

        mBuilder.setContentIntent(intent); // Notiffye tıklayınca açılacak sayfa
        mBuilder.setSmallIcon(R.drawable.ic_emzirme);// Bildirimde küçük ikon
        mBuilder.setContentTitle(timeText);
        mBuilder.setContentText(getString(R.string.duraklat));


        mBuilder.setStyle(style);

        final NotificationManager m = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
        {
            String channelId = "emzirme_notify";
            String channelName = "Emzirme bildirimleri";
            // This runs every second; creating a channel whose id already exists keeps the
            // existing channel.
            NotificationChannel notificationChannel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_DEFAULT);
            notificationChannel.setSound(null, null);
            m.createNotificationChannel(notificationChannel);
        }

        // This is called from the worker thread on every tick, so the foreground notification is
        // refreshed each second.
        startForeground(notifyID, mBuilder.build());
    }


    @Override
    public IBinder onBind(Intent intent) {

        // Returns null, so the service cannot be bound; it is driven only by start commands and
        // broadcasts.
        return null;
    }


    @Override
    public void onCreate() {
        // Create new ControlReceiver

        receiver = new ControlReceiver();

        //class ile timer a ulaşılıyor start fonksyion nda thread başlıyor
        timer = new TimerThread();

        // Preferences must be ready before onStartCommand and the resume branch read saved values
        // from them.
        prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext().getApplicationContext());

        super.onCreate();

    }

    @Override
    public void onDestroy() {

        /*
         * Servis çalışmayı durdurduğunda registera register etmiş tüm receiverlar registerdan
         * silinmeli
         */

        try {
            // Any failure here is swallowed, including unregistering a receiver that was never
            // registered.
            timer.setRunning(false);
            unregisterReceiver(receiver);
        } catch (Exception e) {
            // Receiver not registered
        }

        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        IntentFilter filter = new IntentFilter();
        filter.addAction("MSG_TO_SERVICE_emzirme");
        filter.addAction("DURAKLAT_emzirme");
        // DURAKLAT_emzirme matches neither branch in onReceive, so it has no effect.
        filter.addAction("BASLAT_emzirme");


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // On API 33 and later, a receiver registered at runtime must state whether it is
            // exported.
            registerReceiver(receiver, filter, RECEIVER_NOT_EXPORTED );
        } else {
            registerReceiver(receiver, filter);
        }

        chronometer = new Chronometer(this);
        // The start offset comes from "emzirme_fark", while resume uses "emzirme_sure".
        chronometer.setBase(SystemClock.elapsedRealtime()- Long.parseLong(prefs.getString("emzirme_fark","")));
        // The thread of an earlier start or resume is stopped, so only one ticks.
        timer.setRunning(false);
        timer = new TimerThread();
        timer.start();

        // Showing the notification at once calls startForeground without waiting for the thread's
        // first tick.
        showNotification(this.getApplicationContext());

        return super.onStartCommand(intent, flags, startId);
    }
}
