/*
 * Opens the all-records screen over saved records and drives its type filter, its per-row menu and
 * the editor and delete dialogs through real clicks, then checks what the database kept. openMenu
 * taps the first row's menu button and returns the SweetAlertDialog it shows. That dialog's
 * confirm button leads to the editor, and its cancel button leads to the delete question.
 */
package com.calrefen.babytracker.araclar;

import static com.calrefen.babytracker.AppHarness.babyOfDays;
import static com.calrefen.babytracker.AppHarness.idle;
import static com.calrefen.babytracker.AppHarness.start;
import static com.calrefen.babytracker.araclar.ToolScreens.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.backup.DatabaseHelper;

import com.calrefen.babytracker.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

import cn.pedant.SweetAlert.SweetAlertDialog;

/** The all-records list as the home grid opens it: readable rows, a type filter, an edit and a confirmed delete. */
@RunWith(RobolectricTestRunner.class)
public class AracListTest {

    @Test
    public void listFiltersByTypeEditsAnActivityAndDeletesAfterConfirming() {
        DatabaseHelper database = babyOfDays(60);
        long now = System.currentTimeMillis();
        database.insertRecord(12, "", now - 3600000, now - 1800000, 37, 1800, "Oyun");
        database.insertRecord(2, "", 120, now, 33);
        // Both tests start the screen with these same two extras.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), arac_list.class).putExtra("aracId", "1001").putExtra("islem", "acilis");
        arac_list screen = start(intent, arac_list.class);
        RecyclerView list = screen.findViewById(R.id.RecyleView);
        assertEquals(2, list.getAdapter().getItemCount());
        View row = list.getChildAt(0);
        View texts = (View) row.findViewById(R.id.nameText).getParent();
        // The row's text container must have some width and the menu button must end inside the
        // row; otherwise the texts would be squeezed out or the button pushed off screen.
        assertTrue(texts.getWidth() > 0 && row.findViewById(R.id.menuButton).getRight() <= row.getWidth());

        // The activities icon narrows the list from two rows to the activity record alone.
        screen.findViewById(R.id.iconActivites).performClick();
        idle();
        assertEquals(1, list.getAdapter().getItemCount());
        openMenu(list).getButton(SweetAlertDialog.BUTTON_CONFIRM).performClick();
        idle();
        Dialog editor = ShadowDialog.getLatestDialog();
        ((TextView) editor.findViewById(R.id.edit_not)).setText("parkta");
        editor.findViewById(R.id.btn_tamam).performClick();
        idle();

        // Tapping the activities icon again and then the bottle icon leaves only the bottle record
        // first in the list, so the delete below removes that record.
        screen.findViewById(R.id.iconActivites).performClick();
        screen.findViewById(R.id.iconMamaSutu).performClick();
        idle();
        openMenu(list).getButton(SweetAlertDialog.BUTTON_CANCEL).performClick();
        idle();
        ((SweetAlertDialog) ShadowDialog.getLatestDialog()).getButton(SweetAlertDialog.BUTTON_CANCEL).performClick();
        idle();
        assertEquals(0, list.getAdapter().getItemCount());
        // The edit changed only the note, so the activity keeps its 1800 s.
        assertEquals(Collections.singletonList("parkta 1800"), rows(database, "notu, sure", 12));
        assertEquals(Collections.emptyList(), rows(database, "notu", 2));
    }

    @Test
    public void feverEditSavesTheTypedNote() {
        DatabaseHelper database = babyOfDays(60);
        database.insertRecord(10, "", "38.5", System.currentTimeMillis());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), arac_list.class).putExtra("aracId", "1001").putExtra("islem", "acilis");
        arac_list screen = start(intent, arac_list.class);
        openMenu(screen.findViewById(R.id.RecyleView)).getButton(SweetAlertDialog.BUTTON_CONFIRM).performClick();
        idle();
        Dialog editor = ShadowDialog.getLatestDialog();
        ((TextView) editor.findViewById(R.id.edit_not)).setText("ateşli");
        editor.findViewById(R.id.btn_tamam).performClick();
        idle();
        // The value 38.5 stays as it was while the note becomes the typed text.
        assertEquals(Collections.singletonList("ateşli 38.5"), rows(database, "notu, sure", 10));
    }

    /** Taps the first row's ⋮ button, which opens the edit-or-delete choice. */
    private static SweetAlertDialog openMenu(RecyclerView list) {
        list.getChildAt(0).findViewById(R.id.menuButton).performClick();
        idle();
        return (SweetAlertDialog) ShadowDialog.getLatestDialog();
    }
}
