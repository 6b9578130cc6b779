/*
 * Collects a six-digit code and sends it to the view model for login or forgot-password
 * verification, then reacts to the network results that the base class passes to
 * handleNetworkSuccess. setData runs first. It copies intent extras into view model fields,
 * registers this activity as click and OTP listener, and starts a 30-second resend countdown.
 * Those fields then choose which endpoint the verify and resend actions call, and where a
 * successful login navigates. A successful verifyOTP stores the user data, session token,
 * subscription flag and a default profile, then routes to content detail, main, plans, active
 * devices or registration. Network failures show a dialog whose retry replays the failed action by
 * clicking the matching view.
 */
package com.raltevik.epicon.ui.verifyOTP.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.View
import androidx.activity.viewModels
import com.raltevik.epicon.R
import com.raltevik.epicon.ViewIds
import com.raltevik.epicon.data.model.NavIntent
import com.raltevik.epicon.data.model.Result
import com.raltevik.epicon.data.model.Signal
import com.raltevik.epicon.data.model.base.BaseResponse
import com.raltevik.epicon.databinding.OtpVerificationBinding2
import com.raltevik.epicon.model.register.RegisterResponse
import com.raltevik.epicon.ui.activeDevices.fragment.ActiveDevicesFragment
import com.raltevik.epicon.ui.contentDetail.activity.ContentDetailActivity
import com.raltevik.epicon.ui.createPassword.activity.CreatePasswordActivity
import com.raltevik.epicon.ui.main.activity.MainActivity
import com.raltevik.epicon.ui.plans.activity.PlansActivity
import com.raltevik.epicon.ui.register.activity.RegisterActivity
import com.raltevik.epicon.ui.verifyOTP.viewModel.VerifyOTPViewModel
import com.raltevik.epicon.utils.MyApplication
import com.raltevik.epicon.utils.constant.ConstantFunctions
import com.raltevik.epicon.utils.customview.otptextview.OTPListener
import com.raltevik.epicon.utils.customview.textview.OutfitRegularTextView
import com.raltevik.epicon.utils.customview.textview.OutfitSemiBoldTextView
import com.raltevik.epicon.utils.extensions.getStates
import com.raltevik.epicon.utils.extensions.hideKeyboard
import com.raltevik.epicon.utils.extensions.isNumber
import com.raltevik.epicon.utils.extensions.notNull
import com.raltevik.epicon.utils.extensions.notNullBoolean
import com.raltevik.epicon.utils.extensions.showSnackBar
import com.raltevik.epicon.utils.extensions.showtoast
import com.raltevik.epicon.utils.googleEvents.EventCategory
import com.raltevik.epicon.utils.logs.LogWriter
import com.google.gson.GsonBuilder
import com.raltevik.epicon.utils.extensions.makeGone
import com.raltevik.epicon.utils.extensions.makeVisible

/**
 * Implementing OTPListener lets the OTP view call onOTPComplete once all digits are in and
 * onInteractionListener on input; the same instance is the click listener for the four views wired
 * in setData.
 */
class VerifyOTPActivity : VerifyOTPInjectableActivity<OtpVerificationBinding2>(), OTPListener {
    /*********************************************************************
     * # Variables Declaration
     */
    override val viewModel : VerifyOTPViewModel by viewModels()
    /**
     * Kept so onDestroy can cancel it; it is assigned in startResendCountdown, which setData calls
     * once per creation.
     */
    private var countDownTimer : CountDownTimer? = null

    /*********************************************************************
     * # OverRide Functions
     */
    override fun service(serviceArgs: Pair<Intent, Boolean>) {
    }

    override fun openDialog(data: Triple<String, Pair<Runnable, Runnable>, String>) {
    }

    override fun onResume() {
        super.onResume()
        // Reports the screen under TAG on every resume, so coming back from another screen is
        // counted again.
        MyApplication.trackScreenView(TAG)
    }

    override fun handleNetworkSuccess(result: Result.Success) {
        // serializeNulls keeps null fields visible in the log and disableHtmlEscaping leaves
        // characters such as < and = unescaped.
        LogWriter.log(
            TAG,
            "callName:${result.api}, Response:${
                // Register responses carry the session token, so their body is not logged
                if (result.serviceResult is RegisterResponse) "[redacted]"
                else GsonBuilder().disableHtmlEscaping().serializeNulls().setPrettyPrinting().create()
                    .toJson(result.serviceResult)
            }"
        )
        // Results are dispatched on the full endpoint string by exact match; a result whose api
        // string matches none of these branches is logged and otherwise ignored.
        when (result.api) {
            "https://user-api.example/users/verifyOTP" -> {
                // Unchecked cast: this branch relies on the verifyOTP call producing a
                // RegisterResponse, and any other type throws ClassCastException.
                val response = result.serviceResult as RegisterResponse
                // Tracking receives the success flag and viewModel.password, which setData filled
                // from the SIGN_UP_METHOD extra.
                ConstantFunctions.trackLoginRegisterEvent(
                    this,
                    response.success,
                    EventCategory.LOGIN.category,
                    viewModel.password.toString()
                )
                // The Idle branch runs the login flow and the Done branch shows the error; any
                // other Signal from getStates is ignored.
                when (val state = getStates(response.success)) {
                    is Signal.Idle -> {
                        (applicationContext as MyApplication).userData = response
                        response.message.notNull()?.let { message ->
                            showtoast(this, message)
                        }
                        // navFlow copies viewModel.email, which holds the IS_FROM_TWO extra, only
                        // for three known values. Anything else becomes VERIFY_OTP_LOGIN_TYPE. For
                        // example, "SPOTLIGHT" stays "SPOTLIGHT", while null or
                        // "VERIFY_ACTIVATE_TV_CODE" becomes "VERIFY_OTP_LOGIN_TYPE".
                        var navFlow: String
                        when (viewModel.email) {
                            "SPOTLIGHT" -> {
                                navFlow = "SPOTLIGHT"
                            }

                            "CONTENT_DETAIL_ACTIVITY" -> {
                                navFlow = "CONTENT_DETAIL_ACTIVITY"
                            }

                            "PODCAST_DETAIL_FRAGMENT" -> {
                                navFlow = "PODCAST_DETAIL_FRAGMENT"
                            }

                            else -> {
                                navFlow = "VERIFY_OTP_LOGIN_TYPE"
                            }
                        }
                        // The token is stored under SESSION_ID before any navigation starts; when
                        // notNull yields nothing, any earlier SESSION_ID stays in place.
                        response.token.notNull()?.let {
                            viewModel.preferencesHelper.putString("SESSION_ID", it)
                        }
                        // Whether user_data is present splits the flow: with it, the existing
                        // account is routed onward; without it, the run block below sends the user
                        // to registration.
                        response.user_data?.let {
                            /** IS SUBSCRIBED USER */
                            var currentProfileName =
                                viewModel.preferencesHelper.getString("PROFILE_NAME")
                            var currentProfileID =
                                viewModel.preferencesHelper.getString("PROFILE_ID")
                            // Any non-null subscriptions value sets the flag to true, whatever it
                            // contains; only null stores false.
                            if (it.subscriptions != null) {
                                viewModel.preferencesHelper.putBoolean("IS_SUBSCRIBED_USER", true)
                            } else {
                                viewModel.preferencesHelper.putBoolean("IS_SUBSCRIBED_USER", false)
                            }
                            // A default profile is written only when neither PROFILE_NAME nor
                            // PROFILE_ID passes notNullBoolean, so a profile stored earlier
                            // survives this login. The first entry of profiles is used, and a null
                            // or empty list leaves both keys unset.
                            if (!currentProfileName.notNullBoolean() && !currentProfileID.notNullBoolean()) {
                                it.profiles?.let { profile ->
                                    if (profile.isNotEmpty()) {
                                        viewModel.preferencesHelper.putString("PROFILE_ID", profile[0].id)
                                        viewModel.preferencesHelper.putString("PROFILE_NAME", profile[0].name)
                                    }
                                }
                            }
                            // Only an explicit false continues to navigation; any other value
                            // sends the user to ActiveDevicesFragment in the else branch.
                            if (response.max_device_reached == false) {
                                // User is subscribed
                                if (ConstantFunctions.isUserSubscribed()) {
                                    when (navFlow) {
                                        "CONTENT_DETAIL_ACTIVITY", "SPOTLIGHT" -> {
                                            val bundle = Bundle()
                                            // The CONTENT_URL extra this screen received, kept in
                                            // viewModel.otp, is passed on together with the
                                            // HAS_CONTENT_ID_N_CATALOG_SLUG flag set to false, and
                                            // IS_FROM carries navFlow.
                                            bundle.putBoolean("HAS_CONTENT_ID_N_CATALOG_SLUG", false)
                                            bundle.putString("IS_FROM", navFlow)
                                            bundle.putString("CONTENT_URL", viewModel.otp)

                                            // NEW_TASK combined with CLEAR_TASK starts the target
                                            // in a fresh task, clearing the existing back stack,
                                            // so back from content detail does not return to the
                                            // login screens.
                                            openActivity(
                                                NavIntent.Explicit(
                                                    ContentDetailActivity::class,
                                                    bundle = bundle,
                                                    finish = true,
                                                    anim = Pair(
                                                        R.anim.slide_in_right,
                                                        R.anim.slide_out_left,
                                                    ),
                                                    flag = Intent.FLAG_ACTIVITY_NEW_TASK
                                                            or Intent.FLAG_ACTIVITY_CLEAR_TASK
                                                            or Intent.FLAG_ACTIVITY_CLEAR_TOP,
                                                )
                                            )
                                        }
                                        "PODCAST_DETAIL_FRAGMENT" -> {
                                            // The stored content URL becomes the intent data for
                                            // MainActivity. SINGLE_TOP reuses a MainActivity
                                            // already at the top of the stack instead of stacking
                                            // another one. This branch calls startActivity
                                            // directly, so this activity is not finished here.
                                            val launchIntent = Intent(this, MainActivity::class.java)
                                            launchIntent.data = Uri.parse(viewModel.otp)
                                            launchIntent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
                                            startActivity(launchIntent)
                                        }
                                        else -> {
                                            // Every other flow, including VERIFY_OTP_LOGIN_TYPE,
                                            // lands on the main screen with the task cleared.
                                            openActivity(
                                                NavIntent.Explicit(
                                                    MainActivity::class,
                                                    bundle = null,
                                                    finish = true,
                                                    anim = Pair(
                                                        R.anim.slide_in_right,
                                                        R.anim.slide_out_left,
                                                    ),
                                                    flag = Intent.FLAG_ACTIVITY_NEW_TASK
                                                            or Intent.FLAG_ACTIVITY_CLEAR_TASK
                                                            or Intent.FLAG_ACTIVITY_CLEAR_TOP,
                                                )
                                            )
                                        }
                                    }
                                } else {
                                    // Unsubscribed users get the plans screen with the same origin
                                    // and content URL; finish = false leaves this activity in
                                    // place beneath it, and no flags are set.
                                    val bundle = Bundle()
                                    bundle.putString("IS_FROM", navFlow)
                                    bundle.putString("CONTENT_URL", viewModel.otp)

                                    openActivity(
                                        NavIntent.Explicit(
                                            PlansActivity::class,
                                            bundle = bundle,
                                            finish = false,
                                            anim = Pair(
                                                R.anim.slide_in_right,
                                                R.anim.slide_out_left,
                                            ),
                                            flag = null,
                                        )
                                    )
                                }
                            } else {
                                // When the device limit is not explicitly false,
                                // ActiveDevicesFragment opens with the same origin and content
                                // URL; onBackPressed refuses to leave while it is shown in
                                // frame_layout.
                                val bundle = Bundle()
                                bundle.putString("IS_FROM", navFlow)
                                bundle.putString("CONTENT_URL", viewModel.otp)

                                openFragment(
                                    Pair(
                                        ActiveDevicesFragment.newInstance(bundle),
                                        true
                                    ), 2
                                )
                            }
                        } ?: run {
                            // No user data yet: the account still has to be registered
                            ConstantFunctions.registerStartEvent(this, viewModel.password.toString())
                            // registerFlow mirrors navFlow but has no SPOTLIGHT case, so a
                            // SPOTLIGHT origin is passed to registration as VERIFY_OTP_LOGIN_TYPE.
                            val registerFlow = when (viewModel.email) {
                                "CONTENT_DETAIL_ACTIVITY" -> "CONTENT_DETAIL_ACTIVITY"
                                "PODCAST_DETAIL_FRAGMENT" -> "PODCAST_DETAIL_FRAGMENT"
                                else -> "VERIFY_OTP_LOGIN_TYPE"
                            }
                            // USER_ID and SIGN_UP_METHOD forward the same identifier and method
                            // this screen received, so registration continues with what was just
                            // verified.
                            val bundle = Bundle()
                            bundle.putString("USER_ID", viewModel.mobile.toString())
                            bundle.putString("SIGN_UP_METHOD", viewModel.password.toString())
                            bundle.putString("IS_FROM", registerFlow)
                            bundle.putString("CONTENT_URL", viewModel.otp)

                            // Only CLEAR_TOP is set here, with finish = true, so the existing task
                            // is kept, unlike the subscribed main and content routes.
                            openActivity(
                                NavIntent.Explicit(
                                    RegisterActivity::class,
                                    bundle = bundle,
                                    finish = true,
                                    anim = Pair(
                                        R.anim.slide_in_right,
                                        R.anim.slide_out_left,
                                    ),
                                    flag = Intent.FLAG_ACTIVITY_CLEAR_TOP,
                                )
                            )
                        }
                        // Runs in the Idle branch after either user_data path has started
                        // navigating. When the origin is VERIFY_ACTIVATE_TV_CODE and a CODE
                        // preference exists, that code is submitted, and its result goes through
                        // the verifyCode branch below.
                        if (viewModel.email == "VERIFY_ACTIVATE_TV_CODE") {
                            val code = viewModel.preferencesHelper.getString("CODE")
                            if (code != null) {
                                viewModel.verifyCode(code)
                            }
                        }
                    }
                    is Signal.Done -> {
                        // On failure the message goes to a snackbar on parentLayout, the OTP boxes
                        // are marked, and errorText stays visible until onInteractionListener
                        // hides it on the next input.
                        response.message.notNull()?.let { message ->
                            this.showSnackBar(message, viewDataBinding.parentLayout)
                        }
                        viewDataBinding.otpView.showError()
                        viewDataBinding.errorText.makeVisible()
                        // Logout happens only when handleSessionExpired accepts the error code and
                        // getSessionId still passes notNullBoolean; with no stored session,
                        // nothing more is done.
                        response.errorcode.notNull()?.let { errorCode ->
                            if (viewModel.handleSessionExpired(errorCode)) {
                                if (ConstantFunctions.getSessionId().notNullBoolean()) {
                                    viewModel.logoutUser()
                                }
                            }
                        }
                    }
                    else -> {}
                }
            }

            "https://user-api.example/users/verifyForgotPassOTP" -> {
                // The forgot-password verification result is read as a plain BaseResponse, since
                // no user data is handled on this path.
                val response = result.serviceResult as BaseResponse
                when (val state = getStates(response.success)) {
                    is Signal.Idle -> {
                        response.message.notNull()?.let { message ->
                            showtoast(this, message)
                        }
                        // Success moves on to CreatePasswordActivity with the same USER_ID and
                        // SIGN_UP_METHOD values, and finish = true removes this screen from the
                        // back stack.
                        openActivity(
                            NavIntent.Explicit(
                                CreatePasswordActivity::class,
                                bundle = Bundle().apply {
                                    putString("USER_ID", viewModel.mobile.toString())
                                    putString("SIGN_UP_METHOD", viewModel.password.toString())
                                },
                                finish = true,
                                anim = Pair(
                                    R.anim.slide_in_right,
                                    R.anim.slide_out_left,
                                ),
                                flag = null,
                            )
                        )
                    }
                    is Signal.Done -> {
                        // Unlike the verifyOTP failure, this branch neither marks the OTP view nor
                        // shows errorText; it shows only the snackbar and runs the session check.
                        response.message.notNull()?.let { message ->
                            this.showSnackBar(message, viewDataBinding.parentLayout)
                        }
                        response.errorcode.notNull()?.let { errorCode ->
                            if (viewModel.handleSessionExpired(errorCode)) {
                                if (ConstantFunctions.getSessionId().notNullBoolean()) {
                                    viewModel.logoutUser()
                                }
                            }
                        }
                    }
                    else -> {}
                }
            }

            "https://user-api.example/users/verifyCode" -> {
                // The result of the code submitted from the VERIFY_ACTIVATE_TV_CODE path is
                // handled here; it shows messages only and never navigates.
                val response = result.serviceResult as BaseResponse
                when (val state = getStates(response.success)) {
                    is Signal.Idle -> {
                        response.message.notNull()?.let { message ->
                            showtoast(this, message)
                            showtoast(this, "Code Verified Successfully")
                        }
                    }
                    is Signal.Done -> {
                        // This snackbar is anchored to the binding root rather than parentLayout.
                        response.message.notNull()?.let { message ->
                            this.showSnackBar(message, viewDataBinding.root)
                        }
                    }
                    else -> {}
                }
            }

            "https://user-api.example/users/sendOTP" -> {
                // Result of a resend on the LOGIN path; success shows only the server message as a
                // toast.
                val response = result.serviceResult as BaseResponse
                when (val state = getStates(response.success)) {
                    is Signal.Idle -> {
                        response.message.notNull()?.let { message ->
                            showtoast(this, message)
                        }
                    }
                    is Signal.Done -> {
                        response.message.notNull()?.let { message ->
                            this.showSnackBar(message, viewDataBinding.parentLayout)
                        }
                        response.errorcode.notNull()?.let { errorCode ->
                            if (viewModel.handleSessionExpired(errorCode)) {
                                if (ConstantFunctions.getSessionId().notNullBoolean()) {
                                    viewModel.logoutUser()
                                }
                            }
                        }
                    }
                    else -> {}
                }
            }

            "https://user-api.example/users/sendForgotPassOTP" -> {
                // Result of a resend on the FORGOT_PASSWORD path; it is handled the same way as
                // sendOTP.
                val response = result.serviceResult as BaseResponse
                when (val state = getStates(response.success)) {
                    is Signal.Idle -> {
                        response.message.notNull()?.let { message ->
                            showtoast(this, message)
                        }
                    }
                    is Signal.Done -> {
                        response.message.notNull()?.let { message ->
                            this.showSnackBar(message, viewDataBinding.parentLayout)
                        }
                        response.errorcode.notNull()?.let { errorCode ->
                            if (viewModel.handleSessionExpired(errorCode)) {
                                if (ConstantFunctions.getSessionId().notNullBoolean()) {
                                    viewModel.logoutUser()
                                }
                            }
                        }
                    }
                    else -> {}
                }
            }
        }
    }

    /**
     * Logs the failed endpoint and error, then offers a retry through the no-internet dialog from
     * the base class.
     */
    override fun handleNetworkException(result: Result.NetworkException) {
        LogWriter.log(
            TAG,
            "callName:${result.api}, NetworkException:${result.error}"
        )
        // "Go to downloads" only dismisses the dialog.
        var noInternetDialog = noInternetDialog()
        // show() runs before the lookups below, so the dialog has been created when findViewById
        // looks for its two buttons.
        noInternetDialog.show()
        noInternetDialog.apply {
            findViewById<OutfitSemiBoldTextView>(ViewIds.tv_no_internet_go_to_downloads)
                .setOnClickListener {
                    it.hideKeyboard()
                    ConstantFunctions.isDoubleClick(it)
                    dismiss()
                }
            // Retry dismisses the dialog first and then replays the failed call through
            // performActionForUrl using the endpoint string of the failed result.
            findViewById<OutfitRegularTextView>(ViewIds.tv_no_internet_tap_to_retry).setOnClickListener {
                it.hideKeyboard()
                ConstantFunctions.isDoubleClick(it)
                dismiss()

                performActionForUrl(result.api)
            }
        }
    }

    /**
     * Clicks are told apart by comparing the view with the binding's views; hideKeyboard and
     * isDoubleClick run first for every click, including a null view.
     */
    override fun onClick(v: View?) {
        v?.hideKeyboard()
        ConstantFunctions.isDoubleClick(v)
        if (v == viewDataBinding.includedToolbar.backButton) {
            // Back maps only the content-detail and podcast origins, so SPOTLIGHT and any other
            // value fall to VERIFY_OTP_LOGIN_TYPE and simply finish.
            var navFlow: String
            when (viewModel.email) {
                "CONTENT_DETAIL_ACTIVITY" -> {
                    navFlow = "CONTENT_DETAIL_ACTIVITY"
                }

                "PODCAST_DETAIL_FRAGMENT" -> {
                    navFlow = "PODCAST_DETAIL_FRAGMENT"
                }

                else -> {
                    navFlow = "VERIFY_OTP_LOGIN_TYPE"
                }
            }
            when (navFlow) {
                "CONTENT_DETAIL_ACTIVITY" -> {
                    val bundle = Bundle()
                    bundle.putBoolean("HAS_CONTENT_ID_N_CATALOG_SLUG", false)
                    // IS_FROM here carries viewModel.countryCode, the IS_FROM extra as received,
                    // whereas the success path sends navFlow.
                    bundle.putString("IS_FROM", viewModel.countryCode)
                    bundle.putString("CONTENT_URL", viewModel.otp)

                    openActivity(
                        NavIntent.Explicit(
                            ContentDetailActivity::class,
                            bundle = bundle,
                            finish = true,
                            anim = Pair(
                                R.anim.slide_in_right,
                                R.anim.slide_out_left,
                            ),
                            flag = null,
                        )
                    )
                }
                else -> {
                    // Every origin except content detail, including the podcast one, just closes
                    // this screen.
                    finish()
                }
            }
        } else if (v == viewDataBinding.includedToolbar.homeButton) {
            // Home always discards the task and opens the main screen, whatever the origin.
            openActivity(
                NavIntent.Explicit(
                    MainActivity::class,
                    bundle = null,
                    finish = true,
                    anim = Pair(
                        R.anim.slide_in_right,
                        R.anim.slide_out_left,
                    ),
                    flag = Intent.FLAG_ACTIVITY_NEW_TASK
                            or Intent.FLAG_ACTIVITY_CLEAR_TASK
                            or Intent.FLAG_ACTIVITY_CLEAR_TOP,
                )
            )
        } else if (v == viewDataBinding.resendText) {
            // Entered digits are cleared before a new code is requested. countryCode picks the
            // endpoint: "LOGIN" calls sendOTP and "FORGOT_PASSWORD" calls sendForgotPasswordOTP.
            // Any other value sends nothing, as does a mobile or password that fails
            // notNullBoolean.
            viewDataBinding.otpView.setOTP("")
            when (viewModel.countryCode) {
                "LOGIN" -> {
                    if (viewModel.mobile.notNullBoolean() &&
                        viewModel.password.notNullBoolean()
                    ) viewModel.sendOTP(
                        viewModel.mobile.toString(),
                        viewModel.password.toString()
                    )
                }
                "FORGOT_PASSWORD" -> {
                    if (viewModel.mobile.notNullBoolean() &&
                        viewModel.password.notNullBoolean()
                    ) viewModel.sendForgotPasswordOTP(
                        viewModel.mobile.toString(),
                        viewModel.password.toString()
                    )
                }
                else -> {}
            }
        } else if (v == viewDataBinding.verifyButton) {
            // Checks run in order. A null OTP gets only a toast. An empty one is also marked as an
            // error. Fewer than six characters gets the invalid-OTP message, for example "12345"
            // with length 5. Six or more pass.
            val otp = viewDataBinding.otpView.otp.notNull()
                ?: return showtoast(this, getString(R.string.please_enter_otp))
            if (TextUtils.isEmpty(otp)) {
                viewDataBinding.otpView.showError()
                return showtoast(this, getString(R.string.please_enter_otp))
            }
            if (otp.length < 6) {
                viewDataBinding.otpView.showError()
                return showtoast(this, getString(R.string.please_enter_valid_otp))
            }
            // The request goes out only when both mobile and password pass notNullBoolean;
            // otherwise the click does nothing and shows no message.
            if (viewModel.mobile.notNullBoolean() &&
                viewModel.password.notNullBoolean()
            ) {
                when (viewModel.countryCode) {
                    "LOGIN" -> {
                        viewModel.verifyOtp(
                            viewModel.mobile.toString(),
                            viewModel.password.toString(),
                            otp
                        )
                    }
                    "FORGOT_PASSWORD" -> {
                        viewModel.verifyForgotPasswordOtp(
                            viewModel.mobile.toString(),
                            viewModel.password.toString(),
                            otp
                        )
                    }
                    else -> {}
                }
            }
        }
    }

    /**
     * Called by the OTP view once input completes. It applies the same checks and endpoint choice
     * as the verify button, but hides the keyboard only after the null check.
     */
    override fun onOTPComplete(otp: String?) {
        val enteredOtp = otp.notNull() ?: return showtoast(this, getString(R.string.please_enter_otp))
        viewDataBinding.otpView.hideKeyboard()
        ConstantFunctions.isDoubleClick(viewDataBinding.otpView)
        if (TextUtils.isEmpty(enteredOtp)) {
            viewDataBinding.otpView.showError()
            return showtoast(this, getString(R.string.please_enter_otp))
        }
        if (enteredOtp.length < 6) {
            viewDataBinding.otpView.showError()
            return showtoast(this, getString(R.string.please_enter_valid_otp))
        }
        if (viewModel.mobile.notNullBoolean() &&
            viewModel.password.notNullBoolean()
        ) {
            when (viewModel.countryCode) {
                "LOGIN" -> {
                    viewModel.verifyOtp(
                        viewModel.mobile.toString(),
                        viewModel.password.toString(),
                        enteredOtp
                    )
                }
                "FORGOT_PASSWORD" -> {
                    viewModel.verifyForgotPasswordOtp(
                        viewModel.mobile.toString(),
                        viewModel.password.toString(),
                        enteredOtp
                    )
                }
                else -> {}
            }
        }
    }

    /**
     * Called by the OTP view on input, so the error text shown after a failed verifyOTP disappears
     * as soon as the user edits the code.
     */
    override fun onInteractionListener() {
        viewDataBinding.errorText.makeGone()
    }

    override val layoutResId: Int get() {
        return R.layout.activity_verify_otp
    }

    override val viewDataBinding: OtpVerificationBinding2 get() {
        return binding
    }


    override val TAG: String get() {
        return "VerifyOTPActivity"
    }

    /**
     * This is the same container id that onBackPressed inspects for ActiveDevicesFragment.
     */
    override val fragmentResId: Int get() {
        return R.id.frame_layout
    }

    /**
     * setData runs here from the base class's creation hook; the extras must be read before any
     * click can reach the view model fields.
     */
    override fun onCreated(savedInstanceState: Bundle?) {
        setData()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling stops onTick and onFinish from writing to the binding after the activity is
        // destroyed.
        countDownTimer?.cancel()
    }

    /*********************************************************************
     * # Overridden Functions
     */

    override fun onBackPressed() {
        // While ActiveDevicesFragment fills frame_layout, back only shows a toast, so the user has
        // to free a device slot to get past it.
        val currentFragment = supportFragmentManager.findFragmentById(R.id.frame_layout)
        if (currentFragment is ActiveDevicesFragment) {
            showtoast(this, "Please remove one device to login")
        } else {
            super.onBackPressed()
        }
    }

    /*********************************************************************
     * # User Interface Functions
     */
    private fun performActionForUrl(api: String) {
        // Replays a failed call by clicking the view that started it. The verify endpoints click
        // verifyButton, which reruns validation with the current digits. The send endpoints click
        // resendText, which clears the digits and requests a new code. Strings that match neither
        // case do nothing.
        when (api) {
            "https://api.example/users/verifyOTP", "https://userapi.example/users/verifyForgotPassOTP" -> {
                viewDataBinding.verifyButton.performClick()
            }

            "https://userapi.example/users/sendOTP", "https://userapi.example/users/sendForgotPassOTP" -> {
                viewDataBinding.resendText.performClick()
            }
        }
    }

    private fun startResendCountdown() {
        // Runs for 30000 ms in 1000 ms ticks. Each tick disables resend and shows the whole
        // seconds left, zero-padded after "0:". For example, 29400 ms gives 29 and shows "0:29",
        // and 5000 ms shows "0:05".
        countDownTimer = object : CountDownTimer(30000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                val secondsUntilFinished = millisUntilFinished / 1000
                viewDataBinding.resendText.text = getString(R.string.resend_otp_in )  + " 0:" + String.format(
                    "%1\$02d",
                    secondsUntilFinished
                )
                viewDataBinding.resendText.isEnabled = false
            }

            // When the countdown ends, the label is restored and resend is enabled again.
            override fun onFinish() {
                viewDataBinding.resendText.text = getString(R.string.resend_otp)
                viewDataBinding.resendText.isEnabled = true
            }
        }
        countDownTimer?.start()
    }

    /*********************************************************************
     * # Custom Functions
     */
    override fun setData() {
        // Extras are stored in view model fields by these names: IS_FROM in countryCode,
        // IS_FROM_TWO in email, CONTENT_URL in otp, USER_ID in mobile and SIGN_UP_METHOD in
        // password. The rest of the class reads them there.
        intent?.let {
            viewModel.countryCode = it.getStringExtra("IS_FROM")
            viewModel.email = it.getStringExtra("IS_FROM_TWO")
            viewModel.otp = it.getStringExtra("CONTENT_URL")
            viewModel.mobile = it.getStringExtra("USER_ID")
            viewModel.password = it.getStringExtra("SIGN_UP_METHOD")
        }
        viewDataBinding.apply {
            // The title shows the masked identifier. When isNumber accepts it, it appears as a
            // phone number prefixed with "+" and no space; otherwise it is masked as an email
            // after a space. No title is set when mobile is null.
            viewModel.mobile.notNull()?.let {
                titleText.text = if (isNumber(it)) {
                    "${getString(R.string.enter_the_otp_sent_to)}+${
                        ConstantFunctions.maskPhoneNumber(it)
                    }"
                } else {
                    "${getString(R.string.enter_the_otp_sent_to)} ${
                        ConstantFunctions.maskEmailID(it)
                    }"
                }
            }
            includedToolbar.backButton.setOnClickListener(this@VerifyOTPActivity)
            includedToolbar.homeButton.setOnClickListener(this@VerifyOTPActivity)
            resendText.setOnClickListener(this@VerifyOTPActivity)
            verifyButton.setOnClickListener(this@VerifyOTPActivity)
            otpView.setOtpListener(this@VerifyOTPActivity)
            // The countdown starts with the screen, so resend is disabled for the first 30
            // seconds, and focus then moves to the OTP boxes.
            startResendCountdown()
            otpView.requestFocusOTP()
        }
    }
}
