/*
 * Handles two kinds of broadcast: after the device finishes booting it asks DatabaseHelper to
 * schedule alarms again for five fixed alarm types, and for any other broadcast it posts a
 * notification for the alarm type carried in the intent. onReceive opens both helpers and stores
 * the context in fields before doing anything else, because getIconResource and showNotification
 * read trackerDatabase, settingsDatabase, alarmType, vehicleName and this.context from those
 * fields rather than from parameters. The alarm type is used as both the channel id and the
 * notification id, so a later alarm of the same type replaces the earlier notification.
 */
package com.calrefen.babytracker.siniflar;

import android.annotation.SuppressLint;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioAttributes;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.preference.PreferenceManager;
import android.util.Log;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;

import com.calrefen.babytracker.R;
import com.calrefen.babytracker.activity.MainActivity;
import app.backup.DatabaseHelper;
import app.backup.UiHelper;

public class AlarmReceiver extends BroadcastReceiver {


    /**
     * Set from the intent's "type" extra in onReceive, then used as the lookup key for
     * trackerDatabase, the channel id and the notification id.
     */
    int alarmType;
    /**
     * Read from the "arac" column for alarmType, then put in front of both the title and the text
     * of the notification.
     */
    String vehicleName;
    DatabaseHelper settingsDatabase;
/**
 * Supplies the per-type columns ("arac", "arac_adi", "resim"), while settingsDatabase supplies the
 * stored duration setting and the alarm scheduling.
 */
UiHelper trackerDatabase;
Context context;

    private int getIconResource() {
        // Looks up a drawable whose name is stored in the "resim" column for this alarm type;
        // getIdentifier returns 0 when no drawable has that name.
        int notificationIconResourceId = context.getResources().getIdentifier(trackerDatabase.getVehicleColumn(alarmType,"resim"), "drawable", context.getPackageName());
        boolean lollipop = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? true : false;
        // Below Lollipop the per-type drawable is dropped and the app's fixed icon is used
        // instead.
        if (!lollipop) {
            notificationIconResourceId = R.drawable.icon;
        }
        return notificationIconResourceId;
    }


    @SuppressLint("WrongConstant")
    public void showNotification(Context context) {
        // The channel id is the alarm type as text, so type 4 posts on channel "4" and each alarm
        // type gets its own channel.
        String NOTIFICATION_CHANNEL_ID = String.valueOf(alarmType);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context.getApplicationContext(), NOTIFICATION_CHANNEL_ID);

        //kullanılacak değişkenler oluşturuyoruz
        Intent intent = new Intent(context.getApplicationContext(), MainActivity.class);
        // Tapping the notification opens MainActivity; the PendingIntent is immutable, so its
        // intent cannot be altered by whoever fires it.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE);
        Uri alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.BigTextStyle bigText = new NotificationCompat.BigTextStyle();

        //gelecek bildirimin özelliklerini tanımlıyoruz
        notificationBuilder.setContentIntent(pendingIntent);
        notificationBuilder.setSmallIcon(getIconResource());
        notificationBuilder.setContentTitle(vehicleName + this.context.getResources().getString(R.string.vakti));
        // The duration comes from the setting whose key is the "arac_adi" column value plus
        // "_alarm_sure", so a column value of "x" reads "x_alarm_sure". The stored value must
        // parse as a long; otherwise Long.parseLong throws NumberFormatException and nothing is
        // posted.
        notificationBuilder.setContentText(vehicleName + " " + this.context.getResources().getString(R.string.enson) + settingsDatabase.formatDuration(Long.parseLong(settingsDatabase.getSetting(trackerDatabase.getVehicleColumn(alarmType,"arac_adi") + "_alarm_sure"))) + this.context.getResources().getString(R.string.enson));
        notificationBuilder.setStyle(bigText);
        notificationBuilder.setSound(alarmSound);
        notificationBuilder.setDefaults(NotificationCompat.DEFAULT_SOUND);

        //bildirimi başlatıyoruz.
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // From Android O a notification is only shown on a channel, and the channel's sound,
        // vibration and lights settings take the place of the builder's setSound and setDefaults.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Uri defaultRingtoneUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            AudioAttributes aa = new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .build();
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            // The user-visible name of the channel.
            CharSequence name = "Channel human readable title";
            NotificationChannel mChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, name, importance);

            mChannel.setSound(defaultRingtoneUri, aa);

            mChannel.enableVibration(true);
            mChannel.enableLights(true);

            notificationManager.createNotificationChannel(mChannel);
        }

        // Reusing alarmType as the id means a second alarm of the same type updates the existing
        // notification rather than adding another.
        notificationManager.notify(alarmType, notificationBuilder.build());
    }

    @Override
    public void onReceive(final Context context, Intent intent) {
        // Both helpers are opened and the context is stored before branching, because the boot
        // branch needs settingsDatabase and the notification branch needs both.
        trackerDatabase = new UiHelper(context);
        trackerDatabase.open();
        settingsDatabase = new DatabaseHelper(context);
        settingsDatabase.open();
        this.context = context;
        //Eğer alarm açılış zamanı için çalıştıysa alarmları tekrardan ayarlıyoruz
        if ("android.intent.action.BOOT_COMPLETED".equals(intent.getAction())) {
            Log.d("alarmmmmmmm",String.valueOf(context));
            // Only alarm types 1, 4, 3, 7 and 9 are scheduled again after a boot.
            settingsDatabase.scheduleAlarm(this.context, 1);
            settingsDatabase.scheduleAlarm(this.context, 4);
            settingsDatabase.scheduleAlarm(this.context, 3);
            settingsDatabase.scheduleAlarm(this.context, 7);
            settingsDatabase.scheduleAlarm(this.context, 9);
        } else {//yoksa notification gönderiyoruz
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean("fragmentgeributonu", true);
            // commit writes the "fragmentgeributonu" flag synchronously, so it is already saved
            // when the notification appears.
            editor.commit();
            // getInt returns 0 when the extras have no "type" key.
            alarmType = intent.getExtras().getInt("type");
            vehicleName = trackerDatabase.getVehicleColumn(alarmType,"arac");
            Log.d("alarmmmmmmmm", vehicleName);
            Toast.makeText(context, vehicleName+" Time", Toast.LENGTH_SHORT).show();
            showNotification(context);
        }

    }
}
