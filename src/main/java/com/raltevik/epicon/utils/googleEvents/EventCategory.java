/*
 * Lists the category texts for analytics events, with each constant holding one fixed string
 * returned by getCategory. Several pairs differ only in case or separator, so senders must pick a
 * constant consistently to keep reports grouped.
 */
package com.raltevik.epicon.utils.googleEvents;

public enum EventCategory {

    REGISTER("register"),
    LOGIN("login"),
    VIDEO_DOWNLOAD("file_download"),
    VIDEO_START("video_start"),
    VIDEO_PAUSE("video_pause"),
    VIDEO_PLAY("video_play"),
    /**
     * Its text "forget_password" uses an underscore, unlike forgetpassword's "forget password", so
     * the two land in different categories.
     */
    FORGOT_PASSWORD("forget_password"),
    LOGOUT("logout"),
    SUBSCRIBE("subscribe"),
    PAYMENT_MODE("payment_mode"),
    AddToMylist("Add_to_my_list"),
    CLAP("clap"),
    CLICK_SOCIAL("click_social"),
    LIVE_TV_VIDEOS("live_tv_videos"),
    CLICK_MENU("click_menu"),
    EpisodeList("Episode_List"),
    Epicoins("Epicoins"),
    ContentDetailPage("Content Detail Page"),
    ListenDetailPage("Listen Detail Page"),
    RelatedContent_List("Related_Content_List"),
    Videodownload("video download"),
    videopause("video pause"),
    videoresume("video resume"),
    videowatchpercentage("video watch percentage"),
    Download("Download"),
    /**
     * Login gives "Login" while LOGIN gives "login", and Logout and LOGOUT differ the same way.
     */
    JWPlayerVideo("JW Player Video"),Login("Login"),SilentLogin("SilentLogin"),
    Logout("Logout"),Menu("Menu"),Main("Main"),MyProfile("My Profile"),
    PromoCode("Promo Code"),SubscriptionFailure("Subscription Failure"),
    SubscriptionSuccess("Subscription Success"),SubscriptionPlan("Subscription Plan"),
    Subscription("Subscription"),registration("registration"),LiveTV("Live TV"),SubscriptionAttempt("Subscription Attempt") ,
    share("share"),
    signup("Signup"),
    verification("verification"),
    forgetpassword("forget password"),
    resetpassword("Reset password"),
    premiumuser("premium user"),
    audiolanguagechange("audio language change"),
    errors("errors"),
    contactus("contact us"),
    videoseek("video seek"),
    seektorestart("seek to restart"),
    sessionstart("session start"),
    Search("Search"),
    Win("Win"),
    Play("Play");
    private final String category;

    EventCategory( String category ) {
        this.category = category;
    }

    /**
     * Returns the exact text, with its case and spacing, that is sent as the category.
     */
    public final String getCategory() {
        return category;
    }
}
