/*
 * Shows a swipeable pager of drawable images with a circle indicator for one numbered entry.
 * onCreate restores state, reads the "tur" and "kacinci" extras and, for types 6 and 9, parses
 * contentKey into weekNumber. onCreateView builds the drawable ids and hands them to
 * SlidePagerAdapter. For type 9 the ids come from a single name built from that number; for other
 * types they come from a comma-separated name list from the repository.
 */
package app.ui;

import com.calrefen.babytracker.siniflar.SlidePagerAdapter;
import app.backup.UiHelper;

import com.calrefen.babytracker.R;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import me.relex.circleindicator.CircleIndicator;

public final class ImageSliderFragment extends Fragment {

    String defaultText = "";
    int weekIndex = 0;
    int fragmentType = 0;
    UiHelper contentRepository;
    private SlidePagerAdapter pagerAdapter;
    /**
     * Saved under "gecenHafta". Types 6 and 9 replace it with contentKey parsed as an integer;
     * otherwise it keeps the restored value or 0.
     */
    private int weekNumber;
    private String contentKey = "???";
    String imageNames;
    /**
     * Drawable ids shown by the pager; an entry is 0 when getIdentifier finds no drawable of that
     * name.
     */
    int[] imageIds;

    int pageCount = 1;

    FrameLayout rootFrame;
    private ViewPager pager;
    private View rootView;

    public static ImageSliderFragment newInstance(String content) {
        ImageSliderFragment fragment = new ImageSliderFragment();

        // A null content becomes the string "null", which makes the Integer.parseInt calls in
        // onCreate throw for types 6 and 9.
        fragment.contentKey = content + "";


        return fragment;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("mContent", contentKey);
        outState.putInt("gecenHafta", weekNumber);
    }




    public ImageSliderFragment() {
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setHasOptionsMenu(false);
        contentRepository = new UiHelper(getActivity());
        contentRepository.open();


        if (savedInstanceState != null) {
            weekNumber = savedInstanceState.getInt("gecenHafta");
            contentKey = savedInstanceState.getString("mContent");
        }


        Intent intent = getActivity().getIntent();


        // Both extras must hold integer strings, or parsing throws NumberFormatException.
        fragmentType = Integer.parseInt(intent.getExtras().getString("tur"));
        weekIndex = Integer.parseInt(intent.getExtras().getString("kacinci"));


        if (fragmentType== 6)
        {
            pageCount = 1;
            weekNumber = Integer.parseInt(contentKey);

        }else if (fragmentType== 9)
        {
            pageCount = 25;
            weekNumber = Integer.parseInt(contentKey);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                   Bundle savedInstanceState) {


        View root = inflater.inflate(R.layout.fragment_image_slider, container, false);
        rootView = root;

        rootFrame = rootView.findViewById(R.id.fragment_image_slider_root);
        rootFrame.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));

        pager = (ViewPager) rootView.findViewById(R.id.fragment_image_slider_pager);

        int imageResource = 0;


        if (fragmentType== 9) {
            // bu sayfa için sadece ilki kullanılır
            imageIds = new int[1];

            // The name is the prefix plus the number, so a weekNumber of 12 looks up "zikiz12".
            imageResource = getResources().getIdentifier("zikiz" + weekNumber, "drawable", getActivity().getPackageName());

            imageIds[0] = imageResource;

        } else {
            imageNames = contentRepository.getImageNames(String.valueOf(weekNumber));

            // A list such as "a,b,c" splits into three names. Names are used exactly as split, so
            // spaces after commas stay part of the name.
            String[] imageStrings = imageNames.split(",");
            imageIds = new int[imageStrings.length];

            // the ids are stored in reverse order of the names
            for (int i = imageIds.length - 1; i > -1; i--) {
                imageResource = getResources().getIdentifier(imageStrings[i], "drawable", getActivity().getPackageName());
                // With three names, i = 2 fills index 0 and i = 0 fills index 2, which gives ids
                // for c, b, a.
                imageIds[imageIds.length - i - 1] = imageResource;
            }
        }

        pager.setAdapter(pagerAdapter);


        pagerAdapter = new SlidePagerAdapter(getActivity(), imageIds, weekNumber, 1);

        pager.setAdapter(pagerAdapter);

        // Keeps one already built page on each side of the current one.
        pager.setOffscreenPageLimit(1);


        CircleIndicator indicator = rootView.findViewById(R.id.vpi_main_screen);
        indicator.setViewPager(pager);


        return root;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        rootView = null;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }
}
