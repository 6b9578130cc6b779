/*
 * Lets a user ask for a password-reset code by typing an email address or a mobile number. setData
 * wires the buttons and a text watcher that toggles the submit button and the country-code area as
 * the user types. A submit tap goes to validateAndSendOtp, which sorts the input, stores token and
 * email on the view model and asks it to send the code. handleNetworkSuccess either shows the
 * server message and checks for an expired session, or opens OTP verification; a network failure
 * shows a dialog whose retry reuses the stored token and email. countryCode is shared by the
 * label, the request value and the bundle passed onward.
 */
package com.raltevik.epicon.ui.forgotPassword.activity

import android.content.Intent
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
import com.raltevik.epicon.databinding.FormScreenBinding
import com.raltevik.epicon.ui.countryCode.dialogFragment.CountryCodeDialogFragment
import com.raltevik.epicon.ui.forgotPassword.viewModel.ForgotPasswordViewModel
import com.raltevik.epicon.ui.main.activity.MainActivity
import com.raltevik.epicon.ui.verifyOTP.activity.VerifyOTPActivity
import com.raltevik.epicon.utils.MyApplication
import com.raltevik.epicon.utils.constant.ConstantFunctions
import com.raltevik.epicon.utils.customview.textview.OutfitRegularTextView
import com.raltevik.epicon.utils.customview.textview.OutfitSemiBoldTextView
import com.raltevik.epicon.utils.extensions.hideKeyboard
import com.raltevik.epicon.utils.extensions.getStates
import com.raltevik.epicon.utils.extensions.isNumber
import com.raltevik.epicon.utils.extensions.notNull
import com.raltevik.epicon.utils.extensions.notNullBoolean
import com.raltevik.epicon.utils.extensions.showSnackBar
import com.raltevik.epicon.utils.extensions.showtoast
import com.raltevik.epicon.utils.logs.LogWriter
import com.google.gson.GsonBuilder
import com.raltevik.epicon.utils.extensions.makeGone
import com.raltevik.epicon.utils.extensions.makeVisible

class ForgotPasswordActivity :
    ForgotPasswordActivityBase<FormScreenBinding>() {

    /**
     * The androidx viewModels delegate creates the view model lazily on first access and keeps it
     * scoped to this activity, so token and email survive a configuration change.
     */
    private val viewModelDelegate = viewModels<ForgotPasswordViewModel>()
    override val viewModel: ForgotPasswordViewModel get() {
        return viewModelDelegate.value
    }

    /**
     * Casts the base class's binding on every access, so the inflated layout must produce a
     * FormScreenBinding or this throws.
     */
    override val viewDataBinding: FormScreenBinding get() {
        return binding as FormScreenBinding
    }

    /**
     * Holds the dialing code without a leading plus; it is replaced in setData and again whenever
     * a country is picked in the dialog.
     */
    private var countryCode: String? = ""

    override fun onCreated(savedInstanceState: Bundle?) {
        setData()
    }

    override val fragmentResId: Int get() {
        TODO()
    }

    override fun setData() {
        viewDataBinding.apply {
            // Falls back to the fixed default only when getCountryCode returns null; an empty
            // string it returns would be kept as is.
            countryCode = ConstantFunctions.getCountryCode(this@ForgotPasswordActivity) ?: "91"

            inputBinding.backButton.setOnClickListener(this@ForgotPasswordActivity)
            inputBinding.homeButton.setOnClickListener(this@ForgotPasswordActivity)
            submitButton.setOnClickListener(this@ForgotPasswordActivity)
            titleText.text = "+" + countryCode
            inputField.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // Submit is enabled only while the field has text, and footerText is shown
                    // only while it is empty.
                    if (s.toString().isNotEmpty()) {
                        submitButton.isEnabled = true
                        footerText.makeGone()
                    } else {
                        submitButton.isEnabled = s.toString().isNotEmpty()
                        footerText.makeVisible()
                    }
                    // Six or more digits are treated as a mobile number
                    if (s.toString().trim().length >= 6
                        && TextUtils.isDigitsOnly(s.toString().trim())) {
                        // For example "123456" shows contentLayout and caps input at 16
                        // characters, while "12345" or "12a456" hides it and removes every filter;
                        // trimming means surrounding spaces do not count.
                        contentLayout.makeVisible()
                        setInputLengthLimit(true)
                    } else {
                        contentLayout.makeGone()
                        setInputLengthLimit(false)
                    }
                }

                override fun afterTextChanged(s: Editable?) {
                    // Each edit clears the previous validation error and the red stroke set by
                    // validateAndSendOtp.
                    textInputLayout.isErrorEnabled = false
                    buttonContainer.background = ContextCompat.getDrawable(this@ForgotPasswordActivity, R.drawable.rounded_background)
                }
            })
            // The root layout gets no click action of its own.
            rootLayout.setOnClickListener(null)
        }
    }

    /**
     * The keyboard is hidden before dispatch, and the branch is chosen by comparing v with the
     * bound views by identity.
     */
    override fun onClick(v: View?) {
        if (v != null) {
            hideKeyboard(v)
        }
        ConstantFunctions.isDoubleClick(v)

        when (v) {
            viewDataBinding.inputBinding.backButton -> {
                finish()
            }
            viewDataBinding.inputBinding.homeButton -> {
                // The flags clear the existing task so MainActivity starts as the only screen.
                openActivity(NavIntent.Explicit(
                    target = MainActivity::class,
                    bundle = null,
                    true,
                    flag = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK,
                    anim = Pair(R.anim.slide_in_right, R.anim.slide_out_left)
                ))
            }
            viewDataBinding.submitButton -> {
                // Passes the raw field text, untrimmed, so surrounding spaces reach validation.
                validateAndSendOtp(viewDataBinding.inputField.text.toString())
            }
            viewDataBinding.buttonContainer -> {
                // The dialog gets the current code, and its callback updates both the stored code
                // and the label so they stay in step.
                CountryCodeDialogFragment.newInstance(Bundle().apply {
                    putString("COUNTRY_CODE", countryCode)
                }) { country ->
                    countryCode = country.countryisdcode
                    viewDataBinding.titleText.text = "+${country.countryisdcode}"
                }.show(supportFragmentManager, "")
            }
        }
    }

    private fun validateAndSendOtp(mobileNoEmailID: String) {
        viewDataBinding.apply {
            // The background is reset before checking, so only the current failure's red stroke is
            // left.
            buttonContainer.background = ContextCompat.getDrawable(this@ForgotPasswordActivity, R.drawable.rounded_background)

            if (TextUtils.isEmpty(mobileNoEmailID)) {
                textInputLayout.error = getString(R.string.mobile_number_or_email_id_cannot_be_empty)
                buttonContainer.background = ContextCompat.getDrawable(this@ForgotPasswordActivity, R.drawable.rounded_background_red_stroke)
            } else {
                // Input that isNumber rejects must pass isValidEmail; it is then sent with token
                // "EMAIL" and the address as email.
                if (!isNumber(mobileNoEmailID)) {
                    if (ConstantFunctions.isValidEmail(this@ForgotPasswordActivity, mobileNoEmailID)) {
                        viewModel.token = "EMAIL"
                        viewModel.email = mobileNoEmailID
                    } else {
                        textInputLayout.error = getString(R.string.enter_a_valid_email_address)
                        buttonContainer.background = ContextCompat.getDrawable(this@ForgotPasswordActivity, R.drawable.rounded_background_red_stroke)
                        return
                    }
                } else {
                    // Digit input of 7 to 15 characters is accepted: with countryCode "44" and
                    // "9876543210" the stored email becomes "449876543210" with token "MOBILE"; a
                    // 6-digit entry is rejected here even though the watcher showed the country
                    // area.
                    if (mobileNoEmailID.length in 7..15) {
                        viewModel.token = "MOBILE"
                        viewModel.email = countryCode.toString().replace("+", "") + mobileNoEmailID
                    } else {
                        textInputLayout.error = getString(R.string.please_enter_a_valid_mobile_number)
                        buttonContainer.background = ContextCompat.getDrawable(this@ForgotPasswordActivity, R.drawable.rounded_background_red_stroke)
                        return
                    }
                }

                // Sends only when both values are non-empty, which every non-returning branch
                // above ensures.
                if (notNullBoolean(viewModel.email) && notNullBoolean(viewModel.token)) {
                    viewModel.sendForgotPasswordOTP(viewModel.email.toString(), viewModel.token.toString())
                }
            }
        }
    }

    /**
     * When isName is true a single 16-character LengthFilter is set; when false an empty array
     * replaces all filters, including that limit.
     */
    private fun setInputLengthLimit(isName: Boolean) {
        viewDataBinding.apply {
            if (isName) {
                inputField.filters = arrayOf(
                    InputFilter.LengthFilter(16)
                )
            } else {
                inputField.filters = arrayOf()
            }
        }
    }

    override fun handleNetworkSuccess(signal: Result.Success) {
        // Logs the whole response as pretty-printed JSON with nulls kept and HTML characters
        // unescaped.
        LogWriter.log(
            TAG, "callName:${signal.api}, Response:${
                GsonBuilder()
                    .disableHtmlEscaping()
                    .serializeNulls()
                    .setPrettyPrinting()
                    .create()
                    .toJson(signal.serviceResult)
            }")
        // Only the send-code call is handled; replies from any other call are ignored.
        when (signal.api) {
            "https://user-api.example/users/sendForgotPassOTP" -> {
                val response = signal.serviceResult as BaseResponse
                // The Done branch shows the message and logs out only when handleSessionExpired
                // accepts the error code and a session id is present.
                when (response.success.getStates()) {
                    is Signal.Done -> {
                        notNull(response.message)?.let {
                            showSnackBar(it, viewDataBinding.rootLayout)
                        }
                        notNull(response.errorcode)?.let {
                            if (viewModel.handleSessionExpired(it) &&
                                notNullBoolean(ConstantFunctions.sessionId)) {
                                viewModel.logoutUser()
                            }
                        }
                    }
                    is Signal.Idle -> {
                        notNull(response.message)?.let {
                            showtoast(it)
                        }
                        // The verification screen receives the stored email, which is the full
                        // country-prefixed number for mobile input, plus the country code and the
                        // EMAIL or MOBILE token.
                        openActivity(NavIntent.Explicit(
                            target = VerifyOTPActivity::class,
                            bundle = Bundle().apply {
                                putString("IS_FROM", "FORGOT_PASSWORD")
                                putString("USER_ID", viewModel.email.toString())
                                putString("COUNTRY_CODE", countryCode)
                                putString("SIGN_UP_METHOD", viewModel.token.toString())
                            },
                            false,
                            flag = null,
                            anim = Pair(R.anim.slide_in_right, R.anim.slide_out_left)
                        ))
                    }
                    else -> {}
                }
            }
            else -> {}
        }
    }

    /**
     * The dialog offers two actions: one only dismisses it, the other dismisses it and then
     * retries the failed call.
     */
    override fun handleNetworkException(exception: Result.NetworkException) {
        LogWriter.log(TAG, "callName:${exception.api}, NetworkException:${exception.error}")
        val noInternetDialog = noInternetDialog()
        noInternetDialog.show()
        noInternetDialog.findViewById<OutfitSemiBoldTextView>(ViewIds.tv_no_internet_go_to_downloads).setOnClickListener {
            hideKeyboard(it)
            ConstantFunctions.isDoubleClick(it)
            noInternetDialog.dismiss()
        }
        noInternetDialog.findViewById<OutfitRegularTextView>(ViewIds.tv_no_internet_tap_to_retry).setOnClickListener {
            hideKeyboard(it)
            ConstantFunctions.isDoubleClick(it)
            noInternetDialog.dismiss()
            retryForgotPasswordOtp(exception.api)
        }
    }

    /**
     * Resends only when api equals this exact string and both stored values are non-empty; any
     * other call name does nothing.
     */
    private fun retryForgotPasswordOtp(api: String) {
        if (api == "https://userapi.example/users/sendForgotPassOTP") {
            if (notNullBoolean(viewModel.email) && notNullBoolean(viewModel.token)) {
                viewModel.sendForgotPasswordOTP(viewModel.email.toString(), viewModel.token.toString())
            }
        }
    }

    override fun service(pair: Pair<Intent, Boolean>) {

    }

    override val layoutResId: Int get() {
        return R.layout.activity_forgot_password
    }

    override val TAG: String
        get() = "ForgotPasswordActivity"

    override fun openDialog(message: Triple<String, Pair<Runnable, Runnable>, String>) {

    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back from the verification screen records another view
        // of this screen.
        MyApplication.trackScreenView(TAG)
    }
}
