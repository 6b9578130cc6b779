/*
 * Fixed menu labels: each constant keeps a text string, and toString returns that text instead of
 * the constant name. Labels do not follow the constant names, e.g. Favorites prints as
 * "Favourites", TvShows as "TV Shows" and IqPanga as "Epic IQ Panga", while TermsOfUse and
 * PrivacyPolicy keep no spaces. Consumers receive exactly these strings, so editing one changes
 * the value they get.
 */
package com.raltevik.epicon.clevertap;

public enum MenuNames
{
    Home("Home"),
    Search("Search"),
    TvShows("TV Shows"),
    MyMembership("My Membership"),
    Invite("Invite"),
    Favorites("Favourites"),
    Watchlist("Watchlist"),
    Downloads("Downloads"),
    Share("Share"),
    Delete("Delete"),
    GenerateTVPIN("Generate TV PIN"),
    Support("Support"),
    IqPanga("Epic IQ Panga"),
    RestorePurchase("Restore Purchase"),
    AboutUs("About Us"),
    Login("Login"),
    Logout("Logout"),
    Setting("Settings"),
    Blogs("Blogs"),
    ContactUs("Contact Us"),
    Faq("Faq"),
    TermsOfUse("TermsOfUse"),
    PrivacyPolicy("PrivacyPolicy"),
    Watch("Watch"),
    Listen("Listen"),
    Play("Play"),
    Read("Read"),
    Win("Win"),
    Subscription("Subscription"),
    ProfileIcon("Profile Icon"),
    Profile("Profile"),
    MyAccount("My Account"),
    LiveTv("LiveTv"),
    MyList("My List"),
    Notification("Notification"),
    RewardStore("Reward Store"),
    DynamicMenus("DynamicMenus"),
    TodaysRelease("Todays Release"),
    SocialInviteViaGmail("SocialInviteViaGmail"),
    SocialInviteViaFacebook("SocialInviteViaFacebook"),
    SocialInviteViaWhatsapp("SocialInviteViaWhatsapp"),
    ComingSoon("Coming Soon"),
    SyncDevice("Sync Device");

    private final String text;

    /**
     * Each constant's label is stored once here and never changes.
     */
    private MenuNames(final String text)
    {
        this.text = text;
    }

    @Override
    public String toString()
    {
        return text;
    }
}
