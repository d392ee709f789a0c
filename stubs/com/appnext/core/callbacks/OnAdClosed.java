// Stand-in for the Appnext ad SDK callback of the same name: see README.md.
package com.appnext.core.callbacks;

public interface OnAdClosed {
    void onAdClosed();
}
