// Stand-in for the YouTube Android Player API's fragment (its player needs the YouTube app on a
// device): see README.md. initialize() reports success with a player, or failure for an empty
// developer key; the fragment shows the loaded video id and whether it plays.
package com.google.android.youtube.player;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class YouTubePlayerSupportFragment extends Fragment implements YouTubePlayer.Provider, YouTubePlayer {
    private TextView screen;
    private String videoId;
    private boolean playing;

    public static YouTubePlayerSupportFragment newInstance() {
        return new YouTubePlayerSupportFragment();
    }

    public void initialize(String developerKey, OnInitializedListener listener) {
        if (TextUtils.isEmpty(developerKey)) {
            listener.onInitializationFailure(this, YouTubeInitializationResult.INVALID_DEVELOPER_KEY);
        } else {
            listener.onInitializationSuccess(this, this, false);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        screen = new TextView(inflater.getContext());
        show();
        return screen;
    }

    @Override
    public void setPlayerStyle(PlayerStyle style) {
    }

    @Override
    public void loadVideo(String videoId) {
        this.videoId = videoId;
        playing = false;
        show();
    }

    @Override
    public void play() {
        playing = true;
        show();
    }

    private void show() {
        if (screen != null && videoId != null) {
            screen.setText("Video " + videoId + (playing ? " playing" : " paused"));
        }
    }
}
