/*
 * Robolectric tests on a bare Activity for three standalone pieces. They cover SongListAdapter's
 * load-more hook and the progress row it shows for a null entry, PlaybackVideoView's play and
 * pause callbacks, and CheckInternet's network check. Each test builds its subject directly rather
 * than going through the app's screens.
 */
package com.renvanex.infinite.punjabisongs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.appnext.d.PlaybackVideoView;
import com.renvanex.infinite.punjabisongs.Utils.CheckInternet;
import com.renvanex.infinite.punjabisongs.adpters.SongListAdapter;
import com.renvanex.infinite.punjabisongs.classes.ProgressWheel;
import com.renvanex.infinite.punjabisongs.interfaces.OnLoadMoreListener;
import com.renvanex.infinite.punjabisongs.interfaces.OnlistClick;
import com.renvanex.infinite.punjabisongs.model.Data;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

/** The adapter's paging hook and progress row, PlaybackVideoView, CheckInternet. */
@RunWith(RobolectricTestRunner.class)
public class PartsTest {
    /**
     * A plain Activity is enough as context and window host; JUnit builds a new one for each test
     * method.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void showingTheLastRowLoadsMoreOnceAndANullEntryIsAProgressRow() {
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        // One real song followed by a null, the entry the adapter must show as a progress row.
        ArrayList<Data> songs = new ArrayList<>(Arrays.asList(
                new Data("1", "Kabza", "Kabza", "https://img/1.jpg", "https://www.youtube.com/watch?v=9TPXVNQcwx8", "9TPXVNQcwx8"), null));
        SongListAdapter adapter = new SongListAdapter(activity, list, songs, "list", new OnlistClick() {
            @Override
            public void onListClick(int pos) {
            }
        });
        // An array cell lets the anonymous listener count calls, since it can only capture
        // effectively final locals.
        final int[] loads = {0};
        adapter.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loads[0]++;
            }
        });
        // isLoading starts true so the test shows the adapter clearing it when it asks for more;
        // after the scroll the count must be exactly 1.
        adapter.isLoading = true;
        list.setAdapter(adapter);
        activity.setContentView(list);
        shadowOf(Looper.getMainLooper()).idle();
        // A small scroll makes the adapter run its check while the last row is visible.
        list.scrollBy(0, 10);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, loads[0]);
        assertFalse(adapter.isLoading);
        // Child 1 is the view built for the null entry.
        assertTrue(((ProgressWheel) list.getChildAt(1)).isIndeterminate());
    }

    @Test
    public void playbackListenerHearsEveryStartAndPauseUntilDetached() {
        PlaybackVideoView video = new PlaybackVideoView(activity);
        final StringBuilder heard = new StringBuilder();
        video.setPlaybackListener(new PlaybackVideoView.PlaybackListener() {
            @Override
            public void onPause() {
                heard.append("pause ");
            }

            @Override
            public void onPlay() {
                heard.append("play ");
            }
        });
        // start, pause and start with the listener set give three events. The pause after the
        // listener is cleared must add none, and a null listener must not throw.
        video.start();
        video.pause();
        video.start();
        video.setPlaybackListener(null);
        video.pause();
        assertEquals("play pause play ", heard.toString());
    }

    @Test
    public void networkIsConnectedOnlyWithAnActiveNetwork() {
        CheckInternet check = new CheckInternet(activity);
        // Robolectric's default connectivity reports an active network, and clearing it must make
        // the check false.
        assertTrue(check.isNetworkConnected());
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertFalse(check.isNetworkConnected());
    }
}
