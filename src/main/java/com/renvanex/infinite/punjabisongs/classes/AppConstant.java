package com.renvanex.infinite.punjabisongs.classes;

/**
 * Broadcast actions shared by the screens.
 */
public class AppConstant {
    // Sent after a favourite is added or removed.
    public static final String RefreshFav = "com.renvanex.infinite.punjabisongs.RefreshFav";
    // Sent when the player screen is left with its back button.
    public static final String ifRefreshJob = "com.renvanex.infinite.punjabisongs.RefreshJob";
}
