/*
 * Builds a one-day summary screen for the day lying gun days before today, where gun arrives as a
 * string argument. newInstance stores gun in the argument bundle, and onCreate reads it back and
 * opens the database and UI helpers. onCreateView then fills the date header and an age line
 * computed from the dogum_tarihi setting, and starts RefreshTask. RefreshTask posts OzetiGoster to
 * the main looper, which binds the section views and shows each event section whose count for that
 * day is above zero. The bos flag records whether any section was shown, and bos_l is shown only
 * when none was.
 */
package app.evtavio;

import org.joda.time.LocalDate;
import org.joda.time.Days;
import org.joda.time.DurationFieldType;
import org.joda.time.Months;
import org.joda.time.Period;
import org.joda.time.PeriodType;
import org.joda.time.Weeks;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;
import com.calrefen.babytracker.R;
import app.adapter.EntryDialog;
import app.backup.DatabaseHelper;
import app.backup.UiHelper;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class DailySummaryFragment extends Fragment {
	private View v;
	/**
	 * Day offset back from today, kept as a string and run through Integer.parseInt at every use,
	 * so it must hold a decimal integer; "0" selects today.
	 */
	private String gun = "0";
	DatabaseHelper dbHelper;
	UiHelper uiHelper;
	EntryDialog entryDialog;
	TextView gunT, ayGT, yilGT, yasGT, sonrakiAdGT;
	TextView mt_emzirme, mt_sol_meme, mt_sag_meme, mt_iki_meme;
	TextView mt_biberon, mt_kendi_suru, mt_hazır_mama;
	TextView mt_sagma, mt_sol_sagma, mt_sag_sagma, mt_iki_sagma;
	TextView uyku_t, tuvalet_t, mt_cisli, mt_karisik, mt_kakali;
	TextView hamam_t, ates_t, text_aktivite, text_aktivite_t, emekleme_t, oyun_t;
	TextView boy_t, kilo_t, mt_mama, t_degerlendirme;
	LinearLayout bos_l, not_l, emzirme_l, biberon_l, uyku_l, gece_l, cocuk_l, ates_l, aktivite_l, ciltBakimi_l, boy_l, kilo_l, mama_l;
	/**
	 * Set to true by every section of OzetiGoster that becomes visible, and read once at its end
	 * to choose whether the bos_l placeholder shows.
	 */
	boolean bos = false;

	/**
	 * Writes gun both to the field and to the arguments bundle; onCreate overwrites the field from
	 * the bundle, so the bundle copy is the one that counts.
	 */
	public static DailySummaryFragment newInstance(String gun) {
		DailySummaryFragment f = new DailySummaryFragment();
		f.gun = "" + gun;
		Bundle args = new Bundle();
		args.putString("gun", f.gun);
		f.setArguments(args);
		return f;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The root view is kept in v because bindViewsWithEvents, run later from RefreshTask,
		// looks up every section view inside it.
		v = inflater.inflate(2131492950, container, false);
		gunT = (TextView) v.findViewById(2131296431);
		ayGT = (TextView) v.findViewById(2131296430);
		yilGT = (TextView) v.findViewById(2131296434);
		yasGT = (TextView) v.findViewById(2131296432);
		sonrakiAdGT = (TextView) v.findViewById(2131296433);
		// cal only drives the header's day, month and year; for example gun "3" on the 10th of a
		// month gives the 7th.
		Calendar cal = Calendar.getInstance();
		cal.add(Calendar.DATE, -Integer.parseInt(gun)); // bugun - gun = gunluk ozet sayfasinda gosterecegimiz gun
		// The pattern must match how dogum_tarihi is stored; Joda's parseLocalDate throws
		// IllegalArgumentException on text that does not fit it.
		DateTimeFormatter df = DateTimeFormat.forPattern("dd.MM.yyyy");
		LocalDate bugun = LocalDate.now();
		// dbHelper is assigned only in onCreate, so this line relies on onCreate having run before
		// the view is created.
		LocalDate dogumgunu = df.parseLocalDate(dbHelper.getSetting("dogum_tarihi"));
		// All three counts use the same start, dogumgunu.plusDays(gun), against bugun, so they agree with
		// one another.
		int yas = Months.monthsBetween(dogumgunu.plusDays(Integer.parseInt(gun)), bugun).getMonths();
		// Weeks.weeksBetween counts only whole weeks, so 17 days gives 2; the leftover days come
		// from gunSayisi % 7 below.
		int haftaSayisi = Weeks.weeksBetween(dogumgunu.plusDays(Integer.parseInt(gun)), bugun).getWeeks();
		int gunSayisi = Days.daysBetween(dogumgunu.plusDays(Integer.parseInt(gun)), bugun).getDays();
		gunT.setText(String.valueOf(cal.get(Calendar.DAY_OF_MONTH)));
		ayGT.setText(new SimpleDateFormat("MMMM").format(cal.getTime()));
		yilGT.setText(String.valueOf(cal.get(Calendar.YEAR)));
		yasGT.setText(getString(R.string.gun) + ": " +String.valueOf(gunSayisi));
		// Under 31 days the line reads as weeks plus days, e.g. gunSayisi 17 gives haftaSayisi 2
		// and 17 % 7 = 3, shown as "2+3" with the day label.
		if(gunSayisi < 31){
			sonrakiAdGT.setText(getString(R.string.hafta)+ ": " + String.valueOf(haftaSayisi) +  "+" + gunSayisi % 7+ " " + getString(R.string.gun));
		}
		else
		{
			// Restricting the period to months and days makes normalizedStandard put every whole
			// month into the months field, so getDays holds only the remainder, e.g. from 10
			// January to 25 March gives 2 months and 15 days.
			PeriodType selectorSet = PeriodType.forFields(new DurationFieldType[]{
				       DurationFieldType.months(), DurationFieldType.days() });
			Period period = new Period( dogumgunu.plusDays(Integer.parseInt(gun)), bugun ).normalizedStandard(selectorSet);
			sonrakiAdGT.setText(getString(R.string.ay) + ": " + String.valueOf(yas) +  " + " + String.valueOf(period.getDays()) + " Gün");
		}
		// Started after the header is filled, so the header does not wait for the per-section
		// database reads.
		new RefreshTask().execute();
		LinearLayout gunKonusu = (LinearLayout) v.findViewById(2131298661);
		// The gunKonusu block stays visible unless isAdsEnabled returns false.
		if(!dbHelper.isAdsEnabled())gunKonusu.setVisibility(View.GONE);
		return v;
	}


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Reading gun from the arguments means a fragment rebuilt by the framework with its
		// no-argument constructor still gets the right day instead of the field default "0".
		gun = getArguments().getString("gun");
		// Both helpers are opened here, before onCreateView, which already calls
		// dbHelper.getSetting and dbHelper.isAdsEnabled.
		dbHelper = new DatabaseHelper(getContext());
		dbHelper.open();
		uiHelper = new UiHelper(getContext());
		uiHelper.open();
		entryDialog = new EntryDialog(getActivity());
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Adds a single flag so the saved bundle is not empty; no other fragment state is written
		// here.
		outState.putBoolean("dummy", true);
	}

	/**
	 * Does no background work itself: doInBackground only posts OzetiGoster to the main looper, so
	 * all database reads and view changes in OzetiGoster run on the UI thread.
	 */
	private class RefreshTask extends AsyncTask<Void, Integer, Void> {
		@Override
		protected void onPreExecute() {
		}
		@Override
		protected Void doInBackground(Void... unused) {
			Handler mainHandler = new Handler(Looper.getMainLooper());
			Runnable myRunnable = new Runnable() {
				@Override
				public void run() {
					OzetiGoster();
				}
			};
			// post queues OzetiGoster to run after the current main-thread work finishes, so it
			// never runs before onCreateView has returned v.
			mainHandler.post(myRunnable);
			return(null);
		}
		@Override
		protected void onProgressUpdate(Integer... progress) {
		}
		@Override
		protected void onPostExecute(Void unused) {
		}
	}

	private void OzetiGoster() {
		// Must come first, since every section view field below is null until bindViewsWithEvents
		// looks it up in v.
		bindViewsWithEvents();

		// Each section follows one pattern: query the count of its event type for day gun, and
		// only when it is above zero make the block visible and fill its texts. Blocks are only
		// ever made visible here, never hidden.
		if(dbHelper.getEventCount(String.valueOf(uiHelper.getTypeId("emzirme")),Integer.parseInt(gun))>0){ //emzirme
			bos=true;
			emzirme_l.setVisibility(View.VISIBLE);
			// Totals are multiplied by 1000 before formatDuration, e.g. a stored 90 is passed as
			// 90000, and trim removes surrounding whitespace from the formatted text.
			mt_emzirme.setText(getString(R.string.emzirme)+": "+dbHelper.getEventCount("1",Integer.parseInt(gun))+" "+getActivity().getString(R.string.kez)+" ("+dbHelper.formatDuration(dbHelper.getEventTotal("1",Integer.parseInt(gun))*1000).trim()+")");
			mt_sol_meme.setText(getString(R.string.sol)+": "+dbHelper.formatDuration(dbHelper.getSubEventTotal(uiHelper.getTypeId("Sol"),Integer.parseInt(gun))*1000).trim());
			mt_sag_meme.setText(getString(R.string.sag)+": "+dbHelper.formatDuration(dbHelper.getSubEventTotal(uiHelper.getTypeId("Sag"),Integer.parseInt(gun))*1000).trim());
			mt_iki_meme.setText(getString(R.string.iki_taraf)+": "+dbHelper.formatDuration(dbHelper.getSubEventTotal(uiHelper.getTypeId("SolveSag"),Integer.parseInt(gun))*1000).trim());
		}
		if(dbHelper.getEventCount(String.valueOf(uiHelper.getTypeId("biberon")),Integer.parseInt(gun))>0){ //biberon
			bos=true;
			biberon_l.setVisibility(View.VISIBLE);
			// The bottle total is shown as the raw sum followed by " ml"; the AnneSutu and
			// HazirMama sub-totals below are shown the same way without a label.
			mt_biberon.setText(getString(R.string.biberon)+": "+dbHelper.getEventCount("2",Integer.parseInt(gun))+" "+getActivity().getString(R.string.kez)+" ("+dbHelper.getEventTotal("2",Integer.parseInt(gun))+" ml)");
			mt_kendi_suru.setText(""+dbHelper.getSubEventTotal(uiHelper.getTypeId("AnneSutu"),Integer.parseInt(gun))+"ml");
			mt_hazır_mama.setText(""+dbHelper.getSubEventTotal(uiHelper.getTypeId("HazirMama"),Integer.parseInt(gun))+"ml");
		}
		if(dbHelper.getEventCount(String.valueOf(uiHelper.getTypeId("sagma")),Integer.parseInt(gun))>0){ //süt
			bos=true;
			gece_l.setVisibility(View.VISIBLE);
			mt_sagma.setText(getString(R.string.sut_sagma)+": "+dbHelper.getEventCount("7",Integer.parseInt(gun))+" "+getActivity().getString(R.string.kez)+" ("+dbHelper.getEventTotal("7",Integer.parseInt(gun))+" ml)");
			mt_sol_sagma.setText(getString(R.string.sol)+": "+dbHelper.getSubEventTotal(uiHelper.getTypeId("solsagma"),Integer.parseInt(gun))+"ml");
			mt_sag_sagma.setText(getString(R.string.sag)+": "+dbHelper.getSubEventTotal(uiHelper.getTypeId("sagsagma"),Integer.parseInt(gun))+"ml");
			mt_iki_sagma.setText(getString(R.string.iki_taraf)+": "+dbHelper.getSubEventTotal(uiHelper.getTypeId("solveSagsagma"),Integer.parseInt(gun))+"ml");
		}
		if(dbHelper.getEventCount(String.valueOf(uiHelper.getTypeId("uyku")),Integer.parseInt(gun))>0){ //uyku
			bos=true;
			uyku_l.setVisibility(View.VISIBLE);
			uyku_t.setText(getString(R.string.uyku)+": "+dbHelper.getEventCount("4",Integer.parseInt(gun))+" "+getActivity().getString(R.string.kez)+" ("+dbHelper.formatDuration(dbHelper.getEventTotal("4",Integer.parseInt(gun))*1000)+")");
		}
		// The diaper block fills ciltBakimi_l, and its three sub-counts are plain numbers per
		// sub-type, read with getSubEventCount rather than summed totals.
		if(dbHelper.getEventCount(String.valueOf(uiHelper.getTypeId("bez")),Integer.parseInt(gun))>0){//tuvalet
			bos=true;
			ciltBakimi_l.setVisibility(View.VISIBLE);
			tuvalet_t.setText(getString(R.string.bez_degisimi)+": "+dbHelper.getEventCount("3",Integer.parseInt(gun))+" "+getActivity().getString(R.string.kez));
			mt_cisli.setText(""+dbHelper.getSubEventCount(String.valueOf(uiHelper.getTypeId("BezCisli")),Integer.parseInt(gun)));
			mt_karisik.setText(""+dbHelper.getSubEventCount(String.valueOf(uiHelper.getTypeId("BezKarisik")),Integer.parseInt(gun)));
			mt_kakali.setText(""+dbHelper.getSubEventCount(String.valueOf(uiHelper.getTypeId("BezKakali")),Integer.parseInt(gun)));
		}
		if(dbHelper.getEventCount(String.valueOf(uiHelper.getTypeId("banyo")),Integer.parseInt(gun))>0){//banyo
			bos=true;
			cocuk_l.setVisibility(View.VISIBLE);
			hamam_t.setText(getString(R.string.banyo)+": "+dbHelper.getEventCount("8",Integer.parseInt(gun))+" "+getActivity().getString(R.string.kez));
		}
		if(dbHelper.getEventCount(String.valueOf(uiHelper.getTypeId("ates")),Integer.parseInt(gun))>0){//atesturme
			bos=true;
			ates_l.setVisibility(View.VISIBLE);
			ates_t.setText(getString(R.string.ates)+": "+dbHelper.getEventCount("10",Integer.parseInt(gun))+" "+getActivity().getString(R.string.kez));
		}
		// The activity line formats the summed duration, and each of Gezinti, Emekleme and Oyun
		// gets its own formatted sub-total using the same times-1000 scaling.
		if(dbHelper.getEventCount(String.valueOf(uiHelper.getTypeId("aktivite")),Integer.parseInt(gun))>0){//aktivite
			bos=true;
			aktivite_l.setVisibility(View.VISIBLE);
			text_aktivite.setText(getString(R.string.aktivite)+": "+dbHelper.getEventCount(String.valueOf(uiHelper.getTypeId("aktivite")),Integer.parseInt(gun))+" "+getActivity().getString(R.string.kez)+" ("+dbHelper.formatDuration(dbHelper.getEventTotal(String.valueOf(uiHelper.getTypeId("aktivite")),Integer.parseInt(gun))*1000).trim()+")");
			text_aktivite_t.setText(""+dbHelper.formatDuration(dbHelper.getSubEventTotal(uiHelper.getTypeId("Gezinti"),Integer.parseInt(gun))*1000).trim());
			emekleme_t.setText(""+dbHelper.formatDuration(dbHelper.getSubEventTotal(uiHelper.getTypeId("Emekleme"),Integer.parseInt(gun))*1000).trim());
			oyun_t.setText(""+dbHelper.formatDuration(dbHelper.getSubEventTotal(uiHelper.getTypeId("Oyun"),Integer.parseInt(gun))*1000).trim());
		}
		// Kilo and Boy are gated by getSubEventCount rather than getEventCount, unlike the other sections.
		if(dbHelper.getSubEventCount(String.valueOf(uiHelper.getTypeId("Kilo")),Integer.parseInt(gun))>0){// kilo sayma
			bos=true;
			kilo_l.setVisibility(View.VISIBLE);
			// The shown figure is whatever getSubEventValue returns for Kilo on that day, followed
			// by "gr".
			kilo_t.setText(""+dbHelper.getSubEventValue(String.valueOf(uiHelper.getTypeId("Kilo")),Integer.parseInt(gun))+"gr");
		}
		if(dbHelper.getSubEventCount(String.valueOf(uiHelper.getTypeId("Boy")),Integer.parseInt(gun))>0){// boy sayma
			bos=true;
			boy_l.setVisibility(View.VISIBLE);
			// The shown figure is whatever getSubEventValue returns for Boy on that day, followed
			// by "cm".
			boy_t.setText(""+dbHelper.getSubEventValue(String.valueOf(uiHelper.getTypeId("Boy")),Integer.parseInt(gun))+"cm");
		}
		if(dbHelper.getEventCount(String.valueOf(uiHelper.getTypeId("Mama")),Integer.parseInt(gun))>0){//mama
			bos=true;
			mama_l.setVisibility(View.VISIBLE);
			// Only the number of Mama events is shown; no amount or duration is read for this
			// section.
			mt_mama.setText(getString(R.string.mama)+": "+dbHelper.getEventCount(String.valueOf(uiHelper.getTypeId("Mama")),Integer.parseInt(gun)) +" "+getActivity().getString(R.string.kez));
		}
		// The notes block shows the notu field of event type "19" for the day in t_degerlendirme.
		if(dbHelper.getEventCount(String.valueOf(uiHelper.getTypeId("notlar")),Integer.parseInt(gun))>0){//notlar
			bos=true;
			not_l.setVisibility(View.VISIBLE);
			t_degerlendirme.setText(""+dbHelper.getEventField("19",Integer.parseInt(gun),"notu"));
			not_l.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view)
				{
				}
			});
		}
		// bos_l appears only when no section above was made visible, and is hidden as soon as at
		// least one was.
		if(bos==false){
			bos_l.setVisibility(View.VISIBLE);
		}else{
			bos_l.setVisibility(View.GONE);
		}
	}

	/**
	 * Looks up every section view by resource id inside v, so it needs onCreateView to have run;
	 * each call repeats all lookups and overwrites the fields.
	 */
	private void bindViewsWithEvents() {
		bos_l = (LinearLayout)v.findViewById(2131299297);
		not_l = (LinearLayout)v.findViewById(2131298577);
		t_degerlendirme = (TextView)v.findViewById(2131298575);
		mama_l = (LinearLayout)v.findViewById(2131297508);
		mt_mama = (TextView)v.findViewById(2131297507);
		emzirme_l = (LinearLayout)v.findViewById(2131296648);
		mt_emzirme = (TextView)v.findViewById(2131296646);
		mt_sol_meme = (TextView)v.findViewById(R.id.ozet_sol_meme);
		mt_sag_meme = (TextView)v.findViewById(2131298694);
		mt_iki_meme = (TextView)v.findViewById(2131298701);
		biberon_l = (LinearLayout)v.findViewById(2131296467);
		mt_biberon = (TextView)v.findViewById(2131296461);
		mt_kendi_suru = (TextView)v.findViewById(2131296465);
		mt_hazır_mama = (TextView)v.findViewById(2131296462);
		gece_l = (LinearLayout)v.findViewById(2131298700);
		mt_sagma = (TextView)v.findViewById(2131298699);
		mt_sol_sagma = (TextView)v.findViewById(2131298769);
		mt_sag_sagma = (TextView)v.findViewById(2131298696);
		mt_iki_sagma = (TextView)v.findViewById(2131298703);
		uyku_l = (LinearLayout)v.findViewById(2131299289);
		uyku_t = (TextView)v.findViewById(R.id.ozet_uyku);
		ciltBakimi_l = (LinearLayout)v.findViewById(2131296453);
		tuvalet_t = (TextView)v.findViewById(2131296451);
		mt_cisli = (TextView)v.findViewById(R.id.ozet_cisli);
		mt_kakali = (TextView)v.findViewById(2131296456);
		mt_karisik = (TextView)v.findViewById(2131296458);
		cocuk_l = (LinearLayout)v.findViewById(2131296427);
		hamam_t = (TextView)v.findViewById(2131296425);
		ates_l = (LinearLayout)v.findViewById(2131296411);
		ates_t = (TextView)v.findViewById(2131296409);
		aktivite_l = (LinearLayout)v.findViewById(2131296364);
		text_aktivite = (TextView)v.findViewById(2131296363);
		oyun_t = (TextView)v.findViewById(2131298615);
		text_aktivite_t = (TextView)v.findViewById(2131298595);
		emekleme_t = (TextView)v.findViewById(2131298904);
		boy_l = (LinearLayout)v.findViewById(2131296483);
		kilo_l = (LinearLayout)v.findViewById(2131297460);
		boy_t = (TextView)v.findViewById(2131296482);
		kilo_t = (TextView)v.findViewById(2131297459);
	}

}
