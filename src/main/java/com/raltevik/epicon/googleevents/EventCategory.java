/*
 * Lists analytics event category names with the text each one reports; toString returns that text,
 * so EpisodeList prints as "Episode_List" and AddToMylist as "Add to my list".
 */
package com.raltevik.epicon.googleevents;

public enum EventCategory {
	
	 /*Name(Value)*/
    EpisodeList("Episode_List"),
    Epicoins("Epicoins"),
    ContentDetailPage("Content Detail Page"),
    ListenDetailPage("Listen Detail Page"),
    ReadDetailPage("Read Detail Page"),
    RelatedContent_List("Related_Content_List"),
    Videodownload("video download"),
    videopause("video pause"),
    videoresume("video resume"),
    videowatchpercentage("video watch percentage"),
    Download("Download"),
    JWPlayerVideo("JW Player Video"),
    Login("Login"),
    SilentLogin("SilentLogin"),
    Logout("Logout"),
    Menu("Menu"),
    Main("Main"),
    MyProfile("My Profile"),
    PromoCode("Promo Code"),
    SubscriptionFailure("Subscription Failure"),
    SubscriptionSuccess("Subscription Success"),
    SubscriptionPlan("Subscription Plan"),
    Subscription("Subscription"),
    registration("registration"),
    LiveTV("Live TV"),
    SubscriptionAttempt("Subscription Attempt"),
    share("share"),
    signup("Signup"),
    verification("verification"),

    forgetpassword("forget password"),
    premiumuser("premium user"),
    audiolanguagechange("audio language change"),
    errors("errors"),
    contactus("contact us"),
    videoseek("video seek"),
    seektorestart("seek to restart"),
    sessionstart("session start"),
    Search("Search"),
    Win("Win"),
    Play("Play"),

    AddToMylist("Add to my list")
    ;
	/**
	 * Fixed per constant; several texts differ from the name only by spacing or case, such as
	 * signup and "Signup".
	 */
	private final String text;

	private EventCategory(final String text) {
		this.text = text;
	}

	/* (non-Javadoc)
	 * @see java.lang.Enum#toString()
	 */
	@Override
	public String toString() {
		// Returns the display text, while name() and valueOf still use the identifiers, so
		// valueOf("Live TV") would throw IllegalArgumentException.
		return text;
	}

}
