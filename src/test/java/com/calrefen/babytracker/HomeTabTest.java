/*
 * Drives the main screen's home tab for a baby set up by babyOfDays(60) and checks what it shows
 * and opens. Records are written straight through DatabaseHelper before the activity starts. The
 * tests then read the counters, click grid cells and inspect the intents Robolectric records in
 * place of opening other screens. The grid's last cell opens an editor dialog rather than a tool,
 * so the tool loop stops before it. The news test serves an RSS document from a local HttpServer
 * and points the fragment at it by reflection on its address field.
 */
package com.calrefen.babytracker;

import static com.calrefen.babytracker.AppHarness.babyOfDays;
import static com.calrefen.babytracker.AppHarness.idle;
import static com.calrefen.babytracker.AppHarness.launch;
import static com.calrefen.babytracker.AppHarness.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.backup.DatabaseHelper;
import app.evtavio.HomeFragment;

import com.android.billingclient.api.BillingClient;
import com.calrefen.babytracker.activity.MainActivity;
import com.calrefen.babytracker.activity.satinalma;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The home tab of a 60-day-old baby: today's counts, the tool grid and its editor, the about and website cards, the news. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {

    @Test
    public void todaysCountsShowTheRecordsSavedToday() {
        DatabaseHelper db = babyOfDays(60);
        long now = System.currentTimeMillis();
        // 1200000 ms is 20 minutes, the "20 dk" expected for both the type 1 and type 12 rows. The
        // type 3 record three days back must not raise the count of 1.
        db.insertRecord(1, "", now - 1200000, now, 31, 1200, "Sağ göğüs");
        db.insertRecord(12, "", now - 1200000, now, 37, 1200, "Oyun");
        db.insertRecord(2, "", 120, now, 33);
        db.insertRecord(3, "", 23, now);
        db.insertRecord(3, "", 23, now - 3 * 86400000L);

        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, launch()).setup();
        MainActivity main = controller.get();
        assertEquals("Emzirme: 1 kez (20 dk)", text(main, R.id.tvBreastfeeding));
        assertEquals("Aktivite: 1 kez (20 dk)", text(main, R.id.tvActivity));
        assertEquals("Biberon: 1 kez (120 ml)", text(main, R.id.tvBottle));
        assertEquals("1", text(main, R.id.tvDiaperWet));
        assertEquals(View.GONE, main.findViewById(R.id.lytNoEvents).getVisibility());

        // With today's records gone, the tab shown again hides their rows and says there are none.
        db.getWritableDatabase().delete("veriler", null, null);
        controller.pause().resume();
        idle();
        assertEquals(View.GONE, main.findViewById(R.id.lytBreastfeeding).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.lytNoEvents).getVisibility());
    }

    @Test
    public void theGridOpensEachTool() {
        babyOfDays(60);
        MainActivity main = start(launch(), MainActivity.class);
        GridView grid = main.findViewById(R.id.gridview);
        List<String> opened = new ArrayList<>();
        // The loop stops one short of the last cell, which opens the grid editor tested below
        // instead of a tool.
        for (int i = 0; i < grid.getCount() - 1; i++) {
            grid.performItemClick(grid.getChildAt(i), i, i);
            // Robolectric records the started intent without opening the screen, so each click's
            // target can be read here.
            Intent next = shadowOf(main).getNextStartedActivity();
            // Tool screens carry their id under either "arac_id" or "aracId", so both extras are
            // tried.
            String tool = next.hasExtra("arac_id") ? next.getStringExtra("arac_id") : next.getStringExtra("aracId");
            // The regex strips everything up to the last dot, leaving the simple class name;
            // "emzirme" with id "1" becomes "emzirme 1".
            opened.add(next.getComponent().getClassName().replaceAll(".*\\.", "") + " " + tool);
        }
        assertEquals(Arrays.asList("emzirme 1", "biberon 2", "bez_degistirme 3", "uyku 4", "mama 5", "sut_sagma 7",
                "banyo 8", "ilac 9", "ates 10", "olcum 11", "aktivite 12", "arac_list 1001"), opened);
    }

    @Test
    public void theGridEditorHidesATool() {
        babyOfDays(60);
        MainActivity main = start(launch(), MainActivity.class);
        GridView grid = main.findViewById(R.id.gridview);
        int tools = grid.getCount();
        // The last cell belongs to the editor, whose dialog is then fetched through ShadowDialog.
        grid.performItemClick(grid.getChildAt(tools - 1), tools - 1, tools - 1);
        idle();
        Dialog editor = ShadowDialog.getLatestDialog();
        GridView switches = editor.findViewById(R.id.gridview);
        // Toggling the first switch and confirming with btnTamam hides the first tool.
        switches.performItemClick(switches.getChildAt(0), 0, 0);
        editor.findViewById(R.id.btnTamam).performClick();
        idle();

        // The grid is looked up again after confirming. With one tool gone, the count drops by one
        // and "Biberon" moves to the first cell.
        grid = main.findViewById(R.id.gridview);
        assertEquals(tools - 1, grid.getCount());
        assertEquals("Biberon", ((TextView) grid.getChildAt(0).findViewById(R.id.gridtext)).getText().toString());
    }

    @Test
    public void theAboutCardNamesTheWeekAndThePaidWebsiteCardOpensTheSiteWithItsRef() {
        babyOfDays(60);
        // The purchase is recorded with the store and the satinalma screen is set up once, so the
        // paid state is in place before the main screen starts.
        BillingClient.recordPurchaseForTest(RuntimeEnvironment.getApplication(), "babytrackerremoveads");
        Robolectric.buildActivity(satinalma.class).setup();
        idle();

        MainActivity main = start(launch(), MainActivity.class);
        main.findViewById(R.id.btn_hakkinda).performClick();
        // The about dialog's text must carry the week and month figures, 8 and 1, expected for the
        // 60-day setup.
        assertTrue(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.textview)).getText().toString()
                .contains("bebeğiniz 8. haftada, 1 aylık."));
        main.findViewById(R.id.website_card).performClick();
        // The website card must open the site with its ref query.
        assertEquals("https://feed.example/?ref=bebektakibi", shadowOf(main).getNextStartedActivity().getDataString());
    }

    @Test
    public void aReachedFeedWithoutItemsLeavesTheNewsListEmpty() throws Exception {
        // Port 0 lets the system pick a free port, read back later through getAddress(). A backlog
        // of 0 takes the system default.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // The feed is a channel with a title but no item elements: reachable, yet empty.
            byte[] feed = "<rss><channel><title>Haberler</title></channel></rss>".getBytes(StandardCharsets.UTF_8);
            // The length sent in the headers matches the body written next, so the response is
            // complete when the exchange closes.
            exchange.sendResponseHeaders(200, feed.length);
            exchange.getResponseBody().write(feed);
            exchange.close();
        });
        server.start();
        try {
            babyOfDays(60);
            MainActivity main = start(launch(), MainActivity.class);
            HomeFragment home = (HomeFragment) main.getSupportFragmentManager().findFragmentById(R.id.contentContainer);
            // The news address is fixed in the code: point it at the local feed and build the view again.
            Field address = HomeFragment.class.getDeclaredField("xmlUrl");
            address.setAccessible(true);
            address.set(home, "http://127.0.0.1:" + server.getAddress().getPort() + "/feed.rss");
            // Detaching and then attaching the fragment rebuilds its view, so the view-building
            // code runs again with the new address.
            main.getSupportFragmentManager().beginTransaction().detach(home).commitNow();
            main.getSupportFragmentManager().beginTransaction().attach(home).commitNow();
            RecyclerView news = home.getView().findViewById(R.id.feedListesi);
            // The adapter is not set at once, so the loop idles up to 100 times until it is. If it
            // never is, getAdapter() stays null and the assertion below throws.
            for (int i = 0; i < 100 && news.getAdapter() == null; i++) {
                idle();
            }
            // One more idle lets the work that follows the adapter, such as hiding the progress
            // view, run before the checks.
            idle();
            // An empty feed must still give an adapter, with zero items.
            assertEquals(0, news.getAdapter().getItemCount());
            assertEquals(View.GONE, home.getView().findViewById(R.id.haberprogress).getVisibility());
        } finally {
            // Stopping the server in finally frees the port even when an assertion fails.
            server.stop(0);
        }
    }

    private static String text(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }
}
