/*
 * Orders NovelItems by their order value, largest first, so the most recently added items lead the
 * list from getAllItems.
 */
package com.iflytek.readassistant.business.novel;

import com.iflytek.readassistant.dependency.model.NovelItem;

import java.util.Comparator;

final class UpdateTimeComparator implements Comparator {

    final NovelListController controller;

    UpdateTimeComparator(NovelListController controller) {
        this.controller = controller;
    }

    @Override
    public final int compare(Object o1, Object o2) {

        NovelItem item1 = (NovelItem) o1;
        NovelItem item2 = (NovelItem) o2;
        // A null first item sorts before the other item, and a null second item sorts after a
        // non-null first one.
        if (item1 == null) {
            return -1;
        } else if (item2 == null) {
            return 1;
        }

        // 按排序值从大到小
        int result = 0;
        if (item1.getOrder() > item2.getOrder()) {
            result = -1;
        } else if (item1.getOrder() < item2.getOrder()) {
            result = 1;
        }

        return result;
    }
}
