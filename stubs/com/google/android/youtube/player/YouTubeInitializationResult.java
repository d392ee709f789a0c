// Stand-in for the YouTube Android Player API type of the same name: see README.md.
package com.google.android.youtube.player;

public enum YouTubeInitializationResult {
    INVALID_DEVELOPER_KEY
}
