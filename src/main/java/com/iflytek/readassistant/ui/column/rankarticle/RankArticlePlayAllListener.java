package com.iflytek.readassistant.ui.column.rankarticle;

/** The 听全部 button of the rank list. */
interface RankArticlePlayAllListener {
    void onPlayAll();
}
