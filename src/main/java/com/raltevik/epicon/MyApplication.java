/*
 * Sets up the process-wide application object. On creation it starts the ad, analytics, push and
 * in-app messaging, deep-link and reader SDKs, then restores the signed-in user from preferences
 * into the static StatVariables fields, and finally calls callApi() to fetch profile and plan
 * data. Other code reaches shared state through the static getInstance() and getContext(), a
 * lazily opened single SQLite helper and database, and getter/setter pairs that keep model objects
 * in memory for the life of the process. The tracking helpers send Google Analytics hits, and
 * trackEvent also logs a matching Branch event. The static accessors return null until onCreate
 * has assigned mInstance and context.
 */
package com.raltevik.epicon;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;

import androidx.multidex.MultiDex;

import com.bumptech.glide.request.target.ViewTarget;
import com.clevertap.android.sdk.ActivityLifecycleCallback;
import com.clevertap.android.sdk.CleverTapAPI;
import com.raltevik.epicon.database.SQLiteHelper;
import com.raltevik.epicon.getset.ContentData;
import com.raltevik.epicon.getset.GetSetContent;
import com.raltevik.epicon.getset.GetSetCountryState;
import com.raltevik.epicon.getset.GetSetSearch;
import com.raltevik.epicon.getset.GetSetUserData;
import com.raltevik.epicon.getset.OrderData;
import com.raltevik.epicon.getset.Plan;
import com.raltevik.epicon.getset.Subscriptions;
import com.raltevik.epicon.login.LoginPresenter;
import com.raltevik.epicon.main.MyPresenter;
import com.raltevik.epicon.service.ApiService;
import com.raltevik.epicon.utils.AnalyticsTrackers;
import com.raltevik.epicon.utils.SharedPref;
import com.raltevik.epicon.utils.StatMethods;
import com.raltevik.epicon.utils.StatVariables;
import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.StandardExceptionParser;
import com.google.android.gms.analytics.Tracker;
import com.google.firebase.appindexing.Action;
import com.google.firebase.appindexing.FirebaseUserActions;
import com.google.gson.Gson;
import com.hurix.commons.Constants.Constants;
import com.hurix.commons.KitabooSDK;
import com.hurix.reader.kitaboosdkrenderer.sdkreadertheme.ReaderThemeController;
import com.moe.pushlibrary.MoEHelper;
import com.moengage.core.MoEngage;
import com.moengage.core.model.AppStatus;
import com.moengage.inapp.MoEInAppHelper;
import com.moengage.pushbase.MoEPushHelper;

import io.branch.referral.Branch;
import io.branch.referral.util.BranchEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class MyApplication extends Application
{
    /**
     * Created on first use by getSqliteHelper(), and only once context is set, so it stays null
     * until onCreate has run.
     */
    public static SQLiteHelper sqLiteHelper;
    private Timer myTimer;
    /**
     * Period of the repeating timer in callApi(), in milliseconds: 1,200,000 ms is 20 minutes.
     */
    private   int TIMERINTERVAL = 1200000;
    /**
     * Written from the Timer thread inside callApi(), not from the main thread.
     */
    private long milliseconds, time;
    private static MyApplication mInstance;
    private static Context context;
    /**
     * Shared writable handle from sqLiteHelper. closeSingletonDB() closes it but keeps the
     * reference, and getSqLiteDatabase() reopens it when it finds it closed.
     */
    private static SQLiteDatabase sqLiteDatabase;
    private GetSetContent getSetContent;
    private ContentData  contentData;
    private OrderData orderData;
    private Subscriptions  subscriptions;
    private GetSetUserData getSetUserData;
    private GetSetSearch getSetSearch;
    private Plan plan;
    private List<GetSetCountryState.Country> country;
    private ApiService getApiService;


    private CleverTapAPI cleverTapAPI;
    private Branch branch;

    @Override
    public void onCreate() {
        super.onCreate();


        MultiDex.install(this);
        AudienceNetworkAds.initialize(this);

        // Set before any SDK or preference work, so code reached from the rest of onCreate can
        // already use getInstance() and getContext().
        mInstance = this;
        context = this;
        // Gives Glide a dedicated resource id for its view tag, so Glide's tag does not clash with
        // tags the app sets on the same views.
        ViewTarget.setTagId(R.id.glide_tag);
        AnalyticsTrackers.initialize(this);
        AnalyticsTrackers.getInstance().get(AnalyticsTrackers.Target.APP);

        MoEngage.Builder moEngageBuilder = new MoEngage.Builder(this, "YOUR_MOENGAGE_APP_ID")
                .setNotificationSmallIcon(R.drawable.epicon_logo)
                .setNotificationLargeIcon(R.drawable.epic_app_icon)
                .optOutDefaultInAppDisplay()
                .enableLocationServices()
                .configureMiPush("YOUR_MI_PUSH_APP_ID", "YOUR_MI_PUSH_APP_KEY", true)
                .enablePushKitTokenRegistration()
                .enableLogsForSignedBuild()
                .setLogLevel(5);

        // The builder settings take effect only through build() and MoEngage.initialise(). The
        // in-app and push listeners are registered after that.
        MoEngage moEngage = moEngageBuilder.build();

        MoEngage.initialise(moEngage);

        MoEInAppHelper.getInstance().registerListener(new InAppCallback());

        MoEPushHelper pushHelper = MoEPushHelper.getInstance();
        pushHelper.setMessageListener(new CustomPushMessageListener());


        CleverTapAPI.setDebugLevel(1277182231);

        branch = Branch.getInstance();
        Branch.getAutoInstance(this);


        cleverTapAPI = CleverTapAPI.getDefaultInstance(this);
        cleverTapAPI.enableDeviceNetworkInfoReporting(true);


        // Registers CleverTap's activity lifecycle handling on this Application, so it sees
        // activity start and resume events from the first screen onward.
        ActivityLifecycleCallback.register(this);

        // The two checks below are complementary: equal install and update times mean INSTALL,
        // different times mean UPDATE, and a lookup failure counts as a first install. So exactly
        // one status is sent on each start.
        if (isFirstInstall()) {
            MoEHelper.getInstance(getApplicationContext()).setAppStatus(AppStatus.INSTALL);
        }

        if (isInstallFromUpdate()) {
            MoEHelper.getInstance(getApplicationContext()).setAppStatus(AppStatus.UPDATE);
        }


       //Kitaboo
        KitabooSDK.setRootFolder(Constants.ROOTFOLDER);
        // The root folder is set before initializeSDK. The theme, logging, service URL and app
        // details are then applied to the SDK once it is initialised.
        KitabooSDK.initializeSDK(this, getString(R.string.clientid));
        KitabooSDK.setTheme(getResources().getString(R.string.kitaboo_theme_file_name));
        KitabooSDK.logEnable(true);
        KitabooSDK.setServiceUrl(getString(R.string.server_pointing));
        KitabooSDK.setApplicationDetails(getString(R.string.app_name), getString(R.string.app_version_name));

        // A failure parsing the reader theme is only printed, so a bad theme file does not stop
        // application startup.
        try {
            ReaderThemeController.getInstance(getApplicationContext()).parseInsightReaderTheme();
        } catch (Exception e) {
            e.printStackTrace();
        }


        // The values read here are held in locals and copied into StatVariables further down,
        // possibly after being filled from the signup preferences.
        String sUserId=SharedPref.getStrPref(this, StatVariables.UserID);
        int uId=SharedPref.getIntPref(this, StatVariables.UniqueID);
        String sessionId=SharedPref.getStrPref(this, StatVariables.SessionID);
        String display_lang=SharedPref.getStrPref(this, StatVariables.DISPLAYLANGUAGE);
        String contentupdate_lang=SharedPref.getStrPref(this, StatVariables.CONTENTLANGUAGE);
        try {
            // Fallback for a user with no stored session: the session id and user JSON are taken
            // from the separate "signup_pref" file and copied into the main preferences.
            if (sessionId==null || sessionId.equals("")){
                SharedPreferences sharedPreferences = getApplicationContext().getSharedPreferences("signup_pref", Context.MODE_PRIVATE);
                if (sharedPreferences!=null){
                    sessionId = sharedPreferences.getString("session_id", "");
                    if (sessionId!=null && !sessionId.equals("")){

                        String value = sharedPreferences.getString("userData", "");
                        Gson gson = new Gson();
                        // With an empty or malformed "userData" string this parse can fail or
                        // yield null. The resulting exception reaches the outer catch, which
                        // leaves sessionId as read from signup_pref and sUserId unchanged.
                        GetSetUserData.UserData managesubsUserData = gson.fromJson(value, GetSetUserData.UserData.class);
                        sUserId=managesubsUserData.getUserId();


                        SharedPref.savePrefs(this, StatVariables.emailID, managesubsUserData.getEmail());
                        SharedPref.savePrefs(this, StatVariables.mobileN, managesubsUserData.getMobile());
                        SharedPref.savePrefs(this, StatVariables.UserName, managesubsUserData.getName());
                        SharedPref.savePrefs(this, StatVariables.UserID, managesubsUserData.getUserId());
                        // SubscriptionExpire is saved as true when the user data carries a
                        // subscriptions object and false when it does not. The end date below
                        // follows the same presence check.
                        if (managesubsUserData.getSubscriptions()==null){
                            SharedPref.saveBoolPref(this, StatVariables.SubscriptionExpire, false);
                        }else {
                            SharedPref.saveBoolPref(this, StatVariables.SubscriptionExpire, true);
                        }

                        //samzo id generation
                            new LoginPresenter(getApplicationContext()).getSamzoID(null, managesubsUserData.getUserId());

                        if (managesubsUserData.getSubscriptions()!=null){
                            SharedPref.savePrefs(this, StatVariables.SubscriptionExpireDate, managesubsUserData.getSubscriptions().getSubscriptionEndDate());
                        }else {
                            SharedPref.removePrefs(this, StatVariables.SubscriptionExpireDate);
                        }
                    }

                }
            }

        }catch (Exception e){
            e.printStackTrace();
        }




        // OneSignal is initialised, with its click and foreground handlers, once per process by
        // utils.MyApplication, the application the manifest names.


        if (sUserId!=null && !sUserId.equals("")){
            // userId and sessionId are overwritten only with non-empty values. uniqueId is always
            // assigned, even when the stored int is a default.
            StatVariables.userId= sUserId;
        }
        StatVariables.uniqueId= uId;
        if (sessionId!=null && !sessionId.equals("")){
            StatVariables.sessionId= sessionId;
        }

        // The display language is stored upper-cased, for example "hindi" becomes "HINDI". With
        // nothing stored it falls back to "ENGLISH".
        if (display_lang!=null && !display_lang.equals("")){
            StatVariables.displayLanguage= display_lang.toUpperCase();
        }else StatVariables.displayLanguage= "ENGLISH";

        if (contentupdate_lang!=null && !contentupdate_lang.equals("")){
            StatVariables.contentLanguage= contentupdate_lang;
        }else {
            StatVariables.contentLanguage= "";
        }
        // Runs last so the StatVariables values it passes to the presenter are already populated.
        callApi();



    }

    /*
     *  Checks if the application is in foreground or not
     *
     *  @param context the application context
     */
    private boolean appInForeground(Context context) {
        // Returns true only when a process whose name equals this package reports
        // IMPORTANCE_FOREGROUND. A null process list counts as background.
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = activityManager.getRunningAppProcesses();
        if (runningAppProcesses == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo runningAppProcess : runningAppProcesses) {
            if (runningAppProcess.processName.equals(context.getPackageName()) && runningAppProcess.importance
                    == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;
    }

    /**
     * Always requests the transition image. With a session, it also loads the profile and plan and
     * starts the repeating credit check. Without one, it requests the plan with empty session and
     * user ids.
     */
    public void callApi(){
        MyPresenter myPresenter=new MyPresenter(getApplicationContext());
        myPresenter.getTransImage();

        if (StatMethods.isSession()){

            myPresenter.getViewProfile(StatVariables.userId, StatVariables.sessionId);

            myPresenter.getUpdatePlan(StatVariables.sessionId, StatVariables.userId);

            try{
                myTimer = new Timer();
                // Delay 0 runs the first check at once, then every TIMERINTERVAL (20 minutes) on
                // the Timer's background thread, for as long as the process lives. No other method
                // here cancels myTimer.
                myTimer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        if (appInForeground(getApplicationContext())) {
                            milliseconds = System.currentTimeMillis();
                            // Seconds within the current minute: for example 125,000 ms gives 125
                            // seconds, and 125 % 60 gives 5.
                            time = milliseconds / 1000 % 60;
                            if ((time - (TIMERINTERVAL/1000)<=10)){
                                myPresenter.getSamzoCredit(1);
                            }
                        }else {
                            // While the app is in the background, no credit call is made and only
                            // the timestamp is reset.
                            milliseconds =0;
                        }
                    }
                }, 0, TIMERINTERVAL);

            }catch (Exception e){
                e.printStackTrace();
            }

        }else {
            myPresenter.getUpdatePlan("", "");
        }



    }

    //=============== get set===========//
    public ApiService getApiService(){
        // Created lazily on first request and then reused for every later call.
        if (getApiService==null){
            getApiService=new ApiService(getApplicationContext());
        }
        return getApiService;
    }
    public GetSetSearch  getSetSearch(){
        return  getSetSearch;
    }
    public void setGetSetSearch(GetSetSearch getSetSearch){
        this.getSetSearch=getSetSearch;
    }
    public GetSetContent getGetSetContent() {
        return getSetContent;
    }
    public void setGetSetContent(GetSetContent getSetContent) {
        this.getSetContent = getSetContent;
    }
    public ContentData getContentData() {
        return contentData;
    }
    public void setContentData(ContentData contentData) {
        this.contentData = contentData;
    }
    /**
     * Same field as getContentData/setContentData, so the two pairs read and write one shared
     * value.
     */
    public ContentData getContent() {
        return contentData;
    }
    public void setContent(ContentData contentData) {
        this.contentData = contentData;
    }
    public OrderData getOrderData() {
        return orderData;
    }
    public void setOrderData(OrderData orderData) {
        this.orderData = orderData;
    }
    public Subscriptions getSubscriptions() {
        return subscriptions;
    }
    public void setSubscriptions(Subscriptions subscriptions) {
        this.subscriptions = subscriptions;
    }
    public GetSetUserData getUserData() {
        return getSetUserData;
    }
    public void setUserData(GetSetUserData getSetUserData) {
        this.getSetUserData = getSetUserData;
    }
    public Plan getPlan() {
        // Never returns null: a missing plan is replaced by an empty Plan, which later calls then
        // return.
        if (plan==null){
            plan=new Plan();
        }
        return plan;
    }
    public void setPlan(Plan plan) {
        this.plan = plan;
    }

    public List<GetSetCountryState.Country> getCountry() {
        // An empty list is created on demand, so after setCountry(null) the next call returns a
        // fresh empty list instead of null.
        if (country== null){
            country= new ArrayList<>();
        }
        return country;
    }

    public void setCountry(List<GetSetCountryState.Country> country) {
        this.country = country;
    }

    public static Context getContext(){
        return context;
    }
    /**
     * Returns the instance assigned in onCreate, or null if called before it.
     */
    public static synchronized MyApplication getInstance() {
        return mInstance;
    }
    synchronized public Tracker getGoogleAnalyticsTracker() {
        AnalyticsTrackers analyticsTrackers = AnalyticsTrackers.getInstance();
        return analyticsTrackers.get(AnalyticsTrackers.Target.APP);
    }

    //=============== google analytics library===========//

    /***
     * Tracking screen view
     *
     * @param screenName screen name to be displayed on GA dashboard
     */
    public void trackScreenView(String screenName) {
        try {
            // Any failure here, including a missing tracker, is caught and printed, so screen
            // tracking never throws to the caller.
            Tracker t = getGoogleAnalyticsTracker();
            t.enableExceptionReporting(true);
            t.enableAdvertisingIdCollection(true);
            t.enableAutoActivityTracking(true);
            // Set screen name.
            t.setScreenName(screenName);

            // Send a screen view.
            t.send(new HitBuilders.ScreenViewBuilder().build());

            // Asks Google Analytics to send queued hits now instead of waiting for its regular
            // dispatch.
            GoogleAnalytics.getInstance(this).dispatchLocalHits();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /***
     * Tracking exception
     *
     * @param e exception to be tracked
     */
    public void trackException(Exception e) {
        // A null exception is ignored. Otherwise the hit is always marked non-fatal, and its
        // description is built from the current thread name and the exception.
        if (e != null) {
            Tracker t = getGoogleAnalyticsTracker();

            t.send(new HitBuilders.ExceptionBuilder()
                    .setDescription(
                            new StandardExceptionParser(this, null)
                                    .getDescription(Thread.currentThread().getName(), e))
                    .setFatal(false)
                    .build()
            );
        }
    }

    /***
     * Tracking event
     *
     * @param category event category
     * @param action   action of the event
     * @param label    label
     */
    public void trackEvent(String category, String action, String label) {
        Tracker t = getGoogleAnalyticsTracker();

        t.enableExceptionReporting(true);
        t.enableAdvertisingIdCollection(true);
        t.enableAutoActivityTracking(true);

        // Build and send an Event.
        t.send(new HitBuilders.EventBuilder().setCategory(category).setAction(action).setLabel(label).build());

        // Mirrors the GA event to Branch: the category becomes the event name, and action and
        // label are added as custom data.
        BranchEvent sampleevent = new BranchEvent(category);
        sampleevent.addCustomDataProperty("action", action) ;
        sampleevent.addCustomDataProperty("label", label) ;
        sampleevent.logEvent(context);

    }


    public void sendUserID(String uID){
        Tracker t = getGoogleAnalyticsTracker();

        t.enableExceptionReporting(true);
        t.enableAdvertisingIdCollection(true);
        t.enableAutoActivityTracking(true);

        // Values set on the Tracker stay on it, so later hits from this tracker also carry the
        // user id as both the user-id field and custom dimension 1.
        t.set("&uid", uID);
        t.set("&cd1", uID);
        t.send(new HitBuilders.EventBuilder().setCategory("UX").setAction("User Sign In").setLabel(uID).build());
    }

    /*
       SQLite helper and database
     */

    public static SQLiteHelper getSqliteHelper(){
        // Before onCreate, context is null, so this returns null without creating anything.
        if(sqLiteHelper== null && context!=null){
            sqLiteHelper= new SQLiteHelper(context);
            sqLiteDatabase= sqLiteHelper.getWritableDatabase();
        }

        // Covers a helper that exists without an open handle and opens one.
        if (sqLiteDatabase== null && sqLiteHelper!= null)
            sqLiteDatabase= sqLiteHelper.getWritableDatabase();

        return sqLiteHelper;
    }

    public static SQLiteDatabase getSqLiteDatabase() {
        try {
            if (sqLiteDatabase== null)
                getSqliteHelper();
        }finally {
            // Reopens a handle that closeSingletonDB() closed, so callers get an open database as
            // long as the helper exists.
            if(sqLiteDatabase!= null && !sqLiteDatabase.isOpen()){
                sqLiteDatabase= sqLiteHelper.getWritableDatabase();
            }
        }
        return sqLiteDatabase;
    }

    public static void closeSingletonDB(){
        // Only closes the handle. The helper and the reference are kept, so the next
        // getSqLiteDatabase() reopens it.
        if(sqLiteDatabase!= null && sqLiteDatabase.isOpen())
            sqLiteDatabase.close();
    }

    public void FirebaseUserActionStart(Action action){
        // Uses the static application context, so it must run after onCreate.
        FirebaseUserActions.getInstance(context).start(action);
    }

    public void FirebaseUserActionEnd(Action action){
        FirebaseUserActions.getInstance(context).end(action);
    }



    /**
     * On a fresh install the two package timestamps are equal. After any update lastUpdateTime
     * moves forward, so this returns false.
     */
    public boolean isFirstInstall(){
        try {
            long firstInstallTime = getPackageManager()
                    .getPackageInfo(getPackageName(), 0).firstInstallTime;
            long lastUpdateTime = getPackageManager()
                    .getPackageInfo(getPackageName(), 0).lastUpdateTime;

            return firstInstallTime == lastUpdateTime;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return true;
        }
    }
    public boolean isInstallFromUpdate(){
        try {
            long firstInstallTime = getPackageManager()
                    .getPackageInfo(getPackageName(), 0).firstInstallTime;
            long lastUpdateTime = getPackageManager()
                    .getPackageInfo(getPackageName(), 0).lastUpdateTime;

            // Returns false if the package lookup fails, the opposite fallback to
            // isFirstInstall().
            return firstInstallTime != lastUpdateTime;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return false;
        }
    }

}
