package com.iflytek.readassistant.business.novel.mall;

import com.iflytek.ys.core.callback.ResultCallback;

/** Loads the hot books of the novel mall (see BookListRequester). */
public class HotBooksLoader {

    public void load(ResultCallback callback) {
        BookListRequester.send("hot", 0, callback);
    }
}
