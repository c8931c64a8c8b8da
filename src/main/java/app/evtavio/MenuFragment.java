/*
 * Main menu screen where each tile opens one feature activity, some with fixed string extras. The
 * share tile sends the packages_share_app text through UiHelper.shareText, appending a "?ref="
 * parameter from ref_number only when ads are disabled. A social-profile button tries a specific
 * app package first and falls back to a plain view intent. DatabaseHelper is opened in onCreate,
 * read for the ad setting when the view is built and on each share, and closed in onDestroy.
 */
package app.evtavio;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableRow;

import androidx.fragment.app.Fragment;

import com.calrefen.babytracker.R;
import app.backup.DatabaseHelper;
import app.backup.UiHelper;

import com.calrefen.babytracker.activity.OrtakFragmentActivity;
import com.calrefen.babytracker.activity.asi_list;
import com.calrefen.babytracker.activity.geceLambasi;
import com.calrefen.babytracker.activity.not_list;
import com.calrefen.babytracker.activity.tarif_list;
import com.calrefen.babytracker.music.act_music;
import com.calrefen.babytracker.percentil.ps_activity;

public class MenuFragment extends  Fragment {

    private RelativeLayout musicButton, guideButton, notesButton, nightFeedButton, shareButton, tariffButton;
    private View rootView;
    UiHelper contentStore;
    String extraText = "";
    DatabaseHelper prefs;

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentStore = new UiHelper(getActivity());
        // prefs must be open before onCreateView runs, because both the ad row and the share click
        // call isAdsEnabled.
        prefs = new DatabaseHelper(getActivity());
        prefs.open();
    }
    @Override public View onCreateView(LayoutInflater inflater,
                                       final ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_menu, container, false);

        musicButton = (RelativeLayout) rootView.findViewById(R.id.music);
        musicButton.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                Intent intent=new Intent(getActivity(), act_music.class);
                startActivity(intent);
            }
        });

        guideButton = (RelativeLayout) rootView.findViewById(R.id.gelisim_rehberi);
        guideButton.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                Intent intent=new Intent(getActivity(), OrtakFragmentActivity.class);
                // Both extras are strings ("8" and "1"), not ints, so OrtakFragmentActivity must
                // read them as strings to get these values.
                intent.putExtra("tur", "8");
                intent.putExtra("kacinci", "1");
                startActivity(intent);
            }
        });

        notesButton = (RelativeLayout) rootView.findViewById(R.id.notes);
        notesButton.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                Intent intent=new Intent(getActivity(), not_list.class);
                // "islem" is likewise sent as the string "0", not a number.
                intent.putExtra("islem", "0");
                startActivity(intent);
            }
        });

        nightFeedButton =  (RelativeLayout)rootView.findViewById(R.id.gece_lambasi);
        nightFeedButton.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                Intent intent=new Intent(getActivity(), geceLambasi.class);
                startActivity(intent);
            }
        });

        tariffButton = (RelativeLayout)rootView.findViewById(R.id.tarifler);
        tariffButton.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                Intent intent=new Intent(getActivity(), tarif_list.class);
                startActivity(intent);
            }
        });

        // The tile with id kilo opens asi_list; the local variable is named after that target.
        RelativeLayout vaccineButton = (RelativeLayout)rootView.findViewById(R.id.kilo);
        vaccineButton.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                Intent intent=new Intent(getActivity(), asi_list.class);
                startActivity(intent);
            }
        });

        RelativeLayout percentileButton = (RelativeLayout)rootView.findViewById(R.id.yuzdelik);
        percentileButton.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                Intent intent=new Intent(getActivity(), ps_activity.class);
                startActivity(intent);
            }
        });

        shareButton = (RelativeLayout)rootView.findViewById(R.id.paylas);
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                //Share app
                String shareText = getString(R.string.packages_share_app);

                // The ref suffix is added only when isAdsEnabled is false. With ads on, the plain
                // share text is sent unchanged.
                if (!prefs.isAdsEnabled()) {
                    shareText =  shareText + "?ref=" + getString(R.string.ref_number);
                }
                contentStore.shareText(getActivity(), shareText);
            }
        });

        LinearLayout instaButton = (LinearLayout) rootView.findViewById(R.id.instagram_butotn);
        instaButton.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                Uri uri = Uri.parse("http://instagram.com/_u/sampleaccount");
                Intent likeIng = new Intent(Intent.ACTION_VIEW, uri);

                // Restricting the intent to one package makes startActivity throw
                // ActivityNotFoundException when that app is not installed. The catch then opens
                // the web profile with an unrestricted view intent instead.
                likeIng.setPackage("com.instagram.android");
                try {
                    startActivity(likeIng);
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri
                            .parse("http://instagram.com/sampleaccount")));
                }
            }
        });

        TableRow adView = (TableRow) rootView.findViewById(R.id.adView);
        // There is no else branch, so with ads enabled the row keeps whatever visibility the
        // layout gives it.
        if (!prefs.isAdsEnabled()) {
            adView.setVisibility(View.GONE);
        }
        return rootView;
    }

    @Override public void onDestroy() {
        // Only prefs is closed here, since contentStore is never opened in this fragment.
        prefs.close();
        super.onDestroy();
    }
}
