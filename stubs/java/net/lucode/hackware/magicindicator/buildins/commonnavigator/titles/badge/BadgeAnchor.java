/* Stand-in for the MagicIndicator UI library (net.lucode.hackware.magicindicator), not served by any registry. */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge;

/** Where a badge is placed: the top or the right edge of the inner title's text. */
public enum BadgeAnchor {
    CONTENT_TOP,
    CONTENT_RIGHT
}
