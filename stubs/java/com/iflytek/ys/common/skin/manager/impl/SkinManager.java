/* Stand-in for the maker's common library skin manager (com.iflytek.ys.common.skin), not available here. */
package com.iflytek.ys.common.skin.manager.impl;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.iflytek.ys.common.skin.manager.OnSkinChangeListener;
import com.iflytek.ys.common.skin.manager.attr.SkinAttribute;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Day/night skin. Views carry skin attributes (name + resource id) and are re-applied from the
 * resources of the current mode (the "night" resource qualifier) when the mode changes.
 */
public class SkinManager {
    private static final SkinManager INSTANCE = new SkinManager();
    private final Map<String, SkinAttribute> handlers = new HashMap<>();
    private final WeakHashMap<View, List<SkinAttribute>> viewAttrs = new WeakHashMap<>();
    private final WeakHashMap<View, Boolean> roots = new WeakHashMap<>();
    private Context context;
    private Resources resources;
    private boolean dayMode = true;

    public static SkinManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
        resources = null;
    }

    public void registerAttr(String name, SkinAttribute handler) {
        handlers.put(name, handler);
    }

    public boolean isDayMode() {
        return dayMode;
    }

    /** Switches the mode and re-applies every bound view. */
    public void setDayMode(boolean day) {
        if (day == dayMode) {
            return;
        }
        dayMode = day;
        resources = null;
        for (View view : new ArrayList<>(viewAttrs.keySet())) {
            applySkin(view, false);
        }
        for (View root : new ArrayList<>(roots.keySet())) {
            applySkin(root, true);
        }
    }

    /** The resources of the current mode. */
    public Resources getResources() {
        if (resources == null) {
            Configuration conf = new Configuration(context.getResources().getConfiguration());
            conf.uiMode = (conf.uiMode & ~Configuration.UI_MODE_NIGHT_MASK)
                    | (dayMode ? Configuration.UI_MODE_NIGHT_NO : Configuration.UI_MODE_NIGHT_YES);
            resources = context.createConfigurationContext(conf).getResources();
        }
        return resources;
    }

    /** Keeps the view tree bound: it is skinned again when the mode changes. */
    public void register(View root) {
        roots.put(root, Boolean.TRUE);
    }

    /** Applies the attributes of the view (and of its whole tree when recursive, which binds it). */
    public void applySkin(View view, boolean recursive) {
        if (recursive) {
            register(view);
        }
        apply(view, recursive);
    }

    private void apply(View view, boolean recursive) {
        List<SkinAttribute> attrs = viewAttrs.get(view);
        if (attrs != null) {
            for (SkinAttribute attr : attrs) {
                applyAttr(view, attr);
            }
        }
        if (view instanceof OnSkinChangeListener) {
            ((OnSkinChangeListener) view).onSkinChanged();
        }
        if (recursive && view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                apply(group.getChildAt(i), true);
            }
        }
    }

    /** Records an attribute on the view, replacing one of the same name. */
    public void addAttr(View view, SkinAttribute attr) {
        List<SkinAttribute> attrs = viewAttrs.get(view);
        if (attrs == null) {
            attrs = new ArrayList<>();
            viewAttrs.put(view, attrs);
        }
        for (int i = 0; i < attrs.size(); i++) {
            String name = attrs.get(i).getName();
            if (name != null && name.equals(attr.getName())) {
                attrs.set(i, attr);
                return;
            }
        }
        attrs.add(attr);
    }

    private void applyAttr(View view, SkinAttribute attr) {
        Resources res = getResources();
        String name = attr.getName();
        int id = attr.getResId();
        SkinAttribute handler = name == null ? attr : handlers.get(name);
        if (handler != null) {
            handler.apply(view, res, id);
        } else if ("src".equals(name) && view instanceof ImageView) {
            ((ImageView) view).setImageDrawable(res.getDrawable(id, null));
        } else if ("background".equals(name)) {
            view.setBackground(res.getDrawable(id, null));
        } else if ("textColor".equals(name) && view instanceof TextView) {
            ((TextView) view).setTextColor(res.getColorStateList(id, null));
        }
    }
}
