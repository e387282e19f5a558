/* Stand-in for the MagicIndicator UI library (net.lucode.hackware.magicindicator), not served by any registry. */
package net.lucode.hackware.magicindicator.abs;

/** What a MagicIndicator shows: it is told of the pager's scrolling and selection. */
public interface IPagerNavigator {
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    void onAttachToMagicIndicator();

    void onDetachFromMagicIndicator();

    void notifyDataSetChanged();
}
