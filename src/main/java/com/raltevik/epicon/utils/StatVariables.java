package com.raltevik.epicon.utils;

/**
 * State shared by the older screens: the SharedPref keys they store under, and the values of the
 * running session (filled at start-up from SharedPref and by the sign-in, menu and plan answers).
 */
public class StatVariables {

    // ---------- SharedPref keys ----------
    public static final String UserID = "user_id";
    public static final String UniqueID = "unique_id";
    public static final String SessionID = "session_id";
    public static final String UserName = "user_name";
    public static final String emailID = "email_id";
    public static final String mobileN = "mobile_number";
    public static final String ProfileImage = "profile_image";
    public static final String SubscriptionExpire = "subscription_expire";
    public static final String SubscriptionExpireDate = "subscription_expire_date";
    public static final String DISPLAYLANGUAGE = "display_language";
    public static final String CONTENTLANGUAGE = "content_language";
    public static final String Localization = "localization";
    public static final String NetcoreLogin = "netcore_login";
    public static final String SamzoID = "samzo_id";
    public static final String SamzoPlayerID = "samzo_player_id";
    public static final String WIFIDOWNLOAD = "wifi_download";
    public static final String EPICONLAUNCH = "epicon_launch";
    public static final String ReadFileName = "read_file_name";
    public static final String LastReadLocator = "last_read_locator";
    public static final String AutoPlay = "auto_play";
    public static final String isKidTheme = "is_kid_theme";

    // ---------- input patterns ----------
    public static final String emailPattern = "[a-zA-Z0-9._-]+@[a-zA-Z0-9-]+(\\.[a-zA-Z0-9-]+)*\\.[a-zA-Z]+";
    public static final String phonePattern = "[0-9]{10}";

    // ---------- third-party keys (set for a real deployment) ----------
    public static String recosense_clientID = "YOUR_RECOSENSE_CLIENT_ID";
    public static String salt = "YOUR_SALT";

    // ---------- the running session ----------
    public static String userId = "";
    public static int uniqueId = 0;
    public static String sessionId = "";
    public static String userName = "";
    public static String keyClocksessiontoken = "";
    /** Content language; the legacy screens also use its value as a SharedPref key. */
    public static String contentLanguage = "";
    public static String displayLanguage = "ENGLISH";
    /** Country code from the "x-cc" header of the server's answers. */
    public static String XCC;
    public static String deepLinkSilenturl = "";
    public static String appVersion = "";
    public static String gpid = "";
    public static String videoURL = "";
    public static int errorcode = 0;

    public static boolean isKid = false;
    public static boolean isWifiDownload = false;
    public static boolean isDownload = false;
    public static boolean stepAppPurchase = false;
    public static boolean isDialogShown = false;

    // ---------- paging of "view all" lists ----------
    public static int pageCount = 1;
    public static int noOfPage = 0;
    public static int totalCount = 0;

    // ---------- settings from the menu answer ----------
    public static boolean isVideoAd = false;
    public static boolean isAudioAd = false;
    public static boolean isDisplayAd = false;
    public static boolean isSupercoinShow = false;
    public static boolean isQwikcilverShow = false;
    public static int page_slot = 0;
    public static String min = "0";
    public static String max = "0";
    public static String twidPaymentMethods = "";
    public static String brand_key = "";
    public static String access_token_twid = "";
}
