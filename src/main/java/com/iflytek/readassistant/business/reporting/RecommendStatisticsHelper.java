/*
 * Collects recommendation and document-list analytics and sends each one as a keyed event through
 * DataStatisticsHelper.recordRecEvent. The instance keeps state across calls: a session id (ssid)
 * that is renewed whenever the app goes to the background, an article with its read-start time,
 * and an article being played whose play time builds up over start, pause and finish calls made in
 * that order. Every article event carries the ssid. When an article has no source page, the page
 * and result-from are filled in from stored metadata, looked up by the article's server TTS id.
 * The static document-list methods use no instance state; they describe an item's first category,
 * its origin id and whether its source is a server source.
 */
package com.iflytek.readassistant.business.reporting;

import com.iflytek.readassistant.base.app.state.AppState;
import com.iflytek.readassistant.business.data.metadata.MetaDataUpdateHelper;
import com.iflytek.readassistant.business.data.metadata.MetaDataUtils;
import com.iflytek.readassistant.business.data.metadata.OriginIdUtils;
import com.iflytek.readassistant.business.data.model.DocumentItem;
import com.iflytek.readassistant.business.data.model.DocumentSet;
import com.iflytek.readassistant.business.data.model.MetaData;
import com.iflytek.readassistant.business.document.DocumentListController;
import com.iflytek.readassistant.business.eventbus.EventBusManager;
import com.iflytek.readassistant.business.eventbus.EventBusType;
import com.iflytek.readassistant.dependency.convert.SourceTypeUtils;
import com.iflytek.readassistant.dependency.model.ArticleInfo;
import com.iflytek.readassistant.dependency.model.CardsInfo;
import com.iflytek.readassistant.dependency.statisitics.DataStatisticsHelper;
import com.iflytek.readassistant.dependency.statisitics.EventExtraBuilder;
import com.iflytek.ys.core.util.common.CollectionUtils;
import com.iflytek.ys.core.util.common.StringUtils;
import com.iflytek.ys.core.util.log.Logger;

import java.util.List;
import java.util.UUID;

public class RecommendStatisticsHelper {

    /**
     * Volatile, so the double-checked lazy creation in getInstance hands other threads a fully
     * constructed instance.
     */
    private volatile static RecommendStatisticsHelper instance = null;

    public static RecommendStatisticsHelper getInstance() {
        if (instance == null) {
            synchronized (RecommendStatisticsHelper.class) {
                if (instance == null) {
                    instance = new RecommendStatisticsHelper();
                }
            }
        }
        return instance;
    }

    /**
     * Event keys for recordRecEvent. As used below, FT01 keys cover article events, FT02 keys
     * cover document content and category changes, and FT03 keys cover category creation, ordering
     * and renaming.
     */
    private static final String FT_ARTICLE_RECOMMEND = "FT01001";

    private static final String FT_ARTICLE_READ_DURATION = "FT01002";
    private static final String FT_ARTICLE_PLAY_DURATION = "FT01003";
    private static final String FT_ARTICLE_ADD = "FT01004";
    private static final String FT_ARTICLE_REMOVE = "FT01005";
    private static final String FT_ARTICLE_REQUEST_RESULT = "FT01006";

    private static final String FT_DOCUMENT_UPDATE = "FT02001";
    private static final String FT_DOCUMENT_CATEGORY_CHANGE = "FT02002";

    private static final String FT_DOCUMENT_CATEGORY_CREATE = "FT03001";
    private static final String FT_DOCUMENT_ADD_ITEMS_ON_CREATE = "FT03002";
    private static final String FT_DOCUMENT_ITEMS_SORT = "FT03003";
    private static final String FT_DOCUMENT_NAME_MODIFY = "FT03004";

    /**
     * Sent as i_ssid with article events. Only updateSsid assigns it, so it stays null until that
     * method first runs.
     */
    private String ssid;
    /**
     * Set by articleReadStart together with mReadArticle, and read by articleReadEnd.
     */
    private long readStartTime;

    /**
     * Registers for APP_STATE events so that onEventMainThread can renew the ssid when the app
     * moves to the background.
     */
    public RecommendStatisticsHelper() {
        EventBusManager.registerSafe(this, EventBusType.APP_STATE);
    }

    /**
     * A random UUID marks a new statistics session. onEventMainThread calls this when the app goes
     * to the background, and it is public so callers can also start a session directly.
     */
    public final void updateSsid() {
        ssid = UUID.randomUUID().toString();
        Logger.debug("RecommendStatisticsHelper", "updateSsid()| ssid = " + ssid);
    }

    /**
     * Records which article is open and when. A null argument leaves the previous start as it was,
     * and a new start replaces an earlier one without reporting it.
     */
    public final void articleReadStart(ArticleInfo articleInfo) {
        Logger.debug("RecommendStatisticsHelper", "articleReadStart()| articleInfo = " + articleInfo);
        if (articleInfo != null) {
            mReadArticle = articleInfo;
            readStartTime = System.currentTimeMillis();
        }
    }

    /**
     * Reports read time only when both ids are non-empty and equal. mReadArticle is not cleared,
     * so a second end call for the same id measures again from the same start.
     */
    public final void articleReadEnd(ArticleInfo articleInfo) {
        Logger.debug("RecommendStatisticsHelper", "articleReadEnd()| articleInfo = " + articleInfo);
        if (articleInfo != null) {
            if (mReadArticle == null) {
                Logger.debug("RecommendStatisticsHelper", "articleReadEnd()| not set start time, articleInfo is null");
                return;
            }

            String id1 = mReadArticle.getArticleId();
            String id2 = articleInfo.getArticleId();
            if (StringUtils.isEmpty(id1) || StringUtils.isEmpty(id2) || !id1.equals(id2)) {
                Logger.debug("RecommendStatisticsHelper", "articleReadEnd()| not the same article, do nothing");
                return;
            }

            // Wall-clock milliseconds since articleReadStart; for example, a start at 1000 and an
            // end at 46500 give 45500.
            long duration = System.currentTimeMillis() - readStartTime;
            recordArticleReadDurationEvent(duration, articleInfo);
        }

    }

    /**
     * When the article carries no source page, both the page and result-from come from the
     * stored-metadata lookups. This keeps the two fields from different sources apart.
     */
    private void recordArticleReadDurationEvent(long duration, ArticleInfo articleInfo) {

        Logger.debug("RecommendStatisticsHelper", "recordArticleReadDurationEvent() | duration = " + duration + ", articleInfo = " + articleInfo);

        if(articleInfo == null){
            return;
        }

        int resultFrom = articleInfo.getResultFrom();
        String sourcePage = articleInfo.getSourcePage();
        if(StringUtils.isEmpty(sourcePage)){
            sourcePage = getArticleSourcePage(articleInfo);
            resultFrom = getArticleResultFrom(articleInfo);
        }

        // 毫秒转为秒
        long durationSeconds = duration / 1000L;
        // Integer division truncates, so 45500 ms is reported as 45 s and anything under 1000 ms
        // as 0.
        Logger.debug("RecommendStatisticsHelper", "recordArticleReadDurationEvent() | duration = " + durationSeconds + "s");

        EventExtraBuilder eventExtra = EventExtraBuilder.create()
                .setExtra("d_resultfrom", String.valueOf(resultFrom))
                .setExtra("i_ssid", ssid)
                .setExtra("d_loc", sourcePage)
                .setExtra("d_textno", articleInfo.getArticleId())
                .setExtra("d_readdur", String.valueOf(durationSeconds));

        DataStatisticsHelper.recordRecEvent(FT_ARTICLE_READ_DURATION, eventExtra);
    }

    /**
     * Starts or resumes timing. playDuration is not reset here, so a start after a pause keeps the
     * time already built up.
     */
    public final void articlePlayStart(ArticleInfo articleInfo) {
        if (articleInfo == null) {
            Logger.debug("RecommendStatisticsHelper", "articlePlayStart()| articleInfo is null");
            return;
        }

        Logger.debug("RecommendStatisticsHelper", "articlePlayStart()| articleId = " + articleInfo.getArticleId());

        mPlayArticle = articleInfo;
        playStartTime = System.currentTimeMillis();
        playState = PlayState.PLAY;
    }

    /**
     * Adds the running segment to playDuration only while the state is PLAY, so a second pause in
     * a row adds nothing. The id-matching rule is the same as in articleReadEnd.
     */
    public final void articlePlayPause(ArticleInfo articleInfo) {
        if (articleInfo == null) {
            Logger.debug("RecommendStatisticsHelper", "articlePlayPause()| articleInfo is null");
            return;
        }

        Logger.debug("RecommendStatisticsHelper", "articlePlayPause()| articleId = " + articleInfo.getArticleId());

        if (mPlayArticle == null) {
            Logger.debug("RecommendStatisticsHelper", "articlePlayPause()| not set start time, articleInfo is null");
            return;
        }

        String id1 = mPlayArticle.getArticleId();
        String id2 = articleInfo.getArticleId();
        if (StringUtils.isEmpty(id1) || StringUtils.isEmpty(id2) || !id1.equals(id2)) {
            Logger.debug("RecommendStatisticsHelper", "articlePlayPause()| not the same article, do nothing");
            return;
        }

        // For example, a start at 10000 and a pause at 14000 add 4000 ms; a resume at 20000 and a
        // pause at 23000 bring the total to 7000.
        if (playState == PlayState.PLAY) {
            playDuration += System.currentTimeMillis() - playStartTime;
        }
        playState = PlayState.PAUSE;
        Logger.debug("RecommendStatisticsHelper", "articlePlayPause()| playDuration = " + playDuration);
    }

    /**
     * Ends timing for the current article. A still-running segment is first added through
     * articlePlayPause, then the total is reported and all play state is cleared for the next
     * article.
     */
    public final void articlePlayFinish(ArticleInfo articleInfo) {

        if (articleInfo == null) {
            Logger.debug("RecommendStatisticsHelper", "articlePlayFinish()| articleInfo is null");
            return;
        }

        Logger.debug("RecommendStatisticsHelper", "articlePlayFinish()| articleId = " + articleInfo.getArticleId());

        if (mPlayArticle == null) {
            Logger.debug("RecommendStatisticsHelper", "articlePlayFinish()| not set start time, articleInfo is null");
            return;
        }

        String id1 = mPlayArticle.getArticleId();
        String id2 = articleInfo.getArticleId();
        if (StringUtils.isEmpty(id1) || StringUtils.isEmpty(id2) || !id1.equals(id2)) {
            Logger.debug("RecommendStatisticsHelper", "articlePlayFinish()| not the same article, do nothing");
            return;
        }

        // Without this pause, the time since the last start would be missing from the reported
        // total.
        if(playState == PlayState.PLAY){
            Logger.debug("RecommendStatisticsHelper", "articlePlayFinish()| PlayState = PLAY, need pause");
            articlePlayPause(articleInfo);
        }

        recordArticlePlayDurationEvent(playDuration, articleInfo);

        // Play time is reset only here, so the next article starts from zero; the 7000 ms from the
        // example above is reported as 7 s.
        playDuration = 0;
        mPlayArticle = null;
        playState = PlayState.STOP;
    }

    /**
     * Same fields and fill-in rules as the read-duration event, but the value is sent as d_dur
     * under the play-duration key.
     */
    private void recordArticlePlayDurationEvent(long duration, ArticleInfo articleInfo) {

        Logger.debug("RecommendStatisticsHelper", "recordArticlePlayDurationEvent() | duration = " + duration + ", articleInfo = " + articleInfo);

        if(articleInfo == null){
            return;
        }

        int resultFrom = articleInfo.getResultFrom();
        String sourcePage = articleInfo.getSourcePage();
        if(StringUtils.isEmpty(sourcePage)){
            sourcePage = getArticleSourcePage(articleInfo);
            resultFrom = getArticleResultFrom(articleInfo);
        }

        // 毫秒转为秒
        long durationSeconds = duration / 1000L;
        Logger.debug("RecommendStatisticsHelper", "recordArticlePlayDurationEvent() | duration = " + durationSeconds + "s");

        EventExtraBuilder eventExtra = EventExtraBuilder.create()
                .setExtra("d_resultfrom", String.valueOf(resultFrom))
                .setExtra("i_ssid", ssid)
                .setExtra("d_loc", sourcePage)
                .setExtra("d_textno", articleInfo.getArticleId())
                .setExtra("d_dur", String.valueOf(durationSeconds));

        DataStatisticsHelper.recordRecEvent(FT_ARTICLE_PLAY_DURATION, eventExtra);
    }

    /**
     * Returns the article being timed, or null before any start and after articlePlayFinish.
     */
    public final ArticleInfo getPlayArticle() {
        return mPlayArticle;
    }

    private ArticleInfo mReadArticle;
    private ArticleInfo mPlayArticle;

    private long playDuration;
    private long playStartTime;

    /**
     * Holds a PlayState constant: STOP at first, PLAY after a start, PAUSE after a pause and STOP
     * again after finish.
     */
    private int playState = PlayState.STOP;

    /**
     * Reports one batch of cards as a single event. totalNum counts every card, including null
     * cards and cards without an article id, while d_textno lists only the first article of each
     * usable card.
     */
    public final void articleRequestResult(List<CardsInfo> cardsInfoList) {

        Logger.debug("RecommendStatisticsHelper", "articleRequestResult()| cardsInfoList = " + cardsInfoList);

        if(CollectionUtils.isEmpty(cardsInfoList)){
            return;
        }

        int totalNum = cardsInfoList.size();

        String articleIdList = "";

        String sourcePage = "";

        for(CardsInfo cardsInfo : cardsInfoList){

            if(cardsInfo == null){
                continue;
            }

            ArticleInfo articleInfo = cardsInfo.getFirstArticle();
            if(articleInfo == null){
                continue;
            }

            String articleId = articleInfo.getArticleId();
            if(StringUtils.isEmpty(articleId)){
                continue;
            }

            // The page of the first usable article that has one is used for the whole batch.
            if(StringUtils.isEmpty(sourcePage)){
                sourcePage = articleInfo.getSourcePage();
            }

            int resultType = articleInfo.getResultFrom();

            // Result-from 1, 3 or 4 gives flag 1 and any other value gives 0. For example, ids a
            // (1) and b (2) build "a|1,b|0," before the trailing comma is cut.
            articleIdList += articleId + "|" + (1 == resultType || 3 == resultType || 4 == resultType ? "1" : "0") + ",";
        }

        if(StringUtils.isEmpty(articleIdList)){
            Logger.debug("RecommendStatisticsHelper", "articleRequestResult()| articleIdList is null");
            return;
        }

        articleIdList = articleIdList.substring(0, articleIdList.length() - 1);

        Logger.debug("RecommendStatisticsHelper", "recordArticleRequestResultEvent() | articleIdList = " + articleIdList + ", sourcePage = " + sourcePage + ", totalnum= " + totalNum);

        // Without a source page, the batch is not reported at all.
        if(StringUtils.isEmpty(articleIdList) || StringUtils.isEmpty(sourcePage)){
            return;
        }

        EventExtraBuilder eventExtra = EventExtraBuilder.create()
                .setExtra("i_totalnum", String.valueOf(totalNum))
                .setExtra("i_ssid", ssid)
                .setExtra("d_loc", sourcePage)
                .setExtra("d_textno", articleIdList);

        DataStatisticsHelper.recordRecEvent(FT_ARTICLE_REQUEST_RESULT, eventExtra);
    }

    /**
     * Click event for a recommended article, sent under the FT01001 key with the same fill-in
     * rules as the duration events.
     */
    public final void recordArticleClickEvent(ArticleInfo articleInfo){

        Logger.debug("RecommendStatisticsHelper", "recordArticleClickEvent()| articleInfo = " + articleInfo);

        if(articleInfo == null){
            return;
        }

        int resultFrom = articleInfo.getResultFrom();
        String sourcePage = articleInfo.getSourcePage();
        if(StringUtils.isEmpty(sourcePage)){
            sourcePage = getArticleSourcePage(articleInfo);
            resultFrom = getArticleResultFrom(articleInfo);
        }

        EventExtraBuilder eventExtra = EventExtraBuilder.create()
                .setExtra("d_resultfrom", String.valueOf(resultFrom))
                .setExtra("i_ssid", ssid)
                .setExtra("d_loc", sourcePage)
                .setExtra("d_textno", articleInfo.getArticleId());

        DataStatisticsHelper.recordRecEvent(FT_ARTICLE_RECOMMEND, eventExtra);
    }

    /**
     * One method covers both adding and removing: isAdd only picks the event key, and all fields
     * are built the same way.
     */
    public final void recordAddToListEvent(boolean isAdd, DocumentItem documentItem) {

        Logger.debug("RecommendStatisticsHelper", "recordAddToListEvent() | isAddDoc = " + isAdd + ", documentItem = " + documentItem);

        if(documentItem == null){
            return;
        }

        MetaData metaData = documentItem.getMetaData();
        if(metaData == null){
            Logger.debug("RecommendStatisticsHelper", "recordAddToListEvent()| metaData is null");
            return;
        }

        int resultFrom;
        String sourcePage;

        ArticleInfo articleInfo = MetaDataUtils.extractArticleInfo(metaData);
        // Metadata with no embedded article info is reported with result-from 5 and an empty page.
        // An ArticleInfo is built from the metadata's origin id, title, content and URL so that
        // d_textno still carries an id.
        if(articleInfo == null){
            resultFrom = 5;
            sourcePage = "";
            articleInfo = new ArticleInfo();
            articleInfo.setArticleId(metaData.getOriginId());
            articleInfo.setTitle(metaData.getTitle());
            articleInfo.setContent(metaData.getContent());
            articleInfo.setContentUrl(metaData.getContentUrl());
        } else {
            // 获取结果来源
            resultFrom = articleInfo.getResultFrom();
            sourcePage = articleInfo.getSourcePage();
            if (StringUtils.isEmpty(sourcePage)) {
                // 查询数据库
                sourcePage = getArticleSourcePage(articleInfo);
                resultFrom = getArticleResultFrom(articleInfo);
            }
        }

        String listenId = "", listenName = "";
        // Only the first category returned for the origin id is reported. If there is none, both
        // the listen id and name stay empty strings.
        List<DocumentSet> categoryList = DocumentListController.getInstance()
                .getCategoriesFor(documentItem.getOriginId());
        if (!CollectionUtils.isEmpty(categoryList)) {
            DocumentSet set = categoryList.get(0);
            if(set != null){
                listenId = set.getId();
                listenName = set.getName();
            }
        }

        String cid = documentItem.getOriginId();
        // Any source that isServerSource does not accept is reported as ugc.
        String docType = SourceTypeUtils.isServerSource(documentItem.getSource()) ? "pgc" : "ugc";

        EventExtraBuilder eventExtra = EventExtraBuilder.create()
                .setExtra("d_resultfrom", String.valueOf(resultFrom))
                .setExtra("i_ssid", ssid)
                .setExtra("d_loc", sourcePage)
                .setExtra("d_textno", articleInfo.getArticleId())
                .setExtra("i_listenid", listenId)
                .setExtra("i_title", listenName)
                .setExtra("d_cid", cid)
                .setExtra("d_type", docType);

        DataStatisticsHelper.recordRecEvent(isAdd ? FT_ARTICLE_ADD : FT_ARTICLE_REMOVE, eventExtra);
    }

    /**
     * Static and independent of ssid. It sends the item's server id as d_textno and its origin id
     * as d_cid, together with its first category.
     */
    public static void recordDocumentContentUpdateEvent(DocumentItem documentItem){
        Logger.debug("RecommendStatisticsHelper", "recordDocumentContentUpdateEvent()| documentItem = " + documentItem);
        if(documentItem == null){
            return;
        }

        String listenId = "", listenName = "";
        List<DocumentSet> categoryList = DocumentListController.getInstance()
                .getCategoriesFor(documentItem.getOriginId());
        if (!CollectionUtils.isEmpty(categoryList)) {
            DocumentSet set = categoryList.get(0);
            if(set != null){
                listenId = set.getId();
                listenName = set.getName();
            }
        }

        String docType = SourceTypeUtils.isServerSource(documentItem.getSource()) ? "pgc" : "ugc";

        EventExtraBuilder eventExtra = EventExtraBuilder.create()
                .setExtra("i_listenid", listenId)
                .setExtra("i_title", listenName)
                .setExtra("d_textno", documentItem.getServerId())
                .setExtra("d_cid", documentItem.getOriginId())
                .setExtra("d_type", docType);

        DataStatisticsHelper.recordRecEvent(FT_DOCUMENT_UPDATE, eventExtra);
    }

    /**
     * Sends one event per item through the single-item overload, which skips null items.
     */
    public static void recordDocumentItemCategoryChangeEvent(List<DocumentItem> documentItemList,
                                                             DocumentSet oldDocumentSet){

        Logger.debug("RecommendStatisticsHelper", "recordDocumentItemCategoryChangeEvent()| oldDocumentSet = " + oldDocumentSet + ", documentItemList =  " + documentItemList);

        if(CollectionUtils.isEmpty(documentItemList)){
            return;
        }

        for(DocumentItem documentItem : documentItemList){
            recordDocumentItemCategoryChangeEvent(documentItem, oldDocumentSet);
        }

    }

    public static void recordDocumentItemCategoryChangeEvent(DocumentItem documentItem,
                                                             DocumentSet oldDocumentSet){

        Logger.debug("RecommendStatisticsHelper", "recordDocumentItemCategoryChangeEvent()| oldDocumentSet = " + oldDocumentSet + ", documentItem =  " + documentItem);

        if(documentItem == null){
            return;
        }

        String listenId = "", listenName = "";
        List<DocumentSet> categoryList = DocumentListController.getInstance()
                .getCategoriesFor(documentItem.getOriginId());
        if (!CollectionUtils.isEmpty(categoryList)) {
            DocumentSet set = categoryList.get(0);
            if(set != null){
                listenId = set.getId();
                listenName = set.getName();
            }
        }

        // The old set fills the i_ fields, and the first category now returned for the item fills
        // the d_ fields. A null old set sends null for both i_ fields.
        String from = oldDocumentSet != null ? oldDocumentSet.getId() : null;
        String fromName = oldDocumentSet != null ? oldDocumentSet.getName() : null;
        String docType = SourceTypeUtils.isServerSource(documentItem.getSource()) ? "pgc" : "ugc";

        EventExtraBuilder eventExtra = EventExtraBuilder.create()
                .setExtra("i_listenid", from)
                .setExtra("i_title", fromName)
                .setExtra("d_textno", documentItem.getServerId())
                .setExtra("d_cid", documentItem.getOriginId())
                .setExtra("d_listenid", listenId)
                .setExtra("d_title", listenName)
                .setExtra("d_type", docType);

        DataStatisticsHelper.recordRecEvent(FT_DOCUMENT_CATEGORY_CHANGE, eventExtra);
    }

    public static void recordDocumentCategoryCreateEvent(DocumentSet documentSet){

        Logger.debug("RecommendStatisticsHelper", "recordDocumentCategoryCreateEvent()| documentSet = " + documentSet);

        if(documentSet == null){
            return;
        }

        EventExtraBuilder eventExtra = EventExtraBuilder.create()
                .setExtra("i_listenid", documentSet.getId())
                .setExtra("i_title", documentSet.getName());

        DataStatisticsHelper.recordRecEvent(FT_DOCUMENT_CATEGORY_CREATE, eventExtra);
    }

    /**
     * d_textno is built by buildIdListParam, so a null or empty item list sends null.
     */
    public static void recordDocumentCategoryCreateWithItemsEvent(DocumentSet documentSet, List<DocumentItem> documentItemList) {

        Logger.debug("RecommendStatisticsHelper", "recordDocumentCategoryCreateEvent()| documentSet = " + documentSet + ", documentItemList = " + documentItemList);

        if(documentSet == null){
            return;
        }

        String textNo = buildIdListParam(documentItemList);

        EventExtraBuilder eventExtra = EventExtraBuilder.create()
                .setExtra("i_listenid", documentSet.getId())
                .setExtra("i_title", documentSet.getName())
                .setExtra("d_textno", textNo);

        DataStatisticsHelper.recordRecEvent(FT_DOCUMENT_ADD_ITEMS_ON_CREATE, eventExtra);
    }

    /**
     * Both lists must be non-empty. Each is encoded by buildIdListParam, so the event carries the
     * order before and after the change; a null set only nulls the listen fields.
     */
    public static void recordDocumentItemSortEvent(DocumentSet documentSet, List<DocumentItem> oldDocumentItemList, List<DocumentItem> newDocumentItemList) {

        Logger.debug("RecommendStatisticsHelper", "recordDocumentItemSortEvent()| documentSet = " + documentSet + ", oldDocumentItemList = " + oldDocumentItemList + ", newDocumentItemList = " + newDocumentItemList);

        if(CollectionUtils.isEmpty(oldDocumentItemList) || CollectionUtils.isEmpty(newDocumentItemList)){
            return;
        }

        String listenId = documentSet != null ? documentSet.getId() : null;
        String listenName = documentSet != null ? documentSet.getName() : null;

        String preTextNo = buildIdListParam(oldDocumentItemList);
        String textNo = buildIdListParam(newDocumentItemList);

        EventExtraBuilder eventExtra = EventExtraBuilder.create()
                .setExtra("i_listenid", listenId)
                .setExtra("i_title", listenName)
                .setExtra("d_pretextno", preTextNo)
                .setExtra("d_textno", textNo);

        DataStatisticsHelper.recordRecEvent(FT_DOCUMENT_ITEMS_SORT, eventExtra);
    }

    /**
     * Sends the set's current name as i_title and the given old name as i_pretitle.
     */
    public static void recordDocumentCategoryRenameEvent(DocumentSet documentSet, String oldName) {

        Logger.debug("RecommendStatisticsHelper", "recordDocumentCategoryRenameEvent()| oldName = " + oldName + ", documentSet = " + documentSet);

        if(documentSet == null){
            return;
        }

        EventExtraBuilder eventExtra = EventExtraBuilder.create()
                .setExtra("i_listenid", documentSet.getId())
                .setExtra("i_title", documentSet.getName())
                .setExtra("i_pretitle", oldName);

        DataStatisticsHelper.recordRecEvent(FT_DOCUMENT_NAME_MODIFY, eventExtra);
    }

    /**
     * Encodes items as comma-separated originId|flag pairs, with flag 0 for server sources and 1
     * otherwise; for example, server item x and user item y give "x|0,y|1". A null or empty list
     * gives null, and a list of only null items gives an empty string.
     */
    private static String buildIdListParam(List<DocumentItem> documentItemList) {
        if(CollectionUtils.isEmpty(documentItemList)){
            return null;
        }

        String result = "";

        for(DocumentItem documentItem : documentItemList){
            if(documentItem == null){
                continue;
            }
            String sourceType = SourceTypeUtils.isServerSource(documentItem.getSource()) ? "0" : "1";
            result += documentItem.getOriginId() + "|" + sourceType + ",";
        }

        if(!StringUtils.isEmpty(result)){
            // Removes the trailing comma left by the loop.
            result = result.substring(0, result.length() - 1);
        }

        return result;
    }

    /**
     * Returns the article's own page when it is set. Otherwise it looks up the page stored for the
     * article's server TTS id, and returns null when no such id can be built.
     */
    private static String getArticleSourcePage(ArticleInfo articleInfo){

        if(articleInfo == null){
            return null;
        }

        String sourcePage = articleInfo.getSourcePage();

        if(!StringUtils.isEmpty(sourcePage)){
            return sourcePage;
        }

        String originId = OriginIdUtils.buildServerTtsId(articleInfo);
        if(StringUtils.isEmpty(originId)){
            return null;
        }

        sourcePage = MetaDataUpdateHelper.getInstance().getSourcePage(originId);

        Logger.debug("RecommendStatisticsHelper", "getArticleSourcePage() | try to query data base, originId = " + originId + ", sourcePage = " + sourcePage);

        return sourcePage;
    }

    /**
     * Returns 4 when the article is null or no server TTS id can be built. Result-from 5 is kept
     * without a lookup, and any other value is replaced by the stored metadata value.
     */
    private static int getArticleResultFrom(ArticleInfo articleInfo){

        int resultFrom = 4;

        if(articleInfo == null){
            return resultFrom;
        }

        if(5 == articleInfo.getResultFrom()){
            return 5;
        }

        String originId = OriginIdUtils.buildServerTtsId(articleInfo);
        if(StringUtils.isEmpty(originId)){
            return resultFrom;
        }

        resultFrom = MetaDataUpdateHelper.getInstance().getResultFrom(originId);

        Logger.debug("RecommendStatisticsHelper", "getArticleResultFrom() | try to query data base, originId = " + originId + ", resultFrom = " + resultFrom);

        return resultFrom;
    }

    /**
     * Called through the event bus registration made in the constructor, which is why the
     * unused-declaration warning is suppressed.
     */
    @SuppressWarnings({"UnusedDeclaration"})
    public void onEventMainThread(AppState state){
        Logger.debug("RecommendStatisticsHelper", "handleEventAppStateChange()| event= " + state);
        //app前台状态变为后台状态时更新统计的ssid
        if(state == AppState.background){
            updateSsid();
        }
    }

}
