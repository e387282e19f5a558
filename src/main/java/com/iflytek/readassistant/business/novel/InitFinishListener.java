/*
 * Receives the end of the novel storage load started by NovelListController.init and turns it into
 * a list-changed event with UI update enabled; in this code only this listener passes true.
 */
package com.iflytek.readassistant.business.novel;

import com.iflytek.readassistant.business.data.callback.DataCallback;
import com.iflytek.readassistant.dependency.model.NovelItem;
import com.iflytek.ys.core.util.log.Logger;

/**
 * 数据初始化结束回调
 */
final class InitFinishListener implements DataCallback<NovelItem> {

    final NovelListController controller;

    InitFinishListener(NovelListController controller) {
        this.controller = controller;
    }

    @Override
    public final void onInitFinish() {
        // 通知UI更新
        Logger.debug("NovelListController", "onInitFinish");
        NovelListController.notifyListChanged(true);

    }
}
