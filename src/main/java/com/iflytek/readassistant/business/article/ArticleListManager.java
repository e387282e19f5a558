/*
 * Creates the ArticleListImpl on the first getInstance call and returns that same object
 * afterwards.
 */
package com.iflytek.readassistant.business.article;

/** Holds the one home article feed of the process. */
public final class ArticleListManager {

    private static volatile ArticleListSource instance;

    private ArticleListManager() {
    }

    public static ArticleListSource getInstance() {
        // Double-checked locking; volatile lets other threads see the object fully built.
        if (instance == null) {
            synchronized (ArticleListManager.class) {
                if (instance == null) {
                    instance = new ArticleListImpl();
                }
            }
        }
        return instance;
    }
}
