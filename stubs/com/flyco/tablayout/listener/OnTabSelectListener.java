// Stands in for FlycoTabLayout (com.flyco.tablayout), which no registry serves: told when the user
// taps a tab of a SegmentTabLayout or CommonTabLayout.
package com.flyco.tablayout.listener;

public interface OnTabSelectListener {
    /** A tab other than the current one was tapped and is now current. */
    void onTabSelect(int position);

    /** The current tab was tapped again. */
    void onTabReselect(int position);
}
