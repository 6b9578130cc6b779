/*
 * Runs the login screen and its sign-in paths: email or mobile number with an OTP, a password
 * screen, a single Continue button for one country code that calls loginWithPassword with an empty
 * password, and Google (through Firebase) and Facebook social login. Clicks go through onClick
 * into LoginViewModel requests. Their results come back through handleNetworkSuccess or
 * handleNetworkException, keyed by the endpoint string, and those handlers store session data in
 * preferences and open the next screen. The view model holds the shared state: userId,
 * countryCode, signUpMethod, isFrom and contentUrl are written before each request and read again
 * when results arrive or when forwarding to the next activity. onCreated must run
 * setupGoogleSignIn before the Google button can be used.
 */
package com.raltevik.epicon.ui.login.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import com.raltevik.epicon.R
import com.raltevik.epicon.ViewIds
import com.raltevik.epicon.data.model.NavIntent
import com.raltevik.epicon.data.model.Result
import com.raltevik.epicon.data.model.Signal
import com.raltevik.epicon.data.model.base.BaseResponse
import com.raltevik.epicon.databinding.NoPasteEditTextLayoutBinding
import com.raltevik.epicon.model.register.RegisterResponse
import com.raltevik.epicon.ui.activeDevices.fragment.ActiveDevicesFragment
import com.raltevik.epicon.ui.countryCode.dialogFragment.CountryCodeDialogFragment
import com.raltevik.epicon.ui.help_feedback.activity.HelpAndFeedbackActivity
import com.raltevik.epicon.ui.login.viewmodel.LoginViewModel
import com.raltevik.epicon.ui.loginWithPassword.activity.LoginWithPasswordActivity
import com.raltevik.epicon.ui.main.activity.MainActivity
import com.raltevik.epicon.ui.plans.activity.PlansActivity
import com.raltevik.epicon.ui.verifyOTP.activity.VerifyOTPActivity
import com.raltevik.epicon.utils.MyApplication
import com.raltevik.epicon.utils.constant.ConstantFunctions
import com.raltevik.epicon.utils.customview.textview.OutfitRegularTextView
import com.raltevik.epicon.utils.customview.textview.OutfitSemiBoldTextView
import com.raltevik.epicon.utils.extensions.hideKeyboard
import com.raltevik.epicon.utils.extensions.isNumber
import com.raltevik.epicon.utils.extensions.notNull
import com.raltevik.epicon.utils.extensions.notNullBoolean
import com.raltevik.epicon.utils.extensions.showSnackBar
import com.raltevik.epicon.utils.extensions.showtoast
import com.raltevik.epicon.utils.extensions.getStates
import com.raltevik.epicon.utils.extensions.gone
import com.raltevik.epicon.utils.extensions.visible
import com.raltevik.epicon.utils.googleEvents.EventAction
import com.raltevik.epicon.utils.googleEvents.EventCategory
import com.raltevik.epicon.utils.logs.AppLog
import com.raltevik.epicon.utils.logs.LogWriter
import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.GraphRequest
import com.facebook.GraphResponse
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.google.android.gms.auth.api.identity.Identity
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.auth.GoogleAuthProvider
import com.google.gson.GsonBuilder
import org.json.JSONObject

/**
 * Concrete screen over LoginActivityBase. The overrides supply the layout, view model, log tag and
 * fragment container, and the network handlers below react to requests that this screen starts.
 */
class LoginActivity : LoginActivityBase<NoPasteEditTextLayoutBinding>() {
    /**
     * The activity-scoped view model from viewModels() survives configuration changes, so userId,
     * countryCode and signUpMethod are still set when a late network result arrives.
     */
    private val viewModelDelegate: LoginViewModel by viewModels()
    /**
     * Both stay null until setupGoogleSignIn runs from onCreated. The Google result path reads
     * firebaseAuth with safe calls.
     */
    private var firebaseAuth: FirebaseAuth? = null
    private var googleSignInClient: GoogleSignInClient? = null

    /**
     * The same manager is passed to logInWithReadPermissions and registerCallback, so the Facebook
     * login result reaches the callback registered in onClick.
     */
    private val callbackManager = CallbackManager.Factory.create()

    // Country code for which the email / mobile login flow is shown
    private val defaultCountryCode = "60"
    /**
     * Set to true whenever the selected country code equals defaultCountryCode, and to false when
     * another code is picked in the country dialog.
     */
    private var isEmailLogin = false


    /**
     * Only RESULT_OK results are processed. getResult throws ApiException when the Google sign-in
     * failed; the exception is caught and logged, so a failed attempt leaves the screen unchanged.
     */
    private val googleSignInLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == Activity.RESULT_OK) {
            val task = GoogleSignIn.getSignedInAccountFromIntent(it.data)
            try {
                firebaseAuthWithGoogle(task.getResult(ApiException::class.java))
            } catch (e: Exception) {
                LogWriter.log(TAG, "googleSignInResultLauncher Exception: $e")
            }
        }
    }

    /**
     * Writes the phone number from a hint result into the input field. An exception from reading
     * the result is logged and leaves the field as it was.
     */
    private val phoneHintLauncher =
        registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { result ->
            try {
                val phoneNumber =
                    Identity.getSignInClient(this).getPhoneNumberFromIntent(result.data).notNull()
                phoneNumber?.let { viewDataBinding.etMobileEmail.setText(it) }
            } catch (e: java.lang.Exception) {
                LogWriter.log(TAG, "phoneNumberHintIntentResultLauncher Exception: $e")
            }
        }

    override val layoutResId: Int get() = R.layout.activity_login

    override val viewModel: LoginViewModel get() = viewModelDelegate

    override val TAG: String get() = "LoginActivity"
    /**
     * The container for openFragment; onBackPressed checks this same id to find
     * ActiveDevicesFragment.
     */
    override val fragmentResId: Int get() = R.id.frame_layout
    override fun openDialog(info: Triple<String, Pair<Runnable, Runnable>, String>) {

    }

    override fun service(info: Pair<Intent, Boolean>) {}

    /**
     * The cast relies on the base class inflating layoutResId into a NoPasteEditTextLayoutBinding.
     * Any other binding type would throw ClassCastException on first access.
     */
    override val viewDataBinding: NoPasteEditTextLayoutBinding get() = binding as NoPasteEditTextLayoutBinding

    /**
     * Google setup runs first so googleSignInClient exists before setData wires the click
     * listeners that use it.
     */
    override fun onCreated(savedInstanceState: Bundle?) {
        setupGoogleSignIn()
        setData()
    }

    /**
     * Records a screen view on every resume, including returns from later screens, not only on
     * first creation.
     */
    override fun onResume() {
        super.onResume()
        MyApplication.trackScreenView(TAG)
    }

    /**
     * Reads the launch extras, picks the country code, switches between the OTP/password layout
     * and the single Continue layout, wires every click to onClick, and builds the help text.
     */
    override fun setData() = with(viewDataBinding) {
        // IS_FROM and CONTENT_URL are kept only so they can be forwarded to the next screen or
        // used to choose one after login.
        intent?.let {
            viewModel.isFrom = it.getStringExtra("IS_FROM")
            viewModel.contentUrl = it.getStringExtra("CONTENT_URL")
        }
        // Falls back to "91" when ConstantFunctions returns no stored code.
        viewModel.countryCode = ConstantFunctions.getCountryCode(this@LoginActivity) ?: "91"
        // Spaces are stripped and case is ignored before comparing, so a stored " 60" matches the
        // default code. On a match, only Continue stays visible.
        if (viewModel.countryCode.toString().replace(" ", "").equals(getDefaultCountryCode(), true)) {
            isEmailLogin = true
            etMobileEmail.hint = "Email or Mobile Number"
            btnLoginWithPassword.gone()
            btnSendOtp.gone()
            btnContinue.visible()
        }

        // The back button is hidden but still gets a listener, so making it visible again is
        // enough to let it finish the activity.
        toolbar.backButton.gone()
        toolbar.backButton.setOnClickListener(this@LoginActivity)
        toolbar.homeButton.setOnClickListener(this@LoginActivity)
        imageView1.setOnClickListener(this@LoginActivity)
        imageView2.setOnClickListener(this@LoginActivity)
        imageView3.setOnClickListener(this@LoginActivity)
        btnLoginWithPassword.setOnClickListener(this@LoginActivity)
        btnSendOtp.setOnClickListener(this@LoginActivity)
        layoutContent.setOnClickListener(this@LoginActivity)
        btnContinue.setOnClickListener(this@LoginActivity)
        textView2.text = "+${viewModel.countryCode}"

        etMobileEmail.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                // An empty field disables Send OTP and shows textView4. Any text enables the
                // button and hides both textView4 and linearLayout.
                if (s.toString().isEmpty()) {
                    btnSendOtp.isEnabled = false
                    textView4.visible()
                } else {
                    btnSendOtp.isEnabled = true
                    textView4.gone()
                    linearLayout.gone()
                }

                // The trim predicate drops leading and trailing characters up to the space
                // character, including control characters, before the digit test.
                val text = s.toString().trim { it <= ' ' }
                // For more than 7 digits only, e.g. "12345678" (8 digits), textView5 is shown and
                // a 16-character limit is applied. "1234567", or any text containing a letter,
                // removes the limit again.
                if (text.length > 7 && TextUtils.isDigitsOnly(text)) {
                    textView5.visible()
                    applyPhoneLengthFilter(true)
                    // linearLayout is shown for digit input only when the country code is neither
                    // "91" nor "60".
                    val cc = viewModel.countryCode.toString().replace(" ", "")
                    if (!cc.equals("91", true) && !cc.equals("60", true))
                        linearLayout.visible()
                    else
                        linearLayout.gone()
                } else {
                    textView5.gone()
                    applyPhoneLengthFilter(false)
                }
            }

            // Each edit clears the error and restores the normal background, undoing the red
            // stroke set by validation in onClick or validateAndSendOtp.
            override fun afterTextChanged(s: Editable?) {
                textInputLayout.isErrorEnabled = false
                layoutContent.background = ContextCompat.getDrawable(this@LoginActivity, R.drawable.rounded_background)
            }
        })
        val str = resources.getString(R.string.sign_in_help_message)
        val ss = SpannableStringBuilder()
        ss.append(str)
        // The help string is split at character 27: the first part gets one color, and the rest
        // gets a second color and a click handler. The string resource must be at least 27
        // characters long, or setSpan throws IndexOutOfBoundsException.
        ss.setSpan(ForegroundColorSpan(Color.parseColor("#FFFFFF")), 0, 27, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        ss.setSpan(ForegroundColorSpan(Color.parseColor("#FFC906")), 27, str.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        // Tapping the coloured tail opens HelpAndFeedbackActivity with an empty bundle, without
        // finishing this screen.
        ss.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                openActivity(NavIntent.Explicit(HelpAndFeedbackActivity::class, Bundle(), false, Pair(R.anim.slide_in_right, R.anim.slide_out_left), null))
            }
        }, 27, str.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        // A ClickableSpan only receives taps when the TextView has a LinkMovementMethod, so
        // without this line the help link would not respond.
        textView3.movementMethod = LinkMovementMethod()
        textView3.setText(ss, TextView.BufferType.SPANNABLE)
    }
    private fun getDefaultCountryCode() = defaultCountryCode

    /**
     * Replaces the whole filters array. With false, every filter is removed, including any set in
     * the layout, not only the length filter added here.
     */
    private fun applyPhoneLengthFilter(apply: Boolean) = with(viewDataBinding.etMobileEmail) {
        filters = if (apply) arrayOf(InputFilter.LengthFilter(16)) else emptyArray()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Hides the keyboard for any non-null view, then dispatches on view identity. Views not listed
     * in the when block are ignored.
     */
    override fun onClick(view: View?) {
        with(viewDataBinding) {
            if (view != null) {
                hideKeyboard(view)
            }
            ConstantFunctions.isDoubleClick(view)

            when (view) {
                // Skipping login opens MainActivity with new-task and clear-task flags, so this
                // screen and anything below it are removed from the back stack.
                toolbar.homeButton -> {
                    MyApplication.trackEvent(EventCategory.LOGIN.category, EventAction.LOGIN_SKIP.action, "")
                    openActivity(NavIntent.Explicit(MainActivity::class, null, true,
                            Pair(R.anim.slide_in_right, R.anim.slide_out_left),
                            Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK))
                }
                toolbar.backButton -> finish()
                imageView2 -> {
                    // Starts Google sign-in through the launcher. The result continues in
                    // googleSignInLauncher and then firebaseAuthWithGoogle.
                    val signInIntent = googleSignInClient!!.signInIntent
                    googleSignInLauncher.launch(signInIntent)
                }
                imageView1 -> {
                    // Logs out any existing Facebook session first so the login prompt is always
                    // shown, then asks for the email and public_profile permissions.
                    if (AccessToken.getCurrentAccessToken() != null) LoginManager.getInstance().logOut()
                    LoginManager.getInstance().logInWithReadPermissions(this@LoginActivity, callbackManager, listOf("email", "public_profile"))

                    // The callback is registered again on every tap of this button. On success,
                    // the access token is used to fetch the profile, which then leads to
                    // socialLogin.
                    LoginManager.getInstance().registerCallback(callbackManager, object : FacebookCallback<LoginResult> {
                        override fun onSuccess(loginResult: LoginResult) {
                            loginResult.accessToken.let { requestFacebookProfile(it) }
                            ConstantFunctions.commonEventWithElementText(this@LoginActivity, EventCategory.CLICK_SOCIAL.category, "FACEBOOK")
                        }

                        override fun onCancel() {}

                        override fun onError(error: FacebookException) {
                            showtoast(this@LoginActivity, "Oops! Looks like something went wrong. Please try again.")
                        }
                    })
                }
                // This button only records a click event and shows a message; it starts no login.
                imageView3 -> {
                    ConstantFunctions.commonEventWithElementText(this@LoginActivity, EventCategory.CLICK_SOCIAL.category, "TWITTER")
                    showtoast(this@LoginActivity, getString(R.string.twitter_message))
                }

                // userId is changed only when the field has text. With an empty field, whatever
                // userId the view model already holds is forwarded. Example: country code "60" and
                // input "123456789" give "60123456789".
                btnLoginWithPassword -> {
                    val number = etMobileEmail.text.toString()
                    if (number.isNotEmpty()) {
                        // replace("+", "") removes a stored plus sign so the user id is digits
                        // only before the number is appended.
                        viewModel.userId = viewModel.countryCode.toString().replace("+", "") + number
                    }

                    openActivity(NavIntent.Explicit(LoginWithPasswordActivity::class, Bundle().apply {
                        putString("USER_ID", viewModel.userId)
                        putString("COUNTRY_CODE", viewModel.countryCode)
                        putString("IS_FROM", viewModel.isFrom)
                        putString("CONTENT_URL", viewModel.contentUrl)
                    }, false, Pair(R.anim.slide_in_right, R.anim.slide_out_left), null))
                }
                btnSendOtp -> {
                    val emailOrMobileNumber = etMobileEmail.text.toString()
                    // The raw text is passed on untrimmed; validateAndSendOtp decides whether it
                    // is an email address or a mobile number.
                    validateAndSendOtp(emailOrMobileNumber)
                }
                layoutContent -> {
                    // The dialog receives the current code. Its callback updates the view model
                    // and the label and then picks one of three layouts: the default code
                    // (Continue only), "91" (OTP and password, linearLayout hidden), or any other
                    // code (OTP and password, linearLayout shown).
                    CountryCodeDialogFragment.newInstance(Bundle().apply {
                        putString("COUNTRY_CODE", viewModel.countryCode.toString())
                    }
                    ) {
                        viewModel.countryCode = it.countryisdcode
                        textView2.text = "+${it.countryisdcode}"
                        // A null code from the dialog becomes an empty string, which never matches
                        // the default code.
                        if ((it.countryisdcode ?: "").replace(" ", "").equals(getDefaultCountryCode(), true)) {
                            isEmailLogin = true
                            btnContinue.visible()
                            btnLoginWithPassword.gone()
                            btnSendOtp.gone()
                            linearLayout.gone()
                        } else if (viewModel.countryCode.toString().replace(" ", "").equals("91", true)) {
                            isEmailLogin = false
                            btnContinue.gone()
                            btnLoginWithPassword.visible()
                            btnSendOtp.visible()
                            linearLayout.gone()
                        } else {
                            isEmailLogin = false
                            btnContinue.gone()
                            btnLoginWithPassword.visible()
                            btnSendOtp.visible()
                            linearLayout.visible()
                        }
                    }.show(supportFragmentManager, "")
                }
                btnContinue -> {
                    val phoneNumber = etMobileEmail.text.toString()
                    // Accepts 7 to 15 characters inclusive, so "1234567" passes and "123456" shows
                    // the invalid-number error. Only the length is checked here, not whether the
                    // characters are digits.
                    if (phoneNumber.length in 7..15) {
                        viewModel.signUpMethod = "MOBILE"
                        viewModel.userId = viewModel.countryCode.toString().replace("+", "") + phoneNumber
                        // Calls loginWithPassword with an empty password; the response is handled
                        // under the loginWithPassword endpoint in handleNetworkSuccess.
                        viewModel.loginWithPassword(viewModel.userId ?: "", "")
                    } else {
                        textInputLayout.error = getString(R.string.please_enter_a_valid_mobile_number)
                        layoutContent.background = ContextCompat.getDrawable(this@LoginActivity, R.drawable.rounded_background_red_stroke)
                    }
                }
            }
        }
    }

    /**
     * Resets the background first, then sorts the input into empty, email or mobile. Each invalid
     * case shows an error with a red stroke and returns before any request. A valid case sets
     * signUpMethod, userId and the stored USER_SIGNUP_METHOD, then sends the OTP.
     */
    private fun validateAndSendOtp(emailOrMobile: String?) {
        with(viewDataBinding) {
            layoutContent.background = ContextCompat.getDrawable(this@LoginActivity, R.drawable.rounded_background)
            when {
                TextUtils.isEmpty(emailOrMobile) -> {
                    textInputLayout.error = getString(R.string.mobile_number_or_email_id_cannot_be_empty)
                    layoutContent.background = ContextCompat.getDrawable(this@LoginActivity, R.drawable.rounded_background_red_stroke)
                    return
                }
                // Any input that isNumber rejects is treated as an email address and must pass
                // ConstantFunctions.isValidEmail.
                !emailOrMobile!!.isNumber() -> {
                    if (!ConstantFunctions.isValidEmail(this@LoginActivity, emailOrMobile)) {
                        textInputLayout.error = getString(R.string.please_enter_valid_email_id)
                        layoutContent.background = ContextCompat.getDrawable(this@LoginActivity, R.drawable.rounded_background_red_stroke)
                        return
                    }
                    viewModel.signUpMethod = "EMAIL"
                    // For email, userId is the address as typed, with no country code.
                    viewModel.userId = emailOrMobile
                    viewModel.preferencesHelper.setString("USER_SIGNUP_METHOD", "EMAIL")
                }
                else -> {
                    // Uses the same 7 to 15 length bounds as the Continue button. Example: with
                    // code "91", "9876543210" becomes userId "919876543210".
                    if (emailOrMobile.length < 7 || emailOrMobile.length > 15) {
                        textInputLayout.error = getString(R.string.please_enter_a_valid_mobile_number)
                        layoutContent.background = ContextCompat.getDrawable(this@LoginActivity, R.drawable.rounded_background_red_stroke)
                        return
                    }
                    viewModel.signUpMethod = "MOBILE"
                    viewModel.userId = viewModel.countryCode.toString().replace("+", "") + emailOrMobile
                    viewModel.preferencesHelper.setString("USER_SIGNUP_METHOD", "MOBILE")
                }
            }
            // Both values are set by the branches above, so this guard only blocks the call if one
            // of them came out null.
            if (viewModel.userId.notNullBoolean() && viewModel.signUpMethod.notNullBoolean()) {
                viewModel.sendOTP(viewModel.userId.toString(), viewModel.signUpMethod.toString())
            }
        }
    }

    private fun setupGoogleSignIn() {
        firebaseAuth = FirebaseAuth.getInstance()
        // requestIdToken with the web client id makes the sign-in result carry an ID token, which
        // firebaseAuthWithGoogle needs to build the Firebase credential.
        googleSignInClient =
            GoogleSignIn.getClient(this, GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestIdToken(getString(R.string.default_web_client_id)).requestEmail().build())
    }

    /**
     * Exchanges the Google ID token for a Firebase sign-in. Passing the activity to
     * addOnCompleteListener scopes the listener to this activity's lifecycle.
     */
    private fun firebaseAuthWithGoogle(acct: GoogleSignInAccount) {
        val credential = GoogleAuthProvider.getCredential(acct.idToken, null)
        firebaseAuth?.signInWithCredential(credential)?.addOnCompleteListener(this) {
            if (it.isSuccessful) {
                val provider: FirebaseUser? = firebaseAuth?.currentUser
                if (provider != null) {
                    // The user id comes from the "google.com" entry in providerData, not from the
                    // Firebase user itself. socialLogin is called once for each matching entry.
                    for (profile in provider.providerData) {
                        if (profile.providerId == "google.com") {
                            viewModel.userId = profile.uid
                            AppLog.log(TAG, "Google uid: ${viewModel.userId}")
                            AppLog.log(TAG, "Google displayName: ${profile.displayName}")
                            AppLog.log(TAG, "Google Email: ${profile.email}")
                            ConstantFunctions.commonEventWithElementText(this, EventCategory.CLICK_SOCIAL.category, "GOOGLE")
                            loginWithSocialAccount(viewModel.userId.toString(), "GP")
                        }
                    }
                }
            } else {
                // A failed Firebase sign-in is only logged, with no message to the user.
                Log.w(TAG, "signInWithCredential:failure", it.exception)
            }
        }
    }

    private fun requestFacebookProfile(accessToken: AccessToken) {
        // The callback runs when the Graph API call completes. A missing field becomes an empty
        // string, so a response without "id" still calls socialLogin with an empty id. A null
        // object does nothing.
        val request = GraphRequest.newMeRequest(accessToken) { obj: JSONObject?, response: GraphResponse? ->
            try {
                if (obj != null) {
                    val firstName = if (obj.has("first_name")) obj.optString("first_name") else ""
                    val email = if (obj.has("email")) obj.optString("email") else ""
                    viewModel.userId = if (obj.has("id")) obj.optString("id") else ""
                    AppLog.log(TAG, "Facebook firstName: $firstName")
                    AppLog.log(TAG, "Facebook email: $email")
                    AppLog.log(TAG, "Facebook id: ${viewModel.userId}")
                    loginWithSocialAccount(viewModel.userId.toString(), "FB")
                }
            } catch (e: Exception) {
                AppLog.log(TAG, "Facebook Exception: ${e.message}")
            }
        }

        val parameters = Bundle()
        // The fields parameter limits the response to first name, last name, email and id.
        parameters.putString("fields", "first_name,last_name,email,id")
        request.parameters = parameters
        request.executeAsync()
    }

    /**
     * Maps the account type to the matching named argument of socialLogin and stores the type as
     * USER_SIGNUP_METHOD. Any type other than "FB", "GP" or "TW" does nothing.
     */
    private fun loginWithSocialAccount(userId: String, accountType: String) {
        val notNullValue = userId.notNull()
        when (accountType) {
            "FB" -> {
                viewModel.socialLogin(facebookId = notNullValue, loginType = "FB")
                viewModel.preferencesHelper.setString("USER_SIGNUP_METHOD", "FB")
            }
            "GP" -> {
                viewModel.socialLogin(googleId = notNullValue, loginType = "GP")
                viewModel.preferencesHelper.setString("USER_SIGNUP_METHOD", "GP")
            }
            "TW" -> {
                viewModel.socialLogin(twitterId = notNullValue, loginType = "TW")
                viewModel.preferencesHelper.setString("USER_SIGNUP_METHOD", "TW")
            }
        }
    }

    /**
     * Called from the no-internet dialog's retry button with the failed endpoint. Social login is
     * sent again from the ids and login type the view model still holds, but only if at least one
     * id and the login type are present.
     */
    private fun retryApiCall(callName: String) {
        if (callName == "https://user-api.example/users/socialLogin") {
            if ((viewModel.getFacebookId().notNullBoolean() || viewModel.getGoogleId().notNullBoolean()
                            || viewModel.getTwitterId().notNullBoolean())
                    && viewModel.getLoginType().notNullBoolean()) {
                viewModel.socialLogin(viewModel.getGoogleId().toString(), viewModel.getFacebookId().toString(),
                        viewModel.getTwitterId().toString(), viewModel.getLoginType().toString())
            }
        } else if (callName == "https://userapi.example/users/sendOTP") {
            // For the second endpoint string, the retry replays a click on Send OTP, which runs
            // validateAndSendOtp again on the current field text.
            viewDataBinding.btnSendOtp.performClick()
        }
    }

    /**
     * Logs each response as pretty-printed JSON, then dispatches on the endpoint string. Each
     * branch casts the result to the type it expects, so a different type would throw
     * ClassCastException. Unknown endpoints are ignored.
     */
    override fun handleNetworkSuccess(success: Result.Success) {
        LogWriter.log(TAG, "callName:${success.api}, Response:" +
                GsonBuilder().disableHtmlEscaping().serializeNulls().setPrettyPrinting().create().toJson(success.serviceResult))
        when (success.api) {
            "https://user-api.example/users/loginWithPassword" -> {
                (success.serviceResult as RegisterResponse).also {
                    // Records the login attempt before branching, so both outcomes are tracked
                    // with the current signUpMethod.
                    ConstantFunctions.trackLoginRegisterEvent(this@LoginActivity, it.getSuccess(), EventCategory.LOGIN.category, viewModel.signUpMethod.toString())
                    when (it.getSuccess().getStates()) {
                        is Signal.Idle -> {
                            MyApplication.trackEvent(EventCategory.LOGIN.category, EventAction.SUCCESS.action, "MAXIS")
                            viewModel.preferencesHelper.setBoolean("IS_MAXIS_USER", true)
                            (applicationContext as MyApplication).userData = it
                            it.getMessage().notNull()?.let { message -> showtoast(this@LoginActivity, message) }
                            // When the screen was opened from the TV code flow, the stored CODE is
                            // sent to verifyCode. Its reply arrives in the verifyCode branch
                            // below.
                            if (viewModel.isFrom == "VERIFY_ACTIVATE_TV_CODE") {
                                viewModel.preferencesHelper.getString("CODE")?.let { code -> viewModel.verifyCode(code) }
                            }
                            // Navigation happens only when user_data is present; otherwise the
                            // user stays on this screen after the toast.
                            it.user_data?.let { userData ->
                                if (!viewModel.preferencesHelper.getString("PROFILE_ID").notNullBoolean()
                                        && !viewModel.preferencesHelper.getString("PROFILE_NAME").notNullBoolean()) {
                                    userData.profiles?.let { profileList ->
                                        if (profileList.isNotEmpty()) {
                                            viewModel.preferencesHelper.setString("PROFILE_ID", profileList[0].id)
                                            viewModel.preferencesHelper.setString("PROFILE_NAME", profileList[0].name)
                                        }
                                    }
                                }
                                // SESSION_ID is written only when the token is non-null, before
                                // MainActivity opens with the back stack cleared.
                                it.token.notNull()?.let { token -> viewModel.preferencesHelper.setString("SESSION_ID", token) }
                                openActivity(NavIntent.Explicit(MainActivity::class, null, true,
                                        Pair(R.anim.slide_in_right, R.anim.slide_out_left),
                                        Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK))
                            }
                        }
                        is Signal.Done -> {
                            MyApplication.trackEvent(EventCategory.LOGIN.category, EventAction.FAILED.action, "MAXIS")
                            // On failure, the layout goes back to the OTP and password buttons
                            // even for the country that normally shows only Continue, giving the
                            // user the other login routes.
                            viewDataBinding.btnContinue.gone()
                            viewDataBinding.btnLoginWithPassword.visible()
                            viewDataBinding.btnSendOtp.visible()
                            if (it.getMessage().notNull() != null) {
                                showtoast(this@LoginActivity, it.getMessage())
                            }
                        }
                    }
                }
            }
            "https://user-api.example/users/verifyCode" -> {
                (success.serviceResult as BaseResponse).also {
                    // Idle shows the server message followed by a fixed confirmation, and only
                    // when a message exists. Done shows the message in a snackbar.
                    when (it.getSuccess().getStates()) {
                        is Signal.Idle -> {
                            it.getMessage().notNull()?.let { message ->
                                showtoast(this@LoginActivity, message)
                                showtoast(this@LoginActivity, "Code Verified Successfully")
                            }
                        }
                        is Signal.Done -> {
                            it.getMessage().notNull()?.let { message ->
                                this@LoginActivity.showSnackBar(message, viewDataBinding.root)
                            }
                        }
                    }
                }
            }
            "https://user-api.example/users/socialLogin" -> {
                (success.serviceResult as RegisterResponse).also {
                    when (it.getSuccess().getStates()) {
                        is Signal.Idle -> {
                            // The success event uses the login type stored in the view model, such
                            // as "FB" or "GP", as its label.
                            MyApplication.trackEvent(EventCategory.LOGIN.category, EventAction.SUCCESS.action, viewModel.getLoginType().toString())
                            (applicationContext as MyApplication).userData = it
                            it.getMessage().notNull()?.let { message -> showtoast(this@LoginActivity, message) }
                            it.user_data?.let { userData ->
                                if (!viewModel.preferencesHelper.getString("PROFILE_ID").notNullBoolean()
                                        && !viewModel.preferencesHelper.getString("PROFILE_NAME").notNullBoolean()) {
                                    userData.profiles?.let { profileList ->
                                        if (profileList.isNotEmpty()) {
                                            viewModel.preferencesHelper.setString("PROFILE_ID", profileList[0].id)
                                            viewModel.preferencesHelper.setString("PROFILE_NAME", profileList[0].name)
                                        }
                                    }
                                }
                                it.token.notNull()?.let { token -> viewModel.preferencesHelper.setString("SESSION_ID", token) }
                                // Only an explicit false goes on to normal navigation. true or
                                // null opens ActiveDevicesFragment instead.
                                if (it.max_device_reached == false) {
                                    // A subscribed user goes to MainActivity with the stack
                                    // cleared. Otherwise PlansActivity opens on top of this
                                    // screen, marked as coming from the login flow.
                                    if (ConstantFunctions.isUserSubscribed()) {
                                        openActivity(NavIntent.Explicit(MainActivity::class, null, true,
                                                Pair(R.anim.slide_in_right, R.anim.slide_out_left),
                                                Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK))
                                    } else {
                                        openActivity(NavIntent.Explicit(PlansActivity::class, Bundle().apply
                                        { putString("IS_FROM", "VERIFY_OTP_LOGIN_TYPE") }, false,
                                                Pair(R.anim.slide_in_right, R.anim.slide_out_left), null))
                                    }
                                } else {
                                    openFragment(
                                            Pair(ActiveDevicesFragment.newInstance(Bundle().apply {
                                                // The content-detail and podcast-detail origins are
                                                // passed through unchanged, and every other origin
                                                // becomes VERIFY_OTP_LOGIN_TYPE, so the fragment can
                                                // return to the right place after a device is
                                                // removed.
                                                putString("IS_FROM", when (viewModel.isFrom) {
                                                    "CONTENT_DETAIL_ACTIVITY" -> "CONTENT_DETAIL_ACTIVITY"
                                                    "PODCAST_DETAIL_FRAGMENT" -> "PODCAST_DETAIL_FRAGMENT"
                                                    else -> "VERIFY_OTP_LOGIN_TYPE"
                                                })
                                                putString("CONTENT_URL", viewModel.contentUrl)
                                            }), true), 2)
                                }
                            }
                        }
                        is Signal.Done -> {
                            MyApplication.trackEvent(EventCategory.LOGIN.category, EventAction.FAILED.action, viewModel.getLoginType().toString())

                            it.getMessage().notNull()?.let { message -> this@LoginActivity.showSnackBar(message, viewDataBinding.clRoot) }

                            // The user is logged out only when handleSessionExpired accepts the
                            // error code and a session id is already stored.
                            it.getErrorcode().notNull()?.let { errorcode ->
                                if (viewModel.handleSessionExpired(errorcode) && ConstantFunctions.getSessionId().notNullBoolean()) {
                                    viewModel.logoutUser()
                                }
                            }
                        }
                    }
                }
            }
            "https://user-api.example/users/sendOTP" -> {
                (success.serviceResult as BaseResponse).also {
                    when (it.getSuccess().getStates()) {
                        is Signal.Idle -> {
                            it.getMessage().notNull()?.let { message -> showtoast(this@LoginActivity, message) }
                            // A sent OTP opens VerifyOTPActivity with everything it needs to
                            // finish the login: the original isFrom moves to IS_FROM_TWO because
                            // IS_FROM is set to "LOGIN".
                            openActivity(NavIntent.Explicit(VerifyOTPActivity::class, Bundle().apply {
                                putString("IS_FROM", "LOGIN")
                                putString("IS_FROM_TWO", viewModel.isFrom)
                                putString("CONTENT_URL", viewModel.contentUrl)
                                putString("USER_ID", viewModel.userId.toString())
                                putString("COUNTRY_CODE", viewModel.countryCode.toString())
                                putString("SIGN_UP_METHOD", viewModel.signUpMethod.toString())
                            }, false, Pair(R.anim.slide_in_right, R.anim.slide_out_left), null))
                        }
                        is Signal.Done -> {
                            it.getMessage().notNull()?.let { message -> this@LoginActivity.showSnackBar(message, viewDataBinding.clRoot) }
                            it.getErrorcode().notNull()?.let { errorcode ->
                                if (viewModel.handleSessionExpired(errorcode) && ConstantFunctions.getSessionId().notNullBoolean()) {
                                    viewModel.logoutUser()
                                }
                            }
                        }
                    }
                }
            }
            else -> {}
        }
    }

    /**
     * Logs the failed endpoint and shows the no-internet dialog with two actions: one only closes
     * it, the other closes it and retries through retryApiCall.
     */
    override fun handleNetworkException(exception: Result.NetworkException) {

        LogWriter.log(TAG, "callName:${exception.api}, NetworkException:${exception.error}")
        val internetDialog = noInternetDialog()
        internetDialog.show()
        internetDialog.findViewById<OutfitSemiBoldTextView>(ViewIds.tv_no_internet_go_to_downloads).setOnClickListener {
            hideKeyboard(it)
            // The double-click check runs before dismissing, the same way onClick handles button
            // taps.
            ConstantFunctions.isDoubleClick(it)
            internetDialog.dismiss()
        }
        internetDialog.findViewById<OutfitRegularTextView>(ViewIds.tv_no_internet_tap_to_retry).setOnClickListener {
            hideKeyboard(it)
            ConstantFunctions.isDoubleClick(it)
            internetDialog.dismiss()
            retryApiCall(exception.api)
        }
    }

    override fun onBackPressed() {
        // While ActiveDevicesFragment is in the container, back is blocked and a message asks the
        // user to remove a device. Otherwise the default back handling runs.
        if (supportFragmentManager.findFragmentById(R.id.frame_layout) is ActiveDevicesFragment) {
            showtoast(this@LoginActivity, "Please remove one device to login")
        } else {
            super.onBackPressed()
        }
    }
}
