/*
 * Stands in for OnBannerListener of the youth banner library 1.x (com.youth.banner), which is not
 * served: told which picture of a Banner was tapped.
 */
package com.youth.banner.listener;

public interface OnBannerListener {

    /** The picture at {@code position} of the list given to Banner.setImages was tapped. */
    void OnBannerClick(int position);
}
