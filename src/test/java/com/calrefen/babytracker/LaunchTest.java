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
import android.content.Intent;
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

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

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
        String birth = new SimpleDateFormat("dd.MM.yyyy", Locale.US).format(new Date(System.currentTimeMillis() - 40L * 86400000L));
        ((TextView) setup.findViewById(R.id.birthdate1_editText)).setText(birth);
        setup.findViewById(R.id.radioButton2).performClick();
        setup.findViewById(R.id.save).performClick();
        idle();

        MainActivity main = start(shadowOf(setup).getNextStartedActivity(), MainActivity.class);
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.contentContainer) instanceof HomeFragment);
        assertTrue(((TextView) main.findViewById(R.id.toolbar_title)).getText().toString().startsWith("ADA "));
    }

    @Test
    public void laterStartGoesStraightToTheMainScreen() {
        launch();
        DatabaseHelper database = new DatabaseHelper(RuntimeEnvironment.getApplication());
        database.open();
        database.setSetting("kayityapildimi", "1");
        assertEquals(MainActivity.class.getName(), launch().getComponent().getClassName());
    }

    @Test
    public void everyTabAndDrawerItemOpensItsScreen() {
        babyOfDays(60);
        MainActivity main = start(launch(), MainActivity.class);

        Class<?>[] tabs = {HomeFragment.class, TabbedFragment.class, CategoryGridFragment.class, MenuFragment.class, DatePickerFragment.class};
        BottomBar bottomBar = main.findViewById(R.id.bottomBar);
        for (int i = tabs.length - 1; i >= 0; i--) {
            bottomBar.selectTabAtPosition(i);
            idle();
            Fragment shown = main.getSupportFragmentManager().findFragmentById(R.id.contentContainer);
            assertTrue("tab " + i, tabs[i].isInstance(shown));
            assertNotNull(shown.getView());
        }

        NavigationView drawer = main.findViewById(R.id.navigation_view);
        for (int i = 0; i < drawer.getMenu().size(); i++) {
            drawer.getMenu().performIdentifierAction(drawer.getMenu().getItem(i).getItemId(), 0);
            idle();
            Intent next = shadowOf(main).getNextStartedActivity();
            if (next != null && next.getComponent() != null
                    && next.getComponent().getPackageName().equals(main.getPackageName())) {
                Activity opened = Robolectric.buildActivity(classOf(next), next).setup().get();
                idle();
                assertTrue("drawer item " + i, opened.getWindow().getDecorView().findViewById(android.R.id.content) instanceof View);
            }
        }
        assertEquals(17, drawer.getMenu().size());
    }

    private static Class<? extends Activity> classOf(Intent intent) {
        try {
            return Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }
}
