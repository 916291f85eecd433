// Stands in for MagicIndicator (net.lucode.hackware.magicindicator), which no registry serves: one
// title of a CommonNavigator (normally a View), told when its page becomes current or stops being
// current, and how far the pager has moved towards (enter) or away from (leave) its page.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IPagerTitleView {
    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);

    /** leavePercent runs from 0 to 1 while the pager moves away from this title's page. */
    void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight);

    /** enterPercent runs from 0 to 1 while the pager moves onto this title's page. */
    void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight);
}
