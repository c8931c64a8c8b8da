/*
 * Opens each timerless record tool with open, passing the same type string that rows later filters
 * the database on. Each test then fills the tool's controls, saves through click, and reads back
 * the saved columns and the list. click taps and settles, and reloadTwice runs two list loads back
 * to back before settling. assertListed checks the row count and that the first row's layout fits.
 * Each test starts from a fresh database from babyOfDays(60).
 */
package com.calrefen.babytracker.araclar;

import static com.calrefen.babytracker.AppHarness.babyOfDays;
import static com.calrefen.babytracker.AppHarness.idle;
import static com.calrefen.babytracker.araclar.ToolScreens.open;
import static com.calrefen.babytracker.araclar.ToolScreens.rows;
import static com.calrefen.babytracker.araclar.ToolScreens.settle;
import static com.calrefen.babytracker.araclar.ToolScreens.shownMessage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.backup.DatabaseHelper;

import com.calrefen.babytracker.R;
import com.shawnlin.numberpicker.NumberPicker;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;
import java.util.Collections;

/** The record tools without a timer, each opened as the home grid opens it, saving and listing its records. */
@RunWith(RobolectricTestRunner.class)
public class RecordToolsTest {

    private DatabaseHelper database;

    @Before
    public void setUp() {
        database = babyOfDays(60);
    }

    @Test
    public void foodSavesTheChosenFoodsAndDropsTheEmptyText() {
        mama screen = open(mama.class, "5");
        // The empty-state box shows before any record is saved and must hide once one is.
        assertTrue(screen.findViewById(R.id.emptyBox).isShown());
        screen.findViewById(R.id.mama1Icon).performClick();
        screen.findViewById(R.id.mama3Icon).performClick();
        click(screen, R.id.addMam);
        // Two chosen foods make one record, not two: both kinds go in one column and both names in
        // the value.
        assertEquals(Collections.singletonList("40, 42 Meyve püresi, Tahıllı mama"), rows(database, "bez_mama_tur_sol_sag, deger", 5));
        assertFalse(screen.findViewById(R.id.emptyBox).isShown());
        // Two loads at once must still list the single saved record only once.
        reloadTwice(screen::startLoadTask);
        assertListed(screen, R.id.vehicle_recycler_view, 1);
    }

    @Test
    public void medicineAddsANameThroughTheSpinnerAndSavesADose() {
        ilac screen = open(ilac.class, "9");
        Spinner spinner = screen.findViewById(R.id.medicineSpinner);
        // The spinner's last item is the add-new entry. Choosing it opens an AlertDialog whose
        // first child is the name field.
        assertEquals(screen.getString(R.string.yeni_ilac_ekle), spinner.getItemAtPosition(spinner.getCount() - 1));
        spinner.setSelection(spinner.getCount() - 1);
        idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) ((ViewGroup) shadowOf(dialog).getView()).getChildAt(0)).setText("Gripin");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        // Confirming the dialog selects the typed name, and saving then stores it as the record's
        // value.
        assertEquals("Gripin", spinner.getSelectedItem());
        click(screen, R.id.save_button);
        assertEquals(Collections.singletonList("Gripin"), rows(database, "deger", 9));
        assertListed(screen, R.id.recycler_view, 1);
    }

    @Test
    public void diaperSavesItsKind() {
        bez_degistirme screen = open(bez_degistirme.class, "3");
        screen.findViewById(R.id.wet).performClick();
        click(screen, R.id.kaydet);
        // The wet button gives kind 23, the only column checked here.
        assertEquals(Collections.singletonList("23"), rows(database, "bez_mama_tur_sol_sag", 3));
        reloadTwice(screen::startRecordLoad);
        assertListed(screen, R.id.vehicle_list, 1);
    }

    @Test
    public void bottleRefusesAnEmptyAmountAndSavesOne() {
        biberon screen = open(biberon.class, "2");
        screen.findViewById(R.id.imageButtonReadyFormula).performClick();
        TextView amount = screen.findViewById(R.id.edittext_amount);
        // Saving with the amount empty shows the fields_blank message built from the field's hint.
        // The single row read later proves that this refused save stored nothing.
        click(screen, R.id.saveButton);
        assertEquals(screen.getString(R.string.fields_blank, amount.getHint()), shownMessage());
        amount.setText("120");
        click(screen, R.id.saveButton);
        // The ready-formula button gives kind 33, and the typed amount is saved in sure.
        assertEquals(Collections.singletonList("33 120"), rows(database, "bez_mama_tur_sol_sag, sure", 2));
        reloadTwice(screen::refreshList);
        assertListed(screen, R.id.listAraclar, 1);
    }

    @Test
    public void pumpingSavesTheSideAndAmount() {
        sut_sagma screen = open(sut_sagma.class, "7");
        screen.findViewById(R.id.sagButton).performClick();
        ((TextView) screen.findViewById(R.id.amountField)).setText("80");
        click(screen, R.id.saveButton);
        // The right-side button gives kind 49 and the side text, with the amount 80 in sure.
        assertEquals(Collections.singletonList("49 80 Sağ göğüs"), rows(database, "bez_mama_tur_sol_sag, sure, deger", 7));
        reloadTwice(screen::refresh);
        assertListed(screen, R.id.recycler_view, 1);
    }

    @Test
    public void bathSavesWhatItsTickedBoxesShowAndDropsTheEmptyText() {
        banyo screen = open(banyo.class, "8");
        assertTrue(screen.findViewById(R.id.banyo_bos).isShown());
        // The first save uses the boxes ticked by default. Ticking the hair box makes the second
        // record differ, so two rows with different kinds and values are saved.
        click(screen, R.id.banyo_kaydet);
        screen.findViewById(R.id.banyo_sac).performClick();
        click(screen, R.id.banyo_kaydet);
        assertEquals(Arrays.asList("26 sampuan,sac", "27 sampuan"), rows(database, "bez_mama_tur_sol_sag, deger", 8));
        assertFalse(screen.findViewById(R.id.banyo_bos).isShown());
        reloadTwice(screen::reload);
        assertListed(screen, R.id.banyo_liste, 2);
    }

    @Test
    public void feverSavesThePickedTemperature() {
        ates screen = open(ates.class, "10");
        ((NumberPicker) screen.findViewById(R.id.number_picker_hours)).setValue(38);
        ((NumberPicker) screen.findViewById(R.id.number_picker_minutes)).setValue(5);
        click(screen, R.id.buttonKaydet);
        assertEquals(Collections.singletonList("38.5"), rows(database, "sure", 10));
        assertListed(screen, R.id.contentList, 1);
    }

    @Test
    public void measurementSavesAValueOfItsKind() {
        olcum screen = open(olcum.class, "11");
        ((Spinner) screen.findViewById(R.id.olcumSpinner)).setSelection(1);
        ((TextView) screen.findViewById(R.id.degerTextView)).setText("5400");
        click(screen, R.id.buttonKaydet);
        assertEquals(Collections.singletonList("36 5400 Kilo (gr)"), rows(database, "bez_mama_tur_sol_sag, sure, deger", 11));
        assertListed(screen, R.id.contentList, 1);
    }

    private static void click(Activity screen, int button) {
        screen.findViewById(button).performClick();
        // Every save goes through settle before the test reads the database or the list.
        settle();
    }

    /** Starts two list loads at once, as a resume and a save can, and waits for both. */
    static void reloadTwice(Runnable reload) {
        reload.run();
        reload.run();
        settle();
    }

    /** The list shows count rows, the first with room for its texts and its ⋮ button on screen. */
    private static void assertListed(Activity screen, int list, int count) {
        RecyclerView rows = screen.findViewById(list);
        assertEquals(count, rows.getAdapter().getItemCount());
        View row = rows.getChildAt(0);
        View texts = (View) row.findViewById(R.id.nameText).getParent();
        assertTrue(texts.getWidth() > 0 && row.findViewById(R.id.menuButton).getRight() <= row.getWidth());
    }
}
