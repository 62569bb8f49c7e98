// Stand-in for MagicIndicator: net.lucode.hackware.magicindicator.abs.IPagerNavigator
// (the view a MagicIndicator shows; it receives the pager's scroll and selection).
package net.lucode.hackware.magicindicator.abs;

public interface IPagerNavigator {

    void onAttachToMagicIndicator();

    void onDetachFromMagicIndicator();

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);
}
