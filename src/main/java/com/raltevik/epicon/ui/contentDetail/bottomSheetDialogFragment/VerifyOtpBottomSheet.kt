/*
 * Collects a six-digit code to confirm an email address or mobile number, then runs a verify step
 * followed by a profile refresh. The fragment arguments supply the sign-up method and user id.
 * setOnClick shows the target and wires up the OTP field and the submit button; both validate the
 * code and call verifyUpdateEmailMobile. Results return through handleNetworkSuccess, keyed by API
 * URL: an Idle verify response requests viewProfile, and an Idle profile response caches the
 * profile and dismisses the sheet. A Done state on either response reports the error and may log
 * the user out.
 */
package com.raltevik.epicon.ui.contentDetail.bottomSheetDialogFragment

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.viewModels
import com.raltevik.epicon.R
import com.raltevik.epicon.data.model.Result
import com.raltevik.epicon.data.model.Signal
import com.raltevik.epicon.data.model.base.BaseResponse
import com.raltevik.epicon.databinding.OtpVerificationBinding3
import com.raltevik.epicon.model.register.RegisterResponse
import com.raltevik.epicon.ui.paymentMethod.viewModel.PaymentMethodViewModel
import com.raltevik.epicon.utils.MyApplication
import com.raltevik.epicon.utils.constant.ConstantFunctions
import com.raltevik.epicon.utils.customview.otptextview.OTPListener
import com.raltevik.epicon.utils.extensions.getStates
import com.raltevik.epicon.utils.extensions.hideKeyboard
import com.raltevik.epicon.utils.extensions.notNull
import com.raltevik.epicon.utils.extensions.notNullBoolean
import com.raltevik.epicon.utils.extensions.showSnackBar
import com.raltevik.epicon.utils.extensions.showtoast
import com.raltevik.epicon.utils.extensions.makeInvisible
import com.raltevik.epicon.utils.extensions.makeVisible
import com.raltevik.epicon.utils.logs.LogWriter
import com.google.gson.GsonBuilder

class VerifyOtpBottomSheet : HiltVerifyOtpBottomSheetDialogFragment<OtpVerificationBinding3>(), OTPListener {

    /**
     * signUpMethod chooses between "EMAIL" and "MOBILE"; any other value, including null, leaves
     * the hint unset and makes both submit paths skip the verify call after validation.
     */
    private var signUpMethod: String? = ""
    private var userId: String? = ""
    private var countryCode: String? = ""
    override val viewModel: PaymentMethodViewModel by viewModels()

    /**
     * Reads the three values from the fragment arguments; when arguments is null, all three keep
     * their empty-string defaults.
     */
    override fun onCreateView(bundle: Bundle?) {
        arguments?.let {
            signUpMethod = it.getString("SIGN_UP_METHOD")
            userId = it.getString("USER_ID", "")
            countryCode = it.getString("COUNTRY_CODE", "")
        }
    }

    override val layoutResId: Int get() = R.layout.bottomsheet_verify_otp

    override val TAG: String get() = "VerifyOtpBottomSheetDialogFragment"

    override fun service(pair: Pair<Intent, Boolean>) {
    }

    override fun openDialog(data: Triple<String, Pair<Runnable?, Runnable?>, String>) {
    }

    override val viewDataBinding: OtpVerificationBinding3
        get() = binding

    override fun setOnClick() {
        viewDataBinding.apply {
            // Reassigns countryCode from ConstantFunctions and falls back to "91" when none is
            // stored, so the argument value is not the one used on submit; "+" is stripped later,
            // so "+91" and "91" give the same result.
            countryCode = ConstantFunctions.getCountryCode(baseActivity) ?: "91"
            if (signUpMethod == "EMAIL") {
                hintText.setText(userId)
            } else if (signUpMethod == "MOBILE") {
                // For MOBILE the hint shows the digits without "+", e.g. code "+91" and userId
                // "9876543210" display "919876543210", which is the same string sent for
                // verification.
                hintText.setText("""${countryCode.toString().replace("+", "")}$userId""")
            }
            submitButton.setOnClickListener(this@VerifyOtpBottomSheet)
            otpInput.setOtpListener(this@VerifyOtpBottomSheet)
            // Puts the cursor in the OTP field as soon as the listeners are wired.
            otpInput.requestFocusOTP()
        }
    }

    override fun onInteractionListener() {
        // The resend link stays hidden until a verify response reaches the Done branch below.
        makeInvisible(viewDataBinding.resendText)
    }

    override fun handleNetworkException(exception: Result.NetworkException) {
    }

    /**
     * Logs every response as pretty-printed JSON with nulls kept, then dispatches on it.api;
     * responses from any other URL are only logged.
     */
    override fun handleNetworkSuccess(it: Result.Success) {
        LogWriter.log(
            TAG,
            "callName:${it.api}, Response:" + GsonBuilder().disableHtmlEscaping().serializeNulls()
                .setPrettyPrinting().create()
                .toJson(it.serviceResult)
        )
        when (it.api) {
            "https://user-api.example/users/contactDetailsOTPVerify" -> {
                val response: BaseResponse = it.serviceResult as BaseResponse
                // getStates maps the success flag to a Signal; Idle moves the flow on, Done
                // reports the failure, and any other state does nothing.
                when (response.success.getStates()) {
                    is Signal.Idle -> {
                        response.message.notNull()?.let {
                            context?.showtoast(it)
                        }
                        // Requesting the profile after a verify in the Idle state lets the second
                        // branch refresh the cached user data before the sheet closes.
                        viewModel.viewProfile()
                    }
                    is Signal.Done -> {
                        response.message.notNull()?.let {
                            baseActivity.showSnackBar(
                                it,
                                viewDataBinding.rootLayout
                            )
                        }
                        viewDataBinding.otpInput.showError()
                        makeVisible(viewDataBinding.resendText)
                        // The error code is read only after the error UI is shown, so a failed
                        // verify always marks the field and reveals resend.
                        val errorCode = response.errorcode.notNull()
                        when {
                            // Logout needs all three conditions: an error code exists, the view
                            // model treats it as session expiry, and a session id is still stored.
                            errorCode != null && viewModel.handleSessionExpired(errorCode) && ConstantFunctions.getSessionId().notNullBoolean() -> {
                                viewModel.logoutUser()
                            }
                            else -> {}
                        }
                    }
                    else -> {}
                }
            }
            "https://user-api.example/users/viewProfile" -> {
                val response: RegisterResponse = it.serviceResult as RegisterResponse
                when (response.success.getStates()) {
                    is Signal.Idle -> {
                        val profileId =
                            viewModel.preferencesHelper.getString("PROFILE_ID")
                        val profileName =
                            viewModel.preferencesHelper.getString("PROFILE_NAME")
                        // Only when neither a profile id nor a name is stored does the first
                        // profile in the response become the active one; an existing selection or
                        // an empty or null list is left untouched.
                        if (!profileId.notNullBoolean() && !profileName.notNullBoolean()) {
                            val profiles = response.user_data?.profiles
                            if (profiles != null && profiles.isNotEmpty()) {
                                viewModel.preferencesHelper.setString(
                                    "PROFILE_ID",
                                    profiles[0].id
                                )
                                viewModel.preferencesHelper.setString(
                                    "PROFILE_NAME",
                                    profiles[0].name
                                )
                            }
                        }
                        (baseActivity.applicationContext as MyApplication).userData = response
                        // The sheet dismisses itself only here, after the refreshed response has
                        // replaced the application's userData.
                        dismiss()
                    }
                    is Signal.Done -> {
                        val errorCode = response.errorcode.notNull()
                        when {
                            errorCode != null && viewModel.handleSessionExpired(errorCode) && ConstantFunctions.getSessionId().notNullBoolean() -> {
                                viewModel.logoutUser()
                            }
                            else -> {}
                        }
                    }
                    else -> {
                    }
                }
            }
        }
    }

    /**
     * Invoked by the OTP view with the entered code; it repeats the submit button's checks, so
     * both entry points reach verifyUpdateEmailMobile in the same way, and a null otp only shows
     * the "enter OTP" toast.
     */
    override fun onOTPComplete(otp: String?) {
        otp.notNull()?.let {
            viewDataBinding.otpInput.hideKeyboard()
            ConstantFunctions.isDoubleClick(viewDataBinding.otpInput)
            when {
                TextUtils.isEmpty(it) -> {
                    viewDataBinding.otpInput.showError()
                    context?.showtoast(getString(R.string.please_enter_otp))
                    return
                }
                // Codes shorter than six characters mark the field as an error and return before
                // any request is made.
                it.length < 6 -> {
                    viewDataBinding.otpInput.showError()
                    context?.showtoast(getString(R.string.please_enter_valid_otp))
                    return
                }
                signUpMethod == "MOBILE" -> {
                    // MOBILE passes the joined country code and number as the first argument with
                    // an empty second; EMAIL passes an empty first argument and the address as the
                    // second.
                    viewModel.verifyUpdateEmailMobile(
                        countryCode.toString().replace("+", "") + userId, "",
                        it
                    )
                }
                signUpMethod == "EMAIL" -> {
                    viewModel.verifyUpdateEmailMobile("", userId.toString(), it)
                }
            }
        } ?: run {
            context?.showtoast(getString(R.string.please_enter_otp))
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Only the submit button is handled; clicks on any other view just hide the keyboard.
     */
    override fun onClick(view: View?) {
        view?.hideKeyboard()
        ConstantFunctions.isDoubleClick(view)
        when (view) {
            viewDataBinding.submitButton -> {
                // Reads whatever the OTP view currently holds, so a partly filled field reaches
                // the length check and is rejected.
                viewDataBinding.otpInput.otp.notNull()?.let {
                    when {
                        TextUtils.isEmpty(it) -> {
                            viewDataBinding.otpInput.showError()
                            context?.showtoast(getString(R.string.please_enter_otp))
                            return
                        }
                        it.length < 6 -> {
                            viewDataBinding.otpInput.showError()
                            context?.showtoast(getString(R.string.please_enter_valid_otp))
                            return
                        }
                        signUpMethod == "MOBILE" -> {
                            viewModel.verifyUpdateEmailMobile(
                                countryCode.toString().replace("+", "") + userId, "",
                                it.toString()
                            )
                        }
                        signUpMethod == "EMAIL" -> {
                            viewModel.verifyUpdateEmailMobile("", userId.toString(), it.toString())
                        }
                    }
                } ?: run {
                    context?.showtoast(getString(R.string.please_enter_otp))
                }
            }
        }
    }

    companion object {
        /**
         * The bundle is expected to carry SIGN_UP_METHOD, USER_ID and COUNTRY_CODE, as read in
         * onCreateView; a null bundle leaves the defaults in place.
         */
        fun newInstance(bundle: Bundle?): VerifyOtpBottomSheet {
            val fragment = VerifyOtpBottomSheet()
            fragment.arguments = bundle
            return fragment
        }
    }
}
