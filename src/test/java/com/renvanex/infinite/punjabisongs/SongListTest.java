/*
 * Robolectric tests of MainActivity's song page. They cover the two titled pager pages and a
 * two-column grid of 35 songs in shuffled order. A tap starts VideoPlayerActivity with the row's
 * name and watch url. An interstitial dialog appears while the list is built. launch is shared
 * with FavouritesTest and drains the main looper so the fragment and adapter setup finish first.
 */
package com.renvanex.infinite.punjabisongs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.renvanex.infinite.punjabisongs.activities.MainActivity;
import com.renvanex.infinite.punjabisongs.activities.VideoPlayerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** The launcher, the shuffled song grid, playing from it, its interstitial. */
@RunWith(RobolectricTestRunner.class)
public class SongListTest {

    /**
     * Package-private and static so FavouritesTest can launch the activity the same way.
     */
    static MainActivity launch() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void launcherShowsTwoTitledPagesAndTheShuffledSongGrid() {
        MainActivity activity = launch();
        ViewPager pager = activity.findViewById(R.id.pager);
        assertEquals("Songs", pager.getAdapter().getPageTitle(0));
        assertEquals("Favourites", pager.getAdapter().getPageTitle(1));

        RecyclerView songs = activity.findViewById(R.id.rvSongList);
        // The grid holds the full fixed set of 35 songs at once.
        assertEquals(35, songs.getAdapter().getItemCount());
        assertEquals(2, ((GridLayoutManager) songs.getLayoutManager()).getSpanCount());
        View row = songs.getChildAt(0);
        assertEquals(View.VISIBLE, row.findViewById(R.id.heart_button).getVisibility());
        assertFalse(((TextView) row.findViewById(R.id.txt_movieName)).getText().toString().isEmpty());
        String firstFour = "";
        for (int i = 0; i < 4; i++) {
            firstFour += ((TextView) songs.getChildAt(i).findViewById(R.id.txt_songname)).getText() + "|";
        }
        // The first four names must differ from the list's unshuffled order; a shuffle that
        // happens to leave those four in place would fail this check.
        assertNotEquals("Dilpreet Dhillon | Kabza (Official Video) | Ft Gurlej Akhtar |DEEP JANDU Ft. DIVINE |"
                + "Sharry Maan feat. MistaBaaz|Dilpreet Dhillon|", firstFour);
    }

    @Test
    public void tappingASongOpensThePlayerWithItsUrlAndName() {
        MainActivity activity = launch();
        RecyclerView songs = activity.findViewById(R.id.rvSongList);
        // Row 3 is used rather than row 0, so the intent must carry that row's own name, not the
        // first song's.
        View row = songs.getChildAt(3);
        row.performClick();

        // Unlike the favourites page, the song grid starts the player at the tap itself, with no
        // looper drain or dialog in between.
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoPlayerActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(((TextView) row.findViewById(R.id.txt_songname)).getText(), play.getStringExtra("name"));
        assertTrue(play.getStringExtra("url").startsWith("https://www.youtube.com/watch?"));
    }

    @Test
    public void buildingTheListShowsAnInterstitialWhoseCloseDoesNothingMore() {
        MainActivity activity = launch();
        AlertDialog ad = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(ad.isShowing());
        // Closing the interstitial must only dismiss it; no activity may start.
        ad.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ad.isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
