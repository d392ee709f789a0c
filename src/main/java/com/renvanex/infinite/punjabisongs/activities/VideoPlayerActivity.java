/*
 * onCreate reads the extras, shows the title and adds an uninitialized YouTube fragment. It then
 * starts two independent requests: the interstitial ad load and a Volley status request. The ad
 * callbacks drive playback: a loaded ad is shown at once, and closing it or an ad error calls
 * initYoutube, which initializes the fragment and loads the video. The status reply is parsed with
 * Gson and can only show the maintenance dialog; it never holds back the video. The back image
 * broadcasts a refresh action and finishes the activity.
 */
package com.renvanex.infinite.punjabisongs.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.appnext.ads.interstitial.Interstitial;
import com.appnext.core.AppnextAdCreativeType;
import com.appnext.core.callbacks.OnAdClicked;
import com.appnext.core.callbacks.OnAdClosed;
import com.appnext.core.callbacks.OnAdError;
import com.appnext.core.callbacks.OnAdLoaded;
import com.appnext.core.callbacks.OnVideoEnded;
import com.renvanex.infinite.punjabisongs.R;
import com.renvanex.infinite.punjabisongs.Utils.Utilities;
import com.renvanex.infinite.punjabisongs.classes.APIs;
import com.renvanex.infinite.punjabisongs.classes.AppConstant;
import com.renvanex.infinite.punjabisongs.model.Status;
import com.renvanex.infinite.punjabisongs.volley.VolleyJsonParser;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerSupportFragment;
import com.google.gson.Gson;

import java.util.HashMap;

/**
 * Plays one YouTube video named by the "url" and "name" intent extras. The video starts only after
 * an interstitial ad has loaded, been shown and been closed, or once the ad has failed.
 */
public class VideoPlayerActivity extends AppCompatActivity implements View.OnClickListener {
    Context context;
    ImageView img_back;
    TextView txt_title;

    /**
     * Both come from the starting intent and stay null if an extra is missing.
     */
    String url, name;
    private Interstitial interstitial;
    private OnAdClosed onAdClosed;
    private OnVideoEnded onVideoEnded;
    private OnAdLoaded onAdLoaded;
    private OnAdClicked onAdClicked;
    private OnAdError onAdError;

    int seekTime = 0;

    YouTubePlayerSupportFragment youTubePlayerFragment;
    /**
     * Set in onInitializationSuccess; null until the player has been initialized.
     */
    YouTubePlayer youTubePlayer;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_player);
        context = this;
        try {
            url = this.getIntent().getStringExtra("url");
            name = this.getIntent().getStringExtra("name");
        } catch (Exception e) {
            e.printStackTrace();
        }

        img_back = findViewById(R.id.img_back);
        img_back.setOnClickListener(this);
        txt_title = findViewById(R.id.txt_title);
        // Concatenation turns a null name into the text "null" instead of throwing.
        txt_title.setText("" + name);
        // The fragment is only added here. Its player is initialized in initYoutube, once the ad
        // is closed or has failed.
        youTubePlayerFragment = YouTubePlayerSupportFragment.newInstance();
        getSupportFragmentManager().beginTransaction().add(R.id.youtube_fragment, youTubePlayerFragment).commit();

        // getStatus does not wait for the ad; the two requests run side by side.
        loadInterstitial();
        getStatus();
    }

    public void loadInterstitial() {
        onVideoEnded = new OnVideoEnded() {
            @Override
            public void videoEnded() {
            }
        };

        onAdLoaded = new OnAdLoaded() {
            @Override
            public void adLoaded(String s, AppnextAdCreativeType appnextAdCreativeType) {
                // Showing the ad does not start the video; playback waits for onAdClosed.
                interstitial.showAd();
            }
        };

        onAdError = new OnAdError() {
            @Override
            public void adError(String s) {
                // On an ad error this dialog appears and the video starts without the ad.
                Utilities.showAlertDialog(context, "Server UnderMaintainance!! Please try after sometime.");
                initYoutube(url);
            }
        };

        // The video starts once the interstitial has been closed
        onAdClosed = new OnAdClosed() {
            @Override
            public void onAdClosed() {
                initYoutube(url);
            }
        };
        onAdClicked = new OnAdClicked() {
            @Override
            public void adClicked() {

            }
        };

        interstitial = new Interstitial(context, "YOUR_APPNEXT_PLACEMENT_ID");
        // All callbacks are registered before loadAd, so they are in place for the load result.
        interstitial.setOnAdClickedCallback(onAdClicked);
        interstitial.setOnAdClosedCallback(onAdClosed);
        interstitial.setOnAdErrorCallback(onAdError);
        interstitial.setOnAdLoadedCallback(onAdLoaded);
        interstitial.loadAd();
    }

    /**
     * Initializes the fragment with the key from resources. The result arrives in one of the two
     * listener methods, so the video starts asynchronously after this call returns.
     */
    public void initYoutube(final String videoLink) {

        youTubePlayerFragment.initialize(getString(R.string.youtube_player_key), new YouTubePlayer.OnInitializedListener() {
            @Override
            public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer youTubePlayer, boolean wasRestored) {
                VideoPlayerActivity.this.youTubePlayer = youTubePlayer;
                // When wasRestored is true the player brings back its own earlier state, so no new
                // video is loaded.
                if (!wasRestored) {
                    // loadVideo takes a video id, so the link is first reduced to one by
                    // Utilities.getYoutubeVideoId.
                    String id = Utilities.getYoutubeVideoId(videoLink);
                    youTubePlayer.setPlayerStyle(YouTubePlayer.PlayerStyle.DEFAULT);
                    youTubePlayer.loadVideo(id);
                    youTubePlayer.play();
                }
            }

            @Override
            public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult result) {
                // A failure only shows and logs the reason; the activity stays open with the
                // player fragment empty.
                String errorMessage = result.toString();
                Toast.makeText(context, errorMessage, Toast.LENGTH_LONG).show();
                Log.d("errorMessage:", errorMessage);
            }
        });
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.img_back) {
            // The broadcast goes out before finish, so receivers of ifRefreshJob can refresh while
            // this screen closes.
            sendBroadcast(new Intent(AppConstant.ifRefreshJob));
            finish();
        }
    }

    /**
     * Handles the getStatus reply. Any value of CMS_Content other than "1", compared ignoring
     * case, shows the maintenance dialog. A parse error or a missing data field ends in the catch
     * block, which only prints the stack trace.
     */
    VolleyJsonParser.VolleyCallback vgetStatus = new VolleyJsonParser.VolleyCallback() {
        @Override
        public void onSuccess(String result) {
            Log.e("Result", ">>>>>>>>" + result);
            if (result != null) {
                try {
                    Status status = new Gson().fromJson(result, Status.class);
                    if (!status.getData().getCMS_Content().equalsIgnoreCase("1")) {
                        Utilities.showAlertDialog(context, "Server UnderMaintainance!! Please try after sometime.");
                    }
                    Log.d("TAG", "onSuccess: ");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                Log.d("TAG", "onError: ");
            }
        }

        @Override
        public void onFailure(String error) {
            // A failed request is only logged, so the screen carries on as if the server were up.
            Log.e("TAG", "onFailure: " + error);
        }
    };

    /**
     * Sends the APIs.getCMS value as api and 32 as CMSID to BASE_URL through VolleyJsonParser; the
     * reply goes to vgetStatus.
     */
    private void getStatus() {
        HashMap<String, String> mPararms = new HashMap<>();
        mPararms.put("api", APIs.getCMS);
        mPararms.put("CMSID", "32");
        VolleyJsonParser volley = new VolleyJsonParser(context);
        volley.makeStringReq(APIs.BASE_URL, mPararms, vgetStatus);
    }
}
