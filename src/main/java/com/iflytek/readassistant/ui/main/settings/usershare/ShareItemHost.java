package com.iflytek.readassistant.ui.main.settings.usershare;

/** The list a UserShareArticleItemView belongs to. */
interface ShareItemHost {
}
