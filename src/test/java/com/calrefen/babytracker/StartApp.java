/*
 * Launches the app from the launch intent its package manager returns, then runs each screen the
 * previous one starts, up to five, under Robolectric. It prints the texts of the last screen it
 * reaches and saves a drawing of that screen. start drives the chain of screens and passes the
 * final decor view to printTexts. It then measures, lays out and draws that same view into a
 * bitmap and writes it as a PNG.
 */
package com.calrefen.babytracker;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start command: starts the app the way a user does (the launcher activity the manifest
 * names), follows the screens it opens by itself, and leaves the screen it reaches on record: its
 * visible texts on standard output and a screenshot in target/start-screen.png.
 * Not a test (Surefire runs it only when asked for by name).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        String name = RuntimeEnvironment.getApplication().getPackageName();
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(name);
        Activity activity = null;
        // The loop ends when a screen starts no other activity, because getNextStartedActivity
        // then returns null, or after five screens, so two screens that start each other cannot
        // loop forever.
        for (int screens = 0; intent != null && screens < 5; screens++) {
            // The class is loaded from the intent's component name, and asSubclass throws
            // ClassCastException if that class is not an Activity.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
            // Fifty rounds of draining the main looper with 20 ms sleeps, about one second of real
            // time, let work from other threads post back and finish before the screen is read.
            for (int i = 0; i < 50; i++) {
                ShadowLooper.idleMainLooper();
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
            activity = controller.get();
            System.out.println("Screen: " + type.getName());
            intent = shadowOf(activity).getNextStartedActivity();
        }
        View root = activity.getWindow().getDecorView();
        System.out.println("Visible texts:");
        printTexts(root);
        // The decor view is measured and laid out at exactly 1080 by 1920 before drawing, so it
        // fills a bitmap of the same size whatever size the test window had.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/start-screen.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + file.getAbsolutePath());
    }

    /**
     * Walks the view tree depth first and prints each non-empty TextView text after two spaces. A
     * view that is not VISIBLE is skipped together with all its children, so nothing under a
     * hidden or gone view prints.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
