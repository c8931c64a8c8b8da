/*
 * Walks the app's start as a user meets it. launch() gives the intent the start leads to: the
 * setup screen baslangic_ayar or MainActivity, depending on stored setup. Setup state comes from
 * the UI, from the bilgilerkayitli, bebek_adi and dogum_tarihi keys in default shared preferences,
 * or from the kayityapildimi setting in DatabaseHelper. The last test selects every bottom-bar tab
 * and fires every drawer item, building each activity of this package that an item starts.
 */
package com.calrefen.babytracker;

import static com.calrefen.babytracker.AppHarness.babyOfDays;
import static com.calrefen.babytracker.AppHarness.idle;
import static com.calrefen.babytracker.AppHarness.launch;
import static com.calrefen.babytracker.AppHarness.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.backup.DatabaseHelper;
import app.evtavio.CategoryGridFragment;
import app.evtavio.DatePickerFragment;
import app.evtavio.HomeFragment;
import app.evtavio.MenuFragment;
import app.evtavio.TabbedFragment;

import com.calrefen.babytracker.activity.MainActivity;
import com.calrefen.babytracker.activity.baslangic_ayar;
import com.google.android.material.navigation.NavigationView;
import com.roughike.bottombar.BottomBar;

import org.joda.time.LocalDate;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;


/**
 * The start as a user meets it: the launcher's two routes, first-run setup, and the main screen's
 * tabs and drawer items.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void freshInstallOpensSetupAndSavedSetupOpensTheHomeTab() {
        baslangic_ayar setup = start(launch(), baslangic_ayar.class);
        ((TextView) setup.findViewById(R.id.baby_name1_editView)).setText("Ada");
        // The birth date comes from the picker that the date field opens, with the due date 280 days on.
        setup.findViewById(R.id.birthdate1_editText).requestFocus();
        // Focusing the date field opened this DatePickerDialog, fetched here through ShadowDialog.
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        LocalDate birth = LocalDate.now().minusDays(40);
        // DatePicker months count from 0 while Joda's count from 1, hence the minus one; a March
        // birth passes 2.
        picker.updateDate(birth.getYear(), birth.getMonthOfYear() - 1, birth.getDayOfMonth());
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(birth.toString("dd.MM.yyyy"), ((TextView) setup.findViewById(R.id.birthdate1_editText)).getText().toString());
        // A birth 40 days back plus 280 days puts the due date 240 days ahead of today.
        assertEquals(birth.plusDays(280).toString("dd.MM.yyyy"), ((TextView) setup.findViewById(R.id.birthdate1_editText_dueDate)).getText().toString());
        setup.findViewById(R.id.radioButton2).performClick();
        setup.findViewById(R.id.save).performClick();
        idle();

        // Saving recorded the next screen's intent on the setup activity; it is built here as
        // MainActivity.
        MainActivity main = start(shadowOf(setup).getNextStartedActivity(), MainActivity.class);
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.contentContainer) instanceof HomeFragment);
        // The title starts with the name in capitals followed by a space.
        assertTrue(((TextView) main.findViewById(R.id.toolbar_title)).getText().toString().startsWith("ADA "));
    }

    @Test
    public void storedSetupSkipsToTheMainScreenWithItsName() {
        launch();
        // With bilgilerkayitli true, baslangic_ayar must go straight to MainActivity and copy the
        // name and date into the database settings.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("bilgilerkayitli", true).putString("bebek_adi", "Ada").putString("dogum_tarihi", "01.10.2026").commit();
        baslangic_ayar setup = Robolectric.buildActivity(baslangic_ayar.class).setup().get();
        assertEquals(MainActivity.class.getName(), shadowOf(setup).getNextStartedActivity().getComponent().getClassName());
        DatabaseHelper database = new DatabaseHelper(RuntimeEnvironment.getApplication());
        database.open();
        // The name stored under the preference key bebek_adi comes back under the setting key
        // bebek_isim, while dogum_tarihi keeps its key.
        assertEquals("Ada", database.getSetting("bebek_isim"));
        assertEquals("01.10.2026", database.getSetting("dogum_tarihi"));
    }

    @Test
    public void laterStartGoesStraightToTheMainScreen() {
        launch();
        DatabaseHelper database = new DatabaseHelper(RuntimeEnvironment.getApplication());
        database.open();
        // With this setting at "1", the launch intent must point straight at MainActivity.
        database.setSetting("kayityapildimi", "1");
        assertEquals(MainActivity.class.getName(), launch().getComponent().getClassName());
    }

    @Test
    public void everyTabAndDrawerItemOpensItsScreen() {
        babyOfDays(60);
        MainActivity main = start(launch(), MainActivity.class);

        Class<?>[] tabs = {HomeFragment.class, TabbedFragment.class, CategoryGridFragment.class, MenuFragment.class, DatePickerFragment.class};
        BottomBar bottomBar = main.findViewById(R.id.bottomBar);
        // Tabs are selected from the last to the first. The screen opens on the home tab at 0, so
        // each selection is a change, and each fragment must have built a view.
        for (int i = tabs.length - 1; i >= 0; i--) {
            bottomBar.selectTabAtPosition(i);
            idle();
            Fragment shown = main.getSupportFragmentManager().findFragmentById(R.id.contentContainer);
            assertTrue("tab " + i, tabs[i].isInstance(shown));
            assertNotNull(shown.getView());
        }

        NavigationView drawer = main.findViewById(R.id.navigation_view);
        for (int i = 0; i < drawer.getMenu().size(); i++) {
            // performIdentifierAction runs the item's action as a tap would.
            drawer.getMenu().performIdentifierAction(drawer.getMenu().getItem(i).getItemId(), 0);
            idle();
            Intent next = shadowOf(main).getNextStartedActivity();
            // Only intents that name a component of this package are built; items that start
            // nothing, or that start another app, are passed over.
            if (next != null && next.getComponent() != null
                    && next.getComponent().getPackageName().equals(main.getPackageName())) {
                Activity opened = Robolectric.buildActivity(classOf(next), next).setup().get();
                idle();
                // The check passes when the opened activity got through setup and has a content
                // view.
                assertTrue("drawer item " + i, opened.getWindow().getDecorView().findViewById(android.R.id.content) instanceof View);
            }
        }
        // There are seventeen drawer items in all, so an added or dropped item fails here.
        assertEquals(17, drawer.getMenu().size());
    }

    /**
     * Turns the intent's class name into an Activity class. A missing class becomes an
     * AssertionError, so the test fails plainly.
     */
    private static Class<? extends Activity> classOf(Intent intent) {
        try {
            return Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }
}
