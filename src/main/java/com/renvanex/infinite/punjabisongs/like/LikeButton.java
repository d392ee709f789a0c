/*
 * A toggle ImageView. Each tap flips the liked flag and swaps between the like_on and like_off
 * drawables through setLiked. It then calls liked or unLiked on the listener, passing the button
 * itself. Calling setLiked directly changes the picture without notifying anyone, which suits
 * binding a stored state.
 */
package com.renvanex.infinite.punjabisongs.like;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.renvanex.infinite.punjabisongs.R;

/**
 * A heart that a tap toggles between unliked and liked, telling its OnLikeListener each time.
 */
public class LikeButton extends ImageView implements View.OnClickListener {
    private boolean liked;
    private OnLikeListener onLikeListener;

    public LikeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLiked(false);
        setOnClickListener(this);
    }

    public void setOnLikeListener(OnLikeListener onLikeListener) {
        this.onLikeListener = onLikeListener;
    }

    public void setLiked(boolean liked) {
        this.liked = liked;
        setImageResource(liked ? R.drawable.like_on : R.drawable.like_off);
    }

    @Override
    public void onClick(View view) {
        // The flag is flipped before the listener runs, so the listener sees the new state.
        // Without a listener, a tap still toggles the picture.
        setLiked(!liked);
        if (onLikeListener != null) {
            if (liked) {
                onLikeListener.liked(this);
            } else {
                onLikeListener.unLiked(this);
            }
        }
    }
}
