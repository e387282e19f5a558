package com.iflytek.readassistant.ui.search.result.novel;

/** Listener the result screen hands to LocalNovelSearchAdapter. */
interface ItemListener {
}
