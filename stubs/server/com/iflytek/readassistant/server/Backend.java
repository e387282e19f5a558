/* Stand-in for the app's backend (not available here): the commands, answered from catalogue.json and the state of this run. */
package com.iflytek.readassistant.server;

import com.google.protobuf.nano.MessageNano;
import com.iflytek.readassistant.business.novel.request.ChapterListRequest;
import com.iflytek.readassistant.dependency.generated.common.entity.ArticleItem;
import com.iflytek.readassistant.dependency.generated.common.entity.ArticleSourceItem;
import com.iflytek.readassistant.dependency.generated.common.entity.CardsItem;
import com.iflytek.readassistant.dependency.generated.common.entity.ChapterItem;
import com.iflytek.readassistant.dependency.generated.common.entity.ColumnItem;
import com.iflytek.readassistant.dependency.generated.common.entity.ImageItem;
import com.iflytek.readassistant.dependency.generated.common.entity.NovelItem;
import com.iflytek.readassistant.dependency.generated.common.entity.ReadConfigItem;
import com.iflytek.readassistant.dependency.generated.common.entity.SubscribeItem;
import com.iflytek.readassistant.dependency.generated.pb.nano.BgMusicItem;
import com.iflytek.readassistant.dependency.generated.pb.nano.BgMusicListResponse;
import com.iflytek.readassistant.dependency.generated.pb.nano.OfflineListResponse;
import com.iflytek.readassistant.dependency.generated.protocol.model.OfflineEntryDto;
import com.iflytek.readassistant.dependency.generated.proto.common.CommonParam;
import com.iflytek.readassistant.dependency.generated.proto.message.AlertProto;
import com.iflytek.readassistant.dependency.generated.proto.message.ArticleFeedsResponse;
import com.iflytek.readassistant.dependency.generated.proto.message.ArticleRelatedResponse;
import com.iflytek.readassistant.dependency.generated.proto.message.ArticleRequest;
import com.iflytek.readassistant.dependency.generated.proto.message.ArticleResponse;
import com.iflytek.readassistant.dependency.generated.proto.message.ArticleTemplate;
import com.iflytek.readassistant.dependency.generated.proto.message.BannerItemResponse;
import com.iflytek.readassistant.dependency.generated.proto.message.BannerListResponse;
import com.iflytek.readassistant.dependency.generated.proto.message.GuideSiteInfoResponse;
import com.iflytek.readassistant.dependency.generated.proto.message.ProtoEntry;
import com.iflytek.readassistant.dependency.generated.proto.message.ProtoUserAction;
import com.iflytek.readassistant.dependency.generated.proto.message.ShareArticle;
import com.iflytek.readassistant.dependency.generated.proto.message.SubArticleResponse;
import com.iflytek.readassistant.dependency.generated.proto.message.SubscribeResponse;
import com.iflytek.readassistant.dependency.generated.proto.message.UploadShareArticleRequest;
import com.iflytek.readassistant.dependency.generated.proto.message.UploadShareArticleResponse;
import com.iflytek.readassistant.dependency.generated.proto.message.UserActionResponse;
import com.iflytek.readassistant.dependency.generated.proto.model.ActionResponse;
import com.iflytek.readassistant.dependency.generated.proto.model.CategoryInfo;
import com.iflytek.readassistant.dependency.generated.proto.model.CategoryListResponse;
import com.iflytek.readassistant.dependency.generated.proto.model.GetUserChannelResponse;
import com.iflytek.readassistant.dependency.generated.proto.model.HotExpressArticleResponse;
import com.iflytek.readassistant.dependency.generated.proto.model.HotExpressResponse;
import com.iflytek.readassistant.dependency.generated.proto.model.PersonalHomePageData;
import com.iflytek.readassistant.dependency.generated.proto.model.PersonalHomePageResponse;
import com.iflytek.readassistant.dependency.generated.proto.model.PushHistoryResponse;
import com.iflytek.readassistant.dependency.generated.proto.model.PushMessageItem;
import com.iflytek.readassistant.dependency.generated.proto.model.ResponseBase;
import com.iflytek.readassistant.dependency.generated.proto.model.ScriptInfo;
import com.iflytek.readassistant.dependency.generated.proto.model.SubCategoryResponse;
import com.iflytek.readassistant.dependency.generated.proto.model.UserChannelProto;
import com.iflytek.readassistant.dependency.generated.proto.model.UserSubscribeResponse;
import com.iflytek.readassistant.dependency.generated.proto.nano.GlobalConfigResponse;
import com.iflytek.readassistant.dependency.generated.proto.nano.NewsRequestProto;
import com.iflytek.readassistant.dependency.generated.proto.nano.ReqArticle;
import com.iflytek.readassistant.dependency.generated.protocol.model.DataModelDto;

import org.json.JSONArray;
import org.json.JSONObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.URI;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

import javax.imageio.ImageIO;

/**
 * Answers each command from the catalogue (channels, articles, subscriptions, columns, themes,
 * banners, music, offline voices, novels, pushes, guide sites) and from what the users did in this run.
 * Catalogue strings starting with "/" are paths on this server and get its base URL.
 */
public final class Backend {
    /**
     * Result codes that code() writes into a reply's base.code. Every path in answer() ends in
     * code() with one of them; the chapter list reply has no base and gets none.
     */
    static final String OK = "000000", NO_UID = "300004", BAD_PARAM = "300006", NO_SUBSCRIPTION = "700002";
    /**
     * Passing this where the app's templates are expected makes images() fall back to one default
     * template, so the article still gets a single image.
     */
    private static final ArticleTemplate[] NO_TEMPLATES = new ArticleTemplate[0];

    /** What one user (the signed-in user id, else the uid) did in this run. */
    public static final class User {
        /**
         * Subscription ids, added and removed by the "subscribe" and "cancelsubscribe" actions in
         * act(). They are read by the feed, the recommendations and every subscription count.
         */
        public final Set<String> subscriptions = new LinkedHashSet<>();
        /**
         * Article ids added by "favorite" actions and removed by "cancelfavorite" actions.
         */
        public final Set<String> favourites = new LinkedHashSet<>();
        /**
         * Every action this user sent, in order, whether or not it changed anything. listens() and
         * column() count the broadcast and clickcolumn entries in it across all users.
         */
        public final List<ProtoUserAction> actions = new ArrayList<>();
        /**
         * Articles uploaded with command 2008, kept as sent.
         */
        public final List<ReqArticle> uploads = new ArrayList<>();
        /**
         * The requests of command 4004, kept whole.
         */
        public final List<ArticleRequest> parseReports = new ArrayList<>();
        /**
         * Each user has a separate folder, which answers the 8005, 8008, 8010 and 8011 commands
         * for that user.
         */
        public final ListenFolder folder = new ListenFolder();
        /** The ids of the articles the news feed has given this uid so far, by channel. */
        public final Map<String, Set<String>> newsServed = new HashMap<>();
        /**
         * shareCount goes up in share() and listenCount on each broadcast action; playTime adds
         * each broadcast's end time minus its start time.
         */
        public int shareCount, listenCount;
        public long playTime;
    }

    /**
     * Keyed by the signed-in user id, or by the device uid when no one is signed in. An entry is
     * created the first time that key sends a command.
     */
    public final Map<String, User> users = new HashMap<>();
    /**
     * Keyed by share id ("sh1", "sh2", ...) in the order shared. file() serves /share/<id>.html
     * from this map.
     */
    public final Map<String, ShareArticle> shares = new LinkedHashMap<>();
    /** The feedback sent (form command "feedback"): content, then contact. */
    public final List<String[]> feedbacks = new ArrayList<>();
    /**
     * Maps the device key (imei|androidId|mac) to the uid that device was given.
     */
    private final Map<String, String> uids = new HashMap<>();
    /** Who asked the command being answered: the follow state of the subscriptions is theirs. */
    private User asker;
    /**
     * The catalogue, which this class only reads; all the articles, channels, subscriptions and so
     * on come from it.
     */
    private final JSONObject cat;
    /**
     * Put in front of every catalogue path starting with "/" and of the URLs built here.
     */
    private final String baseUrl;

    Backend(JSONObject cat, String baseUrl) {
        this.cat = cat;
        this.baseUrl = baseUrl;
    }

    /** The reply to one command, null for an unknown command. */
    synchronized MessageNano answer(String cmd, CommonParam base, byte[] body) throws IOException {
        // Example: an empty userId with uid "0000000000000001" gives the uid as the key. When both
        // are empty there is no user, and commands that need one answer NO_UID.
        String key = base.userId.isEmpty() ? base.uid : base.userId;
        User user = key.isEmpty() ? null : users.computeIfAbsent(key, k -> new User());
        // Set before any reply is built so that article() marks subscriptions as followed by this
        // caller. Because answer is synchronized, no other call can replace it partway through.
        asker = user;
        // 1006 and 3002 have their own request types. Every other command parses the body as an
        // ArticleRequest.
        if ("1006".equals(cmd)) {
            return share(user, MessageNano.mergeFrom(new UploadShareArticleRequest(), body));
        } else if ("3002".equals(cmd)) {
            return chapters(MessageNano.mergeFrom(new ChapterListRequest.Body(), body));
        }
        ArticleRequest r = MessageNano.mergeFrom(new ArticleRequest(), body);
        // Action "2" asks for the next page. r.time or r.sort is then the cursor, and only entries
        // older than it come back.
        boolean more = "2".equals(r.action);
        switch (String.valueOf(cmd)) {
            case "2004": {
                GetUserChannelResponse resp = new GetUserChannelResponse();
                resp.channels = all(list(cat, "channels"), UserChannelProto.class);
                return code(resp, OK);
            }
            case "1026": {
                NewsRequestProto resp = new NewsRequestProto();
                String channel = String.valueOf(r.channelId);
                // A channel id that is not in the catalogue gets BAD_PARAM and no articles.
                if (find("channels", "id", channel) == null) {
                    return code(resp, BAD_PARAM);
                }
                JSONObject sub = find("subscribes", "channelId", channel), column = find("columns", "channelId", channel);
                resp.position = sub == null ? null : subscription(sub, user);
                resp.series = column == null ? null : column(column);
                // Pull down ("1") and pull up ("2") both give the newest articles this device's uid was not given,
                // whoever is signed in; the first page has the themes.
                Set<String> given = base.uid.isEmpty() ? new HashSet<>()
                        : users.computeIfAbsent(base.uid, k -> new User()).newsServed.computeIfAbsent(channel, k -> new HashSet<>());
                // Example: with 15 articles in the channel and a count of 10, the first call
                // returns the 10 newest, the second the other 5 and a third none. With no uid the
                // set is new on each call, so every call starts over.
                List<JSONObject> page = head(newest("articles", Long.MAX_VALUE,
                        a -> inChannel(a, r.channelId) && !given.contains(a.optString("articleId"))), 0, count(r, 10));
                resp.chapters = cards(page, r.templates);
                // The set is still empty only on this uid's first page of the channel, because the
                // page's ids are added just below. Adding them before this check would drop the
                // theme cards.
                if (given.isEmpty() && find("channels", "id", channel).optBoolean("recommend")) {
                    resp.chapters = themeCards(resp.chapters);
                }
                for (JSONObject a : page) {
                    given.add(a.optString("articleId"));
                }
                return code(resp, OK);
            }
            case "1031": {
                ArticleResponse resp = new ArticleResponse();
                resp.alert = cat.has("alert") ? build(new AlertProto(), cat.optJSONObject("alert")) : null;
                return code(resp, OK);
            }
            case "1028": {
                HotExpressResponse resp = new HotExpressResponse();
                // Hot articles only. A refresh starts from the newest, while a next page starts
                // below r.sort.
                List<JSONObject> hot = newest("articles", more ? r.sort : Long.MAX_VALUE, a -> a.optBoolean("hot"));
                int count = count(r, 20);
                resp.chapters = new CardsItem[]{card(0, "", head(hot, 0, count), r.templates)};
                // hasMore is true when the list below the cursor is longer than one page.
                resp.hasMore = hot.size() > count;
                // On a refresh, pageIndex counts the hot articles newer than the client's r.sort.
                // For example, sort 100 with hot times 150, 120 and 90 gives 2. On a next page
                // nothing is added.
                for (JSONObject a : hot) {
                    resp.pageIndex += !more && a.optLong("updateTime") > r.sort ? 1 : 0;
                }
                return code(resp, OK);
            }
            case "1029": {
                HotExpressArticleResponse resp = new HotExpressArticleResponse();
                List<JSONObject> hot = newest("articles", more ? r.sort : Long.MAX_VALUE, a -> a.optBoolean("hot"));
                resp.chapters = cards(head(hot, 0, count(r, 10)), r.templates);
                // find() compares optString values, so a JSON true in "hotExpress" matches the
                // text "true".
                JSONObject column = find("columns", "hotExpress", "true");
                resp.series = column == null ? null : column(column);
                List<JSONObject> themes = newest("themes", Long.MAX_VALUE, t -> true);
                // Only the newest theme is sent.
                resp.chapter = themes.isEmpty() ? null : build(new ReadConfigItem(), themes.get(0));
                return code(resp, OK);
            }
            case "1010": {
                ArticleFeedsResponse resp = new ArticleFeedsResponse();
                // A known user with no subscriptions gets NO_SUBSCRIPTION. Without a user the
                // filter below matches nothing, so the reply is OK with an empty feed.
                if (user != null && user.subscriptions.isEmpty()) {
                    return code(resp, NO_SUBSCRIPTION);
                }
                List<JSONObject> all = newest("articles", more ? r.time : Long.MAX_VALUE,
                        a -> user != null && user.subscriptions.contains(a.optString("subId")));
                resp.sections = cards(head(all, 0, count(r, 10)), r.templates);
                resp.hasMore = all.size() > count(r, 10);
                return code(resp, OK);
            }
            case "7005": {
                SubArticleResponse resp = new SubArticleResponse();
                // r.subId must name a catalogue subscription.
                JSONObject sub = find("subscribes", "id", r.subId);
                if (sub == null) {
                    return code(resp, BAD_PARAM);
                }
                List<JSONObject> all = newest("articles", more ? r.time : Long.MAX_VALUE, a -> r.subId.equals(a.optString("subId")));
                resp.chapters = cards(head(all, 0, count(r, 10)), r.templates);
                resp.hasMore = all.size() > count(r, 10);
                // The series is filled from the subscription item, so its columnId is the
                // subscription id, not a column id.
                SubscribeItem item = subscription(sub, user);
                resp.series = new ColumnItem();
                resp.series.columnId = item.id;
                resp.series.title = item.name;
                resp.series.desc = item.desc;
                resp.series.imgUrl = item.imgUrl;
                return code(resp, OK);
            }
            case "4001": {
                UserActionResponse resp = new UserActionResponse();
                // Needs a user and at least one action; an empty action list gets BAD_PARAM.
                if (user == null || r.userActions.length == 0) {
                    return code(resp, user == null ? NO_UID : BAD_PARAM);
                }
                // Actions are applied in the order sent, so a subscribe followed by a
                // cancelsubscribe in one request leaves the user unsubscribed.
                for (ProtoUserAction action : r.userActions) {
                    act(user, action);
                }
                return code(resp, OK);
            }
            case "1027": {
                ArticleRelatedResponse resp = new ArticleRelatedResponse();
                JSONObject a = find("articles", "articleId", r.articleId);
                if (a == null) {
                    return code(resp, BAD_PARAM);
                }
                // o != a compares identity, and find() returns the same catalogue object, so only
                // the article itself is left out. There is no paging: every other article of its
                // channel comes back, newest first.
                resp.articles = cards(newest("articles", Long.MAX_VALUE,
                        o -> o != a && o.optLong("channelId") == a.optLong("channelId")), r.templates);
                return code(resp, OK);
            }
            case "2003": {
                PersonalHomePageResponse resp = new PersonalHomePageResponse();
                // The counters come from act() and share() during this run.
                if (user == null) {
                    return code(resp, NO_UID);
                }
                resp.data = new PersonalHomePageData();
                resp.data.shareCount = user.shareCount;
                resp.data.listenCount = user.listenCount;
                resp.data.playTime = user.playTime;
                return code(resp, OK);
            }
            case "7003": {
                CategoryListResponse resp = new CategoryListResponse();
                resp.items = all(list(cat, "categories"), CategoryInfo.class);
                return code(resp, OK);
            }
            case "7004":
            case "7002": {
                // 7002 lists the asker's own subscriptions, or recommendations when type is "2";
                // 7004 lists one category's subscriptions.
                boolean mine = "7002".equals(cmd);
                MessageNano resp = mine ? new UserSubscribeResponse() : new SubCategoryResponse();
                // 7002 needs a user and 7004 needs a known category id.
                if (mine ? user == null : find("categories", "categoryId", r.subCategoryId) == null) {
                    return code(resp, mine ? NO_UID : BAD_PARAM);
                }
                List<SubscribeItem> subs = new ArrayList<>();
                for (JSONObject s : list(cat, "subscribes")) {
                    boolean subscribed = mine && user.subscriptions.contains(s.optString("id"));
                    // Type "2" asks for recommendations: those not yet subscribed.
                    if (mine ? subscribed != "2".equals(r.type) : r.subCategoryId.equals(s.optString("category"))) {
                        subs.add(subscription(s, user));
                    }
                }
                // Recommendations are ordered by subscriber count, most first. The sort is stable,
                // so ties keep catalogue order.
                if (mine && "2".equals(r.type)) {
                    subs.sort((x, y) -> Integer.compare(y.subscribeCount, x.subscribeCount));
                }
                // Example: 25 matches, offset 20 and count 0 (so the default 20) give items 20 to
                // 24. hasMore is false because 25 is not more than 40.
                SubscribeItem[] items = head(subs, r.offset, count(r, 20)).toArray(new SubscribeItem[0]);
                boolean hasMore = subs.size() > r.offset + count(r, 20);
                if (mine) {
                    ((UserSubscribeResponse) resp).items = items;
                    ((UserSubscribeResponse) resp).hasMore = hasMore;
                } else {
                    ((SubCategoryResponse) resp).items = items;
                    ((SubCategoryResponse) resp).hasMore = hasMore;
                }
                return code(resp, OK);
            }
            case "7006": {
                SubscribeResponse resp = new SubscribeResponse();
                JSONObject sub = find("subscribes", "name", r.subName);
                resp.subscribeInfo = sub == null ? null : subscription(sub, user);
                // An unknown name still gets OK, with no subscribeInfo. Only an empty name gets
                // BAD_PARAM, and the lookup is done before that check.
                return code(resp, r.subName.isEmpty() ? BAD_PARAM : OK);
            }
            case "1007": {
                ArticleResponse resp = new ArticleResponse();
                // Only an empty type is rejected; the value of type is not used otherwise.
                if (r.type.isEmpty()) {
                    return code(resp, BAD_PARAM);
                }
                List<ArticleItem> found = new ArrayList<>();
                // articleIds is used when it is non-empty, otherwise the single articleId. Unknown
                // ids are skipped and the request's order is kept.
                for (String id : r.articleIds.length > 0 ? r.articleIds : new String[]{r.articleId}) {
                    JSONObject a = find("articles", "articleId", id);
                    if (a != null) {
                        found.add(article(a, r.templates));
                    }
                }
                resp.articles = found.toArray(new ArticleItem[0]);
                return code(resp, OK);
            }
            case "1030": {
                BgMusicListResponse resp = new BgMusicListResponse();
                resp.musics = all(list(cat, "musics"), BgMusicItem.class);
                return code(resp, OK);
            }
            case "1041": {
                OfflineListResponse resp = new OfflineListResponse();
                resp.offlines = all(list(cat, "offlineVoices"), OfflineEntryDto.class);
                return code(resp, OK);
            }
            case "1032": {
                BannerListResponse resp = new BannerListResponse();
                List<BannerItemResponse> items = new ArrayList<>();
                for (JSONObject b : list(cat, "banners")) {
                    // A banner belongs to exactly one channel; the recommend flag is not applied
                    // here.
                    if (b.optLong("channelId") == r.channelId) {
                        BannerItemResponse item = build(new BannerItemResponse(), b);
                        item.images = images(b.optString("image"), r.templates);
                        JSONObject a = find("articles", "articleId", b.optString("articleId"));
                        // item.actions is non-null only when the banner's JSON has an "actions"
                        // object. Without one, the linked article is not attached.
                        if (a != null && item.actions != null) {
                            item.actions.article = article(a, r.templates);
                        }
                        items.add(item);
                    }
                }
                resp.items = items.toArray(new BannerItemResponse[0]);
                return code(resp, OK);
            }
            case "1022": {
                GuideSiteInfoResponse resp = new GuideSiteInfoResponse();
                resp.siteInfos = all(list(cat, "sites"), DataModelDto.class);
                return code(resp, OK);
            }
            case "2008": {
                ArticleResponse resp = new ArticleResponse();
                ReqArticle a = r.reqArticle;
                // && binds tighter than ||, so the reply is BAD_PARAM when the article is missing
                // or when its title, content and contentUrl are all empty.
                if (user == null || a == null || a.title.isEmpty() && a.content.isEmpty() && a.contentUrl.isEmpty()) {
                    return code(resp, user == null ? NO_UID : BAD_PARAM);
                }
                user.uploads.add(a);
                return code(resp, OK);
            }
            case "3005": {
                GlobalConfigResponse resp = new GlobalConfigResponse();
                resp.configs = all(list(cat, "configs"), GlobalConfigResponse.Config.class);
                return code(resp, OK);
            }
            case "4002":
                return analyse(r);
            case "4004": {
                ActionResponse resp = new ActionResponse();
                if (user == null || r.url.isEmpty()) {
                    return code(resp, user == null ? NO_UID : BAD_PARAM);
                }
                user.parseReports.add(r);
                return code(resp, OK);
            }
            case "1017": {
                PushHistoryResponse resp = new PushHistoryResponse();
                if (user == null) {
                    return code(resp, NO_UID);
                }
                // Unlike the other cursors, r.time is used whenever it is positive, not only with
                // action "2".
                List<JSONObject> all = newest("pushes", r.time > 0 ? r.time : Long.MAX_VALUE, p -> true);
                List<PushMessageItem> messages = new ArrayList<>();
                // The linked article is attached only when the push's JSON gave it an "action"
                // object.
                for (JSONObject p : head(all, 0, count(r, 20))) {
                    PushMessageItem item = build(new PushMessageItem(), p);
                    JSONObject a = find("articles", "articleId", p.optString("articleId"));
                    if (a != null && item.action != null) {
                        item.action.article = article(a, r.templates);
                    }
                    messages.add(item);
                }
                resp.messages = messages.toArray(new PushMessageItem[0]);
                resp.hasMore = all.size() > count(r, 20);
                return code(resp, OK);
            }
            case "3001": {
                ArticleFeedsResponse resp = new ArticleFeedsResponse();
                boolean hot = "hot".equals(r.type);
                // type must be "hot" or "list". "hot" keeps only novels marked hot, and "list"
                // keeps every novel.
                if (!hot && !"list".equals(r.type)) {
                    return code(resp, BAD_PARAM);
                }
                List<CardsItem> cards = new ArrayList<>();
                for (JSONObject n : list(cat, "novels")) {
                    if (!hot || n.optBoolean("hot")) {
                        // Each card's id is its position among the novels kept, counting from 0.
                        CardsItem card = card(cards.size(), n.optString("title"), new ArrayList<>(), NO_TEMPLATES);
                        card.category = r.type;
                        card.novels = new NovelItem[]{novel(n)};
                        cards.add(card);
                    }
                }
                resp.sections = head(cards, r.offset, count(r, 20)).toArray(new CardsItem[0]);
                resp.hasMore = cards.size() > r.offset + count(r, 20);
                return code(resp, OK);
            }
            case "8005":
            case "8008":
            case "8010":
            case "8011":
                // Without a user, a new ListenFolder answers an empty request only to give the
                // reply its type, and code() then sets NO_UID on it. catalogueArticle lets the
                // folder turn article ids into full items.
                return user == null ? code(new ListenFolder().answer(cmd, new ArticleRequest(), this::catalogueArticle), NO_UID)
                        : user.folder.answer(cmd, r, this::catalogueArticle);
            case "1033": {
                ArticleFeedsResponse resp = new ArticleFeedsResponse();
                List<CardsItem> cards = new ArrayList<>();
                for (JSONObject c : list(cat, "columns")) {
                    // The card id is columnId read as a number; a non-numeric id gives 0.
                    CardsItem card = card(number(c.optString("columnId")), c.optString("title"), new ArrayList<>(), NO_TEMPLATES);
                    card.cardsType = "";
                    card.column = column(c);
                    cards.add(card);
                }
                resp.sections = cards.toArray(new CardsItem[0]);
                return code(resp, OK);
            }
            case "1034":
            case "1035":
            case "1036": {
                SubArticleResponse resp = new SubArticleResponse();
                // For these commands the channelId field carries the column id.
                JSONObject column = find("columns", "columnId", String.valueOf(r.channelId));
                if (column == null) {
                    return code(resp, BAD_PARAM);
                }
                List<JSONObject> all = newest("articles", more ? r.time : Long.MAX_VALUE, a -> inColumn(column, a));
                if ("1036".equals(cmd)) {
                    // 1036 ranks by the number of listens in this run. The sort is stable, so ties
                    // stay newest first.
                    all.sort((x, y) -> Integer.compare(listens(y), listens(x)));
                }
                List<JSONObject> page = head(all, 0, count(r, 10));
                // 1035 groups the page into one card per day; the others give one card per
                // article.
                resp.chapters = "1035".equals(cmd) ? byDay(page, r.templates) : cards(page, r.templates);
                // page.size() is min(count, all.size()), so this is the same as comparing
                // all.size() with the count.
                resp.hasMore = all.size() > page.size();
                resp.series = column(column);
                return code(resp, OK);
            }
            case "1037": {
                SubArticleResponse resp = new SubArticleResponse();
                JSONObject theme = find("themes", "id", r.subId);
                if (theme == null) {
                    return code(resp, BAD_PARAM);
                }
                Set<String> ids = new LinkedHashSet<>();
                // The theme's "articles" array holds article ids, and the set drops any
                // duplicates.
                for (int i = 0; i < theme.optJSONArray("articles").length(); i++) {
                    ids.add(theme.optJSONArray("articles").optString(i));
                }
                List<JSONObject> all = newest("articles", more ? r.time : Long.MAX_VALUE, a -> ids.contains(a.optString("articleId")));
                resp.chapters = cards(head(all, 0, count(r, 10)), r.templates);
                resp.hasMore = all.size() > count(r, 10);
                return code(resp, OK);
            }
            case "1038": {
                ArticleFeedsResponse resp = new ArticleFeedsResponse();
                // The search words arrive in r.article.
                String words = r.article.trim();
                if (words.isEmpty()) {
                    return code(resp, BAD_PARAM);
                }
                List<CardsItem> found = new ArrayList<>();
                if ("article".equals(r.type)) {
                    // The match is a case-sensitive substring search in the title or content.
                    // There is one card per article and no time cursor; the results are paged by
                    // offset below.
                    for (JSONObject a : newest("articles", Long.MAX_VALUE, a -> matches(a, words, "title", "content"))) {
                        found.add(cards(java.util.Collections.singletonList(a), r.templates)[0]);
                    }
                } else if ("subscribe".equals(r.type)) {
                    for (JSONObject s : list(cat, "subscribes")) {
                        if (matches(s, words, "name", "desc")) {
                            CardsItem card = card(found.size(), s.optString("name"), new ArrayList<>(), NO_TEMPLATES);
                            card.subscribes = new SubscribeItem[]{subscription(s, user)};
                            found.add(card);
                        }
                    }
                } else if ("novel".equals(r.type)) {
                    for (JSONObject n : list(cat, "novels")) {
                        if (matches(n, words, "title", "author", "summary")) {
                            CardsItem card = card(found.size(), n.optString("title"), new ArrayList<>(), NO_TEMPLATES);
                            card.novels = new NovelItem[]{novel(n)};
                            found.add(card);
                        }
                    }
                } else {
                    // Any other search type gets BAD_PARAM.
                    return code(resp, BAD_PARAM);
                }
                resp.sections = head(found, r.offset, count(r, 20)).toArray(new CardsItem[0]);
                resp.hasMore = found.size() > r.offset + count(r, 20);
                return code(resp, OK);
            }
            default:
                return null;
        }
    }

    /** Uid request: the same device (imei, android id, mac) always gets the same uid. */
    synchronized String uid(CommonParam p) {
        // Example: the first device gets "0000000000000001" and the next "0000000000000002". The
        // map size is read before the new key is added, hence the +1. A device key seen before
        // gets its existing uid.
        return uids.computeIfAbsent(p.imei + "|" + p.androidId + "|" + p.mac,
                k -> String.format(Locale.US, "%016d", uids.size() + 1));
    }

    /** The plain form requests (update check, feedback): a flat JSON object. */
    synchronized String form(Map<String, String> form) throws Exception {
        JSONObject out = new JSONObject(), app = cat.optJSONObject("app");
        // Feedback needs content that is not blank; contact may be null.
        if ("feedback".equals(form.get("cmd"))) {
            String content = form.get("content");
            if (content == null || content.trim().isEmpty()) {
                return out.put("status", BAD_PARAM).toString();
            }
            feedbacks.add(new String[]{content, form.get("contact")});
            return out.put("status", OK).toString();
        }
        // Any command other than VersionRequest, or a catalogue without "app", gets BAD_PARAM.
        if (!"VersionRequest".equals(form.get("cmd")) || app == null) {
            return out.put("status", BAD_PARAM).toString();
        }
        for (String k : new String[]{"updateversion", "updateinfo", "updatedetail", "downloadurl"}) {
            String v = app.optString(k);
            // A value starting with "/" becomes a URL on this server.
            out.put(k, v.startsWith("/") ? baseUrl + v : v);
        }
        // Versions are compared part by part as numbers, with missing or non-numeric parts read as
        // 0. For example, latest "2.10" against "2.9" compares 10 with 9, giving needupdate "1",
        // while "2.1" against "2.1.0" is equal and gives "0". A missing version field becomes
        // "null" and is read as 0.
        String[] latest = app.optString("updateversion").split("\\."), mine = String.valueOf(form.get("version")).split("\\.");
        int diff = 0;
        // The loop stops at the first part that differs.
        for (int i = 0; diff == 0 && i < Math.max(latest.length, mine.length); i++) {
            diff = Long.compare(number(i < latest.length ? latest[i] : "0"), number(i < mine.length ? mine[i] : "0"));
        }
        return out.put("needupdate", diff > 0 ? "1" : "0").put("status", OK).toString();
    }

    /** Files under the paths the answers name: images, music, voice packages, chapters, article and share pages. */
    synchronized byte[] file(String path, Map<String, String> query) throws IOException {
        // The extension is removed and the path split: "/img/abc.png" becomes ["", "img", "abc"].
        // So p[0] is empty and p[1] names the folder.
        String[] p = path.replaceAll("\\.\\w+$", "").split("/");
        if (p.length == 3 && "img".equals(p[1])) {
            // A given w or h is clamped to 1..800: 2000 gives 800 and "abc" gives 1. A dimension
            // that is not given is 120.
            int w = (int) Math.min(Math.max(number(query.get("w")), 1), 800), h = (int) Math.min(Math.max(number(query.get("h")), 1), 800);
            BufferedImage img = new BufferedImage(query.containsKey("w") ? w : 120, query.containsKey("h") ? h : 120, BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < img.getWidth(); x++) {
                for (int y = 0; y < img.getHeight(); y++) {
                    // The colour depends only on the name in the path, so the same path always
                    // gets the same colour. The mask and OR keep each colour byte between 0x40 and
                    // 0x7f.
                    img.setRGB(x, y, p[2].hashCode() & 0x7f7f7f | 0x404040);
                }
            }
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(img, "png", png);
            return png.toByteArray();
        } else if (p.length == 3 && "music".equals(p[1]) && find("musics", "id", p[2]) != null) {
            JSONObject m = find("musics", "id", p[2]);
            // Mono 16-bit PCM at 16000 samples a second; "seconds" defaults to 1.
            int rate = 16000, n = rate * m.optInt("seconds", 1);
            // A 44-byte WAV header plus 2 bytes a sample. Two seconds gives 32000 samples and
            // 64044 bytes.
            ByteBuffer b = ByteBuffer.allocate(44 + 2 * n).order(ByteOrder.LITTLE_ENDIAN);
            // The RIFF size is the file length minus 8. The fmt chunk gives PCM, 1 channel, the
            // rate, a byte rate of 2 × rate, a block align of 2 and 16 bits.
            b.put("RIFF".getBytes()).putInt(36 + 2 * n).put("WAVEfmt ".getBytes()).putInt(16).putShort((short) 1)
                    .putShort((short) 1).putInt(rate).putInt(2 * rate).putShort((short) 2).putShort((short) 16)
                    .put("data".getBytes()).putInt(2 * n);
            for (int i = 0; i < n; i++) {
                // A sine at "hz" (default 440) with amplitude 3000.
                b.putShort((short) (3000 * Math.sin(2 * Math.PI * m.optInt("hz", 440) * i / rate)));
            }
            return b.array();
        } else if (p.length == 3 && "offline".equals(p[1]) && find("offlineVoices", "id", p[2]) != null) {
            // A voice package: the engine stand-in needs no data from it.
            return ("voice package " + p[2]).getBytes(StandardCharsets.UTF_8);
        } else if (p.length == 4 && "book".equals(p[1]) && find("novels", "novelId", p[2]) != null) {
            // Serves /book/<novelId>/<chapterId>.txt, the URL chapter() builds. An unknown chapter
            // falls through to null.
            for (JSONObject c : list(find("novels", "novelId", p[2]), "chapters")) {
                if (c.optString("chapterId").equals(p[3])) {
                    return c.optString("text").getBytes(StandardCharsets.UTF_8);
                }
            }
        } else if (p.length == 3 && "article".equals(p[1])) {
            JSONObject a = find("articles", "articleId", p[2]);
            // "index" gives a page linking every article, newest first, through relative links to
            // their pages.
            if ("index".equals(p[2])) {
                StringBuilder links = new StringBuilder();
                for (JSONObject o : newest("articles", Long.MAX_VALUE, o -> true)) {
                    links.append("<p><a href=\"").append(o.optString("articleId")).append(".html\">")
                            .append(o.optString("title")).append("</a></p>");
                }
                return page("", links.toString());
            }
            // An unknown article id gives null.
            return a == null ? null : page(a.optString("title"), a.optString("content"));
        } else if (p.length == 3 && "share".equals(p[1]) && shares.containsKey(p[2])) {
            ShareArticle s = shares.get(p[2]);
            JSONObject a = find("articles", "articleId", s.articleId);
            // A share of a catalogue article shows that article; other shares show the text that
            // was sent.
            return a == null ? page(s.title, s.content) : page(a.optString("title"), a.optString("content"));
        }
        return null;
    }

    private static byte[] page(String title, String body) {
        // The title escapes only '<'. A body already starting with "<p>" is used as HTML
        // unchanged. Other text is escaped, and each newline starts a new paragraph: "a\nb"
        // becomes "<p>a</p><p>b</p>".
        String t = title.replace("<", "&lt;"), b = body.startsWith("<p>") ? body : "<p>" + body.replace("<", "&lt;").replace("\n", "</p><p>") + "</p>";
        return ("<html><head><meta charset=\"utf-8\"><title>" + t + "</title></head><body><h1>" + t + "</h1>" + b
                + "</body></html>").getBytes(StandardCharsets.UTF_8);
    }

    private UploadShareArticleResponse share(User user, UploadShareArticleRequest req) {
        UploadShareArticleResponse resp = new UploadShareArticleResponse();
        ShareArticle a = req.reqArticle;
        // Types "2" and "4" share a catalogue article by id; any other type needs both a title and
        // content.
        boolean byId = "2".equals(req.type) || "4".equals(req.type);
        if (user == null || a == null || (byId ? find("articles", "articleId", a.articleId) == null : a.title.isEmpty() || a.content.isEmpty())) {
            return code(resp, user == null ? NO_UID : BAD_PARAM);
        }
        // Ids count up from "sh1". Shares are never removed, so each new id is unused.
        resp.shareId = "sh" + (shares.size() + 1);
        // This is the URL that file() answers from the shares map.
        resp.shareUrl = baseUrl + "/share/" + resp.shareId + ".html";
        shares.put(resp.shareId, a);
        user.shareCount++;
        return code(resp, OK);
    }

    private ChapterListRequest.Response chapters(ChapterListRequest.Body body) {
        ChapterListRequest.Response resp = new ChapterListRequest.Response();
        JSONObject n = find("novels", "novelId", body.novelId);
        // The novel must exist and sourceId must match its bookSource. Otherwise the reply has no
        // chapters and no code.
        if (n != null && body.sourceId.equals(n.optJSONObject("bookSource").optString("sourceId"))) {
            List<JSONObject> all = list(n, "chapters");
            List<ChapterItem> out = new ArrayList<>();
            // body.sort is the 1-based first chapter, and 0 or less means the first. Example: with
            // 45 chapters, sort 21 gives chapters 21–40 with hasMore true, and sort 41 gives 41–45
            // with hasMore false.
            int from = (int) Math.max(body.sort, 1) - 1;
            for (int i = from; i < all.size() && out.size() < 20; i++) {
                out.add(chapter(body.novelId, all.get(i), i + 1));
            }
            resp.chapters = out.toArray(new ChapterItem[0]);
            resp.hasMore = from + out.size() < all.size();
        }
        return resp;
    }

    /** A page from this catalogue is answered at once; any other page gets the reading script. */
    private ArticleResponse analyse(ArticleRequest r) {
        ArticleResponse resp = new ArticleResponse();
        if (r.url.isEmpty()) {
            return code(resp, BAD_PARAM);
        }
        List<DataModelDto> sites = new ArrayList<>();
        for (DataModelDto site : all(list(cat, "sites"), DataModelDto.class)) {
            // Sites match on host alone. Two URLs without a host both give "null" and so match.
            if (host(site.url).equals(host(r.url))) {
                sites.add(site);
            }
        }
        resp.floatSubscribeSites = sites.toArray(new DataModelDto[0]);
        for (JSONObject a : list(cat, "articles")) {
            // Only this server's exact article page URL counts as a catalogue page.
            if (r.url.equals(baseUrl + "/article/" + a.optString("articleId") + ".html")) {
                resp.type = "0";
                resp.article = article(a, NO_TEMPLATES);
                return code(resp, OK);
            }
        }
        resp.type = "1";
        // The script comes from the catalogue, with its url replaced by the requested one.
        resp.script = build(new ScriptInfo(), cat.optJSONObject("script"));
        resp.script.url = r.url;
        return code(resp, OK);
    }

    private void act(User user, ProtoUserAction action) {
        user.actions.add(action);
        Map<String, String> e = new HashMap<>();
        for (ProtoEntry entry : action.entrys) {
            e.put(entry.key, entry.value);
        }
        String sub = e.get("subId"), article = e.get("articleId");
        if ("subscribe".equals(action.action) && sub != null) {
            user.subscriptions.add(sub);
        } else if ("cancelsubscribe".equals(action.action)) {
            // A cancel with no subId removes null, which changes nothing.
            user.subscriptions.remove(sub);
        } else if ("favorite".equals(action.action) && article != null) {
            user.favourites.add(article);
        } else if ("cancelfavorite".equals(action.action)) {
            user.favourites.remove(article);
        } else if ("broadcast".equals(action.action)) {
            user.listenCount++;
            // Example: starttime 1000 and endtime 4000 add 3000. A negative difference adds 0, and
            // non-numeric times count as 0.
            user.playTime += Math.max(0, number(e.get("endtime")) - number(e.get("starttime")));
        }
    }

    /** The recommend channel has every article, the others their own. */
    /** A recommend channel's first page also carries one card per hot theme, after the articles. */
    private CardsItem[] themeCards(CardsItem[] articles) {
        List<CardsItem> out = new ArrayList<>(java.util.Arrays.asList(articles));
        for (JSONObject t : newest("themes", Long.MAX_VALUE, t -> true)) {
            CardsItem card = new CardsItem();
            // Card ids are 900000 plus the position in the list. After 10 article cards, the first
            // theme gets 900010.
            card.id = 900000 + out.size();
            card.title = t.optString("name");
            card.cardsType = "theme";
            card.cardsTemplate = "vertical";
            card.updateTime = t.optLong("updateTime");
            card.themes = new ReadConfigItem[]{build(new ReadConfigItem(), t)};
            out.add(card);
        }
        return out.toArray(new CardsItem[0]);
    }

    private boolean inChannel(JSONObject article, long channelId) {
        JSONObject channel = find("channels", "id", String.valueOf(channelId));
        // An unknown channel matches no article; a recommend channel matches every article.
        return channel != null && (channel.optBoolean("recommend") || article.optLong("channelId") == channelId);
    }

    /** The hot express column has the hot articles, the others those of their channel. */
    private boolean inColumn(JSONObject column, JSONObject article) {
        return column.optBoolean("hotExpress") ? article.optBoolean("hot") : inChannel(article, column.optLong("channelId"));
    }

    /** How often the article was listened to in this run. */
    private int listens(JSONObject article) {
        int n = 0;
        for (User u : users.values()) {
            for (ProtoUserAction a : u.actions) {
                // Only broadcast actions count. Each of their articleId entries equal to this
                // article adds one, across all users.
                for (ProtoEntry e : "broadcast".equals(a.action) ? a.entrys : new ProtoEntry[0]) {
                    n += "articleId".equals(e.key) && article.optString("articleId").equals(e.value) ? 1 : 0;
                }
            }
        }
        return n;
    }

    /**
     * A case-sensitive substring test on the named fields; a missing field reads as "" and matches
     * only an empty key.
     */
    private static boolean matches(JSONObject o, String key, String... fields) {
        for (String f : fields) {
            if (o.optString(f).contains(key)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Used by ListenFolder through a method reference. It gives null for an unknown id, and the
     * article gets one default image.
     */
    ArticleItem catalogueArticle(String id) {
        JSONObject a = find("articles", "articleId", id);
        return a == null ? null : article(a, NO_TEMPLATES);
    }

    private ArticleItem article(JSONObject a, ArticleTemplate[] templates) {
        ArticleItem item = build(new ArticleItem(), a);
        // Both URLs point to the page file() serves for the article, which is also what analyse()
        // recognises.
        item.contentUrl = item.sourceUrl = baseUrl + "/article/" + item.articleId + ".html";
        item.sort = item.updateTime;
        item.middleImages = images(a.optString("image"), templates);
        // Seconds of listening, at the columns' four characters a second.
        item.duration = a.optString("content").length() / 4;
        JSONObject sub = find("subscribes", "id", a.optString("subId"));
        if (sub != null) {
            item.sourceName = sub.optString("name");
            item.articleSource = new ArticleSourceItem();
            item.articleSource.sourceId = sub.optString("id");
            item.articleSource.sourceName = item.sourceName;
            // Here baseUrl is always put in front, whereas value() adds it only to strings
            // starting with "/".
            item.articleSource.iconUrl = baseUrl + sub.optString("imgUrl");
            // The follow state shown is the asker's, as set at the start of answer().
            item.subscribeInfo = subscription(sub, asker);
        }
        return item;
    }

    /** One image per template the app asked for, sized as the template says. */
    private ImageItem[] images(String path, ArticleTemplate[] templates) {
        // An empty image path gives no images, and no templates give one default template.
        ArticleTemplate[] ts = path.isEmpty() ? NO_TEMPLATES : templates.length > 0 ? templates : new ArticleTemplate[]{new ArticleTemplate()};
        ImageItem[] out = new ImageItem[ts.length];
        for (int i = 0; i < ts.length; i++) {
            out[i] = new ImageItem();
            out[i].label = ts[i].template;
            // Only the integer part is used: "300.5" gives 300. An empty or non-numeric width
            // gives 0, and the URL then has no size query.
            out[i].width = (int) number(ts[i].width.replaceAll("\\..*", ""));
            out[i].height = (int) number(ts[i].height.replaceAll("\\..*", ""));
            // Example: path "/img/a.png" with width "300" and height "200" gives baseUrl +
            // "/img/a.png?w=300&h=200".
            out[i].imageUrl = baseUrl + path + (out[i].width > 0 ? "?w=" + out[i].width + "&h=" + out[i].height : "");
        }
        return out;
    }

    private CardsItem card(long id, String title, List<JSONObject> articles, ArticleTemplate[] templates) {
        CardsItem card = new CardsItem();
        card.id = id;
        card.title = title;
        card.cardsType = "article";
        card.cardsTemplate = "vertical";
        card.articles = new ArticleItem[articles.size()];
        for (int i = 0; i < articles.size(); i++) {
            card.articles[i] = article(articles.get(i), templates);
            // The card's updateTime is its newest article's time; a card with no articles keeps
            // the default.
            card.updateTime = Math.max(card.updateTime, card.articles[i].updateTime);
        }
        return card;
    }

    /** One card per article. */
    private CardsItem[] cards(List<JSONObject> articles, ArticleTemplate[] templates) {
        CardsItem[] out = new CardsItem[articles.size()];
        for (int i = 0; i < out.length; i++) {
            JSONObject a = articles.get(i);
            // The card id is the articleId read as a number, or 0 when it is not numeric. subList
            // gives a one-article view.
            out[i] = card(number(a.optString("articleId")), a.optString("title"), articles.subList(i, i + 1), templates);
        }
        return out;
    }

    /** One card per day, titled with the date. */
    private CardsItem[] byDay(List<JSONObject> articles, ArticleTemplate[] templates) {
        Map<String, List<JSONObject>> days = new LinkedHashMap<>();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        for (JSONObject a : articles) {
            // Days are taken from updateTime in milliseconds, formatted in the JVM's default time
            // zone. The LinkedHashMap keeps first-seen order, so input sorted newest first gives
            // the newest day first.
            days.computeIfAbsent(format.format(new Date(a.optLong("updateTime"))), k -> new ArrayList<>()).add(a);
        }
        List<CardsItem> out = new ArrayList<>();
        for (Map.Entry<String, List<JSONObject>> day : days.entrySet()) {
            // Day cards are numbered 0, 1, 2, ... in that order.
            out.add(card(out.size(), day.getKey(), day.getValue(), templates));
        }
        return out.toArray(new CardsItem[0]);
    }

    private SubscribeItem subscription(JSONObject s, User user) {
        SubscribeItem item = build(new SubscribeItem(), s);
        // Followed only when the given user has subscribed; a null user gives false.
        item.subscribed = user != null && user.subscriptions.contains(item.id);
        for (User u : users.values()) {
            // The count is the number of users in this run who hold the subscription.
            item.subscribeCount += u.subscriptions.contains(item.id) ? 1 : 0;
        }
        List<JSONObject> own = newest("articles", Long.MAX_VALUE, a -> item.id.equals(a.optString("subId")));
        item.articleCount = own.size();
        // The newest own article's time, or 0 when the subscription has none.
        item.updateTime = own.isEmpty() ? 0 : own.get(0).optLong("updateTime");
        return item;
    }

    /** The column with its clicks of this run: pv all clicks, uv the users who clicked. */
    private ColumnItem column(JSONObject c) {
        ColumnItem item = build(new ColumnItem(), c);
        for (User u : users.values()) {
            int clicks = 0;
            for (ProtoUserAction a : u.actions) {
                for (ProtoEntry e : "clickcolumn".equals(a.action) ? a.entrys : new ProtoEntry[0]) {
                    // Any entry of a clickcolumn action whose value equals the column id counts,
                    // whatever its key.
                    clicks += item.columnId.equals(e.value) ? 1 : 0;
                }
            }
            item.pv += clicks;
            item.uv += clicks > 0 ? 1 : 0;
        }
        // Listening time of its articles, read at four characters a second.
        for (JSONObject a : newest("articles", Long.MAX_VALUE, a -> inColumn(c, a))) {
            // At that rate 250 per character means milliseconds: 1000 characters add 250000.
            item.duration += a.optString("content").length() * 250L;
        }
        return item;
    }

    private NovelItem novel(JSONObject n) {
        NovelItem item = build(new NovelItem(), n);
        List<JSONObject> chapters = list(n, "chapters");
        for (int i = 0; i < chapters.size(); i++) {
            // When the loop ends, latestChapter is the last chapter; sort numbers start at 1.
            item.latestChapter = chapter(item.novelId, chapters.get(i), i + 1);
            item.words += item.latestChapter.words;
        }
        item.chapterNum = chapters.size();
        return item;
    }

    private ChapterItem chapter(String novelId, JSONObject c, int sort) {
        ChapterItem item = build(new ChapterItem(), c);
        // This URL matches the /book path that file() serves.
        item.contentUrl = baseUrl + "/book/" + novelId + "/" + item.chapterId + ".txt";
        // Words counts the characters of the text.
        item.words = c.optString("text").length();
        item.sort = sort;
        return item;
    }

    /** Entries of a catalogue list, newest first, only those older than the cursor. */
    private List<JSONObject> newest(String key, long before, Predicate<JSONObject> filter) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject o : list(cat, key)) {
            // Only entries strictly older than the cursor are kept; Long.MAX_VALUE as the cursor
            // lets every entry with a smaller time through.
            if (o.optLong("updateTime") < before && filter.test(o)) {
                out.add(o);
            }
        }
        // Newest first. The sort is stable, so equal times keep catalogue order.
        out.sort((x, y) -> Long.compare(y.optLong("updateTime"), x.optLong("updateTime")));
        return out;
    }

    /**
     * Returns the first match. Values are compared as optString text, so numbers and booleans
     * match their string form.
     */
    private JSONObject find(String key, String field, String value) {
        for (JSONObject o : list(cat, key)) {
            if (o.optString(field).equals(value)) {
                return o;
            }
        }
        return null;
    }

    private static List<JSONObject> list(JSONObject parent, String key) {
        JSONArray a = parent.optJSONArray(key);
        List<JSONObject> out = new ArrayList<>();
        // A missing key gives an empty list.
        for (int i = 0; a != null && i < a.length(); i++) {
            out.add(a.optJSONObject(i));
        }
        return out;
    }

    private static <T> List<T> head(List<T> list, int offset, int count) {
        // Both ends are clamped. With 25 items, offset 20 and count 20 give 20..25, offset 30
        // gives an empty list, and a negative offset counts as 0. The result is a view of the
        // list.
        return list.subList(Math.min(Math.max(offset, 0), list.size()), Math.min(Math.max(offset, 0) + count, list.size()));
    }

    private static int count(ArticleRequest r, int fallback) {
        // A count of 0 or less uses the fallback.
        return r.count > 0 ? r.count : fallback;
    }

    private static long number(String s) {
        try {
            // Null, non-numeric and out-of-range text all throw NumberFormatException here and
            // give 0.
            return Long.parseLong(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String host(String url) {
        try {
            // Invalid syntax gives ""; a valid URL without a host gives "null".
            return String.valueOf(URI.create(url).getHost());
        } catch (IllegalArgumentException e) {
            return "";
        }
    }

    /** Sets base.code on a response that has a base. */
    static <T extends MessageNano> T code(T msg, String code) {
        try {
            ResponseBase base = new ResponseBase();
            base.code = code;
            // Only a public field named "base" is set. A message without one is returned
            // unchanged.
            msg.getClass().getField("base").set(msg, base);
        } catch (NoSuchFieldException ignored) {
            // ChapterListRequest.Response has none
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return msg;
    }

    @SuppressWarnings("unchecked")
    private <T> T[] all(List<JSONObject> items, Class<T> type) {
        // The array is created with the element class so it can be assigned to the message's typed
        // array fields.
        T[] out = (T[]) Array.newInstance(type, items.size());
        for (int i = 0; i < out.length; i++) {
            out[i] = (T) value(type, items.get(i));
        }
        return out;
    }

    /** Fills the message's public fields from the JSON keys of the same names. */
    private <T> T build(T msg, JSONObject json) {
        try {
            for (Field f : msg.getClass().getFields()) {
                // Only public, non-static fields with a matching JSON key are set; the rest keep
                // the message's defaults.
                if (!Modifier.isStatic(f.getModifiers()) && json.has(f.getName())) {
                    f.set(msg, value(f.getType(), json.opt(f.getName())));
                }
            }
            return msg;
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private Object value(Class<?> type, Object v) {
        if (type == String.class) {
            String s = String.valueOf(v);
            // Any string starting with "/", in nested messages too, becomes a URL on this server.
            return s.startsWith("/") ? baseUrl + s : s;
        } else if (type == int.class || type == long.class) {
            // JSON numbers are cut down by intValue or longValue; a value that is not a number
            // throws ClassCastException.
            return type == int.class ? (Object) ((Number) v).intValue() : (Object) ((Number) v).longValue();
        } else if (type == boolean.class) {
            return v;
        } else if (type.isArray()) {
            JSONArray a = (JSONArray) v;
            // Each element is converted by the array's component type, recursively.
            Object out = Array.newInstance(type.getComponentType(), a.length());
            for (int i = 0; i < a.length(); i++) {
                Array.set(out, i, value(type.getComponentType(), a.opt(i)));
            }
            return out;
        }
        try {
            // Any other type is taken as a nested message: a new instance filled from a JSON
            // object.
            return build(type.newInstance(), (JSONObject) v);
        } catch (InstantiationException | IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
