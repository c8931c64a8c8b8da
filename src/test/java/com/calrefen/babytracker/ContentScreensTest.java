/*
 * Drives the content screens end to end under Robolectric. Each test installs the app with
 * babyOfDays(60) and starts MainActivity from the launcher's intent. It then clicks through tabs,
 * menu rows, lists and dialogs and checks what the next activity, dialog or service shows. main,
 * tab and fromMenu reach a screen; text reads a TextView; clickItem and clickDialogButton act and
 * then idle the looper. guideBody finds a pager page by its adapter tag, and find searches a view
 * tree. The database field keeps the user database so tests can check stored notes directly.
 */
package com.calrefen.babytracker;

import static com.calrefen.babytracker.AppHarness.babyOfDays;
import static com.calrefen.babytracker.AppHarness.idle;
import static com.calrefen.babytracker.AppHarness.launch;
import static com.calrefen.babytracker.AppHarness.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaPlayer;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CursorAdapter;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.backup.DatabaseHelper;

import com.calrefen.babytracker.activity.List_yazilar;
import com.calrefen.babytracker.activity.MainActivity;
import com.calrefen.babytracker.activity.OrtakFragmentActivity;
import com.calrefen.babytracker.activity.asi_list;
import com.calrefen.babytracker.activity.geceLambasi;
import com.calrefen.babytracker.activity.hakkimizda;
import com.calrefen.babytracker.activity.not_list;
import com.calrefen.babytracker.activity.tarif_list;
import com.calrefen.babytracker.activity.yazilar_detay;
import com.calrefen.babytracker.music.SoundService;
import com.calrefen.babytracker.music.act_music;
import com.calrefen.babytracker.percentil.ps_activity;
import com.google.android.material.navigation.NavigationView;
import com.roughike.bottombar.BottomBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

/**
 * The content screens as the home tab, the categories tab, the menu tab and the drawer open them, for
 * a baby of 60 days (8 weeks).
 */
@RunWith(RobolectricTestRunner.class)
public class ContentScreensTest {

    /**
     * Assigned only in main(), so it is usable only in tests that went through main or fromMenu.
     */
    private DatabaseHelper database;

    private MainActivity main() {
        // 60 days is 8 whole weeks plus 4 days, which is why the week guides are expected to open
        // on week 8.
        database = babyOfDays(60);
        return start(launch(), MainActivity.class);
    }

    /**
     * Tab positions used below: 2 is the categories grid and 3 the menu rows; idle lets the
     * selected tab build its views.
     */
    private static void tab(MainActivity main, int position) {
        ((BottomBar) main.findViewById(R.id.bottomBar)).selectTabAtPosition(position);
        idle();
    }

    /** The screen a row of the menu tab opens. */
    private <T extends Activity> T fromMenu(int row, Class<T> type) {
        MainActivity main = main();
        tab(main, 3);
        // The row's click starts an activity, whose intent is taken from the shadow and checked
        // and started as the expected type.
        main.findViewById(row).performClick();
        return start(shadowOf(main).getNextStartedActivity(), type);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    private static void clickItem(AdapterView<?> list, int position) {
        // performItemClick needs a row view, so a fresh one is built from the adapter; the
        // position is also passed as the row id.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        idle();
    }

    private static void clickDialogButton(int id) {
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
        idle();
    }

    /** The body of the guide page at a 1-based page number. */
    private static String guideBody(OrtakFragmentActivity guide, int page) {
        // FragmentPagerAdapter tags its fragments "android:switcher:<pager id>:<item>" with
        // 0-based items, hence page - 1, so page 8 is item 7.
        Fragment fragment = guide.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.vpPager + ":" + (page - 1));
        return text(fragment.getView(), R.id.fragment_week_detail_text2);
    }

    @Test
    public void categoryListsItsArticlesSearchFindsByTitleAndATapShowsTheArticle() {
        MainActivity main = main();
        tab(main, 2);
        // Position 0 of the categories grid opens a category holding two articles.
        clickItem((AdapterView<?>) main.findViewById(R.id.gridview), 0);
        List_yazilar category = start(shadowOf(main).getNextStartedActivity(), List_yazilar.class);
        assertEquals(2, ((ListView) category.findViewById(R.id.list_liste)).getAdapter().getCount());

        // Search opens from the action bar item. The cursor captured before the query is used to
        // confirm that the list's old cursor is closed once the results replace it.
        shadowOf(main).clickMenuItem(R.id.action_ara);
        List_yazilar search = start(shadowOf(main).getNextStartedActivity(), List_yazilar.class);
        Cursor before = ((CursorAdapter) ((ListView) search.findViewById(R.id.list_liste)).getAdapter()).getCursor();
        // Passing true submits the query at once, and "gıda" matches one title.
        find(search.getWindow().getDecorView(), SearchView.class).setQuery("gıda", true);
        ListView found = search.findViewById(R.id.list_liste);
        assertEquals(1, found.getAdapter().getCount());
        assertTrue("the list that the search replaced is closed", before.isClosed());
        clickItem(found, 0);
        yazilar_detay detail = start(shadowOf(search).getNextStartedActivity(), yazilar_detay.class);
        assertTrue(text(detail, R.id.content).startsWith("Altıncı aydan sonra"));
    }

    @Test
    public void menuRowsOpenTheirScreensAndShareTheApp() {
        MainActivity main = main();
        tab(main, 3);
        int[] rows = {R.id.music, R.id.gelisim_rehberi, R.id.notes, R.id.gece_lambasi, R.id.tarifler, R.id.kilo, R.id.yuzdelik};
        Class<?>[] screens = {act_music.class, OrtakFragmentActivity.class, not_list.class, geceLambasi.class, tarif_list.class, asi_list.class, ps_activity.class};
        // rows and screens are parallel. Every row is clicked on the same MainActivity, and each
        // click's intent is consumed before the next click.
        for (int i = 0; i < rows.length; i++) {
            main.findViewById(rows[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
        main.findViewById(R.id.paylas).performClick();
        // The share row starts a chooser, so the actual send intent is its EXTRA_INTENT.
        Intent share = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(main.getString(R.string.packages_share_app), share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void developmentGuidePageShowsTheCatalogueContentOfItsTopic() {
        OrtakFragmentActivity guide = fromMenu(R.id.gelisim_rehberi, OrtakFragmentActivity.class);
        assertTrue(guideBody(guide, 1).startsWith("Doğumdan sonraki ilk haftalarda nabzınız"));
    }

    @Test
    public void weekGuidesOpenAtTheBabysWeekWithThatWeeksTitleAndContent() {
        MainActivity main = main();
        // btn_default_kafa opens the growth guide and btn_default_boy the health guide, each
        // positioned at the baby's current week.
        main.findViewById(R.id.btn_default_kafa).performClick();
        OrtakFragmentActivity growth = start(shadowOf(main).getNextStartedActivity(), OrtakFragmentActivity.class);
        ViewPager pager = growth.findViewById(R.id.vpPager);
        // The page title uses the same ordinal suffix rule as UiHelper, so 8 takes 'inci.
        assertEquals("8'inci Hafta", pager.getAdapter().getPageTitle(pager.getCurrentItem()));
        assertTrue(guideBody(growth, 8).startsWith("İlk bilinçli gülümsemeler"));

        main.findViewById(R.id.btn_default_boy).performClick();
        OrtakFragmentActivity health = start(shadowOf(main).getNextStartedActivity(), OrtakFragmentActivity.class);
        pager = health.findViewById(R.id.vpPager);
        assertEquals("8'inci Hafta", pager.getAdapter().getPageTitle(pager.getCurrentItem()));
        assertTrue(guideBody(health, 8).startsWith("Sekizinci haftada ikinci ay aşıları"));
    }

    @Test
    public void vaccineTapShowsItsDescription() {
        asi_list vaccines = fromMenu(R.id.kilo, asi_list.class);
        // Position 2 of the vaccine grid is the second-month entry, shown in a dialog rather than
        // a new screen.
        clickItem((AdapterView<?>) vaccines.findViewById(R.id.gridViewAsi), 2);
        Dialog info = ShadowDialog.getLatestDialog();
        assertEquals("İkinci ay aşıları", text(info.getWindow().getDecorView(), R.id.header));
        assertEquals("Verem, zatürre ve beşli karma aşı.", text(info.getWindow().getDecorView(), R.id.textview));
    }

    @Test
    public void recipeCardIsHeadedByItsNameAndItsDetailEndsWithTheStartingMonth() {
        tarif_list recipes = fromMenu(R.id.tarifler, tarif_list.class);
        View card = ((RecyclerView) recipes.findViewById(R.id.recyclerView)).findViewHolderForAdapterPosition(0).itemView;
        // The id text is hidden, leaving the name as the card's header and the starting month as
        // its detail.
        assertEquals(View.GONE, card.findViewById(R.id.idText).getVisibility());
        assertEquals("Elma püresi", text(card, R.id.nameText));
        assertEquals("6+ aylık", text(card, R.id.detailText));

        card.performClick();
        yazilar_detay detail = start(shadowOf(recipes).getNextStartedActivity(), yazilar_detay.class);
        assertEquals("Elma püresi", detail.getSupportActionBar().getTitle());
        assertTrue(text(detail, R.id.content).endsWith("6 aydan itibaren"));
    }

    @Test
    public void noteIsAddedEditedAndDeleted() {
        not_list notes = fromMenu(R.id.notes, not_list.class);
        // Add opens a dialog whose edit_not text is saved by btn_tamam, and the note then shows as
        // the first grid cell.
        notes.findViewById(R.id.note_add_button).performClick();
        ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.edit_not)).setText("Doktor kontrolü");
        clickDialogButton(R.id.btn_tamam);
        AdapterView<?> grid = notes.findViewById(R.id.gridview);
        assertEquals("Doktor kontrolü", text(grid.getAdapter().getView(0, null, grid), R.id.lblnot));

        // Tapping a note opens a choice dialog, and confirm_button there leads to the edit dialog.
        clickItem(grid, 0);
        clickDialogButton(R.id.confirm_button);
        ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.edit_not)).setText("Doktor kontrolü saat 10");
        clickDialogButton(R.id.btn_tamam);
        assertEquals("Doktor kontrolü saat 10", database.getNotes()[0][1]);

        // Pressing cancel_button on the choice dialog and then on the dialog that follows deletes
        // the note. getNotes returns null once none remain, and the grid is hidden.
        clickItem((AdapterView<?>) notes.findViewById(R.id.gridview), 0);
        clickDialogButton(R.id.cancel_button);
        clickDialogButton(R.id.cancel_button);
        assertNull(database.getNotes());
        assertEquals(View.GONE, notes.findViewById(R.id.gridview).getVisibility());
    }

    @Test
    public void lullabyPlaysThroughTheSoundServiceUntilStopped() {
        act_music music = fromMenu(R.id.music, act_music.class);
        // Every media source reports a 60,000 ms duration and no preparation delay, so the player
        // can prepare without real audio. Pager item 1 is the lullaby tab, since the sounds tab is
        // item 0.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        ((ViewPager) music.findViewById(R.id.viewpager)).setCurrentItem(1);
        idle();
        Fragment lullabies = music.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":1");
        clickItem((AdapterView<?>) lullabies.getView().findViewById(R.id.gridView1), 0);
        // The tap only requests the service, so the test builds SoundService from that intent
        // itself and delivers the command.
        Intent play = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        ServiceController<SoundService> sound = Robolectric.buildService(SoundService.class, play).create();
        // The service's "player" field is read before the command so that its state can be checked
        // afterwards; State.END means release was called.
        MediaPlayer unused = ReflectionHelpers.getField(sound.get(), "player");
        sound.startCommand(0, 1);
        assertEquals("the player that was not playing is released", ShadowMediaPlayer.State.END, shadowOf(unused).getState());
        assertEquals(ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK, sound.get().getForegroundServiceType());
        Notification playing = shadowOf(sound.get()).getLastForegroundNotification();
        assertTrue(playing.extras.getCharSequence(Notification.EXTRA_BIG_TEXT).toString().startsWith("Dandini dastana"));

        // Stopping must both stop the service and show the start button again; destroy runs the
        // service's teardown before the button check.
        music.findViewById(R.id.stopButton).performClick();
        assertEquals(SoundService.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService().getComponent().getClassName());
        sound.destroy();
        assertEquals(View.VISIBLE, music.findViewById(R.id.startButton).getVisibility());
    }

    @Test
    public void reusedAnimalSoundCellLosesTheSelectedHighlight() {
        act_music music = fromMenu(R.id.music, act_music.class);
        // Marks id 0 as the selected animal before the animals tab, item 2, builds its views.
        PreferenceManager.getDefaultSharedPreferences(music).edit().putInt("hayvan_aktif_id", 0).commit();
        ((ViewPager) music.findViewById(R.id.viewpager)).setCurrentItem(2);
        idle();
        Fragment animals = music.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":2");
        AdapterView<?> grid = animals.getView().findViewById(R.id.gridView1);
        // The selected cell's view is passed back as convertView for position 1. The icon
        // background must be reset to the plain colour rather than keep the highlight.
        View selected = grid.getAdapter().getView(0, null, grid);
        View reused = grid.getAdapter().getView(1, selected, grid);
        assertEquals(0xFFF5F5F5, ((GradientDrawable) reused.findViewById(R.id.ses_resim).getBackground()).getColor().getDefaultColor());
    }

    /** The music screen's receivers of the sound service's status, at most one, kept to the app. */
    private static List<ShadowApplication.Wrapper> statusReceivers() {
        // Masking with both export flags isolates the export choice from any other flag bits, so
        // each matching receiver must have been registered as not exported.
        List<ShadowApplication.Wrapper> found = new ArrayList<>();
        for (ShadowApplication.Wrapper wrapper : shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers()) {
            if (wrapper.intentFilter.hasAction("UPDATE_CR_ses")) {
                assertEquals(Context.RECEIVER_NOT_EXPORTED, wrapper.flags & (Context.RECEIVER_EXPORTED | Context.RECEIVER_NOT_EXPORTED));
                found.add(wrapper);
            }
        }
        return found;
    }

    @Test
    public void musicScreenHearsTheSoundServiceOnlyWhileShown() {
        babyOfDays(60);
        // setup runs create, start and resume. stop must unregister the receiver and start
        // register it again, so exactly one exists while the screen is shown.
        ActivityController<act_music> music = Robolectric.buildActivity(act_music.class).setup();
        assertEquals(1, statusReceivers().size());
        music.stop();
        assertEquals(0, statusReceivers().size());
        music.start();
        assertEquals(1, statusReceivers().size());
    }

    @Test
    public void percentilesOpenOnTheBabysGenderWithTheWhoTable() {
        ps_activity percentiles = fromMenu(R.id.yuzdelik, ps_activity.class);
        ViewPager pager = percentiles.findViewById(R.id.viewpager);
        // babyOfDays saves the baby with "1" as its fourth field, and the pager opens on item 1,
        // the boys' tab.
        assertEquals(1, pager.getCurrentItem());
        Fragment boys = percentiles.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":1");
        // Child 0 of percentile_tables is the weight title and child 1 its table. Row 0 of that
        // table is the header, so row 1 is month 0, whose P3 reads "2.5".
        ViewGroup weight = (ViewGroup) ((ViewGroup) boys.getView().findViewById(R.id.percentile_tables)).getChildAt(1);
        ViewGroup birth = (ViewGroup) weight.getChildAt(1);
        assertEquals("0", ((TextView) birth.getChildAt(0)).getText().toString());
        assertEquals("2.5", ((TextView) birth.getChildAt(1)).getText().toString());
    }

    @Test
    public void nightLightTakesTheChosenColourAndBrightness() {
        geceLambasi light = fromMenu(R.id.gece_lambasi, geceLambasi.class);
        light.findViewById(R.id.red).performClick();
        assertEquals(Color.RED, ((ColorDrawable) light.findViewById(R.id.relativeLayout1).getBackground()).getColor());
        ((SeekBar) light.findViewById(R.id.seekBar1)).setProgress(30);
        // A progress of 30 gives a window brightness of 0.3, so the seek bar is read as a
        // percentage.
        assertEquals(0.3f, light.getWindow().getAttributes().screenBrightness, 0.001f);
    }

    @Test
    public void aboutFromTheDrawerShowsTheVersion() {
        MainActivity main = main();
        ((NavigationView) main.findViewById(R.id.navigation_view)).getMenu().performIdentifierAction(R.id.nav_hakkimizda, 0);
        hakkimizda about = start(shadowOf(main).getNextStartedActivity(), hakkimizda.class);
        assertEquals("Sürüm 1.0", text(about, R.id.about_version));
    }

    /**
     * Depth-first search, root included, that returns the first view of the type it meets, or null
     * when there is none.
     */
    private static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
