/*
 * Serializable, chainable description of a page for the browser screen: what to load and show,
 * where the article came from, and which toolbar buttons appear. Instances start empty from
 * create() or are filled from a document list item or from an article by the two factories, which
 * return null for null input. Every setter returns this so callers can chain them. Each button
 * flag is read as a boolean that is true for any value other than FLAG_NOT_SHOW, so a null flag
 * also counts as shown.
 */
package com.iflytek.readassistant.ui.browser;

import com.iflytek.readassistant.biz.article.helper.ArticleUrlHelper;
import com.iflytek.readassistant.business.data.metadata.MetaDataUpdateHelper;
import com.iflytek.readassistant.business.data.metadata.MetaDataUtils;
import com.iflytek.readassistant.business.data.model.DocumentItem;
import com.iflytek.readassistant.dependency.model.ArticleInfo;
import com.iflytek.readassistant.dependency.model.ArticleSource;
import com.iflytek.readassistant.dependency.model.ImageData;
import com.iflytek.readassistant.ui.main.article.util.ArticleViewUtils;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization writes every non-transient field, so the DocumentItem, ImageData,
 * ArticleSource, BrowserEntry and BrowserFlag values held here must be serializable too, or
 * writing an instance fails at run time.
 */
public final class BrowserData implements Serializable {
    private String id; // 文章id
    private String url;
    private String title;
    private String content;
    private String imageUrl;
    private String subscribeName; // 订阅源名字
    private String sourceName;
    private String sourcePage;
    private String extra;
    private String operationSource;
    private String operationEntry;
    /**
     * Stays 0 for create() unless set; fromDocumentItem puts 4 here when the item has no article
     * info.
     */
    private int resultFrom; // 数据从哪条接口拿到

    /**
     * Stored and returned as the same list reference, so changing the returned list changes this
     * data.
     */
    private List<ImageData> largeImageDataList;

    // 用于区分是否有“播放”按钮
    private BrowserFlag playFlag = BrowserFlag.FLAG_SHOW_WITH_ACTION;

    // 用于区分是否有“加入列表”按钮
    private BrowserFlag addToDocFlag = BrowserFlag.FLAG_SHOW_WITH_ACTION;

    // 用于区分是否有“分享”按钮
    private BrowserFlag shareFlag = BrowserFlag.FLAG_SHOW_WITH_ACTION;

    // 用于区分是否有“更多”按钮
    private BrowserFlag moreFlag = BrowserFlag.FLAG_SHOW_WITH_ACTION;

    // 标题是否可显示在浏览器中
    private boolean showTitle = true;

    // 用于区分文章的来源
    private ArticleSource source;

    private String businessData; // 业务数据

    /**
     * Null unless setEntry is called; neither factory sets it.
     */
    private BrowserEntry entry; // 浏览器打开方式入口

    private boolean isOperationArticle; // 是否是运营文章

    /**
     * Only initialised here and never changed by this class, so isShowRelativeNews returns true
     * for every instance.
     */
    private boolean showRelativeNews = true; // 是否显示相关资讯

    /**
     * Set only by fromDocumentItem; with no getter, only toString reads it.
     */
    private DocumentItem documentItem;

    /**
     * Starts with all four buttons shown, the title visible and every text field null.
     */
    public static BrowserData create() {
        return new BrowserData();
    }

    /**
     * Builds data for an item already in the document list. Article info extracted from the
     * metadata may be null, so each field taken from it falls back to null, and resultFrom falls
     * back to 4. Title, url, source and the item itself come from the item directly.
     */
    public static BrowserData fromDocumentItem(DocumentItem item, BrowserFlag shareFlag) {
        if (null == item) {
            return null;
        }

        BrowserData data = new BrowserData();
        // Extraction may give null when the metadata carries no article info; the null checks
        // below rely on that.
        ArticleInfo articleInfo = MetaDataUtils.extractArticleInfo(item.getMetaData());
        data.id = articleInfo != null ? articleInfo.getArticleId() : null;
        data.title = item.getMetaData().getTitle();
        data.showTitle = false; // 不在浏览器上显示文章标题
        // Content comes from the metadata update helper, looked up by the item's origin id, not
        // from the article info.
        data.content = MetaDataUpdateHelper.getInstance().getContent(item.getOriginId());
        data.url = ArticleUrlHelper.getUrl(item.getMetaData());
        // imageUrl: the url of the article's first middle image (getFirstTagName).
        data.imageUrl = ArticleViewUtils.getFirstTagName(articleInfo);
        data.subscribeName = articleInfo != null ? articleInfo.getSubscribeInfoName() : null;
        data.sourceName = articleInfo != null ? articleInfo.getSourceUrl() : null;
        data.sourcePage = articleInfo != null ? articleInfo.getSourcePage() : null;
        // Example: an item whose metadata holds no article info gets a null id, subscribe name,
        // source name, source page and large image list, and resultFrom 4.
        data.resultFrom = articleInfo != null ? articleInfo.getResultFrom() : 4;
        data.source = item.getSource();
        // Taken as given, even null, which isShareFlag still reports as shown; the play,
        // add-to-list and more flags keep their defaults.
        data.shareFlag = shareFlag;
        data.largeImageDataList = articleInfo != null ? articleInfo.getLargeImageList() : null;
        data.documentItem = item;

        return data;
    }

    /**
     * Builds data straight from an article and returns null for a null article. Unlike
     * fromDocumentItem, the caller supplies the source, the content is the article's own and no
     * document item is kept.
     */
    public static BrowserData fromArticleInfo(ArticleInfo info, ArticleSource source, BrowserFlag shareFlag) {
        if (null == info) {
            return null;
        }

        BrowserData data = new BrowserData();
        data.id = info.getArticleId();
        data.title = info.getTitle();
        data.showTitle = false; // 不在浏览器上显示文章标题
        data.content = info.getContent();
        data.url = ArticleUrlHelper.getUrl(info);
        data.imageUrl = ArticleViewUtils.getFirstTagName(info);
        data.subscribeName = info.getSubscribeInfoName();
        data.sourceName = info.getSourceUrl();
        data.sourcePage = info.getSourcePage();
        data.resultFrom = info.getResultFrom();
        data.source = source;
        data.shareFlag = shareFlag;
        data.largeImageDataList = info.getLargeImageList();

        return data;
    }

    public String getId() {
        return id;
    }

    public BrowserData setId(String id) {
        this.id = id;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public BrowserData setTitle(String title) {
        this.title = title;
        return this;
    }

    public String getContent() {
        return content;
    }

    public BrowserData setContent(String content) {
        this.content = content;
        return this;
    }

    public String getUrl() {
        return url;
    }

    public BrowserData setUrl(String url) {
        this.url = url;
        return this;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public BrowserData setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
        return this;
    }

    public String getSubscribeName() {
        return subscribeName;
    }

    public BrowserData setSubscribeName(String subscribeName) {
        this.subscribeName = subscribeName;
        return this;
    }

    public String getSourceName() {
        return sourceName;
    }

    public BrowserData setSourceName(String sourceName) {
        this.sourceName = sourceName;
        return this;
    }

    public String getSourcePage() {
        return sourcePage;
    }

    public BrowserData setSourcePage(String sourcePage) {
        this.sourcePage = sourcePage;
        return this;
    }

    public int getResultFrom() {
        return resultFrom;
    }

    public BrowserData setResultFrom(int resultFrom) {
        this.resultFrom = resultFrom;
        return this;
    }

    public ArticleSource getSource() {
        return source;
    }

    public BrowserData setSource(ArticleSource source) {
        this.source = source;
        return this;
    }

    public BrowserEntry getEntry() {
        return entry;
    }

    public BrowserData setEntry(BrowserEntry entry) {
        this.entry = entry;
        return this;
    }

    /**
     * Any value but FLAG_NOT_SHOW gives true; the boolean cannot tell FLAG_SHOW_WITH_ACTION apart
     * from other shown values.
     */
    public boolean isPlayFlagShown() {
        return BrowserFlag.FLAG_NOT_SHOW != playFlag;
    }

    public BrowserData setPlayFlag(BrowserFlag playFlag) {
        this.playFlag = playFlag;
        return this;
    }

    /**
     * No getter returns the raw flag; isMoreFlag only reports whether it differs from
     * FLAG_NOT_SHOW.
     */
    public BrowserData setMoreFlag(BrowserFlag flag) {
        this.moreFlag = flag;
        return this;
    }

    public boolean isAddToDocFlag() {
        return BrowserFlag.FLAG_NOT_SHOW != addToDocFlag;
    }

    public boolean isMoreFlag() {
        return BrowserFlag.FLAG_NOT_SHOW != moreFlag;
    }

    public BrowserData setAddToDocFlag(BrowserFlag addToDocFlag) {
        this.addToDocFlag = addToDocFlag;
        return this;
    }

    public boolean isShareFlag() {
        return BrowserFlag.FLAG_NOT_SHOW != shareFlag;
    }

    public BrowserData setShareFlag(BrowserFlag shareFlag) {
        this.shareFlag = shareFlag;
        return this;
    }

    public boolean isShowTitle() {
        return showTitle;
    }

    /**
     * A plain page (create()) shows its title; the article factories and this method hide it.
     */
    public BrowserData hideTitle() {
        this.showTitle = false;
        return this;
    }

    public String getBusinessData() {
        return businessData;
    }

    public BrowserData setBusinessData(String businessData) {
        this.businessData = businessData;
        return this;
    }

    public List<ImageData> getLargeImageDataList() {
        return largeImageDataList;
    }


    public BrowserData setLargeImageDataList(List<ImageData> largeImageDataList) {
        this.largeImageDataList = largeImageDataList;
        return this;
    }

    /**
     * Only stores the marker; the operation source and entry are set separately, and none of them
     * change the button flags.
     */
    public BrowserData setOperationArticle(boolean isOperationArticle) {
        this.isOperationArticle = isOperationArticle;
        return this;
    }

    public BrowserData setOperationSource(String operationSource) {
        this.operationSource = operationSource;
        return this;
    }

    public boolean isOperationArticle() {
        return isOperationArticle;
    }

    public String getOperationSource() {
        return operationSource;
    }

    public String getExtra() {
        return extra;
    }

    public BrowserData setExtra(String extra) {
        this.extra = extra;
        return this;
    }

    public String getOperationEntry() {
        return operationEntry;
    }

    public BrowserData setOperationEntry(String operationEntry) {
        this.operationEntry = operationEntry;
        return this;
    }

    public boolean isShowRelativeNews() {
        return showRelativeNews;
    }

    /**
     * Lists every field under m-prefixed labels, including the full content and the document item,
     * so the string grows with the article's length.
     */
    @Override
    public String toString() {
        return "BrowserData{" +
                "mId='" + id + '\'' +
                ", mTitle='" + title + '\'' +
                ", mContent='" + content + '\'' +
                ", mUrl='" + url + '\'' +
                ", mImageUrl='" + imageUrl + '\'' +
                ", mSubscribeName='" + subscribeName + '\'' +
                ", mSourceName='" + sourceName + '\'' +
                ", mSourcePage='" + sourcePage + '\'' +
                ", mResultFrom='" + resultFrom + '\'' +
                ", mLargeImageDataList=" + largeImageDataList +
                ", mPlayFlag=" + playFlag +
                ", mAddToDocFlag=" + addToDocFlag +
                ", mShareFlag=" + shareFlag +
                ", mMoreFlag=" + moreFlag +
                ", mShowTitle=" + showTitle +
                ", mSource=" + source +
                ", mBusinessData='" + businessData + '\'' +
                ", mEntry=" + entry +
                ", mExtra='" + extra + '\'' +
                ", mIsOperationArticle=" + isOperationArticle +
                ", mOperationSource='" + operationSource + '\'' +
                ", mOperationEntry='" + operationEntry + '\'' +
                ", mShowRelativeNews=" + showRelativeNews +
                ", mDocumentItem=" + documentItem +
                '}';
    }
}
