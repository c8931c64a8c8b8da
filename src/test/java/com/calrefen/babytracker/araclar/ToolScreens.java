/*
 * Shared helpers for Robolectric tests of the record tools: open starts a tool screen and then
 * calls settle, rows reads stored records of one type back through the app's DatabaseHelper, and
 * shownMessage reads the latest SweetAlert dialog. settle is the wait the others rely on before a
 * test asserts.
 */
package com.calrefen.babytracker.araclar;

import static com.calrefen.babytracker.AppHarness.idle;
import static com.calrefen.babytracker.AppHarness.start;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.AsyncTask;

import app.backup.DatabaseHelper;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import cn.pedant.SweetAlert.SweetAlertDialog;

/** What the record-tool tests share: a tool opened as the home grid opens it, its rows, the message shown. */
final class ToolScreens {

    private ToolScreens() {
    }

    /** The home grid's start of a tool: its id as arac_id and islem "acilis". */
    static <T extends Activity> T open(Class<T> type, String toolId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type).putExtra("arac_id", toolId).putExtra("islem", "acilis");
        T screen = start(intent, type);
        settle();
        return screen;
    }

    /** Each veriler row of one type, oldest first, as the listed columns joined by spaces. */
    static List<String> rows(DatabaseHelper database, String columns, int tur) {
        List<String> rows = new ArrayList<>();
        Cursor cursor = database.getReadableDatabase().rawQuery("SELECT " + columns + " FROM veriler WHERE tur = ? ORDER BY _id", new String[]{String.valueOf(tur)});
        while (cursor.moveToNext()) {
            StringBuilder row = new StringBuilder();
            for (int i = 0; i < cursor.getColumnCount(); i++) {
                // A row holding 5 and ml becomes "5 ml", and a null column appears as the word
                // null.
                row.append(i == 0 ? "" : " ").append(cursor.getString(i));
            }
            rows.add(row.toString());
        }
        cursor.close();
        return rows;
    }

    /** Waits for the list loads queued so far (the screens' AsyncTasks) and runs their results. */
    static void settle() {
        // SERIAL_EXECUTOR runs tasks one at a time in submission order, so this empty task
        // completes only after every task queued before it.
        FutureTask<Void> queued = new FutureTask<>(() -> null);
        AsyncTask.SERIAL_EXECUTOR.execute(queued);
        try {
            // A timeout or failure becomes an AssertionError, so a stuck load fails the test after
            // ten seconds.
            queued.get(10, TimeUnit.SECONDS);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        idle();
    }

    /** The text of the message dialog shown last. */
    static String shownMessage() {
        // With no dialog shown this throws NullPointerException, and another dialog type throws
        // ClassCastException.
        return ((SweetAlertDialog) ShadowDialog.getLatestDialog()).getContentText();
    }
}
