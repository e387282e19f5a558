/*
 * Flags start false and the Builder sets them on a single config object it creates up front. build
 * hands back that same object without a copy, so a setter called after build still changes the
 * config already returned, and calling build twice returns the same instance. The config has no
 * setters of its own, so after the builder is dropped its values stay fixed.
 */
package com.iflytek.readassistant.ui.main.article.view.cards;

/** What an article card shows; built with create()...build(). */
public final class ArticleDisplayConfig {
    private boolean showSource;
    private boolean showSubscribePart;
    private boolean highlightTitle;
    private boolean forceShowSource;
    private boolean showBroadcastCount;

    /**
     * Private so that instances come only from the Builder.
     */
    private ArticleDisplayConfig() {
    }

    public static Builder create() {
        return new Builder();
    }

    public boolean isShowSource() {
        return showSource;
    }

    public boolean isShowSubscribePart() {
        return showSubscribePart;
    }

    public boolean isHighlightTitle() {
        return highlightTitle;
    }

    public boolean isForceShowSource() {
        return forceShowSource;
    }

    public boolean isShowBroadcastCount() {
        return showBroadcastCount;
    }

    public static final class Builder {
        /**
         * Created with the builder; every setter writes into it directly.
         */
        private final ArticleDisplayConfig config = new ArticleDisplayConfig();

        public Builder showSource(boolean show) {
            config.showSource = show;
            return this;
        }

        public Builder showSubscribePart(boolean show) {
            config.showSubscribePart = show;
            return this;
        }

        public Builder highlightTitle(boolean highlight) {
            config.highlightTitle = highlight;
            return this;
        }

        public Builder forceShowSource(boolean show) {
            config.forceShowSource = show;
            return this;
        }

        public Builder showBroadcastCount(boolean show) {
            config.showBroadcastCount = show;
            return this;
        }

        /**
         * Returns the held instance itself, not a snapshot.
         */
        public ArticleDisplayConfig build() {
            return config;
        }
    }
}
