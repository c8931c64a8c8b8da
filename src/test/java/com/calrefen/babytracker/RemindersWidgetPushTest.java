/*
 * Feeds the app what the system would hand it and checks what comes out through Robolectric
 * shadows of AlarmManager, NotificationManager, AppWidgetManager, the package manager and the log.
 * The inputs are a boot broadcast and the alarm it arms, a home-screen widget, a push message
 * intent, and a bound service. The app field is the Robolectric application that each test sends
 * to and reads from.
 */
package com.calrefen.babytracker;

import static com.calrefen.babytracker.AppHarness.babyOfDays;
import static com.calrefen.babytracker.AppHarness.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.backup.DatabaseHelper;

import com.calrefen.babytracker.activity.MainActivity;
import com.calrefen.babytracker.araclar.bez_degistirme;
import com.calrefen.babytracker.araclar.biberon;
import com.calrefen.babytracker.araclar.emzirme;
import com.calrefen.babytracker.araclar.sut_sagma;
import com.calrefen.babytracker.araclar.uyku;
import com.calrefen.babytracker.siniflar.BoundService;
import com.calrefen.babytracker.siniflar.MyFirebaseMessagingService;
import com.calrefen.babytracker.siniflar.Widget;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

/** What the system hands the app: reminder alarms (armed again at boot), the home-screen widget and push messages. */
@RunWith(RobolectricTestRunner.class)
public class RemindersWidgetPushTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void reminderArmedAtBootPostsItsNotificationWhichOpensTheApp() throws PendingIntent.CanceledException {
        DatabaseHelper database = babyOfDays(60);
        // With emzirme_alarm at "1", the boot broadcast must arm that reminder's alarm.
        database.setSetting("emzirme_alarm", "1");
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        idle();
        // Sending the scheduled alarm's PendingIntent fires it at once. The idle() after it lets
        // the notification be posted.
        shadowOf(app.getSystemService(AlarmManager.class)).getNextScheduledAlarm().operation.send();
        idle();

        List<Notification> posted = shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications();
        assertEquals(1, posted.size());
        assertTrue(posted.get(0).extras.getString(Notification.EXTRA_TITLE).startsWith("Emzirme"));
        // From targetSdk 31 the platform refuses a PendingIntent that is neither immutable nor mutable.
        assertTrue(posted.get(0).contentIntent.isImmutable());
        // The intent behind the notification must open MainActivity.
        assertEquals(MainActivity.class.getName(), shadowOf(posted.get(0).contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void widgetButtonsOpenTheirTools() {
        babyOfDays(60);
        AppWidgetManager widgets = AppWidgetManager.getInstance(app);
        // createWidget instantiates the Widget provider with the given layout and returns the id
        // used below.
        int id = shadowOf(widgets).createWidget(Widget.class, R.layout.widget);
        // After a resize the widget's views, rebuilt as on a rotation, keep their buttons.
        new Widget().onAppWidgetOptionsChanged(app, widgets, id, new Bundle());
        shadowOf(widgets).reconstructWidgetViewAsIfPhoneWasRotated(id);
        View widget = shadowOf(widgets).getViewFor(id);
        // buttons and tools are parallel arrays: the button at index i must open tools[i].
        int[] buttons = {R.id.emzirme, R.id.uyku, R.id.bez, R.id.sagma, R.id.biberon};
        Class<?>[] tools = {emzirme.class, uyku.class, bez_degistirme.class, sut_sagma.class, biberon.class};
        for (int i = 0; i < buttons.length; i++) {
            widget.findViewById(buttons[i]).performClick();
            Intent opened = shadowOf(app).getNextStartedActivity();
            assertEquals(tools[i].getName(), opened.getComponent().getClassName());
            // Every tool is opened with islem set to "acilis".
            assertEquals("acilis", opened.getStringExtra("islem"));
            // FLAG_NO_CREATE returns null unless a matching PendingIntent already exists, so a
            // non-null result shows the widget made one for this intent.
            assertNotNull("made immutable", PendingIntent.getActivity(app, 0, opened, PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE));
        }
    }

    @Test
    public void pushMessageReachesTheMessagingServiceThatTheManifestNames() {
        Intent message = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.getPackageName())
                .putExtra("anahtar1", "Yeni yazı").putExtra("gcm.n.body", "Ek gıdaya geçiş");
        // The action and package alone must resolve to this service, which requires the manifest
        // to declare it for that action.
        assertEquals(MyFirebaseMessagingService.class.getName(), app.getPackageManager().resolveService(message, 0).serviceInfo.name);
        // The message is delivered as a start command with startId 1.
        Robolectric.buildService(MyFirebaseMessagingService.class, message).create().startCommand(0, 1);

        List<ShadowLog.LogItem> logged = ShadowLog.getLogsForTag("fcmmesaj");
        // The fcmmesaj tag must hold two lines: first the data extra as a key=value pair, then the
        // notification body taken from gcm.n.body.
        assertEquals(2, logged.size());
        assertTrue(logged.get(0).msg.contains("anahtar1=Yeni yazı"));
        assertTrue(logged.get(1).msg.contains("Ek gıdaya geçiş"));
    }

    @Test
    public void serviceThatWasOnlyBoundIsDestroyedWithoutError() {
        // The service is only bound, never started; the test passes if the lifecycle reaches
        // destroy without throwing.
        Robolectric.buildService(BoundService.class).create().bind().unbind().destroy();
    }
}
