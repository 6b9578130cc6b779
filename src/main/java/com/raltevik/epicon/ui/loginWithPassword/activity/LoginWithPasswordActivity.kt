/*
 * Runs the password login screen: it reads a user id from passwordInput and a password from
 * emailInput, checks them, and asks LoginWithPasswordViewModel to log in. setData fills the view
 * model from the launching intent, sends every clickable view to onClick, and installs text
 * watchers that switch the screen between mobile-number and email mode.
 * restoreRememberMeCredentials then refills saved inputs. attemptLogin builds the final user id,
 * putting the country code in front of numbers, and the result comes back through
 * handleNetworkSuccess or handleNetworkException. On success the response and several preferences
 * are stored, and the user is routed by the IS_FROM extra, the subscription state and the device
 * limit.
 */
package com.raltevik.epicon.ui.loginWithPassword.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import com.raltevik.epicon.R
import com.raltevik.epicon.ViewIds
import com.raltevik.epicon.data.model.NavIntent
import com.raltevik.epicon.data.model.Result
import com.raltevik.epicon.data.model.Signal
import com.raltevik.epicon.data.model.base.BaseResponse
import com.raltevik.epicon.databinding.LoginFormBinding
import com.raltevik.epicon.model.register.RegisterResponse
import com.raltevik.epicon.ui.activeDevices.fragment.ActiveDevicesFragment
import com.raltevik.epicon.ui.contentDetail.activity.ContentDetailActivity
import com.raltevik.epicon.ui.countryCode.dialogFragment.CountryCodeDialogFragment
import com.raltevik.epicon.ui.forgotPassword.activity.ForgotPasswordActivity
import com.raltevik.epicon.ui.loginWithPassword.viewModel.LoginWithPasswordViewModel
import com.raltevik.epicon.ui.main.activity.MainActivity
import com.raltevik.epicon.ui.plans.activity.PlansActivity
import com.raltevik.epicon.utils.MyApplication
import com.raltevik.epicon.utils.constant.ConstantFunctions
import com.raltevik.epicon.utils.customview.textview.OutfitRegularTextView
import com.raltevik.epicon.utils.customview.textview.OutfitSemiBoldTextView
import com.raltevik.epicon.utils.extensions.getStates
import com.raltevik.epicon.utils.extensions.hideKeyboard
import com.raltevik.epicon.utils.extensions.isNumber
import com.raltevik.epicon.utils.extensions.notNull
import com.raltevik.epicon.utils.extensions.notNullBoolean
import com.raltevik.epicon.utils.extensions.showSnackBar
import com.raltevik.epicon.utils.extensions.showtoast
import com.raltevik.epicon.utils.extensions.makeGone
import com.raltevik.epicon.utils.extensions.makeVisible
import com.raltevik.epicon.utils.googleEvents.EventAction
import com.raltevik.epicon.utils.googleEvents.EventCategory
import com.raltevik.epicon.utils.logs.LogWriter
import com.google.gson.GsonBuilder

class LoginWithPasswordActivity : LoginWithPasswordActivityBase<LoginFormBinding>() {

    /**
     * Copy of IS_REMEMBER_ME_CHECKED read once in setData. Nothing refreshes it after saving, so
     * it tells whether credentials were stored when the screen opened.
     */
    private var rememberMeChecked = false
    /**
     * Only handleNetworkSuccess calls this, on a successful login. If the box is checked, the
     * flag, user id and password are written. If it is unchecked but credentials were stored at
     * open, all three keys are removed. If it is unchecked and nothing was stored, preferences
     * stay as they are.
     */
    private fun saveRememberMeCredentials(userID: String, password: String) {
        with(viewDataBinding) {
            if (rememberCheckBox.isChecked) {
                viewModel.preferencesHelper.putBoolean("IS_REMEMBER_ME_CHECKED", true)
                viewModel.preferencesHelper.putString("REMEMBER_ME_USER_ID", userID)
                viewModel.preferencesHelper.putString("REMEMBER_ME_PASSWORD", password)
            } else if (rememberMeChecked) {
                viewModel.preferencesHelper.remove("IS_REMEMBER_ME_CHECKED")
                viewModel.preferencesHelper.remove("REMEMBER_ME_USER_ID")
                viewModel.preferencesHelper.remove("REMEMBER_ME_PASSWORD")
            }
        }
    }

    /**
     * viewModels() creates the view model lazily on first access and keeps it across configuration
     * changes, so fields set in setData survive rotation.
     */
    override val viewModel: LoginWithPasswordViewModel by viewModels()

    override val viewDataBinding: LoginFormBinding
        get() = binding

    /**
     * Serves as the LogWriter tag and as the screen name passed to trackScreenView in onResume.
     */
    override val TAG: String get() {
        return "LoginWithPasswordActivity"
    }

    override val layoutResId: Int get() {
        return R.layout.activity_login_with_password
    }

    /**
     * Same container that onBackPressed checks for ActiveDevicesFragment.
     */
    override val fragmentResId: Int get() {
        return R.id.frame_layout
    }

    /**
     * setData must run first. It reads rememberMeChecked and installs the text watchers, so
     * restoring works only when the flag is set, and the restored user id still switches the input
     * between mobile and email mode through the watcher.
     */
    override fun onCreated(savedInstanceState: Bundle?) {
        setData()
        restoreRememberMeCredentials()
    }

    override fun onResume() {
        super.onResume()
        MyApplication.trackScreenView(TAG)
    }

    /**
     * While ActiveDevicesFragment fills frame_layout, back presses are swallowed with a toast, so
     * the device-limit step cannot be left by going back.
     */
    override fun onBackPressed() {
        if(supportFragmentManager.findFragmentById(R.id.frame_layout) is ActiveDevicesFragment){
            showtoast("Please remove one device to login")
        }else
            super.onBackPressed()
    }

    /**
     * Every registered view arrives here and is matched by reference against the binding. A new
     * clickable view needs both a listener in setData and a branch below. rememberCheckBox has a
     * listener but no branch, so a click only toggles the box itself.
     */
    override fun onClick(view: View?) {
        view?.hideKeyboard()
        ConstantFunctions.isDoubleClick(view)
        when (view) {
            viewDataBinding.continueButton -> {
                attemptLogin()
            }

            viewDataBinding.includedHeader.backButton -> finish()
            // The three flags start MainActivity as the root of a fresh task, dropping this screen
            // and everything beneath it.
            viewDataBinding.includedHeader.homeButton -> {
                openActivity(
                    NavIntent.Explicit(
                        MainActivity::class,
                        null,
                        true,
                        Pair(R.anim.slide_in_right, R.anim.slide_out_left),
                        Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK,
                    )
                )
            }

            viewDataBinding.subtitleText -> openActivity(
                NavIntent.Explicit(
                    ForgotPasswordActivity::class,
                    null,
                    false,
                    Pair(R.anim.slide_in_right, R.anim.slide_out_left),
                    null,
                )
            )

            // footerText does the same as the header back button and closes this screen.
            viewDataBinding.footerText -> finish()
            // Opens the country code picker seeded with the current code. The callback writes the
            // chosen ISD code back into viewModel.email and titleText. Picking 44 shows "+44", and
            // a later mobile login becomes "44" followed by the number.
            viewDataBinding.signupContainer -> {
                val bundle = Bundle()
                bundle.putString("COUNTRY_CODE", viewModel.email.toString())
                val dialog = CountryCodeDialogFragment.newInstance(bundle) {
                    viewModel.email = it.countryisdcode
                    viewDataBinding.titleText.text = "+${it.countryisdcode}"
                }
                // The dialog is shown with an empty tag, so it cannot be found again by tag.
                dialog.show(supportFragmentManager, "")
            }
        }
    }
    override fun openDialog(dialogDetails: Triple<String, Pair<Runnable, Runnable>, String>) {
    }

    override fun service(intentPair: Pair<Intent, Boolean>) {
    }

    /**
     * Loads launch data into the view model, shows the country code, wires the click listeners and
     * installs the input watchers. It runs once from onCreated.
     */
    override fun setData() {
        with(viewModel) {
            // Uses the code from getCountryCode, or "91" when that returns null, as the starting
            // value before the intent extras are read.
            email = ConstantFunctions.getCountryCode(this@LoginWithPasswordActivity) ?: "91"
            // Intent extras go into view model fields under their existing names: USER_ID into
            // loginType, COUNTRY_CODE into email, IS_FROM into deviceId2 and CONTENT_URL into
            // errorMessage. handleNetworkSuccess later reads deviceId2 and errorMessage for
            // routing.
            intent?.let {
                loginType = it.getStringExtra("USER_ID")
                email = it.getStringExtra("COUNTRY_CODE")
                deviceId2 = it.getStringExtra("IS_FROM")
                errorMessage = it.getStringExtra("CONTENT_URL")

            }
        }
        // The country code is shown with a leading plus, so "91" appears as "+91".
        viewDataBinding.titleText.text = "+${viewModel.email}"
        rememberMeChecked = viewModel.preferencesHelper.getBoolean("IS_REMEMBER_ME_CHECKED", false)

        with(viewDataBinding) {
            continueButton.setOnClickListener(this@LoginWithPasswordActivity)
            rememberCheckBox.setOnClickListener(this@LoginWithPasswordActivity)
            includedHeader.backButton.setOnClickListener(this@LoginWithPasswordActivity)
            includedHeader.homeButton.setOnClickListener(this@LoginWithPasswordActivity)
            subtitleText.setOnClickListener(this@LoginWithPasswordActivity)
            footerText.setOnClickListener(this@LoginWithPasswordActivity)
            signupContainer.setOnClickListener(this@LoginWithPasswordActivity)

            rememberCheckBox.isChecked = rememberMeChecked

            // A passed-in user id prefills passwordInput without its leading country code. With
            // loginType "919876543210" and email "91", substring(2) leaves "9876543210". A numeric
            // id also reveals the country code selector and turns on the length filter.
            with(viewModel.loginType) {
                if (toString().isNotEmpty()) {
                    if (toString().isNumber()) {
                        signupContainer.makeVisible()
                        setMobileLengthFilter(true)
                    }
                    // The stored user id carries the country code in front; show only the number
                    passwordInput.setText(
                        toString()
                            .substring(viewModel.email.toString().length, toString().length)
                    )
                }
            }
            // The continue button is recomputed only when the new text is non-blank, and it is
            // enabled only when both inputs pass notNullBoolean.
            emailInput.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                    if (text.toString().trim().isNotEmpty())
                        continueButton.isEnabled = passwordInput.text.toString().notNullBoolean() && emailInput.text.toString().notNullBoolean()
                }

                override fun afterTextChanged(s: Editable?) {}

            })
            // Decides the login mode from the user id text while typing. The mode string in
            // viewModel.password is later sent with the login analytics events.
            passwordInput.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                    when {
                        text.toString().trim().length > 6 && TextUtils.isDigitsOnly(
                            text.toString().trim()
                        ) -> {
                            viewModel.password = "MOBILE"

                            signupContainer.makeVisible()

                            setMobileLengthFilter(true)
                        }

                        else -> {
                            // Email mode hides the country code selector and removes the length
                            // limit.
                            viewModel.password = "EMAIL"

                            signupContainer.makeGone()

                            setMobileLengthFilter(false)
                        }
                    }
                }

                // Any edit resets the outline to rounded_background, clearing the red stroke that
                // attemptLogin sets on a failed check.
                override fun afterTextChanged(s: Editable?) {
                    buttonsLayout.background =
                        ContextCompat.getDrawable(
                            this@LoginWithPasswordActivity,
                            R.drawable.rounded_background
                        )
                }
            })
        }
    }


    /**
     * Mobile mode limits passwordInput to 16 characters. An empty filter array removes every
     * filter, so email mode has no length limit.
     */
    private fun setMobileLengthFilter(isMobileNumberLogin: Boolean) {
        if (isMobileNumberLogin)
            viewDataBinding.passwordInput.filters = arrayOf(InputFilter.LengthFilter(16))
        else
            viewDataBinding.passwordInput.filters = arrayOf()
    }

    /**
     * Puts the saved user id back into passwordInput and the saved password into emailInput, the
     * same fields saveRememberMeCredentials read them from. setText fires the watchers installed
     * in setData.
     */
    private fun restoreRememberMeCredentials() {
        if (rememberMeChecked) {
            val savedEmail = viewModel.preferencesHelper.getString("REMEMBER_ME_USER_ID")
            val savedPassword = viewModel.preferencesHelper.getString("REMEMBER_ME_PASSWORD")

            viewDataBinding.passwordInput.setText(savedEmail)
            viewDataBinding.emailInput.setText(savedPassword)
        }
    }
    /**
     * Checks the inputs in order and stops at the first failure, showing its error. Only input
     * that passes every check reaches callLoginApi, with loginType set to the final user id.
     */
    private fun attemptLogin() {

        val username = viewDataBinding.passwordInput.text.toString()
        val email = viewDataBinding.emailInput.text.toString()

        // Errors and the outline are reset first, so a message from an earlier attempt never stays
        // next to a new one.
        viewDataBinding.emailLayout.isErrorEnabled = false
        viewDataBinding.passwordLayout.isErrorEnabled = false
        viewDataBinding.buttonsLayout.background =
            ContextCompat.getDrawable(this, R.drawable.rounded_background)
        // Order of checks: an empty user id, then an empty password, then email format for
        // non-numeric ids, then length for numeric ids. Only the empty password case leaves the
        // outline without the red stroke.
        when {
            TextUtils.isEmpty(username) -> {
                viewDataBinding.emailLayout.error =
                    getString(R.string.mobile_number_or_email_id_cannot_be_empty)
                viewDataBinding.buttonsLayout.background =
                    ContextCompat.getDrawable(
                        this,
                        R.drawable.rounded_background_red_stroke
                    )
                return
            }

            TextUtils.isEmpty(email) -> {
                viewDataBinding.passwordLayout.error =
                    getString(R.string.password_cannot_be_empty)
                return
            }

            // A user id that isNumber rejects must be a valid email, and is then used as loginType
            // unchanged.
            !username.isNumber() -> {
                when {
                    !ConstantFunctions.isValidEmail(
                        this,
                        username
                    ) -> {
                        viewDataBinding.emailLayout.error =
                            getString(R.string.please_enter_valid_email_id)
                        viewDataBinding.buttonsLayout.background =
                            ContextCompat.getDrawable(
                                this,
                                R.drawable.rounded_background_red_stroke
                            )
                        return
                    }

                    else -> viewModel.loginType = (username)
                }
            }

            else -> {
                when {
                    // Numeric ids must have 7 to 15 digits. "9876543210" with email "91" gives
                    // loginType "919876543210", and any "+" in the stored code is dropped first.
                    username.length < 7 || username.length > 15 -> {
                        viewDataBinding.emailLayout.error =
                            getString(R.string.please_enter_a_valid_mobile_number)
                        viewDataBinding.buttonsLayout.background =
                            ContextCompat.getDrawable(
                                this,
                                R.drawable.rounded_background_red_stroke
                            )
                        return
                    }

                    else -> viewModel.loginType =
                        (viewModel.email.toString().replace("+", "") + username)
                }
            }
        }

        // The password sent is the text of emailInput, read at the top of attemptLogin.
        callLoginApi(viewModel.loginType.toString(), email)
    }
    private fun callLoginApi(loginType: String, password: String) {
        viewModel.loginWithPassword(loginType, password)
    }

    private fun retryCall(apiStr: String) {
    }

    /**
     * Logs the failed call and shows the no-internet dialog. Both of its buttons dismiss it, and
     * the retry button also passes the failed api string to retryCall.
     */
    override fun handleNetworkException(result: Result.NetworkException) {
        LogWriter.log(
            TAG, "callName:${
                result.api
            }, NetworkException:${result.error}"
        )
        val dialog = noInternetDialog()
        dialog.show()
        dialog.findViewById<OutfitSemiBoldTextView>(ViewIds.tv_no_internet_go_to_downloads)
            .setOnClickListener {
                it.hideKeyboard()
                ConstantFunctions.isDoubleClick(it)
                dialog.dismiss()
            }
        dialog.findViewById<OutfitRegularTextView>(ViewIds.tv_no_internet_tap_to_retry)
            .setOnClickListener {
                it.hideKeyboard()
                ConstantFunctions.isDoubleClick(it)
                dialog.dismiss()
                retryCall(result.api)
            }
    }

    /**
     * Receives every successful service result and branches on the api string: the login response
     * and the verify code response each have their own handling.
     */
    override fun handleNetworkSuccess(result: Result.Success) {
        // The login response carries the session token, so its body is kept out of the log
        LogWriter.log(
            TAG, "callName:${
                result.api
            }, Response:${
                if (result.api == "https://user-api.example/users/loginWithPassword") "<redacted>"
                else GsonBuilder().disableHtmlEscaping().serializeNulls()
                    .setPrettyPrinting().create().toJson(result.serviceResult)
            }"
        )
        when(result.api){
            "https://user-api.example/users/loginWithPassword" -> {
                // The login branch assumes serviceResult is a RegisterResponse. The login event is
                // tracked with its success value before the state check.
                val resultValue = result.serviceResult as RegisterResponse
                ConstantFunctions.trackLoginRegisterEvent(
                    this,
                    resultValue.success,
                    EventCategory.LOGIN.category, viewModel.password.toString()
                )
                // The Signal.Idle state of success leads to storing the user and navigating.
                // Signal.Done leads to failure tracking and the session expiry check.
                with(resultValue.success.getStates()) {
                    if (this is Signal.Idle) {
                        MyApplication.trackEvent(
                            EventCategory.LOGIN.category,
                            EventAction.SUCCESS.action,
                            viewModel.password.toString()
                        )
                        (applicationContext as MyApplication).userData = (resultValue)
                        // Only the three listed IS_FROM values pass through. Anything else,
                        // including null or VERIFY_ACTIVATE_TV_CODE, becomes VERIFY_OTP_LOGIN_TYPE
                        // and leads to the default MainActivity route.
                        val isToOpen: String = when (viewModel.deviceId2) {
                            "SPOTLIGHT" -> "SPOTLIGHT"
                            "CONTENT_DETAIL_ACTIVITY" -> "CONTENT_DETAIL_ACTIVITY"
                            "PODCAST_DETAIL_FRAGMENT" -> "PODCAST_DETAIL_FRAGMENT"
                            else -> "VERIFY_OTP_LOGIN_TYPE"
                        }
                        resultValue.message.notNull()?.let { showtoast(it) }

                            // Saves what is currently in the inputs, which is the user id and
                            // password just sent, unless the fields were edited while the request
                            // was running.
                            saveRememberMeCredentials(
                                viewDataBinding.passwordInput.text.toString(),
                                viewDataBinding.emailInput.text.toString()
                            )
                            // When user_data is null, profile, session, subscription and
                            // navigation steps are all skipped, and the screen stays open.
                            resultValue.user_data?.let { userData ->
                                val profileId = viewModel.preferencesHelper.getString("PROFILE_ID")
                                val profileName = viewModel.preferencesHelper.getString("PROFILE_NAME")
                                // A first profile is stored only when neither PROFILE_ID nor
                                // PROFILE_NAME is set yet, so an existing selection is kept. An
                                // empty or null profile list writes nothing.
                                if (!profileId.notNullBoolean() && !profileName.notNullBoolean()) {
                                    if (userData.profiles?.isNotEmpty() == true) {
                                        viewModel.preferencesHelper.putString("PROFILE_ID", userData.profiles?.get(0)?.id)
                                        viewModel.preferencesHelper.putString("PROFILE_NAME", userData.profiles?.get(0)?.name)
                                    }
                                }
                                resultValue.token.notNull()?.let { sessionId ->
                                    viewModel.preferencesHelper.putString("SESSION_ID", sessionId)
                                }
                                // Any non-null subscriptions value, even an empty one, sets
                                // IS_SUBSCRIBED_USER to true. This is written before
                                // isUserSubscribed is checked below.
                                if (userData.subscriptions != null) {
                                    viewModel.preferencesHelper.putBoolean("IS_SUBSCRIBED_USER", true)
                                } else {
                                    viewModel.preferencesHelper.putBoolean("IS_SUBSCRIBED_USER", false)
                                }
                                // Only an explicit false counts as being under the device limit.
                                // True or null both open ActiveDevicesFragment, where
                                // onBackPressed blocks leaving.
                                if (resultValue.max_device_reached == false) {
                                    if (ConstantFunctions.isUserSubscribed()) {
                                        // Subscribed users go to content detail for SPOTLIGHT and
                                        // CONTENT_DETAIL_ACTIVITY, to MainActivity with a deep
                                        // link for podcasts, and otherwise to a fresh MainActivity
                                        // task.
                                        when (isToOpen) {
                                            "SPOTLIGHT",
                                            "CONTENT_DETAIL_ACTIVITY" -> {

                                                openActivity(
                                                    NavIntent.Explicit(
                                                        ContentDetailActivity::class,
                                                        Bundle().apply {
                                                            putBoolean(
                                                                "HAS_CONTENT_ID_N_CATALOG_SLUG",
                                                                false
                                                            )
                                                            putString("IS_FROM", isToOpen)
                                                            putString(
                                                                "CONTENT_URL",
                                                                viewModel.errorMessage
                                                            )
                                                        },
                                                        true,
                                                        Pair(
                                                            R.anim.slide_in_right,
                                                            R.anim.slide_out_left
                                                        ),
                                                        null,
                                                    )
                                                )
                                            }

                                            "PODCAST_DETAIL_FRAGMENT" -> {
                                                // The podcast route passes CONTENT_URL as the intent
                                                // data URI. SINGLE_TOP reuses a MainActivity already
                                                // on top instead of stacking a new one.
                                                val intent = Intent(
                                                    this@LoginWithPasswordActivity,
                                                    MainActivity::class.java
                                                )
                                                intent.data = Uri.parse(viewModel.errorMessage)
                                                intent.flags =
                                                    Intent.FLAG_ACTIVITY_SINGLE_TOP
                                                startActivity(intent)
                                            }

                                            else -> {
                                                openActivity(
                                                    NavIntent.Explicit(
                                                        MainActivity::class,
                                                        null,
                                                        true,
                                                        Pair(
                                                            R.anim.slide_in_right,
                                                            R.anim.slide_out_left
                                                        ),
                                                        Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK,
                                                    )
                                                )
                                            }
                                        }
                                    } else {
                                        // Users who are not subscribed go to PlansActivity, which
                                        // receives the same IS_FROM and CONTENT_URL so it can
                                        // continue to the intended destination.
                                        openActivity(
                                            NavIntent.Explicit(
                                                PlansActivity::class,
                                                Bundle().apply {
                                                    putString(
                                                        "IS_FROM",
                                                        isToOpen
                                                    )
                                                    putString("CONTENT_URL", viewModel.errorMessage)
                                                },
                                                true,
                                                Pair(
                                                    R.anim.slide_in_right,
                                                    R.anim.slide_out_left
                                                ),
                                                null,
                                            )
                                        )
                                    }
                                } else {
                                    // The device limit is handled inside this activity. The
                                    // fragment receives the routing extras so it can continue once
                                    // a device is removed.
                                    openFragment(
                                        Pair(
                                            ActiveDevicesFragment.newInstance(
                                                Bundle().apply {
                                                    putString("IS_FROM", isToOpen)
                                                    putString(
                                                        "CONTENT_URL",
                                                        viewModel.errorMessage
                                                    )
                                                }),
                                            true
                                        ),
                                        2
                                    )
                                }
                            }
                            // Runs after the navigation above, whether or not user_data was
                            // present. A stored CODE is sent to verifyCode, and its response comes
                            // back to the verify code branch below.
                            if(viewModel.deviceId2 == "VERIFY_ACTIVATE_TV_CODE"){
                                viewModel.preferencesHelper.getString("CODE")?.let {
                                    viewModel.verifyCode(it)
                                }
                            }

                    } else if (this is Signal.Done) {
                        // A failed login is tracked with the same login mode string and its
                        // message is shown in a snackbar over loginContainer.
                        MyApplication.trackEvent(
                            EventCategory.LOGIN.category,
                            EventAction.FAILED.action,
                            viewModel.password.toString()
                        )
                        resultValue.message.notNull()?.let {
                            showSnackBar(
                                it,
                                viewDataBinding.loginContainer
                            )
                        }
                        // If handleSessionExpired accepts the error code and a session id is still
                        // stored, the user is logged out. If no session id is stored, the logout
                        // call is skipped.
                        val errorCode = resultValue.errorcode.notNull()
                        errorCode?.let { code ->
                            if (viewModel.handleSessionExpired(code)) {
                                if (ConstantFunctions.getSessionId().notNullBoolean())
                                    viewModel.logoutUser()
                            }
                        }
                    }
                }
            }

        "https://user-api.example/users/verifyCode" -> {
            // A verified code shows the server message followed by a fixed confirmation toast, but
            // only when a message is present. A rejected code shows the message in a snackbar over
            // the root view.
            val resultValue = result.serviceResult as BaseResponse
            with(resultValue.success.getStates()) {
                if (this is Signal.Idle) {
                    resultValue.message.notNull()
                        ?.let {
                            showtoast(it)
                            showtoast("Code Verified Successfully")
                        }
                } else if (this is Signal.Done) {
                    resultValue.message.notNull()
                        ?.let {
                            showSnackBar(
                                it,
                                viewDataBinding.root
                            )
                        }
                }
            }
        }
        }
    }
}
