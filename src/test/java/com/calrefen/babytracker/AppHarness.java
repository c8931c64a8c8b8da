/*
 * Shared steps for the app's Robolectric tests. launch runs the dbyiaktar launcher, which installs
 * the databases, and returns the intent it starts next. start builds that screen after checking
 * its class. babyOfDays launches and then writes a baby and a finished setup into the user
 * database. idle drains the main looper between steps so that results posted from background work
 * are visible.
 */
package com.calrefen.babytracker;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import app.backup.DatabaseHelper;

import com.calrefen.babytracker.database.dbyiaktar;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** What the app's tests share: the launcher's start, a baby of a given age, and running the main looper. */
public final class AppHarness {

    private AppHarness() {
    }

    /** Runs the main looper until the app's background tasks have posted their results. */
    public static void idle() {
        // Twenty rounds of idling, with 10 ms sleeps between them, give background threads about
        // 200 ms to post; an interrupt ends the loop early.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    /** Starts the launcher (which installs both databases) and returns the screen it opens next. */
    public static Intent launch() {
        Activity launcher = Robolectric.buildActivity(dbyiaktar.class).setup().get();
        idle();
        // The launcher only starts the next screen, so the intent is taken from its shadow for
        // start to build.
        return shadowOf(launcher).getNextStartedActivity();
    }

    /** Starts the screen an intent names, checking it is the expected one. */
    public static <T extends Activity> T start(Intent intent, Class<T> type) {
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    /** Installs the app with a finished setup for a baby (Deniz) born daysOld days ago; returns the user database. */
    public static DatabaseHelper babyOfDays(int daysOld) {
        launch();
        DatabaseHelper database = new DatabaseHelper(RuntimeEnvironment.getApplication());
        database.open();
        // A day is 86,400,000 ms. The L suffix makes the product a long, so 60 days (5,184,000,000
        // ms) does not overflow an int.
        String birth = new SimpleDateFormat("dd.MM.yyyy", Locale.US).format(new Date(System.currentTimeMillis() - daysOld * 86400000L));
        database.saveBaby("", "Deniz", birth, "1", "0");
        // Marking setup as done here leaves every later launch free to skip the setup screen.
        database.setSetting("kayityapildimi", "1");
        return database;
    }
}
