/*
 * Robolectric tests of favourites. A tap on a song row's heart writes to DatabaseHelper and
 * updates the favourites page. The helper's add, de-duplicate and delete keep one ordered row per
 * song. A tap on a favourite starts VideoPlayerActivity after the ad dialog is dismissed, or at
 * once when no network exists. The tests use the launch helper from SongListTest and drain the
 * main looper after each click, so posted work runs before the assertions.
 */
package com.renvanex.infinite.punjabisongs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvanex.infinite.punjabisongs.activities.MainActivity;
import com.renvanex.infinite.punjabisongs.activities.VideoPlayerActivity;
import com.renvanex.infinite.punjabisongs.classes.DatabaseHelper;
import com.renvanex.infinite.punjabisongs.model.Data;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

/** Like and unlike, the favourites store and page, its refresh, playing from it. */
@RunWith(RobolectricTestRunner.class)
public class FavouritesTest {
    /**
     * Two fixed songs with distinct list ids, 1 and 3, so the store tests can tell rows apart by
     * id.
     */
    private final Data kabza = new Data("1", "Kabza", "Kabza movie", "https://img/1.jpg", "https://www.youtube.com/watch?v=9TPXVNQcwx8", "9TPXVNQcwx8");
    private final Data gediyaan = new Data("3", "Gediyaan", "Gediyaan movie", "https://img/3.jpg", "https://www.youtube.com/watch?v=Qd1Hmlzlefw", "Qd1Hmlzlefw");

    /**
     * Reads the song name from a row that is currently laid out as a child of the list; rows off
     * screen have no child view.
     */
    private static String name(RecyclerView grid, int row) {
        return ((TextView) grid.getChildAt(row).findViewById(R.id.txt_songname)).getText().toString();
    }

    @Test
    public void likeAddsTheSongToTheFavouritesPageAndUnlikeRemovesIt() {
        MainActivity activity = SongListTest.launch();
        RecyclerView songs = activity.findViewById(R.id.rvSongList);
        RecyclerView favourites = activity.findViewById(R.id.rvFavList);
        ImageView heart = songs.getChildAt(0).findViewById(R.id.heart_button);
        // Before any like, the favourites list has no adapter, which is how an empty store shows.
        assertNull(favourites.getAdapter());

        heart.performClick();
        // Drains posted work so the favourites page rebuilds before the checks below.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.drawable.like_on, shadowOf(heart.getDrawable()).getCreatedFromResId());
        assertEquals(1, favourites.getAdapter().getItemCount());
        assertEquals(name(songs, 0), name(favourites, 0));
        // The favourites page uses the song row layout with the heart hidden.
        assertEquals(View.GONE, favourites.getChildAt(0).findViewById(R.id.heart_button).getVisibility());
        RecyclerView.Adapter adapter = songs.getAdapter();
        // Rebinding one holder at every position checks that the heart follows the store and not a
        // reused view: only position 0 may show like_on.
        RecyclerView.ViewHolder recycled = adapter.createViewHolder(songs, adapter.getItemViewType(0));
        for (int position = 0; position < adapter.getItemCount(); position++) {
            adapter.bindViewHolder(recycled, position);
            ImageView shown = recycled.itemView.findViewById(R.id.heart_button);
            assertEquals(position == 0 ? R.drawable.like_on : R.drawable.like_off, shadowOf(shown.getDrawable()).getCreatedFromResId());
        }

        heart.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.drawable.like_off, shadowOf(heart.getDrawable()).getCreatedFromResId());
        // Unliking must remove the stored row, and an empty store leaves the favourites list
        // without an adapter again.
        assertEquals(0, new DatabaseHelper(activity).getAllContacts().size());
        assertNull(favourites.getAdapter());
    }

    @Test
    public void storeKeepsAllFieldsInOrderOneRowPerSong() {
        DatabaseHelper db = new DatabaseHelper(RuntimeEnvironment.getApplication());
        db.addContact(gediyaan);
        db.addContact(kabza);
        // Adding gediyaan twice gives rows 1 and 3 the same song. deleteDuplicates keeps row 1, so
        // the order is gediyaan, then kabza.
        db.addContact(gediyaan);
        db.deleteDuplicates();
        List<Data> all = db.getAllContacts();
        assertEquals(2, all.size());
        Data first = all.get(0);
        // Joining all six getters with bars checks that each column comes back in the right
        // constructor argument.
        assertEquals("3|Gediyaan|Gediyaan movie|https://img/3.jpg|https://www.youtube.com/watch?v=Qd1Hmlzlefw|Qd1Hmlzlefw",
                first.getYoutubevideo_ID() + "|" + first.getYoutubevideo_name() + "|" + first.getYoutubevideo_moviename()
                        + "|" + first.getYoutubevideo_image() + "|" + first.getYoutubevideo_videourl() + "|" + first.getYoutubevideo_videoid());
        assertEquals("1", all.get(1).getYoutubevideo_ID());

        // The delete matches on id "3" alone and leaves the kabza row.
        db.deleteContact(gediyaan);
        assertEquals(1, db.getAllContacts().size());
        assertEquals("1", db.getAllContacts().get(0).getYoutubevideo_ID());
    }

    @Test
    public void tappingAFavouriteOpensThePlayerAfterTheAdClosesOrFails() {
        DatabaseHelper db = new DatabaseHelper(RuntimeEnvironment.getApplication());
        db.addContact(kabza);
        // Two identical rows are stored before launch, and the page must still show just one of
        // them.
        db.addContact(kabza);
        MainActivity activity = SongListTest.launch();
        RecyclerView favourites = activity.findViewById(R.id.rvFavList);
        assertEquals(1, favourites.getAdapter().getItemCount());

        favourites.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The tap itself starts nothing; an ad dialog comes first.
        assertNull(shadowOf(activity).getNextStartedActivity());
        // Pressing the dialog's positive button closes the ad. Only then is the player intent,
        // with the song's url and name, expected.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoPlayerActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(kabza.getYoutubevideo_videourl(), play.getStringExtra("url"));
        assertEquals("Kabza", play.getStringExtra("name"));

        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the ad cannot load, and the tap must still start the player with
        // the song's name.
        shadowOf(cm).setActiveNetworkInfo(null);
        favourites.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Kabza", shadowOf(activity).getNextStartedActivity().getStringExtra("name"));
    }
}
