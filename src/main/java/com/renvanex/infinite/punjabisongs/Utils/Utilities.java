/*
 * Static helpers: reading the v query parameter of a YouTube watch url, showing a one-button
 * message dialog, and image loader options that cache pictures in memory and on disk.
 */
package com.renvanex.infinite.punjabisongs.Utils;

import android.content.Context;
import android.net.Uri;
import android.support.v7.app.AlertDialog;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

public class Utilities {

    // The id is the v parameter of a watch url, wherever it stands among the others.
    public static String getYoutubeVideoId(String url) {
        // For watch?time_continue=9&v=YpkJO_GrCo0&feature=emb_title this yields YpkJO_GrCo0, and a
        // url without a v parameter yields null.
        return Uri.parse(url).getQueryParameter("v");
    }

    public static void showAlertDialog(Context context, String message) {
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    public static DisplayImageOptions getDisplayOptions() {
        return new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();
    }
}
