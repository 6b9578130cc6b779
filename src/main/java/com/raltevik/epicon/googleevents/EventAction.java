/*
 * Lists analytics event action names, each tied to the text sent in its place: toString returns
 * that text rather than the constant name, so DownloadClick prints as "download click" and success
 * as "Success".
 */
package com.raltevik.epicon.googleevents;

public enum  EventAction {

	 /*Name(Value)*/
    Click("Click"),
    DownloadClick("download click"),
    Downloadstart("download start"),    
    Downloadcancel("download cancel"),
    Downloadcomplete("download complete"),
    Complete("Complete"),
    Pause("Pause"),
    Play("Play"),
    Auth("Auth"),
    success("Success"),
    RestoreCompleted("Restore Completed"),
    RestoreFailed("Restore Failed"),
    Completed("Completed"),
    Error("Error"),
    Cancel("Cancel"),
    Read("Read"),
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
    resendcode("resend code"),
    registrationfailed("registration failed"),
    registrationsuccess("registration success"),
    forgetpassword("forget password"),
    passwordchangedsuccessfully("password changed successfully"),
    verificationcodesent("verification code sent"),
    profileverified("profile verified"),
    yes("yes"),
    Video_Language("Video_Language"),

    servererror("servererror"),

    banner("banner"),
    advertisement("advertisement"),
    api("api"),
    clienterror("clienterror"),
    login_failed("login_failed"),
    loginpagevisit("login page visit"),
    loginskip("login skip"),
    languageskip("language skip"),
    loginstart("login start"),
    querysubmitted("query submitted"),
    sessionstart("session start"),
    Watch("Watch")
    ;
	/**
	 * Set once by the constructor; constants whose text equals the name, such as Video_Language,
	 * print unchanged.
	 */
	private final String text;

	private EventAction(final String text) {
		this.text = text;
	}

	/* (non-Javadoc)
	 * @see java.lang.Enum#toString()
	 */
	@Override
	public String toString() {
		// Because toString is overridden, string concatenation and String.valueOf yield the
		// display text, while name() still returns the identifier, for example searchTerm rather
		// than "search term".
		return text;
	}
}
