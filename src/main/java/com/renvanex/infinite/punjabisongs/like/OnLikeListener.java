/*
 * Two callbacks, each given the LikeButton concerned: liked and unLiked.
 */
package com.renvanex.infinite.punjabisongs.like;

public interface OnLikeListener {
    void liked(LikeButton likeButton);

    void unLiked(LikeButton likeButton);
}
