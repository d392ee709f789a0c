/*
 * Callback an adapter calls to ask for more items.
 */
package com.renvanex.infinite.punjabisongs.interfaces;

public interface OnLoadMoreListener {
    void onLoadMore();
}
