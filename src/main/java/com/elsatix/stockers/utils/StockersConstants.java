/*
 * Shared key strings, role names, Realtime Database node names and messaging topic names used
 * across the app. Topic names come in pairs: the bare name used when subscribing, and a
 * /topics-prefixed form used as a send destination. The send form is built by concatenation, so
 * each pair stays in step.
 */
package com.elsatix.stockers.utils;

public interface StockersConstants {

    /**
     * Interface fields are implicitly public static final, so these values, including the
     * concatenated ones, are compile-time constants that are inlined into callers.
     */
    String TOOL_BAR_TITLE = "toolBarTitle";
    String USER_ID = "userId";
    String USER_NAME = "userName";
    String PASSWORD = "password";
    String GROUP_CODE = "groupCode";

    //ChatList
    String CHARTS = "charts";
    String INTRADAY = "intraday";
    String SHORT_TERM = "shortTerm";
    String LONG_TERM = "longTerm";
    String HERO_ZERO = "heroZero";
    String OPTIONS = "options";

    //Roles
    String ROLE_SUPER_ADMIN = "superAdmin";
    String ROLE_ADMIN = "admin";
    String ROLE_USER = "user";
    String ROLE_KEY = "role";

    String MAIL = "mail";
    String TOKEN = "token";
    String PROFILE_PIC = "profilePic";

    String TOPICS_BASE_PATH = "/topics";
    /**
     * The path contains a slash, so getReference resolves it as the node all nested under tokens,
     * and SharedServices.clearToken adds a user id beneath it.
     */
    String TOKENS_ALL = "tokens/all";


    // Firebase Collection Constants
    String GROUP_CHATS = "groupChats";
    String USERS_COLLECTION = "users";
    String GROUP_LIST_COLLECTION = "groupList";
    String PROMOTION_LIST_COLLECTION = "promotionList";
    String PROFILE_PICTURES = "profilePictures";
    String MY_NOTIFICATIONS = "myNotifications";

    String GROUP_SCREEN = "groupScreen";
    String FROM_SCREEN = "fromScreen";
    String TIMESTAMP = "timestamp";

    String CALLS = "calls";

    String OPEN = "open";
    String CLOSE = "close";
    String DESCRIPTION = "description";

    String TELEGRAM_INVITE_LINK = "telegramInviteLink";
    String WHATSAPP_INVITE_LINK = "whatsAppInviteLink";
    String SIGNAL_LINK = "signalLink";
    String YOUTUBE_LINK = "youTubeLink";
    String FOLLOWERS = "followers";
    String FOLLOWING = "following";

    String TOKENS = "tokens";

    // Items in template "/topics/"
    String TOPIC_CHARTS_SUBSCRIBE = "charts";
    String TOPIC_ALL_SUBSCRIBE = "all";
    String TOPIC_OPTIONS_SUBSCRIBE = "options";
    /**
     * The topic name intraDay differs in case from the chat-list key intraday, so the two strings
     * do not match each other.
     */
    String TOPIC_INTRA_DAY_SUBSCRIBE = "intraDay";
    String TOPIC_LONG_TERM_SUBSCRIBE = "longTerm";
    String TOPIC_SHORT_TERM_SUBSCRIBE = "shortTerm";
    String TOPIC_HERO_ZERO_SUBSCRIBE = "heroZero";
    String TOPIC_NOTIFICATION_CENTER = "notificationCenter";

    /**
     * Each send value is the base path, a slash and the matching subscribe name, giving
     * /topics/all here, so renaming a subscribe name also changes its send value.
     */
    String TOPIC_ALL_SEND = TOPICS_BASE_PATH + "/" + TOPIC_ALL_SUBSCRIBE;
    String TOPIC_OPTIONS_SEND = TOPICS_BASE_PATH + "/" + TOPIC_OPTIONS_SUBSCRIBE;
    String TOPIC_CHARTS_SEND = TOPICS_BASE_PATH + "/" + TOPIC_CHARTS_SUBSCRIBE;
    String TOPIC_INTRA_DAY_SEND = TOPICS_BASE_PATH + "/" + TOPIC_INTRA_DAY_SUBSCRIBE;
    String TOPIC_LONG_TERM_SEND = TOPICS_BASE_PATH + "/" + TOPIC_LONG_TERM_SUBSCRIBE;
    String TOPIC_SHORT_TERM_SEND = TOPICS_BASE_PATH + "/" + TOPIC_SHORT_TERM_SUBSCRIBE;
    String TOPIC_HERO_ZERO_SEND = TOPICS_BASE_PATH + "/" + TOPIC_HERO_ZERO_SUBSCRIBE;

    int SLIDER_LIMIT = 20;


}
