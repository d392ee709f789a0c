/*
 * A VideoView that reports playback changes to one optional listener. start and pause each run the
 * VideoView behaviour first, then call onPlay or onPause on the listener given to
 * setPlaybackListener, if one is set.
 */
package com.appnext.d;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

import androidx.annotation.RequiresApi;

public final class PlaybackVideoView extends VideoView {

    /**
     * Null until setPlaybackListener is called; passing null again stops the callbacks.
     */
    private PlaybackListener playbackListener;

    public interface PlaybackListener {
        void onPause();

        void onPlay();
    }

    public PlaybackVideoView(Context context) {
        super(context);
    }

    public PlaybackVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PlaybackVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = 21)
    public PlaybackVideoView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public final void setPlaybackListener(PlaybackListener playbackListener) {
        this.playbackListener = playbackListener;
    }

    @Override
    public final void pause() {
        // The listener hears onPause only after VideoView has handled the pause.
        super.pause();
        if (playbackListener != null) {
            playbackListener.onPause();
        }
    }

    @Override
    public final void start() {
        super.start();
        if (playbackListener != null) {
            playbackListener.onPlay();
        }
    }
}
