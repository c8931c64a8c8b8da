/*
 * Shows one text content page with a title, an HTML body and, for some types, an icon, plus
 * buttons that copy or share the text. onCreate opens both stores, restores contentKey and
 * passedWeek, reads the "tur" and "kacinci" extras and maps the type to a content sub type.
 * onCreateView parses the stored birth date to get the child's age, loads the body by contentKey
 * and sub type, and sets a title chosen by type. Copying goes through copyText to the clipboard;
 * sharing sends the title and body through a chooser.
 */
package app.ui;

import org.joda.time.LocalDate;
import org.joda.time.Days;
import org.joda.time.Weeks;
import org.joda.time.format.DateTimeFormatter;
import org.joda.time.format.DateTimeFormat;
import app.backup.DatabaseHelper;
import app.backup.UiHelper;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.snackbar.Snackbar;
import com.calrefen.babytracker.R;

import java.util.Timer;

public final class WeekDetailFragment extends Fragment {

    String defaultText = "";
    int weekIndex = 0;
    int fragmentType = 0;
    UiHelper contentRepository;
    DatabaseHelper reminderStore;
    private TextView titleText;
    private TextView bodyText;
    private String unitLabel = "hafta";
    private String contentKey = "???";
    private int passedWeek;

    /**
     * Whole weeks between the "dogum_tarihi" setting and today, set in onCreateView.
     */
    private int ageWeeks;
    // sub type passed to the content queries
    int contentSubType = 1;

    int[] imageResIds;


    public Timer otoKaydirZamanlama = new Timer();

    /**
     * Created with the looper of the thread that constructs the fragment.
     */
    private final Handler handler = new Handler();
    private final Runnable runnable = new Runnable() {

        @Override
        public void run() {

            // advance the pager, starting over after the last image
            if (pageIndex == imageResIds.length) {
                pageIndex = 0;
            }
            // The post-increment shows the current index and then advances it, so with three
            // images successive runs show pages 0, 1, 2, 0.
            pager.setCurrentItem(pageIndex++, true);

        }
    };
    int pageIndex = 0;
    private View rootView;
    private ViewPager pager;


    public static WeekDetailFragment newInstance(String content) {
        WeekDetailFragment fragment = new WeekDetailFragment();

        // A null content becomes the string "null", so the types that parse contentKey then throw
        // NumberFormatException.
        fragment.contentKey = content + "";


        return fragment;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("mContent", contentKey);
        outState.putInt("gecenHafta", passedWeek);
    }






    public WeekDetailFragment() {
    }


    /**
     * Copies the trimmed body text plus one newline as a plain-text clip and confirms with a
     * Snackbar on the activity's content view. Any exception while copying shows the failure
     * Snackbar instead.
     */
    public void copyText() {

        try {

            ClipboardManager clipboard = (ClipboardManager)
                    getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("text label",
                    bodyText.getText().toString().trim() + "\n");
            clipboard.setPrimaryClip(clip);

            Snackbar.make(getActivity().findViewById(android.R.id.content), getString(R.string.text_clipboard_added), Snackbar.LENGTH_SHORT).show();
        } catch (Exception e) {
            Snackbar.make(getActivity().findViewById(android.R.id.content), getString(R.string.text_clipboard_fail), Snackbar.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setHasOptionsMenu(false);
        contentRepository = new UiHelper(getActivity());
        contentRepository.open();
        reminderStore = new DatabaseHelper(getActivity());
        reminderStore.open();


        // Restored values come first. The type branches below then overwrite passedWeek for types
        // 1 to 5 and for type 9.
        if (savedInstanceState != null) {
            passedWeek = savedInstanceState.getInt("gecenHafta");
            contentKey = savedInstanceState.getString("mContent");
        }


        Intent intent = getActivity().getIntent();


        // Both extras must hold integer strings, or parsing throws NumberFormatException.
        fragmentType = Integer.parseInt(intent.getExtras().getString("tur"));
        weekIndex = Integer.parseInt(intent.getExtras().getString("kacinci"));


        // Types 1, 2, 3, 4, 5 and 8 use their own number as the sub type, 9 uses 26 and 1001 uses
        // 1001. Type 7 and any other type keep 1. Types 2 and 9 parse contentKey directly, so it
        // must be numeric for them.
        if (fragmentType== 1)
        {
            unitLabel = getString(R.string.wk);
            contentSubType = 1;
            passedWeek = contentRepository.getWeekIndex(contentKey);

        }
        else if (fragmentType== 2)
        {
            unitLabel = getString(R.string.mon);
            contentSubType = 2;
            passedWeek =Integer.parseInt(contentKey);
        }
        else if (fragmentType==3)
        {
            unitLabel = getString(R.string.month);;
            contentSubType = 3;
            // contentKey is a month count, turned into days as month × 30 − 7 before the week
            // lookup. For example, "3" gives 83, which is passed as the string "83".
            passedWeek = contentRepository.getWeekIndex((Integer.parseInt(contentKey) * 30 - 7) + "");
        }
        else if (fragmentType==4)
        {
            contentSubType = 4;
            passedWeek = contentRepository.getWeekIndex(contentKey);
        }
        else if (fragmentType==5)
        {
            contentSubType = 5;
            passedWeek = contentRepository.getWeekIndex(contentKey);
        }
        else if (fragmentType==9) {
            contentSubType = 26;
            passedWeek = Integer.parseInt(contentKey);
        }else if (fragmentType==8)
        {
            contentSubType = 8;
        }else if (fragmentType==7)
        {
            // type 7 keeps the default sub type
        }else if (fragmentType==1001)
        {
            contentSubType = 1001;
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                   Bundle savedInstanceState) {


        View root = inflater.inflate(R.layout.fragment_week_detail, container, false);
        rootView = root;

        // The "dogum_tarihi" setting must match this pattern; text that does not match makes
        // parseLocalDate throw IllegalArgumentException.
        DateTimeFormatter formatter = DateTimeFormat.forPattern("dd.MM.yyyy");

        LocalDate birthDate, todayDate;
        todayDate = LocalDate.now();
        birthDate = formatter.parseLocalDate(reminderStore.getSetting("dogum_tarihi"));

        // Both counts are whole units rounded toward zero, so 20 days after the birth date gives
        // an ageDays of 20 and an ageWeeks of 2. Only type 4 uses ageDays, for its title lookup.
        int ageDays = Days.daysBetween(birthDate, todayDate).getDays();
        ageWeeks = Weeks.weeksBetween(birthDate, todayDate).getWeeks();

        bodyText = rootView.findViewById(R.id.fragment_week_detail_text2);

        String tempText = "";
        // Type 8 removes every "[" from the content and titles the page with label_week_birth
        // filled with contentKey.
        if (fragmentType== 8) {
            tempText = contentRepository.getContent(contentKey, String.valueOf(contentSubType));
            tempText = tempText.replace("[", "");
            titleText = rootView.findViewById(R.id.text_title);
            titleText.setText(getActivity().getString(R.string.label_week_birth, contentKey));
            bodyText.setText(Html.fromHtml("<h2></h2>" + tempText, Html.FROM_HTML_MODE_LEGACY));
        } else if (fragmentType  == 1001) {
            // Type 1001 looks its page up by the page number in contentKey.
            tempText = contentRepository.getContent(contentKey, String.valueOf(contentSubType));
            bodyText.setText(Html.fromHtml(tempText, Html.FROM_HTML_MODE_LEGACY));
            titleText = rootView.findViewById(R.id.text_title);
            titleText.setText(contentKey);


        } else {
            // All other types take the body by contentKey and sub type, rendered as HTML; no title
            // is set in this branch.
            tempText = contentRepository.getContent(contentKey, String.valueOf(contentSubType));
            bodyText.setText(Html.fromHtml(tempText, Html.FROM_HTML_MODE_LEGACY));
        }


        // Types 1, 2, 3, 4 and 7 set the title and show an icon here. Types 8 and 1001 were titled
        // above, and types 5 and 9 get no title or icon.
        if (fragmentType== 1) {
            titleText = rootView.findViewById(R.id.text_title);
            titleText.setText(getString(R.string.label_week_unit, String.valueOf(contentKey)));

            final ImageView imageView = rootView.findViewById(R.id.list_item_content1_iconImageView);
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageResource(R.drawable.ic_content_1_weeks);

        } else if (fragmentType== 2) {
            titleText = rootView.findViewById(R.id.text_title);
            // The month title joins contentKey with the suffix that getOrdinalSuffix returns for
            // it before formatting label_month_unit.
            titleText.setText(getString(R.string.label_month_unit, contentKey + contentRepository.getOrdinalSuffix(contentKey)));

            final ImageView imageView = rootView.findViewById(R.id.list_item_content1_iconImageView);
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageResource(R.drawable.ic_content_1_mans);

        } else if (fragmentType== 3) {
            titleText = rootView.findViewById(R.id.text_title);
            titleText.setText(getString(R.string.preg_month, contentKey + contentRepository.getOrdinalSuffix(contentKey)));

            final ImageView imageView = rootView.findViewById(R.id.list_item_content1_iconImageView);
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageResource(R.drawable.ic_content_1_edd);
        } else if (fragmentType== 4) {
            titleText = rootView.findViewById(R.id.text_title);
            // Type 4 looks its title up by the age in days rather than by contentKey.
            titleText.setText(contentRepository.getTitle(String.valueOf(ageDays), "4"));

            final ImageView imageView = rootView.findViewById(R.id.list_item_content1_iconImageView);
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageResource(R.drawable.ic_content_1_edd);

        }else if (fragmentType==7) {
            titleText = rootView.findViewById(R.id.text_title);
            titleText.setText(contentKey + " " + getString(R.string.text_analt));

            final ImageView imageView = rootView.findViewById(R.id.list_item_content1_iconImageView);
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageResource(R.drawable.ic_content_text1);
        }



        TextView copyButton = rootView.findViewById(R.id.sharetextbuttoncopy);

        // Each tap copies the body as it is shown at that moment.
        copyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                copyText();
            }
        });


        TextView shareButton = rootView.findViewById(R.id.sharetextbuttonshare);

        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Shares plain text whose first line is the title and whose remainder is the
                // trimmed body. The full app name is the subject, and the share goes through a
                // chooser titled with text_share_text.
                Intent sendIntent = new Intent(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                String sendData = titleText.getText() + "\n" + bodyText.getText().toString().trim();
                String sendSubject = getString(R.string.app_name_full);
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, sendSubject);
                sendIntent.putExtra(Intent.EXTRA_TEXT, sendData);
                startActivity(Intent.createChooser(sendIntent, getString(R.string.text_share_text)));

            }
        });

        return root;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        rootView = null;
    }

    @Override
    public void onDestroy() {
        // Closes the stores opened in onCreate. onDestroyView leaves them open, so they stay valid
        // across view recreation.
        contentRepository.close();
        reminderStore.close();
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }
}
