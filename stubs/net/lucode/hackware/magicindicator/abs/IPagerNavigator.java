// Stands in for MagicIndicator (net.lucode.hackware.magicindicator), which no registry serves: the
// view a MagicIndicator shows, fed the ViewPager's page events.
package net.lucode.hackware.magicindicator.abs;

public interface IPagerNavigator {
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);
}
