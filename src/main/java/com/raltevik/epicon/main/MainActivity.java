/*
 * Hosts the app's main screen. It has one fragment container (flMain) driven by a bottom
 * navigation bar, a top row of section tabs, a side drawer with an expandable menu, and a header
 * whose icons change between kid and regular modes. onCreate applies the saved locale and theme,
 * binds the views, starts the analytics and push SDKs and routes any launch page or deep link;
 * init() then requests the drawer menu and registers observers on the shared GlobalModel.
 * Presenters post their results into that model, and the observers build the drawer, finish a
 * logout or silent login, run phone verification and fill the subscription-plan bottom sheet.
 * Every screen change goes through fragTransaction, which names each back-stack entry after the
 * fragment class so that back navigation can highlight the matching tab again. In-app updates are
 * checked against StatVariables.min and max each time the menu arrives, and their install state is
 * listened to between onStart and onStop.
 */
package com.raltevik.epicon.main;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import com.clevertap.android.sdk.CleverTapAPI;
import com.raltevik.epicon.MyApplication;
import com.raltevik.epicon.R;
import com.raltevik.epicon.adapter.ILBA_MenuDrawer;
import com.raltevik.epicon.adapter.ILBA_Plans;
import com.raltevik.epicon.base.BaseFragment;
import com.raltevik.epicon.clevertap.CleverTapManager;
import com.raltevik.epicon.clevertap.EventName;
import com.raltevik.epicon.clevertap.MenuNames;
import com.raltevik.epicon.clevertap.PropertyNames;
import com.raltevik.epicon.clevertap.ScreenNames;
import com.raltevik.epicon.contentdetail.FragContentDetail;
import com.raltevik.epicon.download.FragDownload;
import com.raltevik.epicon.forgotpassword.ResetPassword;
import com.raltevik.epicon.getset.Benifits;
import com.raltevik.epicon.getset.GetSetCountryState;
import com.raltevik.epicon.getset.GetSetUserData;
import com.raltevik.epicon.getset.MenuItem;
import com.raltevik.epicon.getset.Plan;
import com.raltevik.epicon.googleevents.EventAction;
import com.raltevik.epicon.googleevents.EventCategory;
import com.raltevik.epicon.home.FragHome;
import com.raltevik.epicon.home.FragListen;
import com.raltevik.epicon.home.FragPlay;
import com.raltevik.epicon.home.FragRead;
import com.raltevik.epicon.home.FragViewAll;
import com.raltevik.epicon.home.FragWatch;
import com.raltevik.epicon.home.FragWin;
import com.raltevik.epicon.login.EnterPinActivity;
import com.raltevik.epicon.login.Login;
import com.raltevik.epicon.login.LoginPresenter;
import com.raltevik.epicon.login.SetPinActivity;
import com.raltevik.epicon.mylist.FragMyList;
import com.raltevik.epicon.notification.FragComingSoon;
import com.raltevik.epicon.notification.FragMyEpicoins;
import com.raltevik.epicon.notification.FragNotification;
import com.raltevik.epicon.podcast.AudioPlayerServiceJw;
import com.raltevik.epicon.podcast.FragListenDetail;
import com.raltevik.epicon.profile.FragPlan;
import com.raltevik.epicon.profile.FragProfile;
import com.raltevik.epicon.readdetail.FragReadDetail;
import com.raltevik.epicon.search.FragKidSearch;
import com.raltevik.epicon.search.FragSearch;
import com.raltevik.epicon.search.FragSearchNew;
import com.raltevik.epicon.setting.Setting;
import com.raltevik.epicon.static_pages.FragStaticWebview;
import com.raltevik.epicon.subscription.Subscription;
import com.raltevik.epicon.subscription.SubscriptionCheckout;
import com.raltevik.epicon.subscription.SubscriptionPresenter;
import com.raltevik.epicon.support.FragContactUS;
import com.raltevik.epicon.tv.FragLiveTvDynamic;
import com.raltevik.epicon.tv.GeneratePin;
import com.raltevik.epicon.utils.BranchEventTracking;
import com.raltevik.epicon.utils.Logging;
import com.raltevik.epicon.utils.SharedPref;
import com.raltevik.epicon.utils.StatMethods;
import com.raltevik.epicon.utils.StatVariables;
import com.raltevik.epicon.verification.VerificationPresenter;
import com.raltevik.epicon.viewmodel.GlobalModel;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.Gson;
import com.moe.pushlibrary.MoEHelper;
import com.moengage.firebase.MoEFireBaseHelper;
import com.moengage.hms.pushkit.MoEPushKitHelper;
import com.moengage.inapp.MoEInAppHelper;
import com.moengage.mi.MoEMiPushHelper;

import io.branch.referral.Branch;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

/**
 * The activity is its own listener for bottom navigation, drawer group and child clicks, view
 * clicks, drawer events and plan-adapter callbacks. Most routing therefore lives in
 * onNavigationItemSelected, onChildClick and onClick, and the plan sheet reports back through
 * getSelectedItem and additionalBenefit.
 */
public class MainActivity extends BaseActivity implements BottomNavigationView.OnNavigationItemSelectedListener,
        ExpandableListView.OnGroupClickListener, ExpandableListView.OnChildClickListener, View.OnClickListener, DrawerLayout.DrawerListener, ILBA_Plans.PlanSelect {

    private CleverTapAPI cleverTapAPI;
    private Toolbar tbMain;
    private BottomNavigationView bottomNav;
    private DrawerLayout drawerLayout;
    private NavigationView navigation;
    private FloatingActionButton fab;
    /**
     * Header and drawer images. ivViewType shows the subscribe badge and ivDownloadM shows a
     * download or kid-star icon. Which of the two is visible depends on the SubscriptionExpire
     * flag and on kid mode.
     */
    private ImageView ivKidLogo, ivProfile, ivToolLogo, ivToolMenu,
            ivPlanFeature, ivKidUser, ivNormalUser, ivViewType, ivDownloadM;
    private Branch branch;
    private TextView tvPlay, tvWatch, tvListen, tvRead, tvWin, tvToolTitle,
            tvKidCheck, tvSetPin, tvSettings, tvPrivacy, tvTnC, tvBlog, tvreferallink,
            tvContact, tvFaq, tvAbtUs, tvRemoveAd, tvAccName, tvAccPlan, tvSignOn, tvUserName, tvFaqEpicoins, tvTnCEpicoins;
    private Switch swViewType;
    private RecyclerView rvPlanList;
    private ImageView ivlanguage;
    private EditText etPromoCode;
    private BottomSheetDialog mBottomSheetDialog;
    private LinearLayout llHeaderM, ll_whatsapp, ll_fb, ll_gmail, ll_more, llfaq_tc,
            llsign_out, llhidekids, llprofile, adViewF, llBalEpicoins, llKidUser, llNormalUser;
    private RelativeLayout nvMain;
    private View topNavView;
    private TextView tvPromotion;
    /**
     * Set in bindView from the application's user data, or from its pin data when no user data
     * exists. Many click handlers null-check it before they read the Samzo and kid-section flags.
     */
    private GetSetUserData.UserData userData;
    /**
     * Plans that the bottom sheet shows after a coupon is applied. The plans observer fills it
     * from the first response and patches it entry by entry from later ones. Proceeding to
     * checkout replaces it with an empty list.
     */
    private ArrayList<Plan> planList;
    private SubscriptionPresenter subPresenter;
    /**
     * Also works as a state flag for the plans observer. Null means the next plans response is a
     * fresh load, and non-null means the response is a coupon result. A tap on the subscribe badge
     * resets it to null before the sheet opens.
     */
    private ILBA_Plans adapPlans;
    private TextView tvProceed, tvApplyCoupon;
    ImageView ivClearPromo;


    /**
     * whichPage holds the "which" launch extra that is passed to goToPage. position is the last
     * plan index reported by the plans adapter through getSelectedItem.
     */
    private int whichPage = 0, position = 0;
    /**
     * Currency, amount and name of the plan whose extra benefits were last shown through
     * additionalBenefit.
     */
    private String Amount, Currency, Plan;
    /**
     * Drawer groups in display order: the server's groups first, then the Account group unless kid
     * mode is on. onChildClick turns a group position back into a key by copying this map's key
     * set, so the insertion order must match what the adapter shows.
     */
    private LinkedHashMap<String, List<MenuItem>> linkedHashMap;
    private ILBA_MenuDrawer adapMenu;
    private ExpandableListView elMenu;
    /**
     * genre is handed to the search screen for page 9. assestType decides whether the downloads
     * screen opens on its listen tab.
     */
    private String genre = "", assestType = "";
    /**
     * isKid comes from the isKidTheme preference and selects the theme and the layout variant.
     * isPlanSelected and isPromoApplied track the plan sheet; the proceed action sends them on and
     * clearPromoCode resets them.
     */
    private boolean isKid, isSubscriptionExpire = false, isPlanSelected = false, isPromoApplied = false;
    private MainPresenter mainP;
    private MyPresenter myPresenter;
    /**
     * Last promo code read from the sheet when Apply is tapped. getProperty adds it to analytics
     * events.
     */
    private String couponCode = "";
    private FragSearch fragSearch;
    /**
     * Parts of an email-verification link. hashsplit holds everything before "?c=", and hashvalue
     * holds the code between "?c=" and "&nxt", which is passed to verifymail.
     */
    private String hashsplit;
    private String hashvalue;
    private GlobalModel globalModel;
    private VerificationPresenter verificationPresenter;
    private AdView adViewG;
    /**
     * Mirrors the NetcoreLogin preference. While it is false, onCreate pushes the stored numeric
     * unique id to MoEngage.
     */
    private boolean isNetcore = false;
    /**
     * Plans from the first, undiscounted response. clearPromoCode rebuilds the list from it, and
     * the subscription-data branch of the plans observer matches plan ids against it.
     */
    private List<Plan> normalPlan;
    private MediaPlayer mp;
    private ClipData myClip;
    private ClipboardManager myClipboard;
    private AppUpdateManager mAppUpdateManager;
    private LoginPresenter loginPresenter;
    Gson gson = new Gson();
    /**
     * Start point of the two-second debounce on the subscribe badge. It is seeded with the
     * construction time, so a tap in the first two seconds after the activity is created is
     * ignored.
     */
    private long mLastClickTime = System.currentTimeMillis();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The saved locale is applied before setContentView so that the inflated layout picks up
        // strings in the chosen language.
        String languageToLoad = SharedPref.getStrPref(MainActivity.this, StatVariables.Localization); // your language code
        StatMethods.setLocale(MainActivity.this, languageToLoad, false);

        // setTheme must run before setContentView, because a theme only affects views inflated
        // after it is set. The kid flag read here is reused by bindView and by most later
        // handlers.
        isKid = SharedPref.getBooleanPref(MainActivity.this, StatVariables.isKidTheme);
        if (isKid)
            setTheme(R.style.AppThemeNew);
        else
            setTheme(R.style.AppTheme);

        setContentView(R.layout.activity_main);


        // All SDK setup shares one try block. An exception anywhere in it is printed, the
        // remaining SDK calls in the block are skipped, and the rest of onCreate still runs.
        try {

            // Verbose CleverTap logging is enabled before the default instance is fetched, so that
            // instance's setup is logged too.
            CleverTapAPI.setDebugLevel(3);

            cleverTapAPI = CleverTapAPI.getDefaultInstance(MainActivity.this);


            // Only when a CleverTap instance exists: network info reporting and the inbox are
            // enabled, the CleverTap attribution id is copied into Branch request metadata under
            // $clevertap_attribution_id, and the Firebase push token is later sent to every push
            // provider.
            if (cleverTapAPI != null) {
                //Code to enable Device network related information used for Clevertap segmentation
                cleverTapAPI.enableDeviceNetworkInfoReporting(true);


                cleverTapAPI.initializeInbox();

                branch = Branch.getInstance();
                String attributionID = cleverTapAPI.getCleverTapAttributionIdentifier();

                if (attributionID != null) {
                    branch.setRequestMetadata("$clevertap_attribution_id", attributionID);
                }


                // Branch's auto instance is created with this activity as its context, after the
                // attribution metadata has been attached above.
                Branch.getAutoInstance(MainActivity.this);

                //Pass Push Token to MoEngage
                FirebaseInstanceId.getInstance().getInstanceId()
                        .addOnSuccessListener(MainActivity.this, instanceIdResult -> {

                            // This callback runs asynchronously once Firebase returns the instance
                            // id. MoEngage receives the token through its Firebase helper, its Mi
                            // helper (only on MIUI devices) and its Push Kit helper, and CleverTap
                            // then receives the same token.
                            String fcmToken = instanceIdResult.getToken();
                            MoEFireBaseHelper.Companion.getInstance()
                                    .passPushToken(getApplicationContext(), fcmToken);
                            if (MoEMiPushHelper.Companion.getInstance().hasMiUi()) {
                                MoEMiPushHelper.Companion.getInstance().passPushToken(getApplicationContext(), fcmToken);
                            }

                            MoEPushKitHelper.Companion.getInstance()
                                    .passPushToken(getApplicationContext(), fcmToken);

                            //Pass Push Token to CleverTap
                            cleverTapAPI.pushFcmRegistrationId(fcmToken, true);

                        });

                // Firebase's user id is set from StatVariables.userId as it stands at this moment.
                // The user-data observer sets it again after a silent login completes.
                FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(MainActivity.this);
                firebaseAnalytics.setUserId(StatVariables.userId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // bindView must run after setContentView and before anything below that touches views such
        // as bottomNav, ivViewType or drawerLayout.
        bindView();


        // Mobile Ads is initialised with an empty completion callback. The banners are wired later
        // through StatMethods.handleAds in viewModelObserver.
        MobileAds.initialize(MainActivity.this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(@NonNull InitializationStatus initializationStatus) {

            }
        });


        // The toolbar becomes the support action bar.
        setSupportActionBar(tbMain);
        // bringToFront raises the drawer's NavigationView above the other DrawerLayout children,
        // so it is drawn on top and gets touches first.
        navigation.bringToFront();


        // The listener is registered before setSelectedItemId below, so the first home selection
        // runs onNavigationItemSelected and commits FragHome. A null tint list keeps each icon's
        // own colours.
        bottomNav.setOnNavigationItemSelectedListener(this);
        bottomNav.setItemIconTintList(null);



        // Fills the sign-in/sign-out label. The tvSignOn case in onClick later compares against
        // this label.
        setAccDetails();


        // On API 26 and above, the bottom bar is made the view that gets focus by default.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            bottomNav.setFocusedByDefault(true);

        // Home is selected only on a fresh start. After a recreation with saved state, the
        // fragment manager restores the earlier fragments, and selecting home again would push a
        // second FragHome.
        if (savedInstanceState == null)
            bottomNav.setSelectedItemId(R.id.navigation_home);


        // When SubscriptionExpire is true, the subscribe badge is hidden and the download icon
        // shown. Otherwise the badge image is picked by display language, and any language other
        // than Hindi gets the English art.
        isSubscriptionExpire = SharedPref.getBooleanPref(MainActivity.this, StatVariables.SubscriptionExpire);
        if (isSubscriptionExpire) {
            ivViewType.setVisibility(View.GONE);
            ivDownloadM.setVisibility(View.VISIBLE);
        } else {
            if (StatVariables.displayLanguage.equalsIgnoreCase("english")) {
                ivViewType.setImageDrawable(ContextCompat.getDrawable(MainActivity.this, R.drawable.subscrib_english));
            } else  if (StatVariables.displayLanguage.equalsIgnoreCase("hindi")) {
                ivViewType.setImageDrawable(ContextCompat.getDrawable(MainActivity.this, R.drawable.subscribe_hindi));
            } else {
                ivViewType.setImageDrawable(ContextCompat.getDrawable(MainActivity.this, R.drawable.subscrib_english));
            }
        }
        // Kid mode hides the badge, language and download icons whatever the branch above set.
        // Regular mode gets language and download icons in Hindi or English art, with English as
        // the default.
        if (isKid) {
            ivViewType.setVisibility(View.GONE);
            ivlanguage.setVisibility(View.GONE);
            ivDownloadM.setVisibility(View.GONE);

        } else {

            if (StatVariables.displayLanguage.equalsIgnoreCase("english")) {
                ivlanguage.setImageDrawable(ContextCompat.getDrawable(MainActivity.this, R.drawable.ic_language_english));
                ivDownloadM.setImageDrawable(ContextCompat.getDrawable(MainActivity.this, R.drawable.ic_download_english));
            } else  if (StatVariables.displayLanguage.equalsIgnoreCase("hindi")) {
                ivlanguage.setImageDrawable(ContextCompat.getDrawable(MainActivity.this, R.drawable.ic_language_hindi));
                ivDownloadM.setImageDrawable(ContextCompat.getDrawable(MainActivity.this, R.drawable.ic_download_hindi));
            } else {
                ivlanguage.setImageDrawable(ContextCompat.getDrawable(MainActivity.this, R.drawable.ic_language_english));
                ivDownloadM.setImageDrawable(ContextCompat.getDrawable(MainActivity.this, R.drawable.ic_download_english));
            }
        }


        // The activity receives drawer events; onDrawerOpened is the only one that does anything.
        drawerLayout.addDrawerListener(this);
        // The toolbar menu icon starts as a drawer toggle. enableViews can later turn it into a
        // back button and then back into a toggle.
        ivToolMenu.setOnClickListener(v -> {
            drawerHandling();
        });

        // Unless NetcoreLogin is set, the stored int UniqueID is converted to text and sent to
        // MoEngage. The values 0 and -1 are skipped: a stored 12345 is sent as "12345", while -1
        // sends nothing.
        isNetcore = SharedPref.getBooleanPref(MainActivity.this, StatVariables.NetcoreLogin);
        if (!isNetcore) {
            String uniqueId = SharedPref.getIntPref(MainActivity.this, StatVariables.UniqueID) + "";
            if (!(uniqueId.equals("0") || uniqueId.equals("-1")))
                MoEHelper.getInstance(getApplicationContext()).setUniqueId(uniqueId);
        }

        //For MoEngage InApp support
        MoEInAppHelper.getInstance().showInApp(MainActivity.this);

        String deeplink = "";

        // Reads the launch extras "Genre", "assesttype" and "which" (0 when absent) and the
        // "Deeplink" extra. When that extra is missing, the intent's data URI is used instead, so
        // both notification extras and opened links reach deeplinkHandler.
        Intent intent = getIntent();

        if (intent != null) {
            genre = intent.getStringExtra("Genre");
            assestType = intent.getStringExtra("assesttype");
            whichPage = intent.getIntExtra("which", 0);

            deeplink = intent.getStringExtra("Deeplink");

            if (deeplink == null) {
                Uri uri = intent.getData();
                if (uri != null)
                    deeplink = uri.toString();
            }
        }

        // goToPage runs before init, so its fragment is committed before the menu request is made
        // and before the observers are registered.
        if (whichPage != 0)
            goToPage(whichPage);

        // deeplinkHandler gets null when neither source gave a link. It then falls back to any
        // path saved by an earlier silent-login attempt.
        deeplinkHandler(deeplink, false);

        // init comes last and registers the GlobalModel observers. Requests already started by
        // bindView or deeplinkHandler post into the same model instance.
        init();
    }

    /**
     * Opens the start drawer when it is closed and closes it when it is open. The toolbar menu
     * icon uses it whenever the icon is in hamburger mode.
     */
    private void drawerHandling() {
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            drawerLayout.openDrawer(GravityCompat.START);
        }
    }

    /**
     * Refreshes the sign-in label and the plan-expiry text each time the drawer opens, since a
     * login or logout may have happened after bindView ran.
     */
    @Override
    public void onDrawerOpened(@NonNull View drawerView) {
        setAccDetails();
    }

    /**
     * Routes a link to a screen. With a session, or on a retry after a failed silent login, the
     * link text is matched with contains checks in a fixed order and the first match wins. For
     * example, a link holding both "podcast" and "movies" opens content detail. Each route that
     * opens a screen clears StatVariables.deepLinkSilenturl so the next onCreate does not replay
     * the link. Without a session, the link is saved and a silent login is requested instead.
     */
    private void deeplinkHandler(String deeplink, boolean fromSilentFacebook) {

        // A null link falls back to a path saved by an earlier silent-login attempt. An empty
        // saved value counts as no link.
        if (deeplink == null && (StatVariables.deepLinkSilenturl != null && !StatVariables.deepLinkSilenturl.equals("")))
            deeplink = StatVariables.deepLinkSilenturl;

        if (deeplink != null) {

            // fromSilentFacebook lets the silent-login failure path route the saved link even
            // though no session exists.
            if (StatMethods.isSession() || fromSilentFacebook) {

                Logging.error("Deeplink TEst", deeplink);
                if (!deeplink.equals("")) {
                    // Both email-verification routes need "emailverification" plus an "&nxt="
                    // marker. With resetpwd the whole link goes to ResetPassword; with login the
                    // code is extracted and verified while Login opens. This activity finishes in
                    // both cases.
                    if (deeplink.contains("emailverification") && deeplink.contains("&nxt=resetpwd")) {
                        StatVariables.deepLinkSilenturl = "";
                        Intent intentr = new Intent(getApplicationContext(), ResetPassword.class);
                        intentr.putExtra("deeplink", deeplink);
                        startActivity(intentr);
                        finish();
                    } else if (deeplink.contains("emailverification") && deeplink.contains("&nxt=login")) {
                        StatVariables.deepLinkSilenturl = "";

                        // Worked example: for a link ending "emailverification?c=ab12&nxt=login",
                        // ab points at "?c=" and hashsplit holds everything before it. value
                        // starts three characters later at "ab12&nxt=login", and hashvalue becomes
                        // "ab12".
                        int ab = deeplink.indexOf("?c=");
                        hashsplit = deeplink.substring(0, ab);
                        String value = deeplink.substring(deeplink.indexOf("?c=") + 3);
                        hashvalue = value.substring(0, value.indexOf("&nxt"));
                        Intent intent = new Intent(getApplicationContext(), Login.class);
                        intent.putExtra("deeplink", deeplink);
                        startActivity(intent);
                        // verifymail runs after Login has been started but before this activity
                        // finishes. It uses this activity's VerificationPresenter and the shared
                        // GlobalModel.
                        verifymail(hashvalue);
                        finish();
                    } else if (deeplink.contains("tv-shows") ||
                            deeplink.contains("home") ||
                            deeplink.contains("documentaries") ||
                            deeplink.contains("epic-shorts") ||
                            deeplink.contains("epic-on-special") ||
                            deeplink.contains("live-tv") ||
                            deeplink.contains("video-books") ||
                            deeplink.contains("movies")) {

                        if (deeplink.contains("catalog")) {

                            if (deeplink.contains("tv-shows") || deeplink.contains("home")) {
                                if (deeplink.endsWith("catalog/tv-shows")) {
                                    String url = deeplink.replace(getString(R.string.web_url) + "catalog/", "");
                                } else {
                                    String url = deeplink.replace(getString(R.string.web_url) + "catalog/", "");
                                }
                            } else {
                                String url = deeplink.replace(getString(R.string.web_url) + "catalog/", "");
                            }
                        } else {
                            // Section links without "catalog" lose the web_url prefix, and the
                            // rest becomes the "url" argument of FragContentDetail. For example,
                            // web_url + "movies/some-title" becomes "movies/some-title".
                            StatVariables.deepLinkSilenturl = "";

                            String url = deeplink.replace(getString(R.string.web_url), "");
                            Bundle bundle = new Bundle();
                            bundle.putString("url", url);
                            FragContentDetail contentDetail = new FragContentDetail();
                            contentDetail.setArguments(bundle);
                            // The back-stack name "FragContentDetail" matches no case in
                            // selectTab, so going back to this entry checks the home item.
                            getSupportFragmentManager().beginTransaction()
                                    .replace(R.id.flMain, contentDetail)
                                    .addToBackStack("FragContentDetail")
                                    .commit();

                        }


                    } else if (deeplink.contains("catalog")) {

                        String url = deeplink
                                .replace(getString(R.string.web_url) + "catalog/",
                                        "");

                    } else if (deeplink.contains("ebooks")) {
                        // Ebook links inside "read/" lose web_url + "read/", so web_url +
                        // "read/ebooks/x" becomes "ebooks/x". Other ebook links lose only web_url.
                        StatVariables.deepLinkSilenturl = "";
                        String url = "";
                        if (deeplink.contains("read/ebooks"))
                            url = deeplink
                                    .replace(getString(R.string.web_url) + "read/", "");
                        else
                            url = deeplink.replace(getString(R.string.web_url), "");

                        Bundle bundle = new Bundle();
                        bundle.putString("url", url);
                        FragReadDetail contentDetail = new FragReadDetail();
                        contentDetail.setArguments(bundle);
                        // Read detail is pushed under the back-stack name "FragContentDetail", the
                        // same name the content and podcast routes use.
                        getSupportFragmentManager().beginTransaction()
                                .replace(R.id.flMain, contentDetail)
                                .addToBackStack("FragContentDetail")
                                .commit();


                    } else if (deeplink.contains("podcast")) {
                        // Podcast links lose the web_url prefix and the rest goes to
                        // FragListenDetail as its "url" argument.
                        StatVariables.deepLinkSilenturl = "";
                        String url = deeplink
                                .replace(getString(R.string.web_url), "");
                        Bundle bundle = new Bundle();
                        bundle.putString("url", url);
                        FragListenDetail contentDetail = new FragListenDetail();
                        contentDetail.setArguments(bundle);
                        getSupportFragmentManager().beginTransaction()
                                .replace(R.id.flMain, contentDetail)
                                .addToBackStack("FragContentDetail")
                                .commit();
                    } else if (deeplink.contains("generatepin")) {
                        // The sync-devices route still checks the session inside openSyncDevices
                        // and shows the sign-in dialog without one.
                        StatVariables.deepLinkSilenturl = "";
                        openSyncDevices();
                    } else if (deeplink.contains("terms-of-use")) {
                        StatVariables.deepLinkSilenturl = "";

                        // performClick goes through onClick, so this route also closes the drawer,
                        // opens the terms webview and records the same analytics as a drawer tap.
                        tvTnC.performClick();

                    } else if (deeplink.contains("privacy-policy")) {
                        StatVariables.deepLinkSilenturl = "";

                        // Same as above for the privacy-policy webview.
                        tvPrivacy.performClick();
                    } else if (deeplink.contains("profile")) {
                        StatVariables.deepLinkSilenturl = "";

                        // openProfile and openSubscription make their own session or subscription
                        // checks.
                        openProfile();
                    } else if (deeplink.contains("getSubscription")) {
                        StatVariables.deepLinkSilenturl = "";

                        openSubscription();
                    }
                } else {
                    // An empty link clears the saved path, starts a fresh MainActivity and
                    // finishes this one.
                    StatVariables.deepLinkSilenturl = "";

                    Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                    startActivity(intent);
                    finish();
                }

            } else {

                // Without a session, the link's path is saved to deepLinkSilenturl, ids are read
                // from its query parameters, and getSilentLogin is requested. On success, the
                // user-data observer stores the session and starts MainActivity again, and the new
                // onCreate picks up the saved path through the fallback above. On failure,
                // silentError calls back here with fromSilentFacebook set to true, so the saved
                // path is routed anyway.
                try {
                    Uri uri = Uri.parse(deeplink);
                    Set<String> queryParameters = uri.getQueryParameterNames();
                    Iterator<String> iteratorQuery = queryParameters.iterator();

                    String userId = "";
                    String sessionId = "";
                    StatVariables.deepLinkSilenturl = uri.getPath();
                    while (iteratorQuery.hasNext()) {
                        String nextParam = iteratorQuery.next();
                        userId = uri.getQueryParameter(nextParam);
                        sessionId = uri.getQueryParameter(iteratorQuery.next());

                    }
                    // The authority, host and scheme are joined only for the log line below.
                    String host = uri.getAuthority() + "===" + uri.getHost() + "===" + uri.getScheme();
                    Logging.error("UserId====", host);

                    if (StatVariables.deepLinkSilenturl == null || StatVariables.deepLinkSilenturl.equals("")) {
                        StatVariables.deepLinkSilenturl = uri.getHost();
                    }

                    mainPresenter().getSilentLogin(sessionId, userId);

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

        }
    }

    @Override
    protected void onResume() {
        // The locale is applied again on every resume, so a language saved while another screen
        // was in front takes effect here. Orientation is locked to portrait and a "Main" screen
        // view is tracked.
        super.onResume();

        String languageToLoad = SharedPref.getStrPref(MainActivity.this, StatVariables.Localization); // your language code
        StatMethods.setLocale(MainActivity.this, languageToLoad, false);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        MyApplication.getInstance().trackScreenView("Main");
        if (mAppUpdateManager == null) {
            mAppUpdateManager = AppUpdateManagerFactory.create(this);
        }

        mAppUpdateManager.getAppUpdateInfo().addOnSuccessListener(
                appUpdateInfo -> {
                    if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE &&
                            appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
                        try {
                            if(appUpdateInfo.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
                                mAppUpdateManager.startUpdateFlowForResult(appUpdateInfo, AppUpdateType.IMMEDIATE, MainActivity.this, RC_APP_UPDATE);
                            }
                        } catch (IntentSender.SendIntentException e) {
                            // Either pass or retry depending on the use case.
                        }
                    }
                });

    }

    /**
     * Finds every view this activity uses, resolves the current user, and then styles the header,
     * drawer and bottom bar for kid or regular mode. It must run before any code that reads these
     * view fields.
     */
    private void bindView() {

        navigation = (NavigationView) findViewById(R.id.navigation);
        bottomNav = (BottomNavigationView) findViewById(R.id.bottomNav);
        tbMain = (Toolbar) findViewById(R.id.tbMain);
        drawerLayout = (DrawerLayout) findViewById(R.id.dwLayout);
        fab = (FloatingActionButton) findViewById(R.id.fab);
        ivToolLogo = (ImageView) findViewById(R.id.ivToolLogo);
        ivKidLogo = (ImageView) findViewById(R.id.ivKidLogo);
        ivToolMenu = (ImageView) findViewById(R.id.ivToolMenu);
        tvToolTitle = (TextView) findViewById(R.id.tvToolTitle);
        elMenu = (ExpandableListView) findViewById(R.id.elMenu);
        tvSignOn = (TextView) findViewById(R.id.tvSignOn);
        ivPlanFeature = (ImageView) findViewById(R.id.ivPlanFeature);
        adViewF = findViewById(R.id.adViewF);
        adViewG = findViewById(R.id.adViewG);
        topNavView = findViewById(R.id.topNavView);
        nvMain = findViewById(R.id.nvMain);
        llNormalUser = findViewById(R.id.llNormalUser);
        llKidUser = findViewById(R.id.llKidUser);
        llprofile = findViewById(R.id.ll_profile);
        llhidekids = findViewById(R.id.llhidekids);
        llsign_out = findViewById(R.id.ll_sign_out);


        tvUserName = (TextView) findViewById(R.id.tvUserName);
        ivNormalUser = (ImageView) findViewById(R.id.ivNormalUser);
        ivKidUser = (ImageView) findViewById(R.id.ivKidUser);
        tvKidCheck = (TextView) findViewById(R.id.tvKidCheck);


        //Account
        tvSetPin = (TextView) findViewById(R.id.tvSetPin);
        tvSettings = (TextView) findViewById(R.id.tvSettings);
        tvPrivacy = (TextView) findViewById(R.id.tvPrivacy);
        tvTnC = (TextView) findViewById(R.id.tvTnC);

        // support
        tvContact = (TextView) findViewById(R.id.tvContact);
        tvreferallink = (TextView) findViewById(R.id.tvreferallink);
        tvFaq = (TextView) findViewById(R.id.tvFaq);
        tvAbtUs = (TextView) findViewById(R.id.tvAbtUs);
        tvRemoveAd = (TextView) findViewById(R.id.tvRemoveAd);

        ivViewType = (ImageView) findViewById(R.id.ivViewType);
        ivDownloadM = (ImageView) findViewById(R.id.ivDownloadM);
        ivlanguage = (ImageView) findViewById(R.id.ivlanguage);
        tvFaqEpicoins = (TextView) findViewById(R.id.tvFaqEpicoins);
        tvTnCEpicoins = (TextView) findViewById(R.id.tvTnCEpicoins);
        llBalEpicoins = findViewById(R.id.llBalEpicoins);

        swViewType = (Switch) findViewById(R.id.swViewType);
        llHeaderM = findViewById(R.id.llHeaderM);

        llfaq_tc = findViewById(R.id.llfaq_tc);
        ll_whatsapp = findViewById(R.id.ll_whatsapp);
        ll_fb = findViewById(R.id.ll_fb);
        ll_gmail = findViewById(R.id.ll_gmail);
        ll_more = findViewById(R.id.ll_more);

        tvWatch = (TextView) findViewById(R.id.tvWatch);
        tvListen = (TextView) findViewById(R.id.tvListen);
        tvPlay = (TextView) findViewById(R.id.tvPlay);
        tvRead = (TextView) findViewById(R.id.tvRead);
        tvWin = (TextView) findViewById(R.id.tvWin);

        // The application's user data is preferred, and pin data is used when the user part is
        // null. When the application holds nothing, the userData field stays null.
        GetSetUserData getSetUserData = ((MyApplication) getApplication()).getUserData();
        if (getSetUserData != null) {
            if (getSetUserData.getUserData() != null)
                userData = getSetUserData.getUserData();
            else
                userData = getSetUserData.getPinData();
        }


        // With a session and a user id, the id is copied to keyClocksessiontoken and a Kitaboo
        // token is requested. The result goes to the shared GlobalModel.
        if (StatMethods.isSession() && userData != null && userData.getId() != null) {
            StatVariables.keyClocksessiontoken = userData.getId();
            mainPresenter().getKitabooToken();
        }

        // Kid mode stops the audio player service, applies a custom font, and shows the kid avatar
        // in ivNormalUser and the user avatar in ivKidUser. It also hides sign-out and hide-kids,
        // hides the live TV and coming-soon tabs, and relabels the notification tab as downloads.
        if (isKid) {

            // Stop the audio player service if it is running
            if (StatMethods.isMyServiceRunning(AudioPlayerServiceJw.class, MainActivity.this)) {
                stopService(new Intent(MainActivity.this, AudioPlayerServiceJw.class));
            }


            // createFromAsset throws when the font file is missing from assets, so this path must
            // stay in step with the bundled fonts.
            Typeface type = Typeface.createFromAsset(getAssets(), "fonts/megamind.ttf");
            tvWatch.setTypeface(type);
            tvListen.setTypeface(type);
            tvRead.setTypeface(type);
            tvPlay.setTypeface(type);
            tvToolTitle.setTypeface(type);

            ivKidLogo.setVisibility(View.VISIBLE);
            ivNormalUser.setImageDrawable(ContextCompat.getDrawable(MainActivity.this, R.drawable.kids));
            ivKidUser.setImageDrawable(ContextCompat.getDrawable(MainActivity.this, R.drawable.user));
            tvUserName.setCompoundDrawablesWithIntrinsicBounds(R.drawable.check, 0, 0, 0);
            tvKidCheck.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            tvWatch.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_watch_kid, 0, 0);
            tvListen.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_listen_kids, 0, 0);
            tvPlay.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_play_kid, 0, 0);
            tvRead.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_read_kid, 0, 0);
            tvKidCheck.setVisibility(View.VISIBLE);

            // In kid mode the profile name goes into tvKidCheck. Regular mode uses tvUserName
            // below and shows "Guest" when there is no name.
            if (userData != null && userData.getName() != null)
                tvKidCheck.setText(userData.getName());

            llprofile.setBackgroundColor(ContextCompat.getColor(MainActivity.this, R.color.royal_purple));
            llsign_out.setVisibility(View.GONE);
            llhidekids.setVisibility(View.GONE);
            nvMain.setBackgroundColor(R.drawable.kids_bg);
            tbMain.setBackgroundColor(R.drawable.kids_bg);
            bottomNav.setBackgroundColor(ContextCompat.getColor(MainActivity.this, R.color.plum_purple));
            llHeaderM.setBackgroundResource(R.drawable.link_bg);
            bottomNav.getMenu().findItem(R.id.navigation_livetv)
                    .setVisible(false);
            bottomNav.getMenu().findItem(R.id.navigation_coming)
                    .setVisible(false);
            bottomNav.getMenu().findItem(R.id.navigation_notification)
                    .setVisible(true)
                    .setIcon(R.drawable.nav_kids_download)
                    .setTitle(getResources().getString(R.string.mydownloads));
            bottomNav.getMenu().findItem(R.id.navigation_home)
                    .setVisible(true)
                    .setIcon(R.drawable.nav_kids_home);
            bottomNav.getMenu().findItem(R.id.navigation_search)
                    .setVisible(true)
                    .setIcon(R.drawable.nav_kids_search);

        } else {
            // Regular mode reverses the avatars, shows sign-out and hide-kids, shows the live TV
            // and coming-soon tabs, and restores the regular home and search icons.
            ivKidLogo.setVisibility(View.GONE);
            ivKidUser.setImageDrawable(ContextCompat.getDrawable(MainActivity.this, R.drawable.kids));
            ivNormalUser.setImageDrawable(ContextCompat.getDrawable(MainActivity.this, R.drawable.user));
            tvKidCheck.setVisibility(View.INVISIBLE);
            tvUserName.setCompoundDrawablesWithIntrinsicBounds(R.drawable.check, 0, 0, 0);
            if (userData != null && userData.getName() != null)
                tvUserName.setText(userData.getName());
            else
                tvUserName.setText("Guest");

            llprofile.setBackgroundColor(ContextCompat.getColor(MainActivity.this, R.color.bottom_bg));
            llsign_out.setVisibility(View.VISIBLE);
            llhidekids.setVisibility(View.VISIBLE);
            tbMain.setBackgroundColor(R.mipmap.dark_bg);
            nvMain.setBackgroundColor(R.mipmap.dark_bg);
            bottomNav.setBackgroundColor(ContextCompat.getColor(MainActivity.this, R.color.bottom_bg));
            llHeaderM.setBackgroundResource(R.drawable.header_bg);
            bottomNav.getMenu().findItem(R.id.navigation_livetv)
                    .setVisible(true);
            bottomNav.getMenu().findItem(R.id.navigation_coming)
                    .setVisible(true)
                    .setIcon(R.drawable.nav_comingsoon)
                    .setTitle(getResources().getString(R.string.coming_soon));

            bottomNav.getMenu().findItem(R.id.navigation_home)
                    .setVisible(true)
                    .setIcon(R.drawable.nav_home);

            bottomNav.getMenu().findItem(R.id.navigation_search)
                    .setVisible(true)
                    .setIcon(R.drawable.nav_search);
        }


        // Every clickable header, drawer and share view sends its clicks to onClick.
        tvSignOn.setOnClickListener(this);
        llNormalUser.setOnClickListener(this);
        llKidUser.setOnClickListener(this);
        tvSetPin.setOnClickListener(this);
        tvSettings.setOnClickListener(this);
        ivViewType.setOnClickListener(this);
        ivDownloadM.setOnClickListener(this);
        ivlanguage.setOnClickListener(this);
        tvPrivacy.setOnClickListener(this);
        tvTnC.setOnClickListener(this);
        tvContact.setOnClickListener(this);
        tvreferallink.setOnClickListener(this);
        tvFaq.setOnClickListener(this);
        tvAbtUs.setOnClickListener(this);
        tvWatch.setOnClickListener(this);
        tvListen.setOnClickListener(this);
        tvPlay.setOnClickListener(this);
        tvRead.setOnClickListener(this);
        tvWin.setOnClickListener(this);
        fab.setOnClickListener(this);
        ivPlanFeature.setOnClickListener(this);
        ivToolLogo.setOnClickListener(this);
        ll_whatsapp.setOnClickListener(this);
        ll_fb.setOnClickListener(this);
        ll_gmail.setOnClickListener(this);
        ll_more.setOnClickListener(this);

        // Sets the final state of the notification tab. When XCC is "IN" and Samzo is disabled,
        // the tab is labelled downloads and ivDownloadM gets kid-star art. When XCC is "IN"
        // otherwise, the tab is only made visible. When XCC is any other non-null value and there
        // is a session, the tab is labelled downloads. Without a session the tab is hidden. A null
        // XCC with a session leaves the tab as the kid or regular branch set it.
        if (StatVariables.XCC != null && StatVariables.XCC.equals("IN") && StatMethods.isSession()) {
            if (userData != null && userData.isSamzo_disable()) {
                if (!isKid)
                    bottomNav.getMenu().findItem(R.id.navigation_notification)
                            .setVisible(true)
                            .setIcon(R.drawable.nav_download)
                            .setTitle(getResources().getString(R.string.mydownloads));
                ivDownloadM.setImageDrawable(ContextCompat.getDrawable(MainActivity.this, R.drawable.kid_star));
            } else {

                if (!isKid)
                    bottomNav.getMenu().findItem(R.id.navigation_notification)
                            .setVisible(true);
            }
        } else if (StatVariables.XCC != null && !StatVariables.XCC.equals("IN") && StatMethods.isSession()) {
            if (!isKid)
                bottomNav.getMenu().findItem(R.id.navigation_notification)
                        .setVisible(true)
                        .setIcon(R.drawable.nav_download)
                        .setTitle(getResources().getString(R.string.mydownloads));
        } else if (!StatMethods.isSession()) {
            bottomNav.getMenu().findItem(R.id.navigation_notification).setVisible(false);
        }


    }

    /**
     * Starts the data flow. It resets planList, asks for the drawer menu in the current display
     * language, and fetches countries only when the application has none cached. subPresenter and
     * globalModel are created only if missing, and then every observer is registered.
     */
    private void init() {
        planList = new ArrayList<>();

        myPresenter = new MyPresenter(getApplicationContext());
        mainPresenter().getMenuResponse(StatVariables.displayLanguage);
        if (((MyApplication) getApplication()).getCountry().size() == 0)
            myPresenter.getCountryState();
        if (subPresenter == null)
            subPresenter = new SubscriptionPresenter(MainActivity.this);
        if (globalModel == null)
            globalModel = ViewModelProviders.of(MainActivity.this).get(GlobalModel.class);
        viewModelObserver();

    }

    /**
     * Asks for a phone number, with an ISD-code spinner filled from the cached country list and
     * set to the entry that contains XCC. Continue sends an OTP request and dismisses the dialog;
     * the "sent" response then opens showOtpVerificationPopup. The dialog cannot be cancelled, so
     * only Continue closes it.
     */
    private void showMobilePopUp() {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(MainActivity.this, R.style.myDialog);
        LayoutInflater inflater = this.getLayoutInflater();
        final View dialogView = inflater.inflate(R.layout.add_mobileno_dialog, null);
        dialogBuilder.setView(dialogView);

        final AlertDialog dialog = dialogBuilder.create();

        EditText etmobile = dialogView.findViewById(R.id.etmobile);

        TextView tvcontinue = dialogView.findViewById(R.id.tvcontinue);
        Spinner spinner_isd = dialogView.findViewById(R.id.spinner_isd);

        ArrayList<String> listISD = new ArrayList<>();
        for (GetSetCountryState.Country country : ((MyApplication) getApplication()).getCountry()) {
            listISD.add(country.getDisplayisdcode());
        }

        spinner_isd.setAdapter(new ArrayAdapter<String>(this, R.layout.isdcode_list, R.id.tvItemSpinner, listISD));


        if (StatVariables.XCC != null && !StatVariables.XCC.equals("")) {
            spinner_isd.setSelection(getIndex(spinner_isd, StatVariables.XCC));
        }


        tvcontinue.setOnClickListener(v12 -> {
            // The number must be non-empty and longer than 5 characters, so "12345" is refused and
            // "123456" is accepted.
            if (!etmobile.getText().toString().equals("") &&
                    etmobile.getText().length() > 5) {

                // The keyboard is hidden through the focused view's window token before the dialog
                // goes away.
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                View view = getCurrentFocus();
                if (view != null) {
                    imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }

                // The number is the spinner text up to its first space plus the typed digits. For
                // example, an item "+91 India" and the input "9876543210" give "+919876543210",
                // which Long.parseLong accepts because a leading plus sign is allowed.
                mobile_no = spinner_isd.getSelectedItem().toString()
                        .substring(0, spinner_isd.getSelectedItem().toString()
                                .indexOf(" ")).trim() + etmobile.getText().toString();
                try {
                    mobile = Long.parseLong(mobile_no);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                mainPresenter().getVerificationOTP(mobile);
                dialog.dismiss();

            } else
                StatMethods.showToastShort(MainActivity.this, getString(R.string.valid_mobile));
        });


        dialog.setCancelable(false);
        dialog.show();
        // The width is set after show() to the screen width divided by 1.3, with the height
        // wrapping the content.
        dialog.getWindow().setLayout(getWidth(MainActivity.this, 1.3), LinearLayout.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Returns the last spinner position whose text contains myString, or 0 when none does, because
     * later matches overwrite earlier ones. For example, with items "+1 US", "+91 IN" and "+44
     * GB", searching "IN" returns 1.
     */
    private int getIndex(Spinner spinner, String myString) {
        int index = 0;
        for (int i = 0; i < spinner.getCount(); i++) {
            if (spinner.getItemAtPosition(i).toString().contains(myString)) {
                index = i;
            }
        }
        return index;
    }

    /**
     * Asks for a fresh profile through getViewProfile and then shows a cancellable thank-you
     * dialog, sized like the other popups.
     */
    private void showThankyouPopup() {
        myPresenter.getViewProfile(StatVariables.userId, StatVariables.sessionId);
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(MainActivity.this, R.style.myDialog);
        LayoutInflater inflater = this.getLayoutInflater();
        final View dialogView = inflater.inflate(R.layout.thankyou_popup, null);
        dialogBuilder.setView(dialogView);

        final AlertDialog dialog = dialogBuilder.create();

        dialog.setCancelable(true);
        dialog.show();
        dialog.getWindow().setLayout(getWidth(MainActivity.this, 1.3), LinearLayout.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Keeps the OTP dialog in dialogMobile, so the verification observer can dismiss it once a
     * message contains "verified".
     */
    private void showOtpVerificationPopup() {

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(MainActivity.this, R.style.myDialog);
        LayoutInflater inflater = this.getLayoutInflater();
        final View dialogView = inflater.inflate(R.layout.otp_verification_popup, null);
        dialogBuilder.setView(dialogView);

        dialogMobile = dialogBuilder.create();
        EditText otp = dialogView.findViewById(R.id.etotp);

        TextView tvresendotp = dialogView.findViewById(R.id.tvresendotp);
        TextView tvVerify = dialogView.findViewById(R.id.tvVerify);

        // Resend parses mobile_no again (it was set in showMobilePopUp), asks for a new OTP and
        // closes this dialog. The next "sent" response opens a fresh one.
        tvresendotp.setOnClickListener(v -> {
            try {
                mobile = Long.parseLong(mobile_no);
            } catch (Exception e) {
                e.printStackTrace();
            }
            mainPresenter().getVerificationOTP(mobile);


            if (dialogMobile != null && dialogMobile.isShowing())
                dialogMobile.dismiss();
        });

        // Verify parses the typed code into final_otp, sends it with the number through getOTP,
        // and leaves the dialog open until the observer reacts. An empty field only shows a toast.
        tvVerify.setOnClickListener(v -> {
            if (!otp.getText().toString().equals("")) {
                this.otp = otp.getText().toString();
                try {
                    mobile = Long.parseLong(mobile_no);
                    final_otp = Integer.parseInt(this.otp);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                mainPresenter().getOTP(mobile, final_otp);
            } else {
                StatMethods.showToastShort(MainActivity.this, getString(R.string.enter_otp));
            }

        });

        dialogMobile.setCancelable(false);
        dialogMobile.show();
        dialogMobile.getWindow().setLayout(getWidth(MainActivity.this, 1.3), LinearLayout.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Returns the screen width divided by divideBy, rounded to the nearest pixel: 1080 px / 1.3 =
     * 830.77, which gives 831. A null activity gives 0. If reading the metrics throws, the method
     * returns whatever widthPixels holds at that point.
     */
    public static int getWidth(Activity activity, double divideBy) {
        if (activity == null) {
            return 0;
        }

        DisplayMetrics displayMetrics = new DisplayMetrics();
        try {
            activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            return (int) Math.round((displayMetrics.widthPixels / divideBy));
        } catch (Exception e) {
            e.printStackTrace();
            return displayMetrics.widthPixels;
        }

    }

    /**
     * When isDownload is true, opens the downloads screen on its listen tab (position 1).
     * Otherwise it opens listen detail for the given url, unless listen detail is already on
     * screen.
     */
    public void gotoListenDetail(String details, boolean isDownload) {

        if (isDownload) {
            FragDownload fragDownload = new FragDownload();
            Bundle bundle = new Bundle();
            bundle.putInt("currentPosition", 1);
            fragDownload.setArguments(bundle);
            fragTransaction(fragDownload);
        } else {
            if (getCurrentFragment() instanceof FragListenDetail)
                return;

            FragListenDetail fragListenDetail = new FragListenDetail();
            Bundle bundle = new Bundle();
            bundle.putString("url", details);
            fragListenDetail.setArguments(bundle);
            fragTransaction(fragListenDetail);
        }

    }

    /**
     * Opens the screen for a numeric page code: 2 plan, 3 listen detail or downloads, 4 downloads,
     * 5 terms, 6 privacy, 7 content detail, 8 read detail, 9 search. Cases 3, 7 and 8 read "url"
     * from the launching intent, not from a parameter. An exception in any case is printed and
     * ignored.
     */
    public void goToPage(int whichPage) {
        try {
            switch (whichPage) {
                case 1:

                    break;

                case 2:
                    // Page 2 opens FragPlan with isUpload set to true. Both openSubscription and
                    // the restart in the plans observer land here.
                    FragPlan fragPlan = new FragPlan();
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isUpload", true);
                    fragPlan.setArguments(bundle);
                    fragTransaction(fragPlan);

                    break;
                case 4:
                    openDownload();
                    break;
                case 5:
                    // Pages 5 and 6 load web_url plus the terms or privacy path in
                    // FragStaticWebview. Only page 5 also records the CleverTap Termsofuse event.
                    String titleAU = getString(R.string.tnc);
                    fragTransaction(
                            FragStaticWebview.newInstance(titleAU,
                                    getString(R.string.web_url) + getString(R.string.tnc_url)));
                    CleverTapManager.getInstance().recordvent(EventName.Termsofuse, null, null);
                    MyApplication.getInstance().trackEvent(EventCategory.signup.toString(), EventAction.Click.toString(), titleAU);
                    break;
                case 6:
                    String titleAUP = getString(R.string.privacypolicy);
                    fragTransaction(
                            FragStaticWebview.newInstance(titleAUP,
                                    getString(R.string.web_url) + getString(R.string.privacy_policy_url)));

                    MyApplication.getInstance().trackEvent(EventCategory.signup.toString(), EventAction.Click.toString(), titleAUP);
                    break;

                case 7:

                    // When the same detail fragment is already on screen, the duplicate guard
                    // returns from goToPage entirely, before anything is committed.
                    if (getCurrentFragment() instanceof FragContentDetail)
                        return;

                    FragContentDetail fragContentDetail = new FragContentDetail();
                    Bundle bundlelv = new Bundle();
                    bundlelv.putString("url", getIntent().getStringExtra("url"));
                    fragContentDetail.setArguments(bundlelv);
                    fragTransaction(fragContentDetail);

                    break;

                case 3:

                    if (getCurrentFragment() instanceof FragListenDetail)
                        return;

                    // Page 3 checks StatVariables.isDownload: when it is true, downloads open on
                    // the listen tab; otherwise listen detail opens with the intent's url.
                    if (StatVariables.isDownload) {
                        FragDownload fragDownload = new FragDownload();
                        Bundle bundle1 = new Bundle();
                        bundle1.putInt("currentPosition", 1);
                        fragDownload.setArguments(bundle1);
                        fragTransaction(fragDownload);
                    } else {
                        FragListenDetail fragListenDetail = new FragListenDetail();
                        Bundle bundle1 = new Bundle();
                        bundle1.putString("url", getIntent().getStringExtra("url"));
                        fragListenDetail.setArguments(bundle1);
                        fragTransaction(fragListenDetail);
                    }

                    break;
                case 8:

                    if (getCurrentFragment() instanceof FragReadDetail)
                        return;
                    FragReadDetail fragReadDetail = new FragReadDetail();
                    Bundle bundle3 = new Bundle();
                    bundle3.putString("url", getIntent().getStringExtra("url"));
                    fragReadDetail.setArguments(bundle3);
                    fragTransaction(fragReadDetail);
                    break;


                // Page 9 opens search with the launch genre, and also checks the bottom bar's
                // search item because no bottom-bar selection led here.
                case 9:
                    FragSearchNew fragSearchNew = new FragSearchNew();
                    Bundle bundle2 = new Bundle();
                    bundle2.putString("Genre", genre);
                    fragSearchNew.setArguments(bundle2);
                    fragTransaction(fragSearchNew);
                    updateNavigationBarState(getString(R.string.search));

                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Registers every GlobalModel observer with this activity as the lifecycle owner. LiveData
     * therefore delivers only while the activity is started and drops the observers when it is
     * destroyed. Banner ads are set up at the end.
     */
    private void viewModelObserver() {
        globalModel().getMenuLiveData().observe(MainActivity.this, menuItems -> {
            linkedHashMap = new LinkedHashMap<>();
            int[] iconStartHide;
            String[] titleStr, storageStr;
            // Each Account item takes title i, slug i and icon i from three parallel arrays. The
            // title array drives the loop, so the slug array must be at least as long and the
            // title array may hold at most six entries. XCC "IN" selects which arrays are used;
            // both icon sets are the same six drawables.
            if (StatVariables.XCC != null && StatVariables.XCC.equals("IN")) {
                titleStr = getResources().getStringArray(R.array.account_menu);
                storageStr = getResources().getStringArray(R.array.menu_slug);
                iconStartHide = new int[]{R.drawable.profile_bland, R.drawable.myacc_menu,
                        R.drawable.download_bland, R.drawable.my_list_bland,
                        R.drawable.rupee, R.drawable.sync_devices};
            } else {
                titleStr = getResources().getStringArray(R.array.account_menu_row);
                storageStr = getResources().getStringArray(R.array.menu_slug_row);
                iconStartHide = new int[]{R.drawable.profile_bland, R.drawable.myacc_menu,
                        R.drawable.download_bland, R.drawable.my_list_bland, R.drawable.rupee, R.drawable.sync_devices};
            }
            List<MenuItem> listItems = new ArrayList<>();

            for (int i = 0; i < titleStr.length; i++) {
                MenuItem menuItem = new MenuItem();
                menuItem.setName(titleStr[i]);
                menuItem.setSlug(storageStr[i]);
                menuItem.setMenuIcon(iconStartHide[i]);
                listItems.add(menuItem);
            }

            // A null menu still yields a drawer that holds only the Account group, or an empty
            // drawer in kid mode.
            if (menuItems != null)
                linkedHashMap.putAll(menuItems);
            // Putting Account after the server groups keeps it last in the drawer. Kid mode gets
            // no Account group at all.
            if (!isKid)
                linkedHashMap.put(getString(R.string.account), listItems);

            // A new adapter is built on every menu emission and the group and child listeners are
            // attached again.
            adapMenu = new ILBA_MenuDrawer(MainActivity.this, linkedHashMap);
            elMenu.setAdapter(adapMenu);
            elMenu.setOnGroupClickListener(MainActivity.this);
            elMenu.setOnChildClickListener(MainActivity.this);

            // The version check runs every time a menu arrives, so it may start the update flow
            // more than once per activity.
            checkversion();

        });

        // Any value here counts as a finished sign-out. Branch and MoEngage log out, the static
        // session fields are cleared, the notification tab is hidden, the display language is
        // restored from the locale, the stored prefs are cleared, and MainActivity restarts.
        globalModel().getBaseResponse().observe(this, baseResponse -> {

            new BranchEventTracking().branchLogout();
            MoEHelper.getInstance(getApplicationContext()).logoutUser();

            MyApplication.getInstance().trackEvent(EventCategory.Logout.toString(), EventAction.success.toString(), ""
            );

            StatVariables.sessionId = "";
            StatVariables.userId = "";
            StatVariables.uniqueId = 0;
            StatVariables.keyClocksessiontoken = "";
            bottomNav.getMenu().findItem(R.id.navigation_notification)
                    .setVisible(false);

            if (SharedPref.hasPrefKey(MainActivity.this, StatVariables.Localization)) {
                String languageToLoad = SharedPref.getStrPref(MainActivity.this, StatVariables.Localization); // your language code
                // Maps the saved locale code to a display language: hi to HINDI, mr to MARATHI, ta
                // to TAMIL, te to TELUGU and en to ENGLISH. Any other code leaves displayLanguage
                // as it was, but is still applied as the locale. Without a saved locale, English
                // and "en" are used.
                switch (languageToLoad) {
                    case "hi":
                        StatVariables.displayLanguage = "HINDI";
                        break;
                    case "mr":
                        StatVariables.displayLanguage = "MARATHI";
                        break;
                    case "ta":
                        StatVariables.displayLanguage = "TAMIL";
                        break;
                    case "te":
                        StatVariables.displayLanguage = "TELUGU";
                        break;
                    case "en":
                        StatVariables.displayLanguage = "ENGLISH";
                }
                StatMethods.setLocale(MainActivity.this, languageToLoad, false);

            } else {
                StatVariables.displayLanguage = "ENGLISH";
                StatMethods.setLocale(MainActivity.this, "en", false);

            }

            // Only the listed keys are removed, so Localization and isKidTheme outlive the logout
            // and the restarted screen keeps its language and theme.
            StatVariables.stepAppPurchase = false;
            SharedPref.removePrefs(MainActivity.this, StatVariables.UserID);
            SharedPref.removePrefs(MainActivity.this, StatVariables.SamzoID);
            SharedPref.removePrefs(MainActivity.this, StatVariables.SamzoPlayerID);
            SharedPref.removePrefs(MainActivity.this, StatVariables.SessionID);
            SharedPref.removePrefs(MainActivity.this, StatVariables.ProfileImage);
            SharedPref.removePrefs(MainActivity.this, StatVariables.UserName);
            SharedPref.removePrefs(MainActivity.this, StatVariables.SubscriptionExpireDate);
            SharedPref.removePrefs(MainActivity.this, StatVariables.SubscriptionExpire);
            SharedPref.removePrefs(MainActivity.this, StatVariables.contentLanguage);
            SharedPref.removePrefs(MainActivity.this, StatVariables.LastReadLocator);
            SharedPref.removePrefs(MainActivity.this, StatVariables.ReadFileName);

            // A fresh MainActivity is started before this one finishes, so the screen is rebuilt
            // without a session.
            StatMethods.showToastShort(MainActivity.this, getString(R.string.user_logged_out_successfully));
            StatMethods.startNewActivity(MainActivity.this, MainActivity.class);
            finish();

        });


        // Only successful responses are handled. Because "resent" contains "sent", both messages
        // open the OTP popup. That check comes before "verified", so a message holding both words
        // also opens the OTP popup.
        globalModel().getMobileVerificatonResponse().observe(MainActivity.this, mobileVerificatonResponse -> {
            if (mobileVerificatonResponse.getSuccess()) {


                if (mobileVerificatonResponse.getMessage().contains("resent") || mobileVerificatonResponse.getMessage().contains("sent")) {
                    showOtpVerificationPopup();

                } else if (mobileVerificatonResponse.getMessage().contains("verified")) {
                    // dialogMobile is dismissed only if it is still showing, and the thank-you
                    // popup follows.
                    if (dialogMobile != null && dialogMobile.isShowing())
                        dialogMobile.dismiss();
                    showThankyouPopup();


                }
            }
        });

        // Handles plan responses in two shapes. A response with subscription data means a plan was
        // granted directly and the activity restarts on page 2. A response without it is a plan
        // list: either a fresh load or a coupon result, depending on whether adapPlans is null.
        globalModel().getPlans().observe(MainActivity.this, plan -> {
            try {
                if (plan != null) {

                    // The sheet is dismissed on each pass of the loop. For the normal plan whose
                    // id matches the granted plan id, the observer shows the message, credits that
                    // plan's Samzo coins, saves or clears the expiry date and flag, records the
                    // promo events, then finishes and relaunches this intent with which=2.
                    if (plan.getSubscriptionData() != null) {

                        if (normalPlan != null) {
                            for (int i = 0; i < normalPlan.size(); i++) {
                                if (mBottomSheetDialog != null && mBottomSheetDialog.isShowing()) {
                                    mBottomSheetDialog.dismiss();
                                }


                                if (plan.getSubscriptionData().getPlanId().equals(normalPlan.get(i).getId())) {
                                    StatMethods.showToastShort(MainActivity.this, plan.getMessage());
                                    MyPresenter myPresenter = new MyPresenter(MainActivity.this);
                                    myPresenter.getSamzoCredit(normalPlan.get(i).getSamzo_coins());
                                    if (plan.getSubscriptionData() != null && plan.getSubscriptionData().getSubscriptionEndDate() != null) {
                                        SharedPref.savePrefs(MainActivity.this, StatVariables.SubscriptionExpireDate, plan.getSubscriptionData().getSubscriptionEndDate());
                                        SharedPref.saveBoolPref(MainActivity.this, StatVariables.SubscriptionExpire, true);
                                    } else {
                                        SharedPref.removePrefs(MainActivity.this, StatVariables.SubscriptionExpireDate);
                                        SharedPref.saveBoolPref(MainActivity.this, StatVariables.SubscriptionExpire, false);
                                    }

                                    MyApplication.getInstance().trackEvent(EventCategory.PromoCode.toString(), EventAction.Select.toString(), "" + couponCode);
                                    CleverTapManager.getInstance().recordvent(EventName.PromoCodeApplied, userData, getProperty());


                                    // finish only schedules this activity to close, so the
                                    // startActivity after it still runs and lands on FragPlan
                                    // through goToPage(2).
                                    finish();
                                    startActivity(getIntent().putExtra("which", 2));
                                }
                            }
                        }

                    } else {
                        // Promotion text is shown only when it is non-empty. tvPromotion is bound
                        // by showPlanBottomSheet.
                        if (plan.getPromotion_text() != null && !plan.getPromotion_text().equals("")) {
                            tvPromotion.setText(plan.getPromotion_text());
                            tvPromotion.setVisibility(View.VISIBLE);
                        }

                        // The first response fills planList. Later responses replace, one by one,
                        // the entries whose ids match, ignoring case, and add no new ones.
                        // Example: [A at 199, B at 499] merged with [B at 399] becomes [A at 199,
                        // B at 399].
                        if (planList.size() == 0) {
                            planList.addAll(plan.getPlans());
                        } else {
                            ArrayList<Plan> plans = new ArrayList<>(plan.getPlans());
                            for (int i = 0; i < planList.size(); i++) {
                                for (int j = 0; j < plans.size(); j++) {
                                    if (plans.get(j).getId().equalsIgnoreCase(planList.get(i).getId())) {
                                        planList.set(i, plans.get(j));

                                    }
                                }
                            }

                        }


                        // A null adapter marks a fresh load: the undiscounted list is kept in
                        // normalPlan and shown as it arrived. Otherwise the merged list is shown
                        // as a coupon result, the coupon controls are locked, the clear icon
                        // appears, and isPromoApplied is set.
                        if (adapPlans == null) {
                            normalPlan = plan.getPlans();
                            adapPlans = new ILBA_Plans(MainActivity.this, plan.getPlans(), this);
                            if (rvPlanList != null)
                                rvPlanList.setAdapter(adapPlans);
                        } else {
                            adapPlans = new ILBA_Plans(MainActivity.this, planList, this);
                            if (rvPlanList != null)
                                rvPlanList.setAdapter(adapPlans);
                            tvApplyCoupon.setText(R.string.applied);
                            tvApplyCoupon.setEnabled(false);
                            etPromoCode.setEnabled(false);
                            ivClearPromo.setVisibility(View.VISIBLE);
                            isPromoApplied = true;
                            StatMethods.showToastShort(MainActivity.this, getString(R.string.promo_applied_successfully));

                            MyApplication.getInstance().trackEvent(EventCategory.PromoCode.toString(), EventAction.Select.toString(), "" + couponCode);
                            CleverTapManager.getInstance().recordvent(EventName.PromoCodeApplied, userData, getProperty());


                        }

                        // The sheet is first shown here, once plans or a coupon result arrive;
                        // showPlanBottomSheet never calls show itself.
                        if (mBottomSheetDialog != null)
                            mBottomSheetDialog.show();
                    }
                }

                // MembershipPlanView is recorded on every emission, null ones included.
                CleverTapManager.getInstance().recordvent(EventName.MembershipPlanView, userData, null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        // Completes a silent login. The lambda parameter hides the userData field, which this
        // observer leaves unchanged. Ids and the session are stored both statically and in prefs,
        // analytics and push SDKs get the user, and MainActivity is started again so the saved
        // deep link can be routed.
        globalModel().getUserLiveData().observe(MainActivity.this, userData -> {
            if (userData != null && userData.getUserData() != null) {
                StatVariables.keyClocksessiontoken = userData.getUserData().getId();
                // Unique ids 0 and -1 are skipped here, as in onCreate. Any other id sets
                // NetcoreLogin, so onCreate stops pushing the int id, and gives MoEngage the
                // string user id before a Kitaboo token is requested.
                if (!(userData.getUserData().getUniqueID() == 0 || userData.getUserData().getUniqueID() == -1)) {
                    SharedPref.saveBoolPref(MainActivity.this, StatVariables.NetcoreLogin, true);
                    MoEHelper.getInstance(getApplicationContext()).setUniqueId(userData.getUserData().getUserId());
                    new MainPresenter(MainActivity.this, globalModel).getKitabooToken();
                }
                String userId = userData.getGaUserId();

                StatVariables.userId = userData.getUserData().getUserId();
                StatVariables.uniqueId = userData.getUserData().getUniqueID();
                StatVariables.userName = userData.getUserData().getName();
                StatVariables.sessionId = userData.getSessionId();

                SharedPref.savePrefs(MainActivity.this, StatVariables.UserID, userData.getUserData().getUserId());
                SharedPref.saveIntPrefs(MainActivity.this, StatVariables.UniqueID, userData.getUserData().getUniqueID());


                SharedPref.savePrefs(MainActivity.this, StatVariables.SessionID, userData.getSessionId());

                if (userData.getUserData().getEmail() != null)
                    SharedPref.savePrefs(MainActivity.this, StatVariables.emailID, userData.getUserData().getEmail());
                if (userData.getUserData().getMobile() != null)
                    SharedPref.savePrefs(MainActivity.this, StatVariables.mobileN, userData.getUserData().getMobile());

                if (userData.getUserData().getName() != null)
                    SharedPref.savePrefs(MainActivity.this, StatVariables.UserName, userData.getUserData().getName());

                if (userData.getUserData().getProfile_imagename() != null)
                    SharedPref.savePrefs(MainActivity.this, StatVariables.ProfileImage, userData.getUserData().getProfile_imagename());

                MyApplication.getInstance().trackEvent(EventCategory.sessionstart.toString(), EventAction.sessionstart.toString(), "");


                FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(MainActivity.this);
                firebaseAnalytics.setUserId(StatVariables.userId);


                // Only the first content language is stored, in upper case.
                if (userData.getUserData().getContentLanguages() != null && userData.getUserData().getContentLanguages().size() > 0)
                    SharedPref.savePrefs(MainActivity.this, StatVariables.contentLanguage, userData.getUserData().getContentLanguages().get(0).toUpperCase());


                /*
                 * check subscription validity
                 * Expire date , Expire status
                 */

                if (userData.getUserData().getSubscriptions() == null)
                    SharedPref.saveBoolPref(MainActivity.this, StatVariables.SubscriptionExpire, false);
                else
                    SharedPref.saveBoolPref(MainActivity.this, StatVariables.SubscriptionExpire, true);

                if (userData != null && userData.getUserData() != null && userData.getUserData().getSubscriptions() != null)
                    SharedPref.savePrefs(MainActivity.this, StatVariables.SubscriptionExpireDate, userData.getUserData().getSubscriptions().getSubscriptionEndDate());
                else
                    SharedPref.removePrefs(MainActivity.this, StatVariables.SubscriptionExpireDate);


                // The GA user id is sent to the application, and a LoginPresenter is created if
                // missing before the Branch, CleverTap and GA login events are recorded.
                MyApplication.getInstance().sendUserID(userId);
                if (loginPresenter == null)
                    loginPresenter = new LoginPresenter(MainActivity.this);
                new BranchEventTracking().branchLogin(StatVariables.userId);
                CleverTapManager.getInstance().pushUserProfile(userData.getUserData());
                CleverTapManager.getInstance().recordvent(EventName.SilentLogin, userData.getUserData(), null);
                MyApplication.getInstance().trackEvent(EventCategory.SilentLogin.toString(), EventAction.success.toString(), "Login Successful");
                StatMethods.startNewActivity(MainActivity.this, MainActivity.class);
            }
        });


        // Error path for coupon requests. The coupon field and button are enabled again,
        // PromoCodeFailed is recorded, and the server message is shown when there is one.
        globalModel.getSetError().observe(MainActivity.this, errorResponse -> {
            tvApplyCoupon.setEnabled(true);
            etPromoCode.setEnabled(true);

            CleverTapManager.getInstance().recordvent(EventName.PromoCodeFailed, userData, getProperty());
            if ((errorResponse != null && errorResponse.getMessage() != null)) {
                StatMethods.showToastShort(MainActivity.this, errorResponse.getMessage());
            }
        });

        // A failed silent login routes the saved link anyway, through the fromSilentFacebook flag.
        globalModel.silentError().observe(MainActivity.this, errorResponse -> {
            deeplinkHandler(null, true);
        });

        // Banner setup is handed to StatMethods with both ad containers and the remove-ads label.
        StatMethods.handleAds(MainActivity.this, adViewG, tvRemoveAd, adViewF);


    }

    /**
     * The drawer closes first. Otherwise, on FragHome an exit dialog is shown, a BaseFragment
     * handles its own back, and anything else gets the default pop. Then, when more than one entry
     * was on the stack, the tab for entry size-2 is highlighted. Example: the stack [FragHome,
     * FragWatch, FragRead] has size 3, so entry 1, "FragWatch", selects the Watch tab.
     */
    @Override
    public void onBackPressed() {
        try {
            if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
                drawerLayout.closeDrawer(GravityCompat.START);
            } else {
                FragmentManager manager = getSupportFragmentManager();

                int size = manager.getBackStackEntryCount();
                if (getCurrentFragment() instanceof FragHome) {
                    showExitDialog(true);
                } else if (getCurrentFragment() instanceof BaseFragment) {
                    ((BaseFragment) getCurrentFragment()).onBackPressed();
                } else {
                    super.onBackPressed();
                }

                // size was read before back was handled, and the highlight step runs in every
                // branch above, the exit dialog included.
                if (size > 1)
                    selectTab(manager.getBackStackEntryAt(size - 2).getName());


            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears all five top tabs and then selects the one matching a back-stack name, lower-cased,
     * and checks the matching bottom item. A null tag leaves every top tab cleared. Unknown names
     * check the home item.
     */
    private void selectTab(String tag) {

        try {
            tvWatch.setSelected(false);
            tvListen.setSelected(false);
            tvPlay.setSelected(false);
            tvRead.setSelected(false);
            tvWin.setSelected(false);
            if (tag != null) {
                switch (((tag).toLowerCase())) {
                    case "fragwatch":
                        tvWatch.setSelected(true);
                        updateNavigationBarState(getString(R.string.title_home));
                        break;
                    case "fraglisten":
                        tvListen.setSelected(true);
                        updateNavigationBarState(getString(R.string.title_home));
                        break;
                    case "fragplay":
                        tvPlay.setSelected(true);
                        updateNavigationBarState(getString(R.string.title_home));
                        break;
                    case "fragread":
                        tvRead.setSelected(true);
                        updateNavigationBarState(getString(R.string.title_home));
                        break;
                    case "fragwin":
                        tvWin.setSelected(true);
                        updateNavigationBarState(getString(R.string.title_home));
                        break;
                    case "fraglivetv":
                        updateNavigationBarState(getString(R.string.live_tv));
                        break;
                    case "fragsearch":
                    case "fragkidsearch":
                        updateNavigationBarState(getString(R.string.search));
                        break;
                    case "fragmylist":
                        updateNavigationBarState(getString(R.string.mylist));
                        break;
                    case "fragnotification":
                        // Outside "IN" the notifications bottom item is checked. In "IN" the home
                        // item is checked, since there the notification screen opens from the
                        // drawer with home selected.
                        if (StatVariables.XCC != null && !StatVariables.XCC.equals("IN")) {
                            updateNavigationBarState(getString(R.string.notifications));

                        } else {
                            updateNavigationBarState(getString(R.string.title_home));
                        }
                        break;
                    case "fragmyepicoins":
                        updateNavigationBarState(getString(R.string.reward_store));
                        break;
                    case "fragcomingsoon":
                        updateNavigationBarState(getString(R.string.coming_soon));
                        break;
                    case "fragdownload":
                        updateNavigationBarState(getString(R.string.mydownloads));
                        break;

                    default:
                        updateNavigationBarState(getString(R.string.title_home));
                        break;

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * true turns the toolbar into a title header while the icon still opens the drawer, and hides
     * the logo, badge, download and language icons. false restores the main header and picks the
     * badge or download icon from the subscription flag.
     */
    public void handleMyList(boolean isVisible) {
        try {
            if (isVisible) {
                disableHeader();
                topNavView.setVisibility(View.VISIBLE);
                ivToolMenu.setImageDrawable(getDrawable(R.drawable.hamburger_menu));
                ivToolMenu.setOnClickListener(v ->
                {
                    drawerHandling();
                });
                ivToolLogo.setVisibility(View.GONE);

                if (isKid)
                    ivKidLogo.setVisibility(View.GONE);
                swViewType.setVisibility(View.GONE);
                ivViewType.setVisibility(View.GONE);
                ivDownloadM.setVisibility(View.GONE);
                ivlanguage.setVisibility(View.GONE);
                tvToolTitle.setVisibility(View.VISIBLE);

            } else {
                topNavView.setVisibility(View.GONE);
                llHeaderM.setVisibility(View.VISIBLE);
                ivToolLogo.setVisibility(View.VISIBLE);
                if (isKid)
                    ivKidLogo.setVisibility(View.VISIBLE);
                else {
                    if (isSubscriptionExpire) {
                        swViewType.setVisibility(View.GONE);
                        ivViewType.setVisibility(View.GONE);
                        ivDownloadM.setVisibility(View.VISIBLE);
                    } else {
                        swViewType.setVisibility(View.GONE);
                        ivViewType.setVisibility(View.VISIBLE);
                        ivDownloadM.setVisibility(View.GONE);
                    }
                    ivlanguage.setVisibility(View.VISIBLE);
                }

                tvToolTitle.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Same header switch as handleMyList, except that true turns the menu icon into a back arrow
     * that calls onBackPressed. false turns it back into the hamburger drawer toggle.
     */
    public void enableViews(boolean isVisible) {
        try {
            if (isVisible) {
                disableHeader();
                topNavView.setVisibility(View.VISIBLE);
                ivToolMenu.setImageDrawable(getDrawable(R.drawable.back_arrow));
                ivToolLogo.setVisibility(View.GONE);
                if (isKid)
                    ivKidLogo.setVisibility(View.GONE);
                swViewType.setVisibility(View.GONE);
                ivViewType.setVisibility(View.GONE);
                ivDownloadM.setVisibility(View.GONE);
                ivlanguage.setVisibility(View.GONE);
                tvToolTitle.setVisibility(View.VISIBLE);

                ivToolMenu.setOnClickListener(v -> onBackPressed());
            } else {
                topNavView.setVisibility(View.GONE);

                ivToolMenu.setImageDrawable(getDrawable(R.drawable.hamburger_menu));
                ivToolLogo.setVisibility(View.VISIBLE);
                llHeaderM.setVisibility(View.VISIBLE);

                if (isKid)
                    ivKidLogo.setVisibility(View.VISIBLE);
                else {
                    if (isSubscriptionExpire) {
                        swViewType.setVisibility(View.GONE);
                        ivViewType.setVisibility(View.GONE);
                        ivDownloadM.setVisibility(View.VISIBLE);
                    } else {
                        swViewType.setVisibility(View.GONE);
                        ivViewType.setVisibility(View.VISIBLE);
                        ivDownloadM.setVisibility(View.GONE);
                    }
                    ivlanguage.setVisibility(View.VISIBLE);
                }
                tvToolTitle.setVisibility(View.GONE);
                ivToolMenu.setOnClickListener(v ->
                {
                    drawerHandling();
                });

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * true shows the Epicoins FAQ and terms links on a dark fuchsia toolbar and sets their
     * listeners again each time. false hides them and restores the bottom_bg toolbar colour.
     */
    public void enableFaq(boolean isVisible) {
        if (isVisible) {
            llfaq_tc.setVisibility(View.VISIBLE);
            topNavView.setVisibility(View.GONE);
            tbMain.setBackgroundColor(ContextCompat.getColor(MainActivity.this, R.color.dark_fuchsia));
            tvFaqEpicoins.setOnClickListener(view -> {
                fragTransaction(
                        FragStaticWebview.newInstance(getString(R.string.feedback),
                                getString(R.string.web_url) + getString(R.string.faq_epicoins_url)));
            });

            tvTnCEpicoins.setOnClickListener(view -> {
                fragTransaction(
                        FragStaticWebview.newInstance(getString(R.string.tnc_epicoins),
                                getString(R.string.web_url) + getString(R.string.tnc_epicoins_url)));
            });

        } else {
            llfaq_tc.setVisibility(View.GONE);
            topNavView.setVisibility(View.GONE);
            tbMain.setBackgroundColor(ContextCompat.getColor(MainActivity.this, R.color.bottom_bg));
        }
    }


    /**
     * Applies the saved locale first, so the sign-in and sign-out strings come out in the current
     * language. With a session and a stored user name, it reads the stored expiry date and formats
     * it through StatMethods.standardDateTime.
     */
    private void setAccDetails() {

        String languageToLoad = SharedPref.getStrPref(MainActivity.this, StatVariables.Localization); // your language code
        StatMethods.setLocale(MainActivity.this, languageToLoad, false);
        if (!StatMethods.isSession()) {
            tvSignOn.setText(getString(R.string.signin));
        } else {
            tvSignOn.setText(getString(R.string.signout));
        }

        try {

            if (StatMethods.isSession()) {
                if (SharedPref.hasPrefKey(MainActivity.this, StatVariables.UserName)) {

                    if (SharedPref.getStrPref(MainActivity.this, StatVariables.SubscriptionExpireDate) != null && !SharedPref.getStrPref(MainActivity.this, StatVariables.SubscriptionExpireDate).equals("")) {

                        String date = StatMethods.standardDateTime(SharedPref.getStrPref(MainActivity.this, StatVariables.SubscriptionExpireDate));

                        tvAccPlan.setText(getString(R.string.subscription_expires) + " " + date);
                        tvAccPlan.setVisibility(View.VISIBLE);
                    }

                    if (SharedPref.getStrPref(MainActivity.this, StatVariables.ProfileImage) != null && !SharedPref.getStrPref(MainActivity.this, StatVariables.ProfileImage).equals("")) {
                        String user_image = SharedPref.getStrPref(MainActivity.this, StatVariables.ProfileImage);
                    }
                }
            }

            StatMethods.isSession();


        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * With the balance shown, the title gets a left margin of dp45 and a top margin of dp5.
     * Without it, the title gets the same left margin and a bottom margin of dp3. New layout
     * params replace any earlier ones each time.
     */
    public void enableBalanceView(boolean isVisible) {
        try {
            if (isVisible) {
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins((int) getResources().getDimension(R.dimen.dp45), (int) getResources().getDimension(R.dimen.dp5), 0, 0);
                tvToolTitle.setLayoutParams(layoutParams);
                llBalEpicoins.setVisibility(View.VISIBLE);


            } else {
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins((int) getResources().getDimension(R.dimen.dp45), 0, 0, (int) getResources().getDimension(R.dimen.dp3));
                tvToolTitle.setLayoutParams(layoutParams);
                llBalEpicoins.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returning false lets ExpandableListView expand and collapse groups itself.
     */
    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        return false;

    }

    /**
     * Every return is false; the click is handled here, and the list's default child handling is
     * left to run.
     */
    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {

        drawerLayout.closeDrawer(GravityCompat.START);
        List<MenuItem> listDefaults = new ArrayList<>();
        // The group key comes from the map's insertion order. Example: with groups ["Movies",
        // "Shows", "Account"], groupPosition 2 gives "Account" and childPosition picks from its
        // list.
        Set<String> setDefaults = linkedHashMap.keySet();
        List<String> keys = new ArrayList<>(setDefaults);
        listDefaults = linkedHashMap.get(keys.get(groupPosition));
        MenuItem defaults = listDefaults.get(childPosition);

        // Fixed slugs open built-in screens. Any other slug is a server menu entry and opens
        // FragViewAll with the item's id and name.
        switch (defaults.getSlug()) {
            // In "IN", Epicoins go through the bottom notification tab, whose handler opens
            // FragMyEpicoins there unless Samzo is disabled or kid mode is on. Elsewhere
            // FragMyEpicoins opens directly.
            case "epicoins":
                if (StatVariables.XCC != null && StatVariables.XCC.equals("IN"))
                    bottomNav.setSelectedItemId(R.id.navigation_notification);
                else {
                    if (getCurrentFragment() instanceof FragMyEpicoins)
                        return false;
                    fragTransaction(new FragMyEpicoins());

                    MyApplication.getInstance().trackEvent(EventCategory.Menu.toString(), EventAction.Click.toString(), "Epicoins");
                }
                break;
            // Account, downloads, profile and list need a session; without one they show the
            // sign-in dialog. With a session, the bottom bar's home item is checked before the
            // screen opens.
            case "account": {
                if (StatMethods.isSession()) {
                    updateNavigationBarState(getString(R.string.title_home));
                    if (getCurrentFragment() instanceof FragPlan)
                        return false;
                    fragTransaction(new FragPlan());
                    CleverTapManager.getInstance().pushMenuEvent(MenuNames.MyAccount, userData, "");
                    MyApplication.getInstance().trackEvent(EventCategory.Menu.toString(), EventAction.Click.toString(), "Account");
                } else {
                    StatMethods.showSignInDialog(MainActivity.this, EventCategory.Menu.toString());
                    return false;
                }
                break;
            }
            case "downloads": {
                CleverTapManager.getInstance().pushMenuEvent(MenuNames.Downloads, userData, "");
                if (StatMethods.isSession()) {
                    updateNavigationBarState(getString(R.string.title_home));

                    if (getCurrentFragment() instanceof FragDownload)
                        return false;
                    fragTransaction(new FragDownload());
                    MyApplication.getInstance().trackEvent(EventCategory.Menu.toString(), EventAction.Click.toString(), "Downloads");
                } else {
                    StatMethods.showSignInDialog(MainActivity.this, EventCategory.Menu.toString());
                    return false;
                }
                break;
            }
            case "subscription": {
                openSubscription();
                break;
            }
            case "profile": {
                if (StatMethods.isSession()) {
                    updateNavigationBarState(getString(R.string.title_home));
                    if (getCurrentFragment() instanceof FragProfile)
                        return false;
                    fragTransaction(new FragProfile());
                    CleverTapManager.getInstance().pushMenuEvent(MenuNames.Profile, userData, "");
                    MyApplication.getInstance().trackEvent(EventCategory.Menu.toString(), EventAction.Click.toString(), "Profile");
                } else {
                    StatMethods.showSignInDialog(MainActivity.this, EventCategory.Menu.toString());
                    return false;
                }
                break;
            }
            // In "IN", selecting home runs callHome, which commits FragHome unless it is already
            // current, and FragNotification then replaces it on top. Elsewhere the bottom
            // notification tab handles the tap.
            case "notification": {
                if (StatVariables.XCC != null && StatVariables.XCC.equals("IN")) {
                    bottomNav.setSelectedItemId(R.id.navigation_home);
                    CleverTapManager.getInstance().pushMenuEvent(MenuNames.Notification, userData, "");
                    fragTransaction(new FragNotification());
                    MyApplication.getInstance().trackEvent(EventCategory.Main.toString(), EventAction.Click.toString(), "Notification");
                } else {
                    bottomNav.setSelectedItemId(R.id.navigation_notification);
                }
                break;
            }
            case "list": {


                CleverTapManager.getInstance().pushMenuEvent(MenuNames.MyList, userData, "");
                if (StatMethods.isSession()) {
                    updateNavigationBarState(getString(R.string.title_home));
                    if (getCurrentFragment() instanceof FragMyList)
                        return false;
                    fragTransaction(new FragMyList());
                    MyApplication.getInstance().trackEvent(EventCategory.Menu.toString(), EventAction.Click.toString(), "My List");
                } else {
                    StatMethods.showSignInDialog(MainActivity.this, EventCategory.Menu.toString());
                    return false;
                }
                break;
            }
            case "syncdevice": {
                openSyncDevices();
                break;
            }
            default: {
                FragViewAll fragViewAll = new FragViewAll();
                Bundle bundle = new Bundle();
                bundle.putInt("ID", defaults.getiD());
                bundle.putString("displayTitle", defaults.getName());
                fragViewAll.setArguments(bundle);
                fragTransaction(fragViewAll);
                CleverTapManager.getInstance().pushMenuDynamicEvent(defaults.getName());
                break;
            }
        }


        return false;
    }

    /**
     * An active subscription, as reported by StatMethods.isSubscription, opens the plan page.
     * Otherwise the Subscription activity starts as single-top.
     */
    private void openSubscription() {
        if (StatMethods.isSubscription(MainActivity.this))
            goToPage(2);
        else {
            Intent intent = new Intent(MainActivity.this, Subscription.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
            CleverTapManager.getInstance().pushMenuEvent(MenuNames.Subscription, userData, "");

            MyApplication.getInstance().trackEvent(EventCategory.Menu.toString(), EventAction.Click.toString(), "Subscription");
        }
    }

    private void openProfile() {
        if (StatMethods.isSession()) {
            fragTransaction(new FragProfile());
            CleverTapManager.getInstance().pushMenuEvent(MenuNames.ProfileIcon, userData, "");

            MyApplication.getInstance().trackEvent(EventCategory.Menu.toString(), EventAction.Click.toString(), "Profile Icon");
        } else {
            StatMethods.showSignInDialog(MainActivity.this, EventCategory.Menu.toString());
        }
    }

    /**
     * Needs a session. It returns early when downloads is already on screen, and a "listen" asset
     * type opens the listen tab at position 1.
     */
    private void openDownload() {
        if (StatMethods.isSession()) {

            if (getCurrentFragment() instanceof FragDownload)
                return;

            if (assestType != null && assestType.equalsIgnoreCase("listen")) {
                FragDownload fragDownload = new FragDownload();
                Bundle bundle1 = new Bundle();
                bundle1.putInt("currentPosition", 1);
                fragDownload.setArguments(bundle1);
                fragTransaction(fragDownload);
            } else {
                fragTransaction(new FragDownload());
            }


        } else {
            StatMethods.showSignInDialog(MainActivity.this, EventCategory.Menu.toString());
        }
    }

    /**
     * Needs a session, then opens GeneratePin as single-top and records the SyncDevice events.
     */
    private void openSyncDevices() {
        if (StatMethods.isSession()) {

            Intent intent = new Intent(MainActivity.this, GeneratePin.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
            CleverTapManager.getInstance().pushMenuEvent(MenuNames.SyncDevice, userData, "");

            MyApplication.getInstance().trackEvent(EventCategory.Menu.toString(), EventAction.Click.toString(), "Sync Device");
        } else {
            StatMethods.showSignInDialog(MainActivity.this, EventCategory.Menu.toString());
        }
    }

    /**
     * Hides the section header and clears every top-tab highlight, for headers that show a title
     * instead.
     */
    private void disableHeader() {
        llHeaderM.setVisibility(View.GONE);
        clearHighlight();
    }

    private void clearHighlight() {
        tvWatch.setSelected(false);
        tvListen.setSelected(false);
        tvPlay.setSelected(false);
        tvRead.setSelected(false);
        tvWin.setSelected(false);
    }

    /**
     * The drawer is closed first for every click, including clicks made with performClick by
     * deeplinkHandler.
     */
    @Override
    public void onClick(View v) {

        drawerLayout.closeDrawer(GravityCompat.START);

        switch (v.getId()) {
            // Top tabs set their highlight before the duplicate check, so tapping the current tab
            // keeps it highlighted without committing a new fragment.
            case R.id.tvWatch:
                clearHighlight();
                tvWatch.setSelected(true);

                if (getCurrentFragment() instanceof FragWatch)
                    return;

                fragTransaction(new FragWatch());
                CleverTapManager.getInstance().recordMenuEvent(EventName.TopMenu, EventName.Watch, userData, null, "");

                MyApplication.getInstance().trackEvent(EventCategory.Menu.toString(),
                        EventAction.Click.toString(), "Watch");
                break;
            case R.id.tvListen:
                clearHighlight();
                tvListen.setSelected(true);

                if (getCurrentFragment() instanceof FragListen)
                    return;
                fragTransaction(new FragListen());
                CleverTapManager.getInstance().recordMenuEvent(EventName.TopMenu, EventName.Listen, userData, null, "");

                MyApplication.getInstance().trackEvent(EventCategory.Menu.toString(), EventAction.Click.toString(), "Listen");
                break;
            case R.id.tvPlay:
                clearHighlight();
                tvPlay.setSelected(true);

                if (getCurrentFragment() instanceof FragPlay)
                    return;

                fragTransaction(new FragPlay());
                CleverTapManager.getInstance().recordMenuEvent(EventName.TopMenu, EventName.Play, userData, null, "");

                MyApplication.getInstance().trackEvent(EventCategory.Menu.toString(), EventAction.Click.toString(), "Play");
                break;
            case R.id.tvRead:
                clearHighlight();
                tvRead.setSelected(true);

                if (getCurrentFragment() instanceof FragRead)
                    return;
                fragTransaction(new FragRead());
                CleverTapManager.getInstance().recordMenuEvent(EventName.TopMenu, EventName.Read, userData, null, "");
                MyApplication.getInstance().trackEvent(EventCategory.Menu.toString(), EventAction.Click.toString(), "Read");
                break;
            case R.id.tvWin:
                clearHighlight();
                tvWin.setSelected(true);

                if (getCurrentFragment() instanceof FragWin)
                    return;
                fragTransaction(new FragWin());
                CleverTapManager.getInstance().pushMenuEvent(MenuNames.Win, userData, "");

                MyApplication.getInstance().trackEvent(EventCategory.Menu.toString(), EventAction.Click.toString(), "Win");
                break;
            // The toolbar logo works like the bottom home item.
            case R.id.ivToolLogo:
                callHome(getCurrentFragment());
                break;

            case R.id.ivProfile:
                openProfile();
                break;

            case R.id.fab:
                openDownload();
                break;
            case R.id.tvSetPin:
                if (StatMethods.isSession()) {
                    Intent intent = new Intent(MainActivity.this, SetPinActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                } else {
                    StatMethods.showSignInDialog(MainActivity.this, EventCategory.Menu.toString());
                }
                break;

            // In kid mode, leaving kids requires the PIN. In regular mode, a user with the kid
            // section enabled switches theme straight away, and anyone else is sent to set a PIN
            // first. Without a session, only the sign-in dialog is shown.
            case R.id.llKidUser:

                if (StatMethods.isSession()) {

                    if (isKid) {
                        Intent intent = new Intent(MainActivity.this, EnterPinActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(intent);

                    } else {
                        if (userData != null && userData.getKidSection()) {
                            updateTheme(true);
                        } else {
                            Intent intent = new Intent(MainActivity.this, SetPinActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            startActivity(intent);

                        }
                    }
                } else {
                    StatMethods.showSignInDialog(MainActivity.this, EventCategory.Menu.toString());
                }
                break;

            case R.id.llNormalUser:
                if (!StatMethods.isSession()) {
                    StatMethods.showSignInDialog(MainActivity.this, EventCategory.Menu.toString());
                }
                break;


            case R.id.tvAccName:
                if (StatMethods.isSession()) {
                    fragTransaction(new FragProfile());
                    CleverTapManager.getInstance().pushMenuEvent(MenuNames.Profile, userData,"");

                    MyApplication.getInstance().trackEvent(EventCategory.Menu.toString(), EventAction.Click.toString(), "Profile");
                } else {
                    StatMethods.showSignInDialog(MainActivity.this, EventCategory.Menu.toString());
                }
                break;
            case R.id.tvAbtUs:
                String titleAU = getString(R.string.abtus);
                fragTransaction(
                        FragStaticWebview.newInstance(titleAU,
                                getString(R.string.web_url) + getString(R.string.aboutus_url)));
                MyApplication.getInstance().trackEvent(EventCategory.Menu.toString(), EventAction.Click.toString(), titleAU);
                break;

            case R.id.tvTnC:
                String titleTnCM = getString(R.string.tnc);
                fragTransaction(
                        FragStaticWebview.newInstance(titleTnCM,
                                getString(R.string.web_url) + getString(R.string.tnc_url)));
                CleverTapManager.getInstance().pushMenuEvent(MenuNames.TermsOfUse, userData, "");
                MyApplication.getInstance().trackEvent(EventCategory.Menu.toString(), EventAction.Click.toString(), titleTnCM);
                break;

            case R.id.tvPrivacy:
                String titleAU1 = getString(R.string.privacypolicy);
                fragTransaction(
                        FragStaticWebview.newInstance(titleAU1,
                                getString(R.string.web_url) + getString(R.string.privacy_policy_url)));
                CleverTapManager.getInstance().pushMenuEvent(MenuNames.PrivacyPolicy, userData, "");
                MyApplication.getInstance().trackEvent(EventCategory.Menu.toString(), EventAction.Click.toString(), titleAU1);
                break;
            case R.id.tvFaq:
                fragTransaction(
                        FragStaticWebview.newInstance(getString(R.string.feedback),
                                getString(R.string.web_url) + getString(R.string.faq_url)));
                MyApplication.getInstance().trackEvent(EventCategory.Menu.toString(), EventAction.Click.toString(), "FAQ");
                break;
            case R.id.tvContact:
                fragTransaction(new FragContactUS());
                CleverTapManager.getInstance().pushMenuEvent(MenuNames.ContactUs, userData, "");
                MyApplication.getInstance().trackEvent(EventCategory.Menu.toString(), EventAction.Click.toString(), "Contact Us");
                break;
            // The branch is chosen by the label's text: a label equal to the sign-in string,
            // ignoring case, opens Login; any other label asks to confirm the logout.
            case R.id.tvSignOn:
                if (tvSignOn.getText().toString().trim().equalsIgnoreCase(getString(R.string.signin))) {
                    Intent intent = new Intent(MainActivity.this, Login.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                    drawerLayout.closeDrawers();
                    CleverTapManager.getInstance().pushMenuEvent(MenuNames.Login, userData, "");

                    StatMethods.openFromRight(MainActivity.this);
                } else {
                    showExitDialog(false);
                    CleverTapManager.getInstance().pushMenuEvent(MenuNames.Logout, userData, "");
                }

                break;
            case R.id.tvSettings:
                Intent i = new Intent(MainActivity.this, Setting.class);
                i.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(i);
                CleverTapManager.getInstance().pushMenuEvent(MenuNames.Setting, userData, "");
                CleverTapManager.getInstance().pushScreenView(ScreenNames.Setting, "");
                StatMethods.openFromRight(this);
                MyApplication.getInstance().trackEvent(EventCategory.Menu.toString(), EventAction.Click.toString(), "Setting");
                break;

            // Two-second debounce: with the last accepted tap at 1000 ms, a tap at 2500 ms (1500
            // elapsed) is ignored, and a tap at 3200 ms is accepted and becomes the new start
            // point.
            case R.id.ivViewType:

                // Ignore clicks within 2 seconds of the last accepted one
                long clickTime = System.currentTimeMillis();
                long elapsedTime = clickTime - mLastClickTime;

                if (elapsedTime < 2000)
                    return;

                mLastClickTime = clickTime;

                // Clearing the adapter makes the next plans response count as a fresh load before
                // the sheet is built and the plans are requested.
                adapPlans = null;
                CleverTapManager.getInstance().recordClickEvent(EventName.SubscribeNowHeader, "Main");
                showPlanBottomSheet();

                break;
            // When Samzo is disabled, this icon carries the kid-star art set in bindView and works
            // as the kid switch, with the same PIN rules as llKidUser. Otherwise it opens
            // downloads.
            case R.id.ivDownloadM:
                if (userData != null && userData.isSamzo_disable()) {
                    if (StatMethods.isSession()) {
                        if (isKid) {

                            Intent intent = new Intent(MainActivity.this, EnterPinActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            startActivity(intent);

                        } else if(userData != null && userData.getKidSection()) {
                            updateTheme(true);
                        } else {

                            Intent intent = new Intent(MainActivity.this, SetPinActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            startActivity(intent);

                        }
                    } else {
                        StatMethods.showSignInDialog(MainActivity.this, EventCategory.Menu.toString());
                    }
                } else {
                    openDownload();
                }
                break;
            // The share text is epicon_link followed by epicon_sharelink, offered through the
            // system chooser.
            case R.id.tvreferallink:
            case R.id.ll_more:

                Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, getResources().getString(R.string.epicon_link)
                        + getResources().getString(R.string.epicon_sharelink));

                startActivity(Intent.createChooser(shareIntent, getString(R.string.share_link)));

                break;

            case R.id.ll_fb:

                CleverTapManager.getInstance().pushMenuEvent(MenuNames.SocialInviteViaFacebook, userData, "");
                Intent shareFacbook = new Intent(android.content.Intent.ACTION_SEND);
                shareFacbook.setType("text/plain");

                shareFacbook.putExtra(android.content.Intent.EXTRA_TEXT, getResources().getString(R.string.epicon_link)
                        + getResources().getString(R.string.epicon_sharelink));
                shareFacbook.setPackage("com.facebook.katana");
                startActivity(Intent.createChooser(shareFacbook, getResources().getString(R.string.referal_msg)));
                try {
                    startActivity(shareFacbook);
                } catch (ActivityNotFoundException ex) {
                    StatMethods.showToastShort(MainActivity.this, getResources().getString(R.string.nofacebook));
                }


                break;


            // setPackage limits the share to WhatsApp. If the app is not installed, startActivity
            // throws ActivityNotFoundException and a toast is shown instead.
            case R.id.ll_whatsapp:

                CleverTapManager.getInstance().pushMenuEvent(MenuNames.SocialInviteViaWhatsapp, userData, "");
                Intent shareWhatsapp = new Intent(android.content.Intent.ACTION_SEND);
                shareWhatsapp.setType("text/plain");
                shareWhatsapp.setPackage("com.whatsapp");
                shareWhatsapp.putExtra(android.content.Intent.EXTRA_TEXT, getResources().getString(R.string.epicon_link)
                        + getResources().getString(R.string.epicon_sharelink));
                try {
                    startActivity(shareWhatsapp);
                } catch (ActivityNotFoundException ex) {
                    StatMethods.showToastShort(MainActivity.this, getResources().getString(R.string.nowhatsapp));
                }


                break;

            // A mailto URI with an empty address limits the chooser to apps that handle email.
            case R.id.ll_gmail:

                CleverTapManager.getInstance().pushMenuEvent(MenuNames.SocialInviteViaGmail, userData, "");
                Intent intentSelector = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                        "mailto", "", null));
                intentSelector.putExtra(Intent.EXTRA_EMAIL, "address");
                intentSelector.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.mail_subject));
                intentSelector.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.epicon_link)
                        + getResources().getString(R.string.epicon_sharelink));
                startActivity(Intent.createChooser(intentSelector, "Send Email"));


                break;


            // The language icon opens Setting and records the same events as the drawer's settings
            // entry.
            case R.id.ivlanguage:
                Intent intent = new Intent(MainActivity.this, Setting.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
                CleverTapManager.getInstance().pushMenuEvent(MenuNames.Setting, userData, "");
                CleverTapManager.getInstance().pushScreenView(ScreenNames.Setting, "");

                StatMethods.openFromRight(this);
                MyApplication.getInstance().trackEvent(EventCategory.Menu.toString(), EventAction.Click.toString(), "Setting");
                break;

            case R.id.ivPlanFeature:
                openSubscription();
                break;
        }
    }

    /**
     * Saves the kid flag statically and in preferences, then starts MainActivity with NEW_TASK and
     * CLEAR_TASK. The whole task is rebuilt, and the new onCreate reads the saved flag, because
     * setTheme here does not restyle views already inflated.
     */
    public void updateTheme(boolean isKid) {
        try {
            StatVariables.isKid = isKid;
            SharedPref.saveBoolPref(this, StatVariables.isKidTheme, isKid);
            if (isKid)
                setTheme(R.style.AppThemeNew);
            else
                setTheme(R.style.AppTheme);

            Intent intent = new Intent(this, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a new sheet on every call and binds the fields that the plans and error observers
     * write to. Plans are requested at the end, and the observer shows the sheet when they arrive.
     */
    private void showPlanBottomSheet() {
        mBottomSheetDialog = new BottomSheetDialog(MainActivity.this);
        View sheetView = getLayoutInflater().inflate(R.layout.plans_bottomsheet, null);
        mBottomSheetDialog.setContentView(sheetView);
        rvPlanList = sheetView.findViewById(R.id.rvPlanList);
        tvProceed = sheetView.findViewById(R.id.tvProceed);
        tvApplyCoupon = sheetView.findViewById(R.id.tvApplyCoupon);
        etPromoCode = sheetView.findViewById(R.id.etPromoCode);
        tvPromotion = sheetView.findViewById(R.id.tvPromotion);
        ImageView ivClose = sheetView.findViewById(R.id.ivClose);
        ivClearPromo = sheetView.findViewById(R.id.ivClearPromo);

        ivClose.setOnClickListener(view -> mBottomSheetDialog.dismiss());

        // Proceeding needs a session and a selected plan. planList is reset, and the checkout gets
        // isPromoApplied and the trimmed coupon, or "" when the field is empty. The plan stored on
        // the application is serialised with Gson for analytics.
        tvProceed.setOnClickListener(view -> {
            if (StatMethods.isSession()) {
                if (!isPlanSelected) {
                    StatMethods.showToastShort(MainActivity.this, getString(R.string.please_select_plan_proceed));
                    return;
                }

                planList = new ArrayList<>();
                Intent intent = new Intent(MainActivity.this, SubscriptionCheckout.class);
                intent.putExtra("isPromoApplied", isPromoApplied);
                if (!etPromoCode.getText().toString().trim().equals("")) {
                    intent.putExtra("coupon_code", etPromoCode.getText().toString().trim());
                } else {
                    intent.putExtra("coupon_code", "");
                }

                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
                String planStr = gson.toJson(((MyApplication) getApplication()).getPlan());
                CleverTapManager.getInstance().recordvent(EventName.MembershipPlanProceed, userData,
                        StatMethods.convertToHashMap(planStr, false, ""));
                MyApplication.getInstance().trackEvent(EventCategory.SubscriptionPlan.toString(), EventAction.Select.toString(), "" + ((MyApplication) getApplication()).getPlan().getAndroidId());

            } else {
                StatMethods.showSignInDialog(MainActivity.this, EventCategory.Subscription.toString());
            }
        });


        // Applying needs a non-empty code and non-empty static user and session ids. Otherwise the
        // user is sent to Login with flags that keep the back stack and mark Subscription as the
        // source.
        tvApplyCoupon.setOnClickListener(v -> {
            couponCode = etPromoCode.getText().toString().trim();
            if (!couponCode.equals("")) {
                if (!StatVariables.userId.equals("") && !StatVariables.sessionId.equals("")) {
                    CleverTapManager.getInstance().recordvent(EventName.PromoCodeInitiated, userData, getProperty());
                    tvApplyCoupon.setEnabled(true);
                    etPromoCode.setEnabled(true);
                    subPresenter.getDiscountedPlans(globalModel, couponCode);
                } else {
                    Intent intentLogin = new Intent(MainActivity.this, Login.class);
                    intentLogin.putExtra("MAINTAIN_BACK", true);
                    intentLogin.putExtra("FROM_ACTIVITY", "Subscription");
                    intentLogin.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    StatMethods.showToastShort(MainActivity.this, getString(R.string.proceedToLogin));
                    startActivity(intentLogin);
                }

            } else {
                StatMethods.showToastShort(MainActivity.this, getString(R.string.enterpromo));
            }
        });

        ivClearPromo.setOnClickListener(v -> clearPromoCode());
        // The request result comes back through the plans observer in viewModelObserver.
        subPresenter.getPlans(globalModel());


    }

    /**
     * Builds the one-entry analytics map PromoCode to couponCode used by the promo events.
     */
    private HashMap<String, Object> getProperty() {

        HashMap<String, Object> properties = new HashMap<>();
        properties.put(PropertyNames.PromoCode.toString(), couponCode);

        return properties;
    }

    /**
     * Rebuilds the sheet from normalPlan and unlocks the coupon field and button. It also clears
     * the plan selection and the applied flag, empties the field and hides the clear icon.
     */
    public void clearPromoCode() {
        try {
            ILBA_Plans plansAdapter = new ILBA_Plans(MainActivity.this, normalPlan, this);
            rvPlanList.setAdapter(plansAdapter);
            tvApplyCoupon.setEnabled(true);
            tvApplyCoupon.setText(R.string.apply_small);
            isPlanSelected = false;
            etPromoCode.setEnabled(true);
            isPromoApplied = false;
            etPromoCode.setText("");
            ivClearPromo.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the fragment in flMain, which is null before the first commit. Every instanceof
     * check on a null result is false.
     */
    private Fragment getCurrentFragment() {
        return getSupportFragmentManager().findFragmentById(R.id.flMain);
    }

    /**
     * Returning false leaves the tapped item unselected when its screen is already showing. Every
     * other path returns true, home included, even when callHome does nothing.
     */
    @Override
    public boolean onNavigationItemSelected(@NonNull android.view.MenuItem item) {

        Fragment currentFragment = getCurrentFragment();
        switch (item.getItemId()) {
            // Kid mode uses FragKidSearch and regular mode uses FragSearch, and each has its own
            // duplicate guard.
            case R.id.navigation_search: {
                if (isKid) {
                    if (currentFragment instanceof FragKidSearch)
                        return false;
                    fragTransaction(new FragKidSearch());
                } else {
                    if (currentFragment instanceof FragSearch)
                        return false;
                    fragTransaction(new FragSearch());
                }

                CleverTapManager.getInstance().recordMenuEvent(EventName.BottomMenu, EventName.Search, userData, null, "");
                MyApplication.getInstance().trackEvent(EventCategory.Main.toString(), EventAction.Click.toString(), "Search");
                break;
            }
            case R.id.navigation_home: {
                callHome(currentFragment);

                break;
            }

            case R.id.navigation_livetv: {
                if (currentFragment instanceof FragLiveTvDynamic)
                    return false;
                fragTransaction(new FragLiveTvDynamic());
                CleverTapManager.getInstance().recordMenuEvent(EventName.BottomMenu, EventName.LiveTv, userData, null, "");
                MyApplication.getInstance().trackEvent(EventCategory.Main.toString(), EventAction.Click.toString(), "Live TV");
                break;
            }
            // RewardStore is recorded on every tap. Then, in this order: Samzo disabled opens
            // downloads, kid mode opens downloads, XCC "IN" opens FragMyEpicoins, and anything
            // else opens downloads.
            case R.id.navigation_notification: {

                CleverTapManager.getInstance().recordMenuEvent(EventName.BottomMenu, EventName.RewardStore, userData, null, "");
                if (userData != null && userData.isSamzo_disable()) {
                    openDownload();
                } else if (isKid) {

                    CleverTapManager.getInstance().recordMenuEvent(EventName.BottomMenu, EventName.Downloads, userData, null, "");
                    if (getCurrentFragment() instanceof FragDownload)
                        return false;
                    fragTransaction(new FragDownload());
                    MyApplication.getInstance().trackEvent(EventCategory.Main.toString(), EventAction.Click.toString(), "Downloads");


                } else if (StatVariables.XCC != null && StatVariables.XCC.equals("IN")) {
                    if (getCurrentFragment() instanceof FragMyEpicoins)
                        return false;
                    fragTransaction(new FragMyEpicoins());
                    MyApplication.getInstance().trackEvent(EventCategory.Menu.toString(), EventAction.Click.toString(), "Epicoins");


                } else {
                    openDownload();
                }

                break;

            }

            // The coming-soon tab records the Downloads menu event and opens FragComingSoon unless
            // it is already current.
            case R.id.navigation_coming: {
                CleverTapManager.getInstance().recordMenuEvent(EventName.BottomMenu, EventName.Downloads, userData, null, "");
                if (getCurrentFragment() instanceof FragComingSoon)
                    return false;
                fragTransaction(new FragComingSoon());
                MyApplication.getInstance().trackEvent(EventCategory.Main.toString(), EventAction.Click.toString(), "Coming Soon");
                break;
            }
        }
        return true;
    }

    /**
     * Does nothing when FragHome is already current. Otherwise it clears the top tabs, commits
     * FragHome and records the home events.
     */
    private void callHome(Fragment currentFragment) {
        if (currentFragment instanceof FragHome)
            return;
        clearHighlight();
        fragTransaction(new FragHome());
        CleverTapManager.getInstance().recordMenuEvent(EventName.BottomMenu, EventName.Home, userData, null, "");
        MyApplication.getInstance().trackEvent(EventCategory.Main.toString(), EventAction.Click.toString(), "Home");
    }

    /**
     * Replaces the content of flMain and names the back-stack entry after the fragment's simple
     * class name, which selectTab lower-cases to pick a tab. commit is asynchronous, so the new
     * fragment becomes current only after the transaction runs.
     */
    private void fragTransaction(Fragment fragment) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.flMain, fragment);
        ft.addToBackStack(fragment.getClass().getSimpleName());
        ft.commit();
    }

    /**
     * Checks the first bottom item whose string form equals name, ignoring case. For example,
     * "Search" matches an item titled "search". When no item matches, the checked item stays the
     * same.
     */
    private void updateNavigationBarState(String name) {
        try {
            BottomNavigationView view = bottomNav;

            Menu menu = view.getMenu();

            for (int i = 0, size = menu.size(); i < size; i++) {
                android.view.MenuItem item = menu.getItem(i);
                if (("" + item).equalsIgnoreCase(name)) {
                    item.setChecked(true);
                    item.setCheckable(true);
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Creates the VerificationPresenter on first use, so later links reuse it, and sends the email
     * code. The result goes to the shared GlobalModel.
     */
    private void verifymail(String hashvalue) {


        if (verificationPresenter == null)
            verificationPresenter = new VerificationPresenter(MainActivity.this, globalModel());
        verificationPresenter.verifyEmail(hashvalue);

    }


    /**
     * One dialog serves both quitting and logging out, and isExit picks the text and the action.
     * The kid theme gives it a purple background. Its width comes from StatMethods.getWidth with a
     * divisor of 1.5.
     */
    public void showExitDialog(boolean isExit) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(MainActivity.this, R.style.myDialog);

        LayoutInflater inflater = this.getLayoutInflater();
        final View dialogView = inflater.inflate(R.layout.exit_dialog_box, null);
        dialogBuilder.setView(dialogView);
        ImageView ivExit = dialogView.findViewById(R.id.ivExit);
        LinearLayout adRoot = dialogView.findViewById(R.id.adRoot);
        TextView tvPositive = dialogView.findViewById(R.id.tvPositive);
        TextView tvNegative = dialogView.findViewById(R.id.tvNegative);
        TextView tvUserText = dialogView.findViewById(R.id.tvUserText);

        boolean isKidSection = SharedPref.getBooleanPref(MainActivity.this, StatVariables.isKidTheme);

        if (isKidSection)
            adRoot.setBackgroundResource(R.drawable.rounded_eggplantpurple_bg);

        if (isExit) {
            tvUserText.setText(getString(R.string.userquit));
        } else {
            tvUserText.setText(getString(R.string.userlogout));
        }
        AlertDialog dialog = dialogBuilder.create();
        ivExit.setOnClickListener(v -> dialog.dismiss());
        tvPositive.setOnClickListener(v -> {
            dialog.dismiss();
            if (isExit) {
                // Quitting calls finishAffinity and records App Exit. Logging out asks for
                // sign-out and clears the application's user data, while the baseResponse observer
                // finishes the logout.
                finishAffinity();
                MyApplication.getInstance().trackEvent(EventCategory.Main.toString(), EventAction.Click.toString(), "App Exit");
            } else {
                mainPresenter().getSignOut();
                ((MyApplication) getApplicationContext()).setUserData(null);
            }

            // Confirming either action stops the audio player service if it is running.
            if (StatMethods.isMyServiceRunning(AudioPlayerServiceJw.class, MainActivity.this))
                stopService(new Intent(MainActivity.this, AudioPlayerServiceJw.class));

        });


        tvNegative.setOnClickListener(v -> dialog.dismiss());
        dialog.setCancelable(true);
        dialog.show();

        dialog.getWindow().setLayout(StatMethods.getWidth(MainActivity.this, 1.5), LinearLayout.LayoutParams.WRAP_CONTENT);
    }


    /**
     * Presenters from here are bound to globalModel(), so their responses reach the observers
     * registered in viewModelObserver.
     */
    public MainPresenter mainPresenter() {
        if (mainP == null)
            return new MainPresenter(MainActivity.this, globalModel());
        return mainP;
    }


    /**
     * ViewModelProviders returns the same GlobalModel for this activity on every call, so this
     * fallback and the field point to one instance.
     */
    private GlobalModel globalModel() {
        if (globalModel == null)
            return ViewModelProviders.of(MainActivity.this).get(GlobalModel.class);
        return globalModel;
    }

    /**
     * State shared by showMobilePopUp, showOtpVerificationPopup and the verification observer: the
     * open OTP dialog, the full number text and its parsed long, and the typed OTP.
     */
    AlertDialog dialogMobile = null;
    private String mobile_no, otp;
    int final_otp;
    long mobile;

    /**
     * Removes the dots from versionName and compares the result as a number with StatVariables.min
     * and max. Example: "2.1.5" becomes 215; with min 210 and max 220, 215 is not below min but is
     * below max, so a flexible update runs. Below min forces an immediate update. Any parse
     * failure is printed and no update runs.
     */
    private void checkversion() {
        try {
            String versioncode = "";
            float min = Float.parseFloat(StatVariables.min);
            float max = Float.parseFloat(StatVariables.max);
            float currentversioncode;

            PackageManager manager = getApplicationContext().getPackageManager();
            PackageInfo info = null;
            try {
                info = manager.getPackageInfo(getApplicationContext().getPackageName(), 0);
                versioncode = info.versionName.replaceAll("\\.", "");
                StatVariables.appVersion = versioncode;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }


            currentversioncode = Float.parseFloat(versioncode);

            if (currentversioncode < min) {
                checkUpdate(false);
            } else if (currentversioncode < max) {
                checkUpdate(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Request code for both update flows.
     */
    private static final int RC_APP_UPDATE = 11;


    /**
     * isSkip true asks Play for a flexible update, or shows the install snackbar if an update is
     * already downloaded. false asks for an immediate update. Both run only when an update is
     * available and Play allows that update type.
     */
    private void checkUpdate(boolean isSkip) {
        if (isSkip) {
            mAppUpdateManager.getAppUpdateInfo().addOnSuccessListener(appUpdateInfo -> {
                if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                        && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)) {
                    try {
                        mAppUpdateManager.startUpdateFlowForResult(
                                appUpdateInfo,
                                AppUpdateType.FLEXIBLE,
                                MainActivity.this,
                                RC_APP_UPDATE);
                    } catch (IntentSender.SendIntentException e) {
                        e.printStackTrace();
                    }
                } else if (appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED) {
                    popupSnackbarForCompleteUpdate();
                }
            });
        } else {
            mAppUpdateManager.getAppUpdateInfo().addOnSuccessListener(appUpdateInfo -> {
                if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE &&
                        appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
                    try {
                        mAppUpdateManager.startUpdateFlowForResult(appUpdateInfo, AppUpdateType.IMMEDIATE, MainActivity.this, RC_APP_UPDATE);
                    } catch (IntentSender.SendIntentException e) {
                        // Either pass or retry depending on the use case.
                    }
                }
            });
        }
    }

    /**
     * Shows the install snackbar once a flexible update has downloaded, and unregisters itself
     * after the update is installed.
     */
    InstallStateUpdatedListener installStateUpdatedListener = new InstallStateUpdatedListener() {
        @Override
        public void onStateUpdate(InstallState state) {
            if (state.installStatus() == InstallStatus.DOWNLOADED) {
                // After the update is downloaded, ask the user to install it.
                popupSnackbarForCompleteUpdate();
            } else if (state.installStatus() == InstallStatus.INSTALLED) {
                if (mAppUpdateManager != null) {
                    mAppUpdateManager.unregisterListener(installStateUpdatedListener);
                }
            }
        }
    };

    @Override
    protected void onStart() {
        super.onStart();
        // A new manager is created and registered on every start. onStop unregisters it, so
        // registrations stay paired.
        mAppUpdateManager = AppUpdateManagerFactory.create(this);
        mAppUpdateManager.registerListener(installStateUpdatedListener);
    }

    /**
     * Displays the snackbar notification and call to action.
     */
    private void popupSnackbarForCompleteUpdate() {

        Snackbar snackbar =
                Snackbar.make(
                        findViewById(R.id.dwLayout),
                        "New app is ready!",
                        Snackbar.LENGTH_INDEFINITE);

        // completeUpdate installs the downloaded update and restarts the app.
        snackbar.setAction("Install", view -> {
            if (mAppUpdateManager != null) {
                mAppUpdateManager.completeUpdate();
            }
        });


        snackbar.setActionTextColor(getResources().getColor(R.color.white));
        snackbar.show();
    }


    @Override
    protected void onStop() {
        super.onStop();
        // Unregisters the listener registered in onStart.
        if (mAppUpdateManager != null) {
            mAppUpdateManager.unregisterListener(installStateUpdatedListener);
        }
    }

    @Override
    public void getSelectedItem(boolean isSelected, int position) {
        isPlanSelected = isSelected;
        this.position = position;
    }

    @Override
    public void additionalBenefit(String currency, String amount, String name, List<Benifits> benifit) {
        Currency = currency;
        Amount = amount;
        Plan = name;
        StatMethods.showBenifites(MainActivity.this, currency, amount, name, benifit);
    }

    /**
     * Like enableViews, but true hides the whole toolbar, and false shows it again with the
     * hamburger drawer toggle.
     */
    public void enableSpotlightViews(boolean isVisible) {
        try {
            if (isVisible) {
                disableHeader();
                tbMain.setVisibility(View.GONE);
                topNavView.setVisibility(View.GONE);
                ivToolLogo.setVisibility(View.GONE);
                if (isKid)
                    ivKidLogo.setVisibility(View.GONE);
                swViewType.setVisibility(View.GONE);
                ivViewType.setVisibility(View.GONE);
                ivDownloadM.setVisibility(View.GONE);
                ivlanguage.setVisibility(View.GONE);
                tvToolTitle.setVisibility(View.GONE);

            } else {
                tbMain.setVisibility(View.VISIBLE);
                topNavView.setVisibility(View.GONE);
                ivToolMenu.setImageDrawable(getDrawable(R.drawable.hamburger_menu));
                ivToolLogo.setVisibility(View.VISIBLE);
                llHeaderM.setVisibility(View.VISIBLE);
                if (isKid)
                    ivKidLogo.setVisibility(View.VISIBLE);
                else {
                    if (isSubscriptionExpire) {
                        swViewType.setVisibility(View.GONE);
                        ivViewType.setVisibility(View.GONE);
                        ivDownloadM.setVisibility(View.VISIBLE);
                    } else {
                        swViewType.setVisibility(View.GONE);
                        ivViewType.setVisibility(View.VISIBLE);
                        ivDownloadM.setVisibility(View.GONE);
                    }
                    ivlanguage.setVisibility(View.VISIBLE);
                }
                tvToolTitle.setVisibility(View.GONE);
                ivToolMenu.setOnClickListener(v ->
                {
                    drawerHandling();
                });

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The remaining drawer callbacks are empty; only onDrawerOpened reacts.
     */
    @Override
    public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {

    }


    @Override
    public void onDrawerClosed(@NonNull View drawerView) {

    }

    @Override
    public void onDrawerStateChanged(int newState) {

    }

}
