package com.iflytek.readassistant.business.eventbus;

/**
 * Keys of the event buses (EventBusManager stores a bus under key - 1, so keys start at 1).
 * Names that posters and listeners use for one bus share its value.
 */
public final class EventBusType {

    /** Documents, broadcast state and the main screens (Home, listen list). */
    public static final int DOCUMENT = 1;
    public static final int DOCUMENT_BUS = DOCUMENT;
    public static final int DOCUMENT_LIST = DOCUMENT;
    public static final int DOCUMENT_BROADCAST = DOCUMENT;
    public static final int ARTICLE_SEARCH = DOCUMENT;
    public static final int MAIN = DOCUMENT;
    public static final int UI = DOCUMENT;
    public static final int BUSINESS = DOCUMENT;
    public static final int HOME_BUS = DOCUMENT;
    public static final int SPEECH_DOCUMENT = DOCUMENT;
    public static final int SPEECH = DOCUMENT;
    public static final int ROUTE = DOCUMENT;
    public static final int READ = DOCUMENT;
    public static final int DOCUMENT_READ = DOCUMENT;
    public static final int PLAY_ERROR = DOCUMENT;

    /** Settings changes: push switch, headset, background music, broadcast mode. */
    public static final int SETTINGS = 2;
    public static final int SETTING = SETTINGS;
    public static final int SETTINGS_BUS = SETTINGS;
    public static final int HEADSET = SETTINGS;
    public static final int BG_MUSIC = SETTINGS;
    public static final int BROADCAST = SETTINGS;

    /** Sign-in state and user data. */
    public static final int USER = 3;
    public static final int USER_BUS = USER;
    public static final int USER_DATA = USER;
    public static final int SESSION = USER;
    public static final int CATEGORY = USER;

    /** Channels and the news feed (with the hot-express part of it). */
    public static final int EXPLORE = 4;
    public static final int HOT_EXPRESS = EXPLORE;

    /** Article list results. */
    public static final int ARTICLE = 5;
    public static final int ARTICLE_RESULT = ARTICLE;

    /** Novel list and play list of novels. */
    public static final int NOVEL = 6;
    public static final int NOVEL_LIST = NOVEL;


    /** Downloads (DownloadManager). */
    public static final int DOWNLOAD = 8;
    public static final int NOVEL_CONTENT = DOWNLOAD;
    public static final int BG_MUSIC_DOWNLOAD = DOWNLOAD;

    /** Database state. */
    public static final int DATA = 9;
    public static final int COMMON = DATA;

    public static final int SUBSCRIBE = 10;
    public static final int SEARCH = 11;
    public static final int GUIDE_SITE = 12;
    public static final int VERSION = 13;
    public static final int FONT_SETTING = 15;
    public static final int APP = 16;
    public static final int APP_STATE = 17;
    public static final int NOTIFICATION = 18;
    public static final int NETWORK = 19;
    public static final int PLAY_STATE = 20;
    public static final int PLAY_LIST = 21;
    public static final int AUTO_PAUSE = 24;
    public static final int OFFLINE = 25;
    public static final int SPEAKER = 26;
    public static final int DEFAULT = 28;
    /** Feedback results (ProductSuggestActivity). */
    public static final int FEEDBACK = 29;

    private EventBusType() {
    }
}
