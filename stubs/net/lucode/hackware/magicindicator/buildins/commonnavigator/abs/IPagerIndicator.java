// Stands in for MagicIndicator (net.lucode.hackware.magicindicator), which no registry serves: the
// marker a CommonNavigator draws behind its titles (normally a View), given the titles' bounds and
// the pager's page events.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.graphics.Rect;

import java.util.List;

public interface IPagerIndicator {
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    /** The bounds of every title, in the coordinates of the indicator. */
    void onPositionDataProvide(List<Rect> titleBounds);
}
