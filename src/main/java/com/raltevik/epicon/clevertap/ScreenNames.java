/*
 * Fixed screen labels: toString returns the stored text, not the constant name. The text can
 * differ from the MenuNames entry of the same name: Favorites is spelled "Favorites" here,
 * TermsOfUse is "Terms Of Use", ReadDetail prints "eBook Detail" and VerifyEmail "User Verified -
 * Email". Anyone comparing screen and menu values should use these exact strings.
 */
package com.raltevik.epicon.clevertap;

public enum ScreenNames
{
    Profile("Profile"),
    Home("Home"),
    Notification("Notification"),
    SyncDevice("Sync Device"),
    Subscription("Subscription"),
    Invite("Invite"),
    Favorites("Favorites"),
    Downloads("Downloads"),
    Watchlist("Watchlist"),
    Watch("Watch"),
    Listen("Listen"),
    Play("Play"),
    Read("Read"),
    Win("Win"),
    Support("Support"),
    AboutUs("About Us"),
    TermsOfUse("Terms Of Use"),
    PrivacyPolicy("Privacy Policy"),
    Setting("Setting"),
    Blogs("Blogs"),
    ContactUs("Contact Us"),
    FAQ("FAQ"),
    Menu("Menu"),
    ContentDetail("Content Detail"),
    ReadDetail("eBook Detail"),
    ListenDetail("Podcast Detail"),
    Login("Login"),
    SignUp("Sign Up"),
    UpdateProfile("Update Profile"),
    ForgotPassword("Forgot Password"),
    VerifyEmail("User Verified - Email"),
    VerifyOtp("User Verified - Mobile"),
    Search("Search"),
    ChangePassword("Change Password"),
    Account("Account"),
    MyList("MyList"),
    Splash("Splash"),
    PodcastViewAll("Podcast View All"),
    RewardStore("Reward Store"),
    ComingSoon("Coming Soon"),
    Episode("Episode");

    private final String text;

    ScreenNames(final String text)
    {
        this.text = text;
    }

    @Override
    public String toString()
    {
        return text;
    }
}
