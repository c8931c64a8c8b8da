/*
 * Reuses LullabyFragment's listing and playback unchanged; only the three fields its constructor
 * sets differ, so no method is overridden.
 */
package sounds;

import com.calrefen.babytracker.music.LullabyFragment;

/**
 * The first music tab: the soothing sounds (category "sesler"), listed and played as the lullaby tab
 * does, with its selection kept in "sesler_aktif_id" and "ses_turu" 0.
 */
public class SoundListFragment extends LullabyFragment {

    public SoundListFragment() {
        category = "sesler";
        activeKey = "sesler_aktif_id";
        soundType = 0;
    }
}
