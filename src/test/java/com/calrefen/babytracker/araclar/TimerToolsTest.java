/*
 * Drives the three timer tools (types 1, 4 and 12) through timed and typed sessions, and checks
 * that their services leave no timer thread running. For a timed run the test taps start, then
 * runService takes the service intent the screen sent, lists it as running and starts it. tick
 * advances the main looper clock and waits for the service's thread to post the shown time.
 * pauseResumeAndStop pauses, resumes and stops through buttons found by content description, then
 * destroys the service. Saved rows are read back with rows, and the list is loaded twice at once
 * to rule out duplicates.
 */
package com.calrefen.babytracker.araclar;

import static com.calrefen.babytracker.AppHarness.babyOfDays;
import static com.calrefen.babytracker.AppHarness.idle;
import static com.calrefen.babytracker.araclar.ToolScreens.open;
import static com.calrefen.babytracker.araclar.ToolScreens.rows;
import static com.calrefen.babytracker.araclar.ToolScreens.shownMessage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.backup.DatabaseHelper;

import com.calrefen.babytracker.R;

import io.ghyeok.stickyswitch.widget.StickySwitch;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.stream.Stream;

/** The three timer tools as the home grid opens them: a timed session with a pause, a typed one, a refused one. */
@RunWith(RobolectricTestRunner.class)
public class TimerToolsTest {

    /**
     * runService and assertOnlyTheAppIsHeard read the started-service queue and the registered
     * receivers from this application's shadow.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private DatabaseHelper database;

    @Before
    public void setUp() {
        database = babyOfDays(60);
    }

    @Test
    public void breastfeedingTimesASessionLocksItsSideAndTakesATypedOne() {
        emzirme screen = open(emzirme.class, "1");
        // findFirst().get() fails the test when no registered receiver filters on this action.
        assertOnlyTheAppIsHeard("UPDATE_CR_emzirme");
        screen.findViewById(R.id.soldan).performClick();
        screen.findViewById(R.id.baslar_durdur).performClick();
        ServiceController<emzirmeService> service = runService(emzirmeService.class);
        TextView timer = screen.findViewById(R.id.gecen_sure);
        // After ten minutes on the clock, the screen must show 10:00.
        tick(timer, 10, "10:00");
        Dialog shown = ShadowDialog.getLatestDialog();
        screen.findViewById(R.id.soldan).performClick();
        // While a session runs, tapping the same side again opens no new dialog, and the other
        // side is refused with a message.
        assertSame(shown, ShadowDialog.getLatestDialog());
        screen.findViewById(R.id.sagdan).performClick();
        assertEquals(screen.getString(R.string.gecersiz_yonlendirme), shownMessage());
        // Ten counted minutes plus five after the pause save 900 s.
        pauseResumeAndStop(screen, timer, service);

        ((StickySwitch) screen.findViewById(R.id.sideswitch)).setDirection(StickySwitch.Direction.RIGHT, false);
        typeTimes(screen, R.id.baslangic_zamani, "09:00", R.id.bitis_zamani, "08:30", R.id.elle_kaydet);
        // An end before the start is refused; 08:00 to 08:20 then saves 1200 s.
        assertEquals(screen.getString(R.string.negatif), shownMessage());
        typeTimes(screen, R.id.baslangic_zamani, "08:00", R.id.bitis_zamani, "08:20", R.id.elle_kaydet);
        assertEquals(Arrays.asList("900 30", "1200 30"), rows(database, "sure, bez_mama_tur_sol_sag", 1));
        assertListedOnceEach(screen::reloadList, screen.findViewById(R.id.tekrarlar), 2);
    }

    @Test
    public void sleepTakesATypedSessionTimesOneWithAPauseAndStartsOneFromATypedStart() {
        uyku screen = open(uyku.class, "4");
        screen.findViewById(R.id.rightModeButton).performClick();
        typeTimes(screen, R.id.startTimeField, "09:00", R.id.endTimeField, "08:30", R.id.confirmButton);
        assertEquals(screen.getString(R.string.AlphaBabiesGrowthDiaryEditViewController_enddate_begindate_error), shownMessage());
        typeTimes(screen, R.id.startTimeField, "08:00", R.id.endTimeField, "08:20", R.id.confirmButton);

        screen.findViewById(R.id.leftModeButton).performClick();
        screen.findViewById(R.id.saveButton).performClick();
        ServiceController<uykuService> service = runService(uykuService.class);
        TextView timer = screen.findViewById(R.id.timerText);
        tick(timer, 10, "10:00");
        pauseResumeAndStop(screen, timer, service);
        // Here the typed session was saved before the timed one, so rows read 1200 before 900.
        assertEquals(Arrays.asList("1200", "900"), rows(database, "sure", 4));
        assertListedOnceEach(screen::reloadList, screen.findViewById(R.id.recordList), 2);

        uyku again = open(uyku.class, "4");
        again.findViewById(R.id.rightModeButton).performClick();
        ((TextView) again.findViewById(R.id.startTimeField)).setText("07:30");
        again.findViewById(R.id.saveButton).performClick();
        ServiceController<uykuService> started = runService(uykuService.class);
        // The session's start is the date field's text joined with the typed 07:30, and the saved
        // timestamp must equal that time in millis.
        String start = ((TextView) again.findViewById(R.id.startDateField)).getText() + " 07:30";
        assertEquals(database.dateTimeToMillis(start), database.getSavedTimestamp(app, "uyku"));
        // Its thread sets its own running flag, so it is stopped only after its first tick.
        while (started.get().tickCount == 0) {
            idle();
        }
        started.destroy();
    }

    @Test
    public void activityTimesASessionAndTakesATypedOneWithItsStartFields() {
        aktivite screen = open(aktivite.class, "12");
        assertOnlyTheAppIsHeard("UPDATE_CR_aktivite");
        screen.findViewById(R.id.aktivite_button_oyun).performClick();
        screen.findViewById(R.id.customTimeCheck).performClick();
        // Checking the custom-time box shows the start fields together with the start button. A
        // second tap unchecks the box before a live session starts.
        assertTrue(screen.findViewById(R.id.aktivite_baslangic).isShown() && screen.findViewById(R.id.baslaDugmesi).isShown());
        screen.findViewById(R.id.customTimeCheck).performClick();
        screen.findViewById(R.id.baslaDugmesi).performClick();
        ServiceController<aktiviteService> service = runService(aktiviteService.class);
        TextView timer = screen.findViewById(R.id.chronometerText);
        tick(timer, 10, "10:00");
        pauseResumeAndStop(screen, timer, service);

        screen.findViewById(R.id.aktivite_button_gezinti).performClick();
        ((StickySwitch) screen.findViewById(R.id.modSecici)).setDirection(StickySwitch.Direction.RIGHT, false);
        assertTrue(screen.findViewById(R.id.aktivite_baslangic).isShown());
        typeTimes(screen, R.id.anahtar_bas_saati, "09:00", R.id.anahtar_bit_saati, "08:30", R.id.saveButton);
        assertEquals(screen.getString(R.string.error_value), shownMessage());
        typeTimes(screen, R.id.anahtar_bas_saati, "08:00", R.id.anahtar_bit_saati, "08:20", R.id.saveButton);
        // The play session saves as kind 37 and the typed outing as 38.
        assertEquals(Arrays.asList("900 37", "1200 38"), rows(database, "sure, bez_mama_tur_sol_sag", 12));
        assertListedOnceEach(screen::reloadList, screen.findViewById(R.id.aktivite_listesi), 2);
    }

    @Test
    public void timerServiceStartedTwiceLeavesNoTimerTickingOnceDestroyed() throws InterruptedException {
        // Each service reads its own _fark preference. All three are set to "0" and committed
        // synchronously before any service starts.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString("emzirme_fark", "0").putString("uyku_fark", "0").putString("aktivite_fark", "0").commit();
        for (Class<? extends Service> type : Arrays.asList(emzirmeService.class, uykuService.class, aktiviteService.class)) {
            // Start ids 1 and 2 check that the second command leaves no earlier thread running.
            // awaitTicking before each next step makes sure the threads have reached their loops.
            ServiceController<? extends Service> service = Robolectric.buildService(type).create().startCommand(0, 1);
            awaitTicking();
            service.startCommand(0, 2);
            awaitTicking();
            service.destroy();
        }
        // A thread may take a moment to see the stop, so up to 30 checks 100 ms apart (3 s) are
        // allowed.
        for (int i = 0; i < 30 && timerThreads().count() > 0; i++) {
            Thread.sleep(100);
        }
        assertEquals(0, timerThreads().count());
    }

    /** The live timer threads of the three services. */
    private static Stream<Thread> timerThreads() {
        // Matches threads whose class is declared in this package, so only the services' own
        // Thread subclasses count and other threads are ignored.
        return Thread.getAllStackTraces().keySet().stream()
                .filter(thread -> thread.getClass().getName().startsWith(TimerToolsTest.class.getPackage().getName()));
    }

    /** Waits until every timer thread is in its loop (it sleeps between ticks), where a stop reaches it. */
    private static void awaitTicking() throws InterruptedException {
        // Gives up after 100 tries of 20 ms (2 s). With no timer threads at all, anyMatch is false
        // and the method returns at once.
        for (int i = 0; i < 100 && timerThreads().anyMatch(thread -> thread.getState() != Thread.State.TIMED_WAITING); i++) {
            Thread.sleep(20);
        }
    }

    /** The screen's receiver of its service's timer broadcasts takes none from other apps. */
    private void assertOnlyTheAppIsHeard(String action) {
        ShadowApplication.Wrapper receiver = shadowOf(app).getRegisteredReceivers().stream()
                .filter(wrapper -> wrapper.intentFilter.hasAction(action)).findFirst().get();
        // Only the two export bits are compared, and they must equal RECEIVER_NOT_EXPORTED
        // exactly, so having both bits set fails as well as having RECEIVER_EXPORTED alone.
        assertEquals(Context.RECEIVER_NOT_EXPORTED, receiver.flags & (Context.RECEIVER_EXPORTED | Context.RECEIVER_NOT_EXPORTED));
    }

    /** Two list loads at once, as a resume and a save can start them, list each record once. */
    private static void assertListedOnceEach(Runnable reload, RecyclerView list, int records) {
        RecordToolsTest.reloadTwice(reload);
        assertEquals(records, list.getAdapter().getItemCount());
    }

    /** Runs ten counted minutes on, pauses an hour (not counted), resumes for five more and stops. */
    private static void pauseResumeAndStop(Activity screen, TextView timer, ServiceController<?> service) {
        clickShown(screen, "Duraklat");
        // Through the hour of pause the shown time stays 10:00; five minutes after resuming it
        // reads 15:00.
        tick(timer, 60, "10:00");
        clickShown(screen, "Devam et");
        tick(timer, 5, "15:00");
        // The breastfeeding screen's stop button is described as Kaydet, and the other two
        // screens' as Bitir.
        clickShown(screen, screen instanceof emzirme ? "Kaydet" : "Bitir");
        service.destroy();
        // Clearing the shadow's running services lets the screen see that no timer service is
        // left.
        shadowOf(screen.getSystemService(ActivityManager.class)).setServices(Collections.emptyList());
        idle();
    }

    /** Taps the one shown button a user would read by its description. */
    private static void clickShown(Activity screen, String description) {
        ArrayList<View> found = new ArrayList<>();
        // Matches on content description only. Hidden matches are dropped, exactly one shown view
        // must remain, and the description is the failure message.
        screen.getWindow().getDecorView().findViewsWithText(found, description, View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        found.removeIf(view -> !view.isShown());
        assertEquals(description, 1, found.size());
        found.get(0).performClick();
        idle();
    }

    private static void typeTimes(Activity screen, int startField, String start, int endField, String end, int save) {
        ((TextView) screen.findViewById(startField)).setText(start);
        ((TextView) screen.findViewById(endField)).setText(end);
        screen.findViewById(save).performClick();
        idle();
    }

    /** Runs the service the screen started, as the system would, and lists it as running. */
    private <S extends Service> ServiceController<S> runService(Class<S> type) {
        // Takes the oldest service start not yet read, so each call pairs with the start the
        // screen sent just before it.
        Intent intent = shadowOf(app).getNextStartedService();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        ActivityManager.RunningServiceInfo info = new ActivityManager.RunningServiceInfo();
        info.service = intent.getComponent();
        // Listing the service as running is what the screen finds through ActivityManager while
        // the timer runs.
        shadowOf(app.getSystemService(ActivityManager.class)).setServices(Collections.singletonList(info));
        return Robolectric.buildService(type, intent).create().startCommand(0, 1);
    }

    /** Moves the clock on and waits for the service's next tick to show on the screen. */
    private static void tick(TextView timer, int minutes, String shown) {
        // idleFor moves the looper clock on and runs what comes due, but the service's thread
        // posts the shown time itself. The loop therefore idles up to 150 more times until the
        // text appears, and the final assertion reports the shown text if it never does.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(minutes));
        for (int i = 0; i < 150 && !timer.getText().toString().equals(shown); i++) {
            idle();
        }
        assertEquals(shown, timer.getText().toString());
    }
}
