/*
 * Callback that reports the position of a tapped list row.
 */
package com.renvanex.infinite.punjabisongs.interfaces;

public interface OnlistClick {
    void onListClick(int pos);
}
