/*
 * Builds a fresh one-entry list of image templates with id "1". Its width and height are 210 and
 * 136 dp converted to pixels for the current density and stored as decimal strings.
 */
package com.iflytek.readassistant.ui.main.article.util;

import com.iflytek.readassistant.dependency.model.ImageTemplate;
import com.iflytek.ys.core.util.ui.DimensionUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the list of image templates.
 */
public final class ArticleMenuItems {

    public static List<ImageTemplate> buildOptions() {
        ArrayList<ImageTemplate> imageTemplateList = new ArrayList<ImageTemplate>();

        ImageTemplate imageTemplate1 = new ImageTemplate();
        imageTemplate1.setTemplateId("1");
        // The pixel size depends on DimensionUtils at call time, so the values follow the device
        // density rather than being fixed pixels.
        imageTemplate1.setTemplateWidth(String.valueOf(DimensionUtils.dip2px(210)));
        imageTemplate1.setTemplateHeight(String.valueOf(DimensionUtils.dip2px(136)));
        imageTemplateList.add(imageTemplate1);

        return imageTemplateList;
    }
}
