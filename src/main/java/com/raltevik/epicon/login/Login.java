/*
 * Runs the sign-in screen, which has two entry paths that meet in one place. Typed credentials are
 * checked by performLogin and sent through LoginPresenter. Facebook, Twitter and Google (through
 * Firebase) sign-ins fill per-provider fields and go through socialSignin to SignUpPresenter. Both
 * paths report back through the GlobalModel live data observed in onCreate, which saves the
 * session, routes to the next screen, or starts email or OTP verification. Shared fields such as
 * user_id, online_type and the provider profile strings carry state between the callbacks.
 * onActivityResult must forward every result so the Facebook, Twitter and Google flows can finish.
 */
package com.raltevik.epicon.login;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;

import com.raltevik.epicon.MyApplication;
import com.raltevik.epicon.R;
import com.raltevik.epicon.clevertap.CleverTapManager;
import com.raltevik.epicon.clevertap.EventName;
import com.raltevik.epicon.clevertap.MenuNames;
import com.raltevik.epicon.forgotpassword.ForgotPassword;
import com.raltevik.epicon.getset.GetSetCountryState;
import com.raltevik.epicon.googleevents.EventAction;
import com.raltevik.epicon.googleevents.EventCategory;
import com.raltevik.epicon.main.BaseActivity;
import com.raltevik.epicon.main.MainActivity;
import com.raltevik.epicon.main.MainPresenter;
import com.raltevik.epicon.mylist.MyListPresenter;
import com.raltevik.epicon.setting.LanguageSelection;
import com.raltevik.epicon.utils.BranchEventTracking;
import com.raltevik.epicon.utils.Logging;
import com.raltevik.epicon.utils.SharedPref;
import com.raltevik.epicon.utils.StatMethods;
import com.raltevik.epicon.utils.StatVariables;
import com.raltevik.epicon.verification.EmailVerification;
import com.raltevik.epicon.verification.OtpVerification;
import com.raltevik.epicon.verification.VerificationPresenter;
import com.raltevik.epicon.viewmodel.GlobalModel;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GoogleAuthProvider;
import com.google.firebase.auth.UserInfo;
import com.moe.pushlibrary.MoEHelper;
import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.DefaultLogger;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.Twitter;
import com.twitter.sdk.android.core.TwitterAuthConfig;
import com.twitter.sdk.android.core.TwitterAuthToken;
import com.twitter.sdk.android.core.TwitterConfig;
import com.twitter.sdk.android.core.TwitterCore;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.TwitterSession;
import com.twitter.sdk.android.core.identity.TwitterAuthClient;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Objects;

/**
 * One onClick switch handles every tappable view registered in bindView, because the activity
 * itself is the listener.
 */
public class Login extends BaseActivity implements View.OnClickListener
{
    private final String TAG = "Login";

    private EditText etEmailMob, etPwd;
    private TextView tvSubmit, tv_signup, tv_forgotpwd,
            tv_skip;
    private ImageButton btn_fb, btn_tw, sign_in_button;
    Spinner spISD;
    ArrayList<String> country_isd;
    String isdappend, isdSelection;
    private AccessToken mAccessToken;
    private ImageView imgShow, imgHide, iv_back_arrow;
    private MyListPresenter myListPresenter;

    private GlobalModel globalModel;
    private SignUpPresenter signUpPresenter;
    /**
     * Read from the MAINTAIN_BACK extra; after a verified login it chooses between the
     * MainActivity or Subscription routing and LanguageSelection.
     */
    Boolean isBackEnabled = false;
    FirebaseAuth mAuth1;

    // ----- GOOGLE SIGN-IN -----
    GoogleSignInClient mGoogleSignInClient;
    CallbackManager callbackManager; //used for facebook
    /**
     * Request code given to startActivityForResult in googleSignIn; onActivityResult parses a
     * Google account only when the returned code equals it.
     */
    private static final int RC_SIGN_IN = 234; //used for google

    // ------- TWITTER LOGIN ----
    TwitterAuthClient mTwitterAuthClient;

    /** Blank activity name for sent from another activity */
    String previousActivity = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //initialize twitter login
        TwitterAuthConfig twitterAuthConfig = new TwitterAuthConfig("YOUR_TWITTER_CONSUMER_KEY", "YOUR_TWITTER_CONSUMER_SECRET");
        TwitterConfig config = new TwitterConfig.Builder(this)
                .logger(new DefaultLogger(Log.DEBUG))
                .twitterAuthConfig(twitterAuthConfig)
                .debug(true)
                .build();
        // The layout must be set before bindView, since findViewById searches the content view.
        setContentView(R.layout.signin);
        Twitter.initialize(config);
        // bindView has to run before setFunctionHandling and fillSpinner, which both use
        // etEmailMob and spISD.
        bindView();
        setFunctionHandling();

        //Track Screen
        CleverTapManager.getInstance().pushMenuEvent(MenuNames.Login,null,"");

        // get data from other activity
        Intent i = getIntent();
        isBackEnabled = i.getBooleanExtra("MAINTAIN_BACK", false);
        previousActivity = i.getStringExtra("FROM_ACTIVITY");
        // Defaulting to empty keeps the later previousActivity.equals check from throwing when the
        // extra is absent.
        if (previousActivity == null) previousActivity = "";

        mTwitterAuthClient = new TwitterAuthClient();
        StatMethods.formAutoFillNo(this);
        //Google Analytics
        MyApplication.getInstance().trackEvent(EventCategory.Login.toString(), EventAction.loginpagevisit.toString(),"");

        fillSpinner();

        // Computes a SHA digest of each signing certificate of the named package and logs it in
        // Base64; if the package is missing or the algorithm is unavailable, the exception is
        // swallowed and startup continues.
        try {
            PackageInfo info = getPackageManager().getPackageInfo("com.raltevik.staging", PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                Logging.debug("KeyHash:", Base64.encodeToString(md.digest(), Base64.DEFAULT));
            }
        } catch (PackageManager.NameNotFoundException | NoSuchAlgorithmException e) {

        }

        //Google Sign-in
        mAuth1 = FirebaseAuth.getInstance();
        // Configure Google Sign In
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(getString(R.string.default_web_client_id))
                .requestEmail()
                .build();
        // Build a GoogleSignInClient with the options specified by gso.
        mGoogleSignInClient = GoogleSignIn.getClient(this, gso);

        //facebook
        callbackManager = CallbackManager.Factory.create();

        // Restores remember-me. A saved email goes back in the field with the cursor at its end,
        // any stored password entry is deleted, and the box is pre-checked so the next
        // performLogin keeps saving the email.
        if (SharedPref.hasPrefKey(Login.this,emailPref)) {
            etEmailMob.setText(SharedPref.getStrPref(Login.this, emailPref));
            etEmailMob.setSelection(etEmailMob.getText().length());
            SharedPref.removePrefs(Login.this, pwdPref);
            rememberme.setChecked(true);
        }

        // Matches the lazy globalModel() getter; both return the activity-scoped instance, so the
        // observers and presenters share one GlobalModel.
        if(globalModel == null)
            globalModel = ViewModelProviders.of(this).get(GlobalModel.class);

        // Receives both password and social login replies. A verified user is treated as logged
        // in; otherwise the user_id typed in performLogin decides between email and OTP
        // verification.
        globalModel.getUserLiveData().observe(this, data -> {
            //Fb,Google,Twitter
            if (data.getUserData() != null && data.getUserData().getVerified()) {
                ((MyApplication) getApplicationContext()).setUserData(data);
                StatMethods.hideSoftKeyboard(Login.this);


                StatVariables.keyClocksessiontoken = data.getUserData().getId();

                // UniqueID values 0 and -1 are excluded; for any other value a flag is saved and
                // MainPresenter.getKitabooToken is requested.
                if (data.getUserData().getUniqueID() != 0 && data.getUserData().getUniqueID() != -1) {
                    SharedPref.saveBoolPref(Login.this, StatVariables.NetcoreLogin, true);
                    MoEHelper.getInstance(getApplicationContext()).setUniqueId(data.getUserData().getUserId());
                    MainPresenter mainPresenter = new MainPresenter(Login.this,globalModel);
                    mainPresenter.getKitabooToken();
                }

                String gaUserId = data.getGaUserId();
                StatVariables.userId = data.getUserData().getUserId();
                StatVariables.uniqueId = data.getUserData().getUniqueID();
                StatVariables.userName = data.getUserData().getName();
                StatVariables.sessionId = data.getSessionId();
                // Session details go both to StatVariables for the running process and to
                // SharedPref under the matching StatVariables keys.
                SharedPref.savePrefs(Login.this, StatVariables.UserID, data.getUserData().getUserId());
                SharedPref.saveIntPrefs(Login.this, StatVariables.UniqueID, data.getUserData().getUniqueID());
                SharedPref.savePrefs(Login.this, StatVariables.SessionID, data.getSessionId());
                SharedPref.savePrefs(Login.this, StatVariables.emailID, data.getUserData().getEmail());
                SharedPref.savePrefs(Login.this, StatVariables.mobileN, data.getUserData().getMobile());
                SharedPref.savePrefs(Login.this, StatVariables.UserName, data.getUserData().getName());
                SharedPref.savePrefs(Login.this, StatVariables.ProfileImage, data.getUserData().getProfile_imagename());

                //firebase
                FirebaseAnalytics.getInstance(Login.this).setUserId(StatVariables.userId);
                // Only the first content language is kept, upper-cased; for example, a list
                // starting with "hindi" stores "HINDI". A null or empty list leaves the previous
                // value in place.
                if (data.getUserData().getContentLanguages() != null && data.getUserData().getContentLanguages().size() > 0) {
                    SharedPref.savePrefs(Login.this, StatVariables.contentLanguage, (data.getUserData().getContentLanguages().get(0)).toUpperCase());
                }

                // SubscriptionExpire is true whenever a subscription object exists and false when
                // it is null; the end-date block below uses the same null test.
                if (data.getUserData().getSubscriptions() == null) {
                    SharedPref.saveBoolPref(Login.this, StatVariables.SubscriptionExpire, false);
                } else {
                    SharedPref.saveBoolPref(Login.this, StatVariables.SubscriptionExpire, true);
                }

                StatMethods.setLocale(Login.this, SharedPref.getStrPref(Login.this, StatVariables.Localization), false);
                //get Samzo
                if (loginPresenter == null)
                    loginPresenter = new LoginPresenter(Login.this);
                // loginPresenter may still be null here, because social sign-ins reach this
                // observer without performLogin having created it.
                loginPresenter.getSamzoID(globalModel, data.getUserData().getUserId());

                /**Load the user's list after a short delay*/
                final Handler handler = new Handler();
                // The delayed list load is posted on the main thread's Handler, while the
                // navigation below happens at once, so the callback can run after this activity
                // has finished.
                handler.postDelayed(() -> {
                    myListPresenter().getMyList("view", -1, true);
                }, 1500);

                //GA : Session_Start
                MyApplication.getInstance().trackEvent(EventCategory.sessionstart.toString(),
                        EventAction.sessionstart.toString(),"");

                if (data.getUserData().getSubscriptions() != null) {
                    SharedPref.savePrefs(Login.this, StatVariables.SubscriptionExpireDate, data.getUserData().getSubscriptions().getSubscriptionEndDate());
                } else {
                    SharedPref.removePrefs(Login.this, StatVariables.SubscriptionExpireDate);
                }
                /**GTM:Google-Analytics*/
                MyApplication.getInstance().sendUserID(gaUserId);
                StatMethods.showToastShort(this,data.getMessage());
                etEmailMob.setText("");
                etPwd.setText("");

                /**Branch Login : Push ID as an identity*/
                BranchEventTracking eventTracking = new BranchEventTracking();
                eventTracking.branchLogin(StatVariables.userId);

                /**CleverTap profile and login event*/
                CleverTapManager.getInstance().pushUserProfile(data.getUserData());
                CleverTapManager.getInstance().recordvent(EventName.Login, data.getUserData(), null);

                //GA : Login_Success
                MyApplication.getInstance().trackEvent(EventCategory.Login.toString(),
                        EventAction.success.toString(),"Login Successful");

                // With MAINTAIN_BACK set and FROM_ACTIVITY "Subscription", a user with no
                // subscriptions just finishes back to the caller, while one with subscriptions
                // goes to MainActivity. Any other caller also goes to MainActivity. Without
                // MAINTAIN_BACK, a login always goes to LanguageSelection.
                if (isBackEnabled) {
                    StatMethods.loadingView(Login.this, false);
                    if (previousActivity.equals("Subscription")) {
                        if (data.getUserData().getSubscriptions() == null) {
                            finish();
                        } else {
                            StatMethods.startNewActivity(Login.this, MainActivity.class);
                        }
                    } else {
                        StatMethods.startNewActivity(Login.this, MainActivity.class);
                    }
                    StatMethods.openFromRight(Login.this);
                } else {
                    StatMethods.loadingView(Login.this, false);
                    StatMethods.startNewActivity(Login.this, LanguageSelection.class);
                    StatMethods.openFromRight(Login.this);
                }
            } else {
                // Handles an unverified account. user_id is only set by performLogin, so after a
                // social sign-in it still holds its initial single space or the last typed id; if
                // it matches neither pattern, neither redirect runs.
                if (user_id.matches(StatVariables.emailPattern)) {
                    StatMethods.loadingView(Login.this, false);
                    /**GTM:Google-Analytics*/
                    //GA : Login_Redirection_Email
                    MyApplication.getInstance().trackEvent(EventCategory.Login.toString(),
                            EventAction.Auth.toString(),"Login Redirection Email");
                    //Go to email verification
                    StatMethods.showToastShort(Login.this,data.getMessage());
                    Intent intent = new Intent(Login.this, EmailVerification.class);
                    intent.putExtra("userid", user_id);
                    startActivity(intent);
                    // finish removes Login from the back stack, so leaving the verification screen
                    // does not return here.
                    finish();
                } else if (user_id.matches(StatVariables.phonePattern)) {
                    StatMethods.loadingView(Login.this, false);
                    /**GTM:Google-Analytics*/
                    //GA : Login_Redirection_OTP
                    MyApplication.getInstance().trackEvent(EventCategory.Login.toString(),
                            EventAction.Auth.toString(),"Login Redirection OTP");
                    //Go to OTP verification
                    StatMethods.showToastShort(Login.this,data.getMessage());
                    Intent intent = new Intent(Login.this, OtpVerification.class);
                    intent.putExtra("userid", user_id);
                    startActivity(intent);
                    finish();
                }
            }
        });

        // Handles error codes after hiding the loading view. Code 1026 requests a fresh
        // verification email or OTP for the typed user_id, 1027 is tracked as invalid credentials,
        // and any other code is tracked as a generic failure with the server message shown.
        globalModel.getSetError().observe(this, loginErrorResponse -> {
            StatMethods.loadingView(Login.this, false);
            if (loginErrorResponse.getErrocode() == 1026) {
                VerificationPresenter verificationPresenter = new VerificationPresenter(Login.this, globalModel);
                if (user_id.matches(StatVariables.emailPattern))
                    verificationPresenter.resendEmail(user_id);
                else if (user_id.matches(StatVariables.phonePattern))
                    verificationPresenter.resendOtp(user_id);
            } else if (loginErrorResponse.getErrocode() == 1027) {
                /**GTM:Google-Analytics*/
                //GA : Failed_Login
                MyApplication.getInstance().trackEvent(EventCategory.Login.toString(),
                        EventAction.login_failed.toString(),"Invalid Credentials");
                StatMethods.showToastShort(Login.this,loginErrorResponse.getMessage());
            } else {
                //GA : Login_Failed
                MyApplication.getInstance().trackEvent(EventCategory.Login.toString(),
                        EventAction.login_failed.toString(),"Login Failed");
                StatMethods.showToastShort(Login.this,loginErrorResponse.getMessage());
            }
        });
    }

    /**
     * Looks up every view in the signin layout and sends its clicks to onClick; rememberme must be
     * bound here because onCreate reads it right after.
     */
    private void bindView() {
        etEmailMob = (EditText) findViewById(R.id.etEmailMob);
        etPwd = (EditText) findViewById(R.id.etPwd);
        tvSubmit = (TextView) findViewById(R.id.tvSubmit);
        imgShow = (ImageView) findViewById(R.id.imgShow);
        imgHide = (ImageView) findViewById(R.id.imgHide);
        tv_signup = (TextView) findViewById(R.id.tv_signup);
        tv_forgotpwd = (TextView) findViewById(R.id.tv_forgotpwd);
        tv_skip = (TextView) findViewById(R.id.tv_skip);
        btn_fb = (ImageButton) findViewById(R.id.btn_fb);
        btn_tw = (ImageButton) findViewById(R.id.btn_tw); //twitter button
        sign_in_button = (ImageButton) findViewById(R.id.sign_in_button);
        //ISD CODE
        spISD = (Spinner) findViewById(R.id.spinner_isd);
        rememberme = (CheckBox) findViewById(R.id.rememberme);
        iv_back_arrow = (ImageView) findViewById(R.id.iv_back_arrow);

        //SetOnClick
        tvSubmit.setOnClickListener(this);
        imgShow.setOnClickListener(this);
        imgHide.setOnClickListener(this);
        tv_signup.setOnClickListener(this);
        tv_forgotpwd.setOnClickListener(this);
        tv_skip.setOnClickListener(this);
        btn_fb.setOnClickListener(this);
        btn_tw.setOnClickListener(this);
        sign_in_button.setOnClickListener(this);
        tv_forgotpwd.setOnClickListener(this);
        iv_back_arrow.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            // Skip opens MainActivity without any login and finishes this screen.
            case R.id.tv_skip:
                //GA : Login_Skip_flow
                MyApplication.getInstance().trackEvent(EventCategory.Login.toString(),
                        EventAction.loginskip.toString(),"");

                startActivity(new Intent(Login.this, MainActivity.class));
                StatMethods.openFromRight(this);
                finish();
                break;
            case R.id.tvSubmit:
                // performLogin may stop early with a validation toast, but the loginstart event is
                // still tracked on every tap.
                performLogin();
                //GA : Login_Clicked
                MyApplication.getInstance().trackEvent(EventCategory.Login.toString(),
                        EventAction.loginstart.toString(),"");

                break;
            case R.id.tv_forgotpwd:
                intent = new Intent(Login.this, ForgotPassword.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
                StatMethods.openFromRight(Login.this);
                break;
            // Signup replaces this screen: both fields are cleared and Login is finished.
            case R.id.tv_signup:
                startActivity(new Intent(Login.this, SignUp.class));
                etEmailMob.setText("");
                etPwd.setText("");
                StatMethods.openFromRight(Login.this);
                finish();
                break;

            case R.id.btn_fb:
                // isLoggedIn is true when there is no current token, so logOut runs only when an
                // earlier Facebook token still exists, before the new login starts.
                boolean isLoggedIn = AccessToken.getCurrentAccessToken() == null;
                if (!isLoggedIn) {
                    LoginManager.getInstance().logOut();
                }
                StatMethods.loadingView(Login.this,true);
                LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("email", "public_profile"));
                callbackManager = CallbackManager.Factory.create();
                // On success the token is passed to getUserProfile, which continues the flow.
                // Cancel and error do nothing here; onActivityResult hides the loading view for
                // any result.
                LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
                    @Override
                    public void onSuccess(LoginResult loginResult) {
                        mAccessToken = loginResult.getAccessToken();
                        getUserProfile(mAccessToken);
                    }

                    @Override
                    public void onCancel() { }

                    @Override
                    public void onError(FacebookException error) { }
                });
                break;

            case R.id.btn_tw:
                // On success the active session supplies the user name and numeric user id, which
                // socialSignin sends with an empty email.
                mTwitterAuthClient.authorize(this, new Callback<TwitterSession>() {
                    @Override
                    public void success(Result<TwitterSession> result) {
                        // Success
                        TwitterSession session = TwitterCore.getInstance().getSessionManager().getActiveSession();
                        TwitterAuthToken authToken = session.getAuthToken();
                        String token = authToken.token;
                        String secret = authToken.secret;
                        tw_username = session.getUserName();
                        // getUserId returns a long; boxing to Long gives its decimal string, so
                        // 12345L becomes "12345".
                        tw_id = ((Long) session.getUserId()).toString();
                        Logging.debug("twitteryo", "twitterEmail: " +tw_username +  tw_id);
                        online_type = "twitter";
                        StatMethods.loadingView(Login.this,true);
                        socialSignin(online_type);
                    }

                    @Override
                    public void failure(TwitterException exception) { }
                });
                break;

            case R.id.sign_in_button:
                googleSignIn();
                break;

            // imgHide and imgShow swap places. Tapping imgHide shows the password as visible text,
            // and tapping imgShow masks it again. After each input-type change the cursor is put
            // back at the end of the text.
            case R.id.imgHide:
                etPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                etPwd.setSelection(etPwd.getText().toString().length());
                imgShow.setVisibility(View.VISIBLE);
                imgHide.setVisibility(View.GONE);
                break;
            case R.id.imgShow:
                etPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                etPwd.setSelection(etPwd.getText().toString().length());
                imgShow.setVisibility(View.GONE);
                imgHide.setVisibility(View.VISIBLE);
                break;
            // The back arrow always opens MainActivity, unlike onBackPressed, which only finishes.
            case R.id.iv_back_arrow:
                intent = new Intent(Login.this, MainActivity.class);
                startActivity(intent);
                StatMethods.openFromLeft(this);
                finish();
                break;
        }
    }

    // ========= Google SignIn =========
    private void googleSignIn()
    {
        // Both Firebase and the Google client are signed out before the chooser is launched; the
        // sign-out listener is empty and the sign-out is not awaited.
        mAuth1.signOut();
        mGoogleSignInClient.signOut().addOnCompleteListener(this, new OnCompleteListener<Void>() {
            @Override
            public void onComplete(Task<Void> task) { }
        });

        Intent signInIntent = mGoogleSignInClient.getSignInIntent();
        // The chosen account comes back in onActivityResult under RC_SIGN_IN.
        startActivityForResult(signInIntent, RC_SIGN_IN);
    }

    private void setFunctionHandling() {
        etEmailMob.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Show the ISD code picker only when a phone number is being typed
                if (s.toString().trim().length() >= 7 && TextUtils.isDigitsOnly(s.toString().trim()))
                {
                    spISD.setVisibility(View.VISIBLE);
                }
                else {
                    spISD.setVisibility(View.GONE);
                }
            }
            @Override
            public void afterTextChanged(Editable s) { }
        });
        spISD.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String abc = spISD.getItemAtPosition(spISD.getSelectedItemPosition()).toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) { }
        });
    }

    // --- Country Spinner ---
    private void fillSpinner() {
        try {
            country_isd = new ArrayList<String>();
            // Builds the spinner list from the country list held by MyApplication, one display ISD
            // code per country, in that order.
            for (GetSetCountryState.Country country : ((MyApplication) getApplication()).getCountry()) {
                country_isd.add(country.getDisplayisdcode());
            }
            ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this,
                    R.layout.isdcode_list, R.id.tvItemSpinner, country_isd);
            spISD.setAdapter(dataAdapter);
            // Preselects the entry containing StatVariables.XCC when it is set. Any exception
            // while building, such as a null country list, is only printed and leaves the spinner
            // without an adapter.
            if(StatVariables.XCC != null && !StatVariables.XCC.equals(""))
                spISD.setSelection(getIndex(spISD, StatVariables.XCC));
        } catch (Exception e) { e.printStackTrace(); }
    }

    //facebook Login
    private void getUserProfile(AccessToken currentAccessToken) {
        // The Graph me-request callback runs asynchronously. Each missing field becomes an empty
        // string, and socialSignin runs even if parsing throws, using whatever the fields then
        // hold.
        GraphRequest request = GraphRequest.newMeRequest(
                currentAccessToken, (object, response) -> {
                    try {
                        if (object.has("first_name"))
                            getFb_dpname = object.optString("first_name");
                        else
                            getFb_dpname = "";

                        if (object.has("email"))
                            getFb_email = object.optString("email");
                        else
                            getFb_email = "";

                        if (object.has("id"))
                            getFb_uid = object.optString("id");
                        else
                            getFb_uid = "";

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    online_type = "facebook";
                    socialSignin(online_type);
                    Logging.debug("fb_details", getFb_dpname + getFb_email + "  " + getFb_uid);
                });

        Bundle parameters = new Bundle();
        // Limits the response to these fields; the callback reads first_name, email and id.
        parameters.putString("fields", "first_name,last_name,email,id");
        request.setParameters(parameters);
        request.executeAsync();
    }

    /**
     * Profile values filled by the Facebook, Google and Twitter callbacks; socialSignin picks one
     * set by online_type.
     */
    String getFb_dpname, getFb_email, getFb_uid;
    String google_dpname,google_email,google_uid;
    String tw_id, tw_username;
    String online_type;
    /**
     * Identifier sent by performLogin and read by both observers to choose email or OTP
     * verification; it starts as a single space.
     */
    String user_id = " ";
    /**
     * String.matches needs a whole-string match, so only exactly "facebook", "google" or "twitter"
     * dispatch. Each creates SignUpPresenter on first use and passes the provider code FB, GP or
     * TW. The reply returns through the same GlobalModel observer as password login.
     */
    private void socialSignin(String online_type) {
        if (online_type.matches("facebook"))
        {
            if(signUpPresenter == null)
                signUpPresenter = new SignUpPresenter(this);
            signUpPresenter.getSocialSignUp(globalModel, getFb_dpname,getFb_email,getFb_uid, "FB");
        }
        else if (online_type.matches("google")) {
            if(signUpPresenter == null)
                signUpPresenter = new SignUpPresenter(this);
            signUpPresenter.getSocialSignUp(globalModel,google_dpname,google_email,google_uid,"GP");
        } else if (online_type.matches("twitter")) {
            if(signUpPresenter == null)
                signUpPresenter = new SignUpPresenter(this);
            signUpPresenter.getSocialSignUp(globalModel,tw_username,"",tw_id,"TW");
        }
    }

    /**
     * Returns the last position whose text contains myString, or 0 when none does. For example,
     * items "+1", "+91", "+591" searched with "91" match positions 1 and 2, so 2 is returned.
     */
    private int getIndex(Spinner spinner, String myString)
    {
        int index = 0;
        for (int i = 0; i < spinner.getCount(); i++) {
            if(spinner.getItemAtPosition(i).toString().contains(myString)){
                index = i;
            }
        }
        return index;
    }

    // --- Validation ---
    private LoginPresenter loginPresenter;

    private String emailID, pwd;
    private CheckBox rememberme;
    /**
     * SharedPref keys for remember-me; this activity only ever removes the password key, never
     * writes it.
     */
    private String emailPref = "emailPref", pwdPref = "pwdPref";

    /**
     * Both fields are trimmed, so leading or trailing spaces never count. Remember-me is applied
     * before validation, so a checked box saves even an id that fails the checks below.
     */
    private void performLogin() {
        emailID = etEmailMob.getText().toString().trim();
        pwd = etPwd.getText().toString().trim();
        if (rememberme.isChecked()) {
            SharedPref.savePrefs(this, emailPref, emailID);
            SharedPref.removePrefs(this, pwdPref);
        } else {
            SharedPref.removePrefs(this, emailPref);
            SharedPref.removePrefs(this, pwdPref);
        }

        // Checks run in order and only the first failure shows its toast: both empty, id matching
        // neither the phone nor the email pattern, empty password, password with an inner space,
        // then empty id. The request is sent only when all pass.
        if (emailID.equals("") && pwd.equals("")) {
            StatMethods.showToastShort(Login.this,getString(R.string.email_validation));
        } else if (!emailID.matches(StatVariables.phonePattern) && !emailID.matches(StatVariables.emailPattern)) {
            StatMethods.showToastShort(Login.this,getString(R.string.valid_email));
        } else if (pwd.equals("")) {
            StatMethods.showToastShort(Login.this,getString(R.string.pwd_validation));
        } else if (pwd.contains(" ")) {
            StatMethods.showToastShort(Login.this,getString(R.string.noblankspace));
        } else if (emailID.equals("")) {
            StatMethods.showToastShort(Login.this,getString(R.string.email_validation));
        } else if (!emailID.equalsIgnoreCase("") && !pwd.equalsIgnoreCase("")) {
            //Emailpattern
            if (emailID.matches(StatVariables.emailPattern)) {
                user_id = emailID;
            }
            //phonepattern
            else if (emailID.matches("\\d+")) {
                if (spISD.getSelectedItem() != null) {
                    isdSelection = spISD.getItemAtPosition(spISD.getSelectedItemPosition()).toString();
                    if (isdSelection.contains(" ")) {
                        isdappend = isdSelection.substring(0, isdSelection.indexOf(" "));
                    }
                }
                user_id = isdappend + emailID;
            }
            // The loading view shown here is hidden by whichever GlobalModel observer receives the
            // reply.
            if(loginPresenter == null)
                loginPresenter = new LoginPresenter(this);
            StatMethods.loadingView(Login.this,true);
            loginPresenter.getLogin(globalModel,user_id,pwd);
        }
    }

    // --- Global ---
    @Override
    protected void onStart()
    {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so coming back from another screen records another Login screen
        // view.
        MyApplication.getInstance().trackScreenView("Login");
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Every result goes to both the Facebook callback manager and the Twitter client, and only
     * RC_SIGN_IN is read as a Google account. The loading view is hidden after any result.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        //facebook login
        callbackManager.onActivityResult(requestCode, resultCode, data);

        //twitter login methods
        mTwitterAuthClient.onActivityResult(requestCode, resultCode, data);

        // Result returned from launching the Intent GoogleSignInApi.getSignInIntent(...);
        if (requestCode == RC_SIGN_IN) {
            //Google Login Method
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            try {
                // getResult throws ApiException when the Google sign-in did not produce an
                // account; the error is only logged.
                GoogleSignInAccount account = task.getResult(com.google.android.gms.common.api.ApiException.class);
                //authenticate with Firebase
                firebaseAuthWithGoogle(account);
            } catch (com.google.android.gms.common.api.ApiException e) {
                // The ApiException status code indicates the detailed failure reason.
                Log.e("GOOGLE", Objects.requireNonNull(e.getMessage()));
            }
        }
        StatMethods.loadingView(Login.this, false); //loading view
    }

    //---- GOOGLE SIGN ----
    private void firebaseAuthWithGoogle(GoogleSignInAccount acct) {
        Logging.debug(TAG, "firebaseAuthWithGoogle:" + acct.getId());
        String tokenid = acct.getId();
        // Only the Google ID token is used for the Firebase credential; the access-token argument
        // is null.
        AuthCredential credential = GoogleAuthProvider.getCredential(acct.getIdToken(), null);
        mAuth1.signInWithCredential(credential)
                .addOnCompleteListener(this, task -> {
                    if (task.isSuccessful()) {
                        // Shows the loading view again, after onActivityResult hid it, while the
                        // server sign-up runs.
                        StatMethods.loadingView(Login.this,true);
                        // Sign in success, update UI with the signed-in user's information
                        Logging.debug(TAG, "signInWithCredential:success");
                        FirebaseUser user = mAuth1.getCurrentUser();
                        if(user != null) {
                            // Provider data is scanned for the Google entry, whose UID, display
                            // name and email fill the google fields and set online_type;
                            // socialSignin then runs once after the loop.
                            for (UserInfo profile : user.getProviderData())
                            {
                                // Id of the provider (ex: google.com)
                                String providerId = profile.getProviderId();
                                if(providerId.equals(GoogleAuthProvider.PROVIDER_ID))
                                {
                                    google_uid = profile.getUid();// UID specific to the provider
                                    google_dpname = profile.getDisplayName();
                                    google_email = profile.getEmail();
                                    online_type = "google";
                                }
                            }
                            socialSignin(online_type);
                        }
                    } else {
                        // If sign in fails, display a message to the user.
                        Log.w(TAG, "signInWithCredential:failure", task.getException());
                        StatMethods.showToastShort(Login.this,getString(R.string.authentication_failed));
                    }
                });
    }

    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
        finish();
        StatMethods.openFromLeft(this);
    }

    /**
     * Created on first use by the delayed list load and shares the activity's GlobalModel.
     */
    private MyListPresenter myListPresenter() {
        if (myListPresenter == null)
            myListPresenter = new MyListPresenter(Login.this, globalModel());
        return myListPresenter;
    }

    /**
     * Fetches the activity-scoped GlobalModel on first call; later calls return the same instance.
     */
    private GlobalModel globalModel() {
        if (globalModel == null)
            globalModel = ViewModelProviders.of(Login.this).get(GlobalModel.class);
        return globalModel;
    }
}
