// Stands in for FlycoTabLayout (com.flyco.tablayout), which no registry serves: one tab of a
// CommonTabLayout, a title with the icons for the selected and unselected states.
package com.flyco.tablayout.listener;

import androidx.annotation.DrawableRes;

public interface CustomTabEntity {
    String getTabTitle();

    @DrawableRes
    int getTabSelectedIcon();

    @DrawableRes
    int getTabUnselectedIcon();
}
