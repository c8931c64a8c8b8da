/*
 * Plays a looping sound for a set time as a foreground media service. Each start command replaces
 * any running player and countdown with a new player for the raw resource id in "raw_adi" and a
 * timer of "calmasuresi" milliseconds. Every second the timer broadcasts the remaining time as
 * mm:ss under UPDATE_CR_ses and reposts the notification. When the timer ends, "00:00" is
 * broadcast and the service stops. The notification's stop button sends "DURDUR_ses" back to this
 * service, which clears the stored selection and stops.
 */
package com.calrefen.babytracker.music;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ServiceInfo;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.IBinder;
import android.preference.PreferenceManager;

import androidx.core.app.NotificationCompat;

import com.calrefen.babytracker.R;

public class SoundService extends Service {

    SharedPreferences preferences;
    String elapsedText = "-";
    MediaPlayer player;
    /**
     * True from the first tick until onFinish; the next start command reads it to decide whether a
     * running timer must be cancelled.
     */
    boolean countingDown = false;
    CountDownTimer countDownTimer;

    public SoundService() {
    }

    /**
     * Reposts notification id 11 with the current elapsedText and two targets: tapping opens
     * act_music, and the stop action starts this service again with "DURDUR_ses".
     */
    public void showForegroundNotification(Context aContext) {
        NotificationCompat.Builder b = new NotificationCompat.Builder(aContext.getApplicationContext(), "sound_notify");
        Intent snoozeIntent = new Intent(aContext.getApplicationContext(), act_music.class);
        int flag;
        // FLAG_CANCEL_CURRENT drops any earlier PendingIntent with the same request code before
        // making a new one; Android 12 and later also require a mutability flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            flag = PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_CANCEL_CURRENT;
        } else {
            flag = PendingIntent.FLAG_CANCEL_CURRENT;
        }
        PendingIntent activity = PendingIntent.getActivity(aContext, 11, snoozeIntent, flag);
        Intent iClose = new Intent (this, SoundService.class);
        iClose.setAction ("DURDUR_ses");
        PendingIntent actionDelete = PendingIntent.getService (this, 0, iClose, flag);
        b.addAction (R.drawable.ic_stop, aContext.getResources ().getString (R.string.durdur), actionDelete);
        NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
        bigTextStyle.bigText(preferences.getString("ses_adi", "Bebek i\u00e7in ses") + aContext.getResources().getString(R.string.calinmasi));

        b.setContentIntent(activity);

        b.setSmallIcon(R.drawable.notification_sound_inv);
        b.setContentText(elapsedText);

        b.setStyle(bigTextStyle);
        NotificationManager notificationManager = ((NotificationManager) aContext.getSystemService(NOTIFICATION_SERVICE));

        if (Build.VERSION.SDK_INT >= 26) {
            NotificationChannel androidChannel = new NotificationChannel("sound_notify",
                    "Bebek dinlendiren sesler", NotificationManager.IMPORTANCE_DEFAULT);
            // The channel stays silent
            androidChannel.setSound(null, null);
            notificationManager.createNotificationChannel(androidChannel);

        }
        Notification notification = b.build();

        // From API 33 the foreground start declares the media playback type; older versions use
        // the plain call.
        if (Build.VERSION.SDK_INT < 33)startForeground(11, notification);
        else startForeground(11, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK);

    }
    @Override
    public void onCreate() {
        preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext().getApplicationContext());

        player = new MediaPlayer();
        // Going to the foreground at creation shows the notification before the first command,
        // with "-" as its text.
        showForegroundNotification(getApplicationContext());
    }

    @Override
    public IBinder onBind(Intent arg0) {
        return null;
    }
    @Override
    public void onDestroy() {
        // The player is stopped and released, and onFinish runs so listeners receive a final
        // "00:00" broadcast.
        player.stop();
        player.release();
        countDownTimer.onFinish();
        stopSelf();
        super.onDestroy();
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // Stopping from the notification sets the sound type to 0 and marks no sound, lullaby or
        // animal item as active (-1) before the service stops.
        if ("DURDUR_ses".equals (intent.getAction())) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putInt("ses_turu",0);
            editor.putInt("sesler_aktif_id", -1);
            editor.putInt("ninni_aktif_id", -1);
            editor.putInt("hayvan_aktif_id", -1);
            editor.commit();
            stopSelf();
            countDownTimer.onFinish();
        } else {
            // Only one countdown and one player run at a time: the old timer is cancelled and the
            // old player is released before new ones are made.
            if (countingDown) {
                countDownTimer.cancel();
            }
            if (player.isPlaying()) {
                player.stop();
                player.release();

            } else {
                player.release();
            }

            // "raw_adi" holds a raw resource id; the track loops until the countdown stops the
            // service.
            player = MediaPlayer.create(this, preferences.getInt("raw_adi", 1));
            player.setLooping(true);


            // Ticks every 1000 ms for "calmasuresi" milliseconds.
            countDownTimer = new CountDownTimer(preferences.getInt("calmasuresi",1), 1000) {

                // With 125,000 ms left the text is "02:05"; minutes are not capped at 59, so
                // 3,900,000 ms shows "65:00".
                public void onTick(long millisUntilFinished) {
                    countingDown = true;

                    // Remaining time as mm:ss
                    elapsedText = String.format ("%02d", (millisUntilFinished / 60000)) + ":" + String.format ("%02d", (int) ((millisUntilFinished % 60000) / 1000));

                    Intent intent = new Intent();
                    intent.setAction("UPDATE_CR_ses");
                    intent.putExtra("KEY_INT_FROM_SERVICE_ses", String.valueOf(elapsedText));
                    sendBroadcast(intent);
                    showForegroundNotification(getApplicationContext());


                }

                // Sends a final "00:00" so listeners show the end, then stops the service.
                public void onFinish() {
                    countingDown = false;

                    Intent intent = new Intent();
                    intent.setAction("UPDATE_CR_ses");
                    intent.putExtra("KEY_INT_FROM_SERVICE_ses", "00:00");
                    sendBroadcast(intent);
                    stopSelf();
                    countDownTimer.cancel();
                }
            };
            countDownTimer.start();
            player.start();
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                public void onCompletion(MediaPlayer mediaPlayer) {
                    player.release();

                }
            });
        }
        // START_NOT_STICKY means the system does not recreate the service after killing it; only a
        // new start command runs it again.
        return START_NOT_STICKY;
    }
}
