/*
 * Robolectric tests of VideoPlayerActivity. Launched with url and name extras, it shows the title
 * and opens an ad dialog. Its player area shows the video id from the url only once the ad closes
 * or fails. Back broadcasts the refresh action and finishes. A CMS reply decides whether the
 * maintenance dialog appears; that test starts a local CmsServer on a free port, points
 * APIs.BASE_URL at it and stops it in finally.
 */
package com.renvanex.infinite.punjabisongs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renvanex.infinite.punjabisongs.Utils.Utilities;
import com.renvanex.infinite.punjabisongs.activities.VideoPlayerActivity;
import com.renvanex.infinite.punjabisongs.classes.APIs;
import com.renvanex.infinite.punjabisongs.classes.AppConstant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import cms.CmsServer;

/** The player behind its ad, back, and the maintenance check. */
@RunWith(RobolectricTestRunner.class)
public class PlayerTest {
    /**
     * Must match the dialog text exactly, since maintenanceShown compares it with the message
     * view.
     */
    private static final String MAINTENANCE = "Server UnderMaintainance!! Please try after sometime.";

    /**
     * Launches with the same extras the list screens send, then drains the main looper so dialogs
     * shown during start exist before the checks.
     */
    private static VideoPlayerActivity play(String url, String name) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoPlayerActivity.class)
                .putExtra("url", url).putExtra("name", name);
        VideoPlayerActivity activity = Robolectric.buildActivity(VideoPlayerActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static String screen(VideoPlayerActivity activity) {
        // The first child of the player container is read as a TextView: it is empty before play
        // and reads "Video <id> playing" after.
        return ((TextView) ((ViewGroup) activity.findViewById(R.id.youtube_fragment)).getChildAt(0)).getText().toString();
    }

    private static boolean maintenanceShown() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView message = dialog == null ? null : dialog.findViewById(android.R.id.message);
        // False when no dialog was shown, the latest dialog has no standard message view, or it
        // has been closed.
        return message != null && dialog.isShowing() && MAINTENANCE.equals(message.getText().toString());
    }

    @Test
    public void closingTheAdPlaysTheVideoOfTheUrl() {
        VideoPlayerActivity activity = play("https://www.youtube.com/watch?time_continue=9&v=YpkJO_GrCo0&feature=emb_title", "Laung Laachi");
        assertEquals("Laung Laachi", ((TextView) activity.findViewById(R.id.txt_title)).getText().toString());
        // Nothing plays while the ad is open.
        assertEquals("", screen(activity));

        ShadowDialog.getLatestDialog().dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        // The id comes from the v parameter even when other parameters stand before and after it.
        assertEquals("Video YpkJO_GrCo0 playing", screen(activity));
        assertEquals("9TPXVNQcwx8", Utilities.getYoutubeVideoId("https://www.youtube.com/watch?v=9TPXVNQcwx8"));
    }

    @Test
    public void anAdErrorShowsTheMaintenanceDialogAndStillPlaysTheVideo() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no network the ad fails. The maintenance dialog then appears, and the video plays
        // without any dismissal.
        shadowOf(cm).setActiveNetworkInfo(null);
        VideoPlayerActivity activity = play("https://www.youtube.com/watch?v=9TPXVNQcwx8", "Kabza");
        assertTrue(maintenanceShown());
        assertEquals("Video 9TPXVNQcwx8 playing", screen(activity));
    }

    @Test
    public void backBroadcastsRefreshJobAndFinishes() {
        VideoPlayerActivity activity = play("https://www.youtube.com/watch?v=9TPXVNQcwx8", "Kabza");
        activity.findViewById(R.id.img_back).performClick();
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        assertEquals(AppConstant.ifRefreshJob, sent.get(sent.size() - 1).getAction());
        assertTrue(activity.isFinishing());
    }

    private static void waitForLog(String tag, int count) throws InterruptedException {
        // Polls every 20 ms for up to 10 seconds, draining the main looper each round so Volley's
        // delivered replies run. On timeout it returns silently and leaves the failure to the next
        // assertion.
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
            if (ShadowLog.getLogsForTag(tag).size() >= count) {
                return;
            }
        }
    }

    @Test
    public void theServerContentDecidesTheMaintenanceDialog() throws Exception {
        Map<String, String> entries = new ConcurrentHashMap<>();
        // Port 0 lets the server pick a free port, which getPort reads back.
        CmsServer cms = new CmsServer(0, entries);
        APIs.BASE_URL = "http://localhost:" + cms.getPort() + "/";
        try {
            // With this entry at "1", the reply logged under Result carries CMS_Content "1" and no
            // maintenance dialog appears. At "0", below, the dialog does appear.
            entries.put("32", "1");
            play("https://www.youtube.com/watch?v=9TPXVNQcwx8", "Kabza");
            waitForLog("Result", 1);
            assertEquals(">>>>>>>>{\"data\":{\"CMS_Content\":\"1\"}}", ShadowLog.getLogsForTag("Result").get(0).msg);
            assertFalse(maintenanceShown());

            entries.put("32", "0");
            play("https://www.youtube.com/watch?v=9TPXVNQcwx8", "Kabza");
            waitForLog("Result", 2);
            assertTrue(maintenanceShown());
        } finally {
            cms.stop();
        }

        // With the server stopped the request fails: the third log under TAG starts with
        // onFailure. The ad dialog also stays the latest, so a failed check shows no maintenance
        // dialog.
        play("https://www.youtube.com/watch?v=9TPXVNQcwx8", "Kabza");
        Dialog ad = ShadowDialog.getLatestDialog();
        waitForLog("TAG", 3);
        assertTrue(ShadowLog.getLogsForTag("TAG").get(2).msg.startsWith("onFailure: "));
        assertSame(ad, ShadowDialog.getLatestDialog());
    }
}
