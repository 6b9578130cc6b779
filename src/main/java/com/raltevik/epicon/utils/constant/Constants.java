/*
 * Gathers the app's shared literals: bundle and preference key names, content and asset type
 * strings, config keys, error codes, genre slugs, fragment modes and similar fixed values. Most
 * groups are interfaces whose constants are repeated in a nested Companion class with the same
 * values, so a value can be read either as Group.NAME or as Group.Companion.NAME; the two copies
 * are separate literals and must be edited together. StaticVariables and OldAppPreferences instead
 * hold mutable static fields, and their Companion getters and setters read and write those same
 * statics, so every write is visible process-wide. The only logic is isValidPassword, which checks
 * a string against Regex.PASSWORD.
 */
package com.raltevik.epicon.utils.constant;

/**
 * Declared final with a private constructor, so it cannot be subclassed and INSTANCE is its only
 * instance. The nested groups are static members and need no instance, but isValidPassword is an
 * instance method and is reached through INSTANCE.
 */
public final class Constants {


    /**
     * Created eagerly when the class is initialised. Java callers need it to reach
     * isValidPassword, e.g. Constants.INSTANCE.isValidPassword(text), because that method is not
     * static.
     */
    public static final Constants INSTANCE = new Constants();

    private static final String TAG = "Constants";

    private Constants() {
        // hide the constructor
    }

    /**
     * Both messages are compile-time constants, and Java inlines such constants into every class
     * that reads them; after editing one, recompile those callers or they keep showing the old
     * text.
     */
    public static final String NetworkError = "Internet Connection Error";
    public static final String UnknownError = "Oops! Looks like something went wrong. Please try again.";

    /**
     * Key names whose values are spelled exactly like their field names, e.g. CONTENT_TYPE holds
     * "CONTENT_TYPE". Interface fields are implicitly public static final, so the written
     * modifiers add nothing and every key is public. Two keys given the same text would overwrite
     * each other in any map keyed by these strings, so a new key needs a value not already used in
     * this group.
     */
    public static interface BundleKeys {

        /**
         * Interface fields are implicitly public, so BundleKeys.Companion is reachable from
         * anywhere. It is a different object from Companion.INSTANCE below, since each new
         * Companion() makes a separate instance; that does not matter here because the class has
         * no instance state. The other groups repeat this pattern.
         */
        static final Companion Companion = new Companion();
        static final String CONTENT_TYPE = "CONTENT_TYPE";
        static final String CONTENT_ID = "CONTENT_ID";
        static final String CATALOG_SLUG = "CATALOG_SLUG";
        static final String HOME_SLUG = "HOME_SLUG";
        static final String USER_ID = "USER_ID";
        static final String CONTENT = "CONTENT";
        static final String TERMS_URL = "TERMS_URL";
        static final String FEEDBACK_URL = "FEEDBACK_URL";
        static final String PRIVACY_URL = "PRIVACY_URL";
        static final String IS_FROM = "IS_FROM";
        static final String IS_FROM_TWO = "IS_FROM_TWO";
        static final String SHORT_CODE_DATA = "SHORT_CODE_DATA";
        static final String EXTRA_SELECTED_TAB = "EXTRA_SELECTED_TAB";
        static final String POSITION = "POSITION";
        static final String CONTENT_URL = "CONTENT_URL";
        static final String PROFILE = "PROFILE";
        static final String PROFILE_AVATAR_LIST = "PROFILE_AVATAR_LIST";
        static final String MANAGE_PROFILE_LIST = "MANAGE_PROFILE_LIST";
        static final String HOME_LIST_DATA = "HOME_LIST_DATA";
        static final String YES_NO_TITLE = "YES_NO_TITLE";
        static final String YES_NO_SUB_TITLE = "YES_NO_SUB_TITLE";
        static final String YES_NO_BTN_POSITIVE = "YES_NO_BTN_POSITIVE";
        static final String YES_NO_BTN_NEGATIVE = "YES_NO_BTN_NEGATIVE";
        static final String PLAN_SUMMARY = "PLAN_SUMMARY";
        static final String EPG_LIST = "EPG_LIST";
        static final String CONTENT_DOWNLOAD_TYPE = "CONTENT_DOWNLOAD_TYPE";
        static final String MID_PAGE_TITLE = "MID_PAGE_TITLE";
        static final String MID_PAGE_SLUG = "MID_PAGE_SLUG";
        static final String MID_PAGE_CATALOG = "MID_PAGE_CATALOG";
        static final String MUSIC_CATALOG = "MUSIC_CATALOG";
        static final String CONTENT_DETAIL_LIST = "CONTENT_DETAIL_LIST";
        static final String IS_EDITING = "IS_EDITING";
        static final String COUNTRY_CODE = "COUNTRY_CODE";
        static final String PLAN = "PLAN";
        static final String ONBOARD_LIST = "ONBOARD_LIST";
        static final String PROMO_CODE = "PROMO_CODE";
        static final String PROMO_APPLIED = "PROMO_APPLIED";
        static final String REDEEM_CONTENT = "REDEEM_CONTENT";
        static final String REDEEM_OFFER_COUPON_CODE = "REDEEM_OFFER_COUPON_CODE";
        static final String CONTENT_EPISODE_DETAIL = "CONTENT_EPISODE_DETAIL";
        static final String IMAGE_URL = "IMAGE_URL";
        static final String REDIRECT_URL = "REDIRECT_URL";
        static final String SHORT_CODE = "SHORT_CODE";
        static final String DISTRO_ID = "DISTRO_ID";
        static final String DISTRO_TITLE = "DISTRO_TITLE";
        static final String DISTRO_DESCRIPTION = "DISTRO_DESCRIPTION";
        static final String DISTRO_URL = "DISTRO_URL";
        static final String DISTRO_CONTENT_PROVIDER = "DISTRO_CONTENT_PROVIDER";
        static final String DISTRO_EPISODE_ID = "DISTRO_EPISODE_ID";
        static final String DISTRO_DAI = "DISTRO_DAI";
        static final String PASSWORD = "PASSWORD";
        static final String SIGN_UP_METHOD = "SIGN_UP_METHOD";
        static final String MUSIC_ARTIST_IMAGE = "MUSIC_ARTIST_IMAGE";
        static final String GENRE_MID_PAGE_TITLE = "GENRE_MID_PAGE_TITLE";
        static final String HAS_CONTENT_ID_N_CATALOG_SLUG = "HAS_CONTENT_ID_N_CATALOG_SLUG";

        /**
         * Member types of an interface are implicitly public and static, so this class is public
         * although no modifier is written. Its constants repeat the outer ones as independent
         * literals; changing a value on one side only makes BundleKeys.X and
         * BundleKeys.Companion.X disagree, and code reading the two paths would then stop
         * matching.
         */
        static final class Companion {

            /**
             * Package-private, unlike the public Companion field on the interface, so code outside
             * this package reaches a Companion object only through that field.
             */
            static final Companion INSTANCE = new Companion();

            private Companion() {}

            public static final String CONTENT_TYPE = "CONTENT_TYPE";
            public static final String CONTENT_ID = "CONTENT_ID";
            public static final String CATALOG_SLUG = "CATALOG_SLUG";
            public static final String HOME_SLUG = "HOME_SLUG";
            public static final String USER_ID = "USER_ID";
            public static final String TERMS_URL = "TERMS_URL";
            public static final String FEEDBACK_URL = "FEEDBACK_URL";
            public static final String PRIVACY_URL = "PRIVACY_URL";
            public static final String IS_FROM = "IS_FROM";
            public static final String IS_FROM_TWO = "IS_FROM_TWO";
            public static final String SHORT_CODE_DATA = "SHORT_CODE_DATA";
            public static final String EXTRA_SELECTED_TAB = "EXTRA_SELECTED_TAB";
            public static final String POSITION = "POSITION";
            public static final String CONTENT_URL = "CONTENT_URL";
            public static final String PROFILE = "PROFILE";
            public static final String PROFILE_AVATAR_LIST = "PROFILE_AVATAR_LIST";
            public static final String MANAGE_PROFILE_LIST = "MANAGE_PROFILE_LIST";
            public static final String HOME_LIST_DATA = "HOME_LIST_DATA";
            public static final String YES_NO_TITLE = "YES_NO_TITLE";
            public static final String YES_NO_SUB_TITLE = "YES_NO_SUB_TITLE";
            public static final String YES_NO_BTN_POSITIVE = "YES_NO_BTN_POSITIVE";
            public static final String YES_NO_BTN_NEGATIVE = "YES_NO_BTN_NEGATIVE";
            public static final String PLAN_SUMMARY = "PLAN_SUMMARY";
            public static final String EPG_LIST = "EPG_LIST";
            public static final String CONTENT_DOWNLOAD_TYPE = "CONTENT_DOWNLOAD_TYPE";
            public static final String MID_PAGE_TITLE = "MID_PAGE_TITLE";
            public static final String MID_PAGE_SLUG = "MID_PAGE_SLUG";
            public static final String MID_PAGE_CATALOG = "MID_PAGE_CATALOG";
            public static final String MUSIC_CATALOG = "MUSIC_CATALOG";
            public static final String CONTENT_DETAIL_LIST = "CONTENT_DETAIL_LIST";
            public static final String IS_EDITING = "IS_EDITING";
            public static final String COUNTRY_CODE = "COUNTRY_CODE";
            public static final String PLAN = "PLAN";
            public static final String ONBOARD_LIST = "ONBOARD_LIST";
            public static final String PROMO_CODE = "PROMO_CODE";
            public static final String PROMO_APPLIED = "PROMO_APPLIED";
            public static final String REDEEM_CONTENT = "REDEEM_CONTENT";
            public static final String REDEEM_OFFER_COUPON_CODE = "REDEEM_OFFER_COUPON_CODE";
            public static final String CONTENT_EPISODE_DETAIL = "CONTENT_EPISODE_DETAIL";
            public static final String IMAGE_URL = "IMAGE_URL";
            public static final String REDIRECT_URL = "REDIRECT_URL";
            public static final String SHORT_CODE = "SHORT_CODE";
            public static final String DISTRO_ID = "DISTRO_ID";
            public static final String DISTRO_TITLE = "DISTRO_TITLE";
            public static final String DISTRO_DESCRIPTION = "DISTRO_DESCRIPTION";
            public static final String DISTRO_URL = "DISTRO_URL";
            public static final String DISTRO_CONTENT_PROVIDER = "DISTRO_CONTENT_PROVIDER";
            public static final String DISTRO_EPISODE_ID = "DISTRO_EPISODE_ID";
            public static final String DISTRO_DAI = "DISTRO_DAI";
            public static final String PASSWORD = "PASSWORD";
            public static final String SIGN_UP_METHOD = "SIGN_UP_METHOD";
            public static final String MUSIC_ARTIST_IMAGE = "MUSIC_ARTIST_IMAGE";
            public static final String GENRE_MID_PAGE_TITLE = "GENRE_MID_PAGE_TITLE";
            public static final String HAS_CONTENT_ID_N_CATALOG_SLUG = "HAS_CONTENT_ID_N_CATALOG_SLUG";
            /**
             * CONTENT is listed last here rather than after USER_ID as in the outer list; field
             * order has no effect, and its value matches the outer copy.
             */
            public static final String CONTENT = "CONTENT";

        }
    }

    /**
     * Unlike the interface groups, these are mutable, non-final statics: one copy per class
     * loader, shared by every caller in the process, and each assignment replaces the value for
     * all readers. The strings start as new String(), an empty string that is a separate object
     * from the literal "", so test them with isEmpty() or equals, never with ==.
     */
    public static final class StaticVariables {
        public static String XCC = new String();
        public static String min = new String();
        public static String max = new String();
        public static String appVersion = new String();
        public static String feedback = new String();
        public static String about = new String();
        public static String privacy = new String();
        public static String termOfUse = new String();
        /**
         * The six boolean flags here all start true and pageLimit starts at 5; these defaults hold
         * until a setter or a direct assignment changes them.
         */
        public static boolean showNotification = true;
        public static String type = new String();
        public static String localizedTitle = new String();
        public static String localizedSubtitle = new String();
        public static String icon = new String();
        public static boolean useCreditCard = true;
        public static boolean useDebitCard = true;
        public static boolean useNetBanking = true;
        public static boolean useUPI = true;
        public static boolean useWallet = true;
        public static int pageLimit = 5;
        /**
         * A public field whose type has package access: code outside this package can read the
         * field but cannot name the Companion type. Calls through it reach the same statics as
         * direct field access.
         */
        public static final Companion Companion = new Companion();
        /**
         * Holds no state of its own; each getter returns the matching StaticVariables field and
         * each setter assigns it, so calling setMin("2") here and then reading StaticVariables.min
         * yields "2". Nested in a class rather than an interface, it gets package access, not the
         * implicit public of the interface Companions.
         */
        static final class Companion {
            static final Companion INSTANCE = new Companion();
            private Companion() {}

            /**
             * The setters do no checking, so a null passed to any string setter is stored as is
             * and later returned by its getter in place of the initial empty string.
             */
            public final String getXCC() {
                return XCC;
            }
            /**
             * The parameter is named xcc, so the bare name XCC already refers to the field and
             * needs no qualifier.
             */
            public final void setXCC(String xcc) {
                XCC = xcc;

            }
            public final String getMin() {
                return min;
            }
            /**
             * The parameter shadows the field, so the StaticVariables qualifier is required: a
             * bare min = min would assign the parameter to itself and leave the shared field
             * unchanged. The other setters keep the same qualifier for the same reason.
             */
            public final void setMin(String min) {
                StaticVariables.min = min;
            }
            public final String getMax() {
                return max;
            }
            public final void setMax(String max) {
                StaticVariables.max = max;
            }
            public final String getAppVersion() {
                return appVersion;
            }
            public final void setAppVersion(String appVersion) {
                StaticVariables.appVersion = appVersion;
            }
            public final String getFeedback() {
                return feedback;
            }
            public final void setFeedback(String feedback) {
                StaticVariables.feedback = feedback;
            }
            public final String getAbout() {
                return about;
            }
            public final void setAbout(String about) {
                StaticVariables.about = about;
            }
            public final String getPrivacy() {
                return privacy;
            }
            public final void setPrivacy(String privacy) {
                StaticVariables.privacy = privacy;
            }
            public final String getTermOfUse() {
                return termOfUse;
            }
            public final void setTermOfUse(String termOfUse) {
                StaticVariables.termOfUse = termOfUse;
            }
            /**
             * Boolean getters use the get prefix rather than is, as in getUseCreditCard and the
             * others below.
             */
            public final boolean getShowNotification() {
                return showNotification;
            }
            public final void setShowNotification(boolean showNotification) {
                StaticVariables.showNotification = showNotification;
            }
            public final String getType() {
                return type;
            }
            public final void setType(String type) {
                StaticVariables.type = type;
            }
            public final String getLocalizedTitle() {
                return localizedTitle;
            }
            public final void setLocalizedTitle(String localizedTitle) {
                StaticVariables.localizedTitle = localizedTitle;
            }
            public final String getLocalizedSubtitle() {
                return localizedSubtitle;
            }
            public final void setLocalizedSubtitle(String localizedSubtitle) {
                StaticVariables.localizedSubtitle = localizedSubtitle;
            }
            public final String getIcon() {
                return icon;
            }
            public final void setIcon(String icon) {
                StaticVariables.icon = icon;
            }

            public final boolean getUseCreditCard() {
                return useCreditCard;
            }
            public final void setUseCreditCard(boolean useCreditCard) {
                StaticVariables.useCreditCard = useCreditCard;
            }
            public final boolean getUseDebitCard() {
                return useDebitCard;
            }
            public final void setUseDebitCard(boolean useDebitCard) {
                StaticVariables.useDebitCard = useDebitCard;
            }
            public final boolean getUseNetBanking() {
                return useNetBanking;
            }
            public final void setUseNetBanking(boolean useNetBanking) {
                StaticVariables.useNetBanking = useNetBanking;
            }
            public final boolean getUseUPI() {
                return useUPI;
            }
            public final void setUseUPI(boolean useUPI) {
                StaticVariables.useUPI = useUPI;
            }
            public final boolean getUseWallet() {
                return useWallet;
            }
            public final void setUseWallet(boolean useWallet) {
                StaticVariables.useWallet = useWallet;
            }



            public final int getPageLimit() {
                return pageLimit;
            }
            /**
             * No range check: zero or a negative number is stored unchanged and replaces the
             * default of 5 for every reader.
             */
            public final void setPageLimit(int pageLimit) {
                StaticVariables.pageLimit = pageLimit;
            }


        }
    }

    /**
     * Type strings matched by exact text. Spellings vary: most are lowercase words, some use
     * underscores ("music_playlist") and some hyphens ("distro-tv"). DISTRO_PAGE, DISTRO_TV and
     * DISTRO_TV_EPG hold three distinct values, and a startsWith check on DISTRO_PAGE's text
     * "distro" would accept all three, so compare with equals.
     */
    public static interface ContentType {

        static final Companion Companion = new Companion();
        static final String GAMING = "gaming";
        static final String GAMEZOP = "gamezop";
        static final String CHANNELS = "channels";
        static final String DISTRO_PAGE = "distro";
        static final String LIVE = "live";
        static final String VIDEO = "video";
        static final String PODCAST = "podcast";
        static final String MUSIC = "music";
        static final String MUSIC_PLAYLIST = "music_playlist";
        static final String SHOW = "show";
        static final String EPISODE = "episode";
        static final String PROMO = "promo";
        static final String BANNER = "banner";
        static final String SUPERMIX = "supermix";
        static final String GENRE = "genre";
        static final String SHORTS = "shorts";
        static final String DISTRO_TV = "distro-tv";
        static final String KIDS_BANNER = "kids_banner";
        static final String DISTRO_TV_EPG = "distro-tv-epg";
        static final String CONTINUE_WATCHING = "continue_watching";

        /**
         * Same values as the interface fields, listed in the same order.
         */
        static final class Companion {

            static final Companion INSTANCE = new Companion();

            private Companion() {}

            public static final String GAMING = "gaming";
            public static final String GAMEZOP = "gamezop";
            public static final String CHANNELS = "channels";
            public static final String DISTRO_PAGE = "distro";
            public static final String LIVE = "live";
            public static final String VIDEO = "video";
            public static final String PODCAST = "podcast";
            public static final String MUSIC = "music";
            public static final String MUSIC_PLAYLIST = "music_playlist";
            public static final String SHOW = "show";
            public static final String EPISODE = "episode";
            public static final String PROMO = "promo";
            public static final String BANNER = "banner";
            public static final String SUPERMIX = "supermix";
            public static final String GENRE = "genre";
            public static final String SHORTS = "shorts";
            public static final String DISTRO_TV = "distro-tv";
            public static final String KIDS_BANNER = "kids_banner";
            public static final String DISTRO_TV_EPG = "distro-tv-epg";
            public static final String CONTINUE_WATCHING = "continue_watching";

        }
    }

    /**
     * Tags and keys of mixed kinds. Most values equal their field names, but several do not:
     * EPISODES holds "EPISODES_LIST", PUSH_NOTIFICATION holds "pushNotification",
     * REGISTRATION_COMPLETE holds "registrationComplete", TOPIC_GLOBAL holds "global" and ANDROID
     * holds "Android". Anything matching on these must use the value, not the field name.
     */
    public static interface Values {

        static final Companion Companion = new Companion();
        static final String ANDROID = "Android";
        static final String HOME = "HOME";
        static final String SPOTLIGHT = "SPOTLIGHT";
        static final String CHANNELS = "CHANNELS";
        static final String EPISODES = "EPISODES_LIST";
        static final String GENRE = "GENRE";
        static final String SUBTITLE_LIST = "SUBTITLE_LIST";
        static final String EP_LIST_SIZE = "EP_LIST_SIZE";
        static final String VIEW_ALL = "VIEW_ALL";
        static final String IS_FROM_CONTENT_DETAIL = "IS_FROM_CONTENT_DETAIL";
        static final String USER_DURATION = "USER_DURATION";
        static final String PUSH_NOTIFICATION = "pushNotification";
        static final String REGISTRATION_COMPLETE = "registrationComplete";
        static final String TOPIC_GLOBAL = "global";
        static final String LOGIN = "LOGIN";
        static final String VERIFY_ACTIVATE_TV_CODE = "VERIFY_ACTIVATE_TV_CODE";
        static final String RETRO = "RETRO";
        static final String CHECK_PIN = "CHECK_PIN";
        static final String CREATE_PIN = "CREATE_PIN";
        /**
         * Two int ids, 100 and 101. The value 101 is also held by
         * NotificationId.DOWNLOAD_NOTIFICATION_ID, so those two constants compare equal.
         */
        static final int NOTIFICATION_ID = 100;
        static final int NOTIFICATION_ID_BIG_IMAGE = 101;
        static final String PODCAST_DETAIL_FRAGMENT = "PODCAST_DETAIL_FRAGMENT";
        static final String CONTENT_LANGUAGE = "CONTENT_LANGUAGE";
        static final String DISPLAY_LANGUAGE = "DISPLAY_LANGUAGE";
        static final String SUPERMIX_LIST = "SUPERMIX_LIST";
        static final String CONTENT_CALLNAME = "CONTENT_CALLNAME";
        static final String CHOOSE_INTEREST = "CHOOSE_INTEREST";
        static final String DATE_OF_BIRTH = "DATE_OF_BIRTH";
        static final String STORIES_DEEP_LINK = "STORIES_DEEP_LINK";
        static final String VALIDITY = "VALIDITY";
        static final String DATE = "DATE";
        static final String MONTH = "MONTH";
        static final String YEAR = "YEAR";
        static final String UPDATE_INTEREST = "UPDATE_INTEREST";
        static final String SEASON_POSITION = "SEASON_POSITION";
        static final String EPISODES_POSITION = "EPISODES_POSITION";
        static final String UPGRADE_PLAN = "UPGRADE_PLAN";
        static final String EPISODE_DATE = "EPISODE_DATE";
        static final String CONTENT_DETAIL_ACTIVITY = "CONTENT_DETAIL_ACTIVITY";
        static final String FORGOT_PASSWORD = "FORGOT_PASSWORD";
        static final String DOWNLOADS = "DOWNLOADS";

        static final class Companion {

            static final Companion INSTANCE = new Companion();

            /**
             * ANDROID is declared before the private constructor here, unlike the outer order;
             * where a field sits in the class body has no effect on its value.
             */
            public static final String ANDROID = "Android";
            private Companion() {}

            public static final String HOME = "HOME";
            public static final String SPOTLIGHT = "SPOTLIGHT";
            public static final String CHANNELS = "CHANNELS";
            public static final String EPISODES = "EPISODES_LIST";
            public static final String GENRE = "GENRE";
            public static final String SUBTITLE_LIST = "SUBTITLE_LIST";
            public static final String EP_LIST_SIZE = "EP_LIST_SIZE";
            public static final String VIEW_ALL = "VIEW_ALL";
            public static final String IS_FROM_CONTENT_DETAIL = "IS_FROM_CONTENT_DETAIL";
            public static final String USER_DURATION = "USER_DURATION";
            public static final String PUSH_NOTIFICATION = "pushNotification";
            public static final String REGISTRATION_COMPLETE = "registrationComplete";
            public static final String TOPIC_GLOBAL = "global";
            public static final String LOGIN = "LOGIN";
            public static final String VERIFY_ACTIVATE_TV_CODE = "VERIFY_ACTIVATE_TV_CODE";
            public static final String RETRO = "RETRO";
            public static final String CHECK_PIN = "CHECK_PIN";
            public static final String CREATE_PIN = "CREATE_PIN";
            public static final int NOTIFICATION_ID = 100;
            public static final int NOTIFICATION_ID_BIG_IMAGE = 101;
            public static final String PODCAST_DETAIL_FRAGMENT = "PODCAST_DETAIL_FRAGMENT";
            public static final String CONTENT_LANGUAGE = "CONTENT_LANGUAGE";
            public static final String DISPLAY_LANGUAGE = "DISPLAY_LANGUAGE";
            public static final String SUPERMIX_LIST = "SUPERMIX_LIST";
            public static final String CONTENT_CALLNAME = "CONTENT_CALLNAME";
            public static final String CHOOSE_INTEREST = "CHOOSE_INTEREST";
            public static final String DATE_OF_BIRTH = "DATE_OF_BIRTH";
            public static final String STORIES_DEEP_LINK = "STORIES_DEEP_LINK";
            public static final String VALIDITY = "VALIDITY";
            public static final String DATE = "DATE";
            public static final String MONTH = "MONTH";
            public static final String YEAR = "YEAR";
            public static final String UPDATE_INTEREST = "UPDATE_INTEREST";
            public static final String SEASON_POSITION = "SEASON_POSITION";
            public static final String EPISODES_POSITION = "EPISODES_POSITION";
            public static final String UPGRADE_PLAN = "UPGRADE_PLAN";
            public static final String EPISODE_DATE = "EPISODE_DATE";
            public static final String CONTENT_DETAIL_ACTIVITY = "CONTENT_DETAIL_ACTIVITY";
            public static final String FORGOT_PASSWORD = "FORGOT_PASSWORD";
            public static final String DOWNLOADS = "DOWNLOADS";

        }
    }

    /**
     * Key names whose values equal their field names, e.g. SESSION_ID holds "SESSION_ID". POSITION
     * holds "POSITION", the same text as BundleKeys.POSITION; the groups keep them apart only by
     * name, so the two keys collide if both are stored in the same map.
     */
    public static interface Preferences {

        static final Companion Companion = new Companion();
        static final String PROFILE_ID = "PROFILE_ID";
        static final String PROFILE_NAME = "PROFILE_NAME";
        static final String IS_SUBSCRIBED_USER = "IS_SUBSCRIBED_USER";
        static final String SESSION_ID = "SESSION_ID";
        static final String WIFI_ONLY = "WIFI_ONLY";
        static final String POSITION = "POSITION";
        static final String IS_FIRST_TIME = "IS_FIRST_TIME";
        static final String RECENT_SEARCHES = "RECENT_SEARCHES";
        static final String REMEMBER_ME_PASSWORD = "REMEMBER_ME_PASSWORD";
        static final String REMEMBER_ME_USER_ID = "REMEMBER_ME_USER_ID";
        static final String IS_REMEMBER_ME_CHECKED = "IS_REMEMBER_ME_CHECKED";
        static final String USER_SIGNUP_METHOD = "USER_SIGNUP_METHOD";
        static final String CODE = "CODE";
        static final String STORY_SHORT_CODE = "STORY_SHORT_CODE";
        static final String SPEED_POSITION = "SPEED_POSITION";
        static final String SELECTED_DISPLAY_LANGUAGE = "SELECTED_DISPLAY_LANGUAGE";
        static final String SELECTED_CONTENT_LANGUAGE = "SELECTED_CONTENT_LANGUAGE";
        static final String IS_KID_THEME = "IS_KID_THEME";
        static final String IS_MAXIS_USER = "IS_MAXIS_USER";
        static final String WELCOME_SCREEN = "WELCOME_SCREEN";
        static final String WISHLIST_CONTENT_ID = "WISHLIST_CONTENT_ID";

        /**
         * Repeats the outer keys and adds two more that exist only here, behind getters and
         * setters, so they are reached as Preferences.Companion.getSubscriptionExpire() and the
         * like, not as interface fields. Being an interface member, this class is public.
         */
        static final class Companion {

            static final Companion INSTANCE = new Companion();

            private Companion() {}

            public static final String PROFILE_ID = "PROFILE_ID";
            public static final String PROFILE_NAME = "PROFILE_NAME";
            public static final String IS_SUBSCRIBED_USER = "IS_SUBSCRIBED_USER";
            public static final String SESSION_ID = "SESSION_ID";
            public static final String WIFI_ONLY = "WIFI_ONLY";
            public static final String POSITION = "POSITION";
            public static final String IS_FIRST_TIME = "IS_FIRST_TIME";
            public static final String RECENT_SEARCHES = "RECENT_SEARCHES";
            public static final String REMEMBER_ME_PASSWORD = "REMEMBER_ME_PASSWORD";
            public static final String REMEMBER_ME_USER_ID = "REMEMBER_ME_USER_ID";
            public static final String IS_REMEMBER_ME_CHECKED = "IS_REMEMBER_ME_CHECKED";
            public static final String USER_SIGNUP_METHOD = "USER_SIGNUP_METHOD";
            public static final String CODE = "CODE";
            public static final String STORY_SHORT_CODE = "STORY_SHORT_CODE";
            public static final String SPEED_POSITION = "SPEED_POSITION";
            public static final String SELECTED_DISPLAY_LANGUAGE = "SELECTED_DISPLAY_LANGUAGE";
            public static final String SELECTED_CONTENT_LANGUAGE = "SELECTED_CONTENT_LANGUAGE";
            public static final String IS_KID_THEME = "IS_KID_THEME";
            public static final String IS_MAXIS_USER = "IS_MAXIS_USER";
            public static final String WELCOME_SCREEN = "WELCOME_SCREEN";
            public static final String WISHLIST_CONTENT_ID = "WISHLIST_CONTENT_ID";

            /**
             * Unlike the constants above, these two are private mutable statics. Each starts equal
             * to its own name; after a setter runs, the getter returns the new value for every
             * caller in the process, and a null passed in is returned as null.
             */
            private static String SubscriptionExpireDate = "SubscriptionExpireDate";
            private static String SubscriptionExpire = "SubscriptionExpire";
            public final String getSubscriptionExpire() {
                return SubscriptionExpire;
            }
            public final void setSubscriptionExpire(String subscriptionExpire) {
                SubscriptionExpire = subscriptionExpire;
            }
            public final String getSubscriptionExpireDate() {
                return SubscriptionExpireDate;
            }
            public final void setSubscriptionExpireDate(String subscriptionExpireDate) {
                // The parameter starts lowercase and the field uppercase, so the bare field name
                // needs no qualifier.
                SubscriptionExpireDate = subscriptionExpireDate;
            }
        }
    }

    /**
     * Folder name text with no path separator, so it forms a single path segment.
     */
    public static interface FolderName{
        static final Companion Companion = new Companion();
        static final String DEBUG_LOG = "DebugLog";
        static final class Companion
        {
            static final Companion INSTANCE = new Companion();
            public static final String DEBUG_LOG = "DebugLog";

            private Companion() {}
        }
    }

    public static interface FileName{
        static final Companion Companion = new Companion();
        /**
         * LOG_FILE already includes its .txt extension, so none should be appended; joined under
         * FolderName.DEBUG_LOG with a slash it reads DebugLog/LogFile.txt.
         */
        static final String LOG_FILE = "LogFile.txt";

        static final class Companion {
            static final Companion INSTANCE = new Companion();
            public static final String LOG_FILE = "LogFile.txt";

            private Companion() {}
        }

    }

    /**
     * Key strings whose values differ from their field names and mix styles: lowercase ("min"),
     * snake case ("terms_of_use") and camel case ("startDateTS"). String comparison is
     * case-sensitive, so "pageLimit" and "pagelimit" are different keys; copy values exactly when
     * adding or matching one.
     */
    public static interface ConfigKeys {

        static final Companion Companion = new Companion();
        static final String APP_VERSIONS_MIN = "min";
        static final String APP_VERSIONS_MAX = "max";
        static final String APP_SHORTCUTS = "appShortcuts";
        static final String APP_ANDROID_VERSIONS = "app_android";
        static final String CONFIG = "config";
        static final String FEEDBACK = "feedback";
        static final String ABOUT = "about";
        static final String PRIVACY = "privacy";
        static final String TERMS_OF_USE = "terms_of_use";
        static final String SHOW_NOTIFICATION = "show_notification";
        static final String CREDIT_CARD = "credit_card";
        static final String DEBIT_CARD = "debit_card";
        static final String NET_BANKING = "net_banking";
        static final String WALLET = "wallet";
        static final String UPI = "upi";
        static final String WEBVIEW_REDIRECTION = "webview_redirection";
        static final String DYNAMIC_APP_ICON = "dynamicAppIcon";
        static final String ICON_NAME = "iconName";
        static final String IS_XMAS_ICON = "isXmasIcon";
        static final String START_DATE_TS = "startDateTS";
        static final String END_DATE_TS = "endDateTS";
        static final String PAYU_SI_PARAMS = "payuSIParams";
        static final String PAGE_BLOCKER = "pageBlocker";
        static final String SHOULD_INFORM_USER = "shouldInformUser";
        static final String PAGE_LIMIT = "pageLimit";
        static final String EPICON_VERSIONS = "epicon_versions";

        /**
         * Mirrors the outer keys one for one, in the same order.
         */
        static final class Companion {

            static final Companion INSTANCE = new Companion();

            private Companion() {}

            public static final String APP_VERSIONS_MIN = "min";
            public static final String APP_VERSIONS_MAX = "max";
            public static final String APP_SHORTCUTS = "appShortcuts";
            public static final String APP_ANDROID_VERSIONS = "app_android";
            public static final String CONFIG = "config";
            public static final String FEEDBACK = "feedback";
            public static final String ABOUT = "about";
            public static final String PRIVACY = "privacy";
            public static final String TERMS_OF_USE = "terms_of_use";
            public static final String SHOW_NOTIFICATION = "show_notification";
            public static final String CREDIT_CARD = "credit_card";
            public static final String DEBIT_CARD = "debit_card";
            public static final String NET_BANKING = "net_banking";
            public static final String WALLET = "wallet";
            public static final String UPI = "upi";
            public static final String WEBVIEW_REDIRECTION = "webview_redirection";
            public static final String DYNAMIC_APP_ICON = "dynamicAppIcon";
            public static final String ICON_NAME = "iconName";
            public static final String IS_XMAS_ICON = "isXmasIcon";
            public static final String START_DATE_TS = "startDateTS";
            public static final String END_DATE_TS = "endDateTS";
            public static final String PAYU_SI_PARAMS = "payuSIParams";
            public static final String PAGE_BLOCKER = "pageBlocker";
            public static final String SHOULD_INFORM_USER = "shouldInformUser";
            public static final String PAGE_LIMIT = "pageLimit";
            public static final String EPICON_VERSIONS = "epicon_versions";

        }
    }

    /**
     * Codes are kept as strings, not ints, so they match only textual codes: "2001".equals(code)
     * is true when code is the String "2001", but false when code is an Integer 2001 held in an
     * Object. Leading zeros or whitespace around a code would also defeat the match.
     */
    public static interface ErrorCodes{

        static final Companion Companion = new Companion();
        static final String TOKEN_EXPIRED = "2001";
        static final String TOKEN_NOT_FOUND = "2002";
        static final String TOKEN_MISMATCH = "2012";
        static final String SESSION_INVALID = "1008";
        static final String CONTENT_NOT_FOUND = "1009";
        static final String SUBSCRIBE = "1023";

        static final class Companion {

            static final Companion INSTANCE = new Companion();

            public static final String TOKEN_EXPIRED = "2001";
            public static final String TOKEN_NOT_FOUND = "2002";
            public static final String TOKEN_MISMATCH = "2012";
            public static final String SESSION_INVALID = "1008";
            public static final String CONTENT_NOT_FOUND = "1009";
            public static final String SUBSCRIBE = "1023";

            private Companion() {}

        }
    }

    /**
     * Another group of mutable process-wide statics. The three fields are public and non-final, so
     * changing one directly or through a Companion setter has the same effect for every reader.
     */
    public static final class OldAppPreferences {
        public static String userID = "userid";
        public static String sessionID = "SessionID";
        public static String isUserMigrated = "IsUserMigrated";

        /**
         * As in StaticVariables, the field is public while the Companion type, nested in a class,
         * has package access.
         */
        public static final Companion Companion = new Companion();


        static final class Companion {

            static final Companion INSTANCE = new Companion();

            private Companion() {}

            /**
             * Note the initial value of userID is lowercase "userid"; sessionID and isUserMigrated
             * start as "SessionID" and "IsUserMigrated".
             */
            public final String getUserID() {
                return OldAppPreferences.userID;
            }
            public final void setUserID(String userID) {
                // Qualified with OldAppPreferences because the parameter shadows the field;
                // without it the assignment would change only the parameter.
                OldAppPreferences.userID = userID;
            }
            public final String getSessionID() {
                return OldAppPreferences.sessionID;
            }
            public final void setSessionID(String sessionID) {
                OldAppPreferences.sessionID = sessionID;
            }
            public final String getIsUserMigrated() {
                return OldAppPreferences.isUserMigrated;
            }
            public final void setIsUserMigrated(String isUserMigrated) {
                OldAppPreferences.isUserMigrated = isUserMigrated;
            }

        }
    }

    /**
     * Integer mode codes. None of them is 0, so an int field that was never assigned (fields
     * default to 0) matches none of ADD, REPLACE or ADD_WITH_CUSTOM_ANIM in a switch and falls to
     * the default branch, if one exists.
     */
    public static interface Fragment {

        static final Companion Companion = new Companion();
        static final int ADD = 1;
        static final int REPLACE = 2;
        static final int ADD_WITH_CUSTOM_ANIM = 3;

        static final class Companion {

            static final Companion INSTANCE = new Companion();

            public static final int ADD = 1;
            public static final int REPLACE = 2;
            public static final int ADD_WITH_CUSTOM_ANIM = 3;

            private Companion() {}

        }
    }

    /**
     * Label strings with uneven case: "watch" and "listen" are lowercase, "Podcast" and "Read"
     * capitalised, and "CONTINUE WATCHING" upper case with a space. equals is case-sensitive, so
     * "podcast" does not match DOWNLOAD_Podcast.
     */
    public static interface DownloadFiles{

        static final Companion Companion = new Companion();
        static final String DOWNLOAD_VIDEOS = "watch";
        static final String DOWNLOAD_Podcast = "Podcast";
        static final String DOWNLOAD_AUDIO_BOOKS = "Read";
        static final String DOWNLOAD_DOWNLOAD_PODCAST = "listen";
        static final String DOWNLOAD_CONTINUE_WATCHING = "CONTINUE WATCHING";

        static final class Companion {

            static final Companion INSTANCE = new Companion();

            private Companion() {}

            public static final String DOWNLOAD_VIDEOS = "watch";
            public static final String DOWNLOAD_Podcast = "Podcast";
            public static final String DOWNLOAD_AUDIO_BOOKS = "Read";
            public static final String DOWNLOAD_DOWNLOAD_PODCAST = "listen";
            public static final String DOWNLOAD_CONTINUE_WATCHING = "CONTINUE WATCHING";



        }
    }

    /**
     * Holds the int 1001; any other request code used alongside it must differ from 1001 for the
     * two results to be told apart.
     */
    public static interface RequestCodeFiles {

        static final Companion Companion = new Companion();
        static final int GOOGLE_SIGN_IN_REQUEST_CODE = 1001;

        static final class Companion {

            static final Companion INSTANCE = new Companion();

            private Companion() {}

            public static final int GOOGLE_SIGN_IN_REQUEST_CODE = 1001;

        }
    }

    /**
     * Two method tags, "EMAIL" and "MOBILE", upper case and equal to their field names.
     */
    public static interface SignUpMethod {

        static final Companion Companion = new Companion();
        static final String EMAIL = "EMAIL";
        static final String MOBILE = "MOBILE";

        static final class Companion {

            static final Companion INSTANCE = new Companion();

            public static final String EMAIL = "EMAIL";
            public static final String MOBILE = "MOBILE";

            private Companion() {}
        }
    }

    /**
     * Password rule as a Java string; the doubled backslash is string escaping, so the pattern
     * itself contains \d.
     */
    public static interface Regex {

        static final Companion Companion = new Companion();
        /**
         * Anchored pattern with four lookaheads: at least one digit, one lowercase letter, one
         * uppercase letter and one of @ # $ %, then 8 to 12 characters of any kind except line
         * terminators. "Abcdef1@" (8 characters, all four classes) matches; "abcdef1@" fails for
         * lack of an uppercase letter; "Abcdefgh1@xyz" fails at 13 characters; "Abcdef1!" fails
         * because ! is allowed but does not count as the required symbol.
         */
        static final String PASSWORD = "^((?=.*\\d)(?=.*[a-z])(?=.*[A-Z])(?=.*[@#$%]).{8,12})$";

        static final class Companion {

            static final Companion INSTANCE = new Companion();

            /**
             * Must stay identical to the outer PASSWORD; isValidPassword reads the outer one, so
             * editing only this copy changes nothing there.
             */
            public static final String PASSWORD = "^((?=.*\\d)(?=.*[a-z])(?=.*[A-Z])(?=.*[@#$%]).{8,12})$";

            private Companion() {}

        }
    }

    /**
     * Two-letter provider codes; the values ("FB", "GP", "TW") are not the field names, so compare
     * and log by value.
     */
    public static interface SocialLoginType {

        static final Companion Companion = new Companion();
        static final String FACEBOOK = "FB";
        static final String GOOGLE = "GP";
        static final String TWITTER = "TW";

        static final class Companion {

            static final Companion INSTANCE = new Companion();

            public static final String FACEBOOK = "FB";
            public static final String GOOGLE = "GP";
            public static final String TWITTER = "TW";

            private Companion() {}

        }
    }

    /**
     * Lowercase action words "view", "add" and "delete", matched by exact text.
     */
    public static interface Wishlist {

        static final Companion Companion = new Companion();
        static final String VIEW = "view";
        static final String ADD = "add";
        static final String DELETE = "delete";

        static final class Companion {

            static final Companion INSTANCE = new Companion();

            public static final String VIEW = "view";
            public static final String ADD = "add";
            public static final String DELETE = "delete";

            private Companion() {}

        }
    }

    /**
     * Lowercase slugs, with hyphens for multi-word names ("sci-fi", "social-issues"). MUSIC holds
     * "music", the same text as ContentType.MUSIC, while AssetType.MUSIC is "MUSIC", so a
     * case-sensitive comparison tells the asset type apart from the other two.
     */
    public static interface Genres {

        static final Companion Companion = new Companion();
        static final String ACTION = "action";
        static final String ADVENTURE = "adventure";
        static final String COMEDY = "comedy";
        static final String CRIME = "crime";
        static final String DRAMA = "drama";
        static final String FANTASY = "fantasy";
        static final String FICTION = "fiction";
        static final String HORROR = "horror";
        static final String MYSTERY = "mystery";
        static final String MYTHOLOGY = "mythology";
        static final String ROMANCE = "romance";
        static final String SCI_FI = "sci-fi";
        static final String SOCIAL_ISSUES = "social-issues";
        static final String THRILLER = "thriller";
        static final String MUSIC = "music";
        static final String SPORTS = "sports";
        static final String HISTORY = "history";
        /**
         * The field is SHOW_FILMS but its value is "short-films"; search by value when tracing
         * where it is matched.
         */
        static final String SHOW_FILMS = "short-films";
        static final String FOOD = "food";
        static final String DOCUMENTARY = "documentary";
        static final String TRAVEL = "travel";

        static final class Companion {

            static final Companion INSTANCE = new Companion();

            public static final String ACTION = "action";
            public static final String ADVENTURE = "adventure";
            public static final String COMEDY = "comedy";
            public static final String CRIME = "crime";
            public static final String DRAMA = "drama";
            public static final String FANTASY = "fantasy";
            public static final String FICTION = "fiction";
            public static final String HORROR = "horror";
            public static final String MYSTERY = "mystery";
            public static final String MYTHOLOGY = "mythology";
            public static final String ROMANCE = "romance";
            public static final String SCI_FI = "sci-fi";
            public static final String SOCIAL_ISSUES = "social-issues";
            public static final String THRILLER = "thriller";
            public static final String MUSIC = "music";
            public static final String SPORTS = "sports";
            public static final String HISTORY = "history";
            public static final String SHOW_FILMS = "short-films";
            public static final String FOOD = "food";
            public static final String DOCUMENTARY = "documentary";
            public static final String TRAVEL = "travel";

            private Companion() {}

        }
    }

    /**
     * A single snake_case key, unlike the upper-case key names in BundleKeys.
     */
    public static interface VideoPlayerKeys {

        static final Companion Companion = new Companion();
        static final String VIDEO_URL = "video_url";

        static final class Companion {

            static final Companion INSTANCE = new Companion();

            public static final String VIDEO_URL = "video_url";

            private Companion() {}

        }
    }

    /**
     * Member interfaces are implicitly static, so leaving out the modifier here changes nothing.
     * Values are upper-case words equal to their field names.
     */
    public interface AssetType {

        static final Companion Companion = new Companion();
        static final String MUSIC = "MUSIC";
        static final String WATCH = "WATCH";
        static final String LISTEN = "LISTEN";
        static final String PLAY = "PLAY";
        static final String DISTROTV = "DISTROTV";
        static final String WIN = "WIN";
        static final String PROMO = "PROMO";

        static final class Companion {

            static final Companion INSTANCE = new Companion();

            public static final String MUSIC = "MUSIC";
            public static final String WATCH = "WATCH";
            public static final String LISTEN = "LISTEN";
            public static final String PLAY = "PLAY";
            public static final String WIN = "WIN";
            public static final String PROMO = "PROMO";
            /**
             * DISTROTV is listed last here, after PROMO, but its value matches the outer field.
             */
            public static final String DISTROTV = "DISTROTV";

            private Companion() {}
        }

    }

    /**
     * With no modifiers written, DOWNLOAD_NOTIFICATION_ID is still public static final because it
     * is an interface field, and the Companion class is still public and static as an interface
     * member.
     */
    public interface NotificationId{
        static final Companion Companion = new Companion();
        int DOWNLOAD_NOTIFICATION_ID = 101;
        final class Companion {
            static final Companion INSTANCE = new Companion();
            public static final int DOWNLOAD_NOTIFICATION_ID = 101;

            private Companion() {}
        }
    }

    /**
     * Upper-case tags equal to their field names; the Companion declares its constants before
     * INSTANCE, which has no effect since they are compile-time constants.
     */
    public static interface DownloadType{
        static final Companion Companion = new Companion();
        static final String SEASON = "SEASON";
        static final String EPISODES = "EPISODES";
        static final String MOVIE = "MOVIE";
        static final class Companion {
            public static final String SEASON = "SEASON";
            public static final String EPISODES = "EPISODES";
            public static final String MOVIE = "MOVIE";
            static final Companion INSTANCE = new Companion();
            private Companion() {}

        }
    }

    /**
     * Tags whose values repeat their field names, e.g. SETTINGS_TYPE holds "SETTINGS_TYPE".
     */
    public static interface LoginFrom{
        static final Companion Companion = new Companion();
        static final String LOGIN_WITH_PASSWORD_TYPE = "LOGIN_WITH_PASSWORD_TYPE";
        static final String VERIFY_OTP_LOGIN_TYPE = "VERIFY_OTP_LOGIN_TYPE";
        static final String VIEW_PROFILE_TYPE = "VIEW_PROFILE_TYPE";
        static final String SOCIAL_LOGIN_TYPE = "SOCIAL_LOGIN_TYPE";
        static final String SETTINGS_TYPE = "SETTINGS_TYPE";

        static final class Companion {
            static final Companion INSTANCE = new Companion();
            private Companion() {}

            public static final String LOGIN_WITH_PASSWORD_TYPE = "LOGIN_WITH_PASSWORD_TYPE";
            public static final String VERIFY_OTP_LOGIN_TYPE = "VERIFY_OTP_LOGIN_TYPE";
            public static final String VIEW_PROFILE_TYPE = "VIEW_PROFILE_TYPE";
            public static final String SOCIAL_LOGIN_TYPE = "SOCIAL_LOGIN_TYPE";
            public static final String SETTINGS_TYPE = "SETTINGS_TYPE";

        }
    }

    /**
     * The three TAB_ values are host-and-path strings with no scheme, so java.net.URI parses one
     * as a relative URI whose scheme and host are both null; code needing a full URL must add a
     * scheme. SHORTCUT_SUBSCRIPTION_ID ("ID_SUBSCRIPTION") and SUBSCRIPTION ("Subscription") are
     * different strings.
     */
    public static interface Shortcuts{

        static final Companion Companion = new Companion();
        static final String TAB_TV_SHOWS = "www.videoapp.example/tv-shows";
        static final String TAB_MOVIES = "www.videoapp.example/movies";
        static final String TAB_KIDS = "www.videoapp.example/kids";
        static final String SHORTCUT_SUBSCRIPTION_ID = "ID_SUBSCRIPTION";
        static final String SUBSCRIPTION = "Subscription";

        static final class Companion {
            public static final String SHORTCUT_SUBSCRIPTION_ID = "ID_SUBSCRIPTION";
            public static final String SUBSCRIPTION = "Subscription";
            public static final String TAB_TV_SHOWS = "www.videoapp.example/tv-shows";
            public static final String TAB_MOVIES = "www.videoapp.example/movies";
            public static final String TAB_KIDS = "www.videoapp.example/kids";

            static final Companion INSTANCE = new Companion();
            private Companion() {}

        }
    }

    /**
     * Four plan id strings that differ only in the final digit, 1 to 4; compare them whole, since
     * a prefix match on the shared part would accept all four.
     */
    public interface PlanIds {

        static final Companion Companion = new Companion();
        static final String PLAN_1 = "epic_in_pl_1";
        static final String PLAN_2 = "epic_in_pl_2";
        static final String PLAN_3 = "epic_in_pl_3";
        static final String PLAN_4 = "epic_in_pl_4";

        static final class Companion {
            public static final String PLAN_1 = "epic_in_pl_1";
            public static final String PLAN_2 = "epic_in_pl_2";
            public static final String PLAN_3 = "epic_in_pl_3";
            public static final String PLAN_4 = "epic_in_pl_4";

            static final Companion INSTANCE = new Companion();
            private Companion() {}

        }

    }

    /**
     * Five icon name strings, each its field name in camel case, e.g. HOLI_APP_ICON holds
     * "HoliAppIcon".
     */
    public static interface AppIconType {
        static final Companion Companion = new Companion();
        static final String DEFAULT_APP_ICON = "DefaultAppIcon";
        static final String CHRISTMAS_APP_ICON = "ChristmasAppIcon";
        static final String DIWALI_APP_ICON = "DiwaliAppIcon";
        static final String HOLI_APP_ICON = "HoliAppIcon";
        static final String REPUBLIC_APP_ICON = "RepublicAppIcon";
        static final class Companion {
            static final Companion INSTANCE = new Companion();
            public static final String DEFAULT_APP_ICON = "DefaultAppIcon";
            public static final String CHRISTMAS_APP_ICON = "ChristmasAppIcon";
            public static final String DIWALI_APP_ICON = "DiwaliAppIcon";
            public static final String HOLI_APP_ICON = "HoliAppIcon";
            public static final String REPUBLIC_APP_ICON = "RepublicAppIcon";
            private Companion() {}
        }
    }

    /**
     * Returns whether the whole password matches Regex.PASSWORD. Inside Constants the simple name
     * Regex means the nested Constants.Regex interface, which is why the Kotlin class is written
     * as kotlin.text.Regex; dropping the package prefix would not compile. Regex.PASSWORD here is
     * the interface field, not the Companion copy.
     */
    public final boolean isValidPassword(String password) {
        // A new kotlin.text.Regex is built from the pattern on every call. matches tests the
        // entire input, not a substring: "Abcdef1@" passes, while "Abcdef1@Abcdef1@" (16
        // characters) fails even though it contains a valid 8-character run.
        return new kotlin.text.Regex(Regex.PASSWORD).matches(password);
    }

}
