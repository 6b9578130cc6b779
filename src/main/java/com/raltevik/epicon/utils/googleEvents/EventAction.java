/*
 * Lists the action texts attached to analytics events, with each constant holding one fixed string
 * returned by getAction. Some texts repeat, such as "failed" for FAILED and REGISTER_FAILED, so a
 * text cannot be mapped back to a single constant.
 */
package com.raltevik.epicon.utils.googleEvents;

public enum EventAction {
    REGISTRATION_PAGE_VISIT("registration page visit"),
    REGISTER_START("registration start"),
    SUCCESS("success"),
    STATUS("status"),
    SOURCE("source"),
    FAILED("failed"),
    VIDEO_NAME("Video_Name"),
    VIDEO_DURATION("video_duration"),
    VIDEO_SEC_VIEWED("video_seconds_viewed"),
    CONTENT_TYPE("content_type"),
    CONTENT_ID("content_id"),
    PAYMENT_MODE("Payment_Mode"),
    ELEMENT_TEXT("element_text"),
    EVENT_CONTEXT("event_context"),
    CHANNELS("channels"),
    UNVERIFIED("unverified"),
    REGISTRATION_FAILED("registration failed"),
    FAILURE("failure"),
    /**
     * Shares the text "failed" with FAILED, so events using either are indistinguishable by
     * action.
     */
    REGISTER_FAILED("failed"),
    RESEND_CODE("resend code"),
    LOGIN_PAGE_VISIT("login page visit"),
    LOGIN_FAILED("login failed"),
    LOGIN_SKIP("login skip"),
    LOGIN_START("login start"),Click("Click"),DownloadClick("download click"),
    Downloadstart("download start"),Downloadcancel("download cancel"),Downloadcomplete("download complete"),
    Complete("Complete"),
    Pause("Pause"),
    Play("Play"),
    Auth("Auth"),
    /**
     * Differs from SUCCESS only by case, "Success" versus "success", and analytics tools usually
     * treat these as separate values.
     */
    success("Success"),
    RestoreCompleted("Restore Completed"),
    RestoreFailed("Restore Failed"),
    Completed("Completed"),
    Error("Error"),
    Cancel("Cancel"),
    Listen("Listen"),
    Select("Select"),
    Initiated("Initiated"),
    RestoreInitiated("Restore Initiated"),
    searchTerm("search term"),
    registerpagevisit("register page visit"),
    registrationskip("registration skip"),
    registration("registration"),
    submitted("submitted"),
    resendotp("resend otp"),
    /**
     * Same text as RESEND_CODE.
     */
    resendcode("resend code"),
    registrationfailed("registration failed"),
    registrationsuccess("registration success"),
    forgetpassword("forget password"),
    passwordchangedsuccessfully("password changed successfully"),
    verificationcodesent("verification code sent"),
    profileverified("profile verified"),
    yes("yes"),
    Video_Language("Video_Language"),
    servererror("servererror"),banner("banner"),advertisement("advertisement"),api("api"),
    clienterror("clienterror"),
    login_failed("login_failed"),loginpagevisit("login page visit"),loginskip("login skip"),languageskip("language skip"),
    loginstart("login start"), querysubmitted("query submitted"), sessionstart("session start"),Watch("Watch");

    private final String action;

    EventAction( String action ) {
        this.action = action;
    }

    /**
     * Returns the display text rather than the constant name, e.g. LOGIN_PAGE_VISIT gives "login
     * page visit" while name() gives "LOGIN_PAGE_VISIT".
     */
    public final String getAction() {
        return action;
    }
}
