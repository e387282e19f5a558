/* Stand-in for the MagicIndicator UI library (net.lucode.hackware.magicindicator), not served by any registry. */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

/**
 * Wraps a title and lays a badge view over it. The x rule places the badge's left edge, the y rule
 * its top edge, each from an anchor on the inner title's text plus an offset.
 */
public class BadgePagerTitleView extends FrameLayout implements IPagerTitleView {
    private IPagerTitleView innerTitleView;
    private View badgeView;
    private BadgeRule xRule;
    private BadgeRule yRule;

    public BadgePagerTitleView(Context context) {
        super(context);
    }

    public void setInnerPagerTitleView(IPagerTitleView titleView) {
        if (innerTitleView instanceof View) {
            removeView((View) innerTitleView);
        }
        innerTitleView = titleView;
        if (titleView instanceof View) {
            addView((View) titleView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    public View getBadgeView() {
        return badgeView;
    }

    public void setBadgeView(View badge) {
        if (badgeView != null) {
            removeView(badgeView);
        }
        badgeView = badge;
        if (badge != null) {
            addView(badge, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
    }

    public void setXBadgeRule(BadgeRule rule) {
        xRule = rule;
        requestLayout();
    }

    public void setYBadgeRule(BadgeRule rule) {
        yRule = rule;
        requestLayout();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (!(innerTitleView instanceof View) || badgeView == null) {
            return;
        }
        View inner = (View) innerTitleView;
        float contentTop = inner.getTop();
        float contentRight = inner.getRight();
        // Here any TextView title gets its text edges measured from its paint; the library instead
        // asks titles that implement IMeasurablePagerTitleView for their content edges.
        if (inner instanceof TextView) {
            TextView text = (TextView) inner;
            float textWidth = text.getPaint().measureText(text.getText().toString());
            float textHeight = text.getPaint().descent() - text.getPaint().ascent();
            contentRight = (inner.getLeft() + inner.getRight() + textWidth) / 2;
            contentTop = (inner.getTop() + inner.getBottom() - textHeight) / 2;
        }
        if (xRule != null) {
            float x = (xRule.anchor == BadgeAnchor.CONTENT_RIGHT ? contentRight : contentTop) + xRule.offset;
            badgeView.offsetLeftAndRight((int) x - badgeView.getLeft());
        }
        if (yRule != null) {
            float y = (yRule.anchor == BadgeAnchor.CONTENT_TOP ? contentTop : contentRight) + yRule.offset;
            badgeView.offsetTopAndBottom((int) y - badgeView.getTop());
        }
    }

    @Override
    public void onSelected(int index, int totalCount) {
        if (innerTitleView != null) {
            innerTitleView.onSelected(index, totalCount);
        }
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        if (innerTitleView != null) {
            innerTitleView.onDeselected(index, totalCount);
        }
    }
}
