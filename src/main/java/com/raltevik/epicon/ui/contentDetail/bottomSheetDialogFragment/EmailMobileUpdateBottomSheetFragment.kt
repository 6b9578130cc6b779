/*
 * Shows a bottom sheet where the user enters a new mobile number or email address, checks the
 * input and asks the view model to send an OTP for the change. The sign-up method from the
 * arguments sets the label and hint, and a country-code picker sets the prefix used for numbers.
 * Digit-only input goes through the mobile rules with the country code in front; any other input
 * goes through the email rules. A success result from the matched API opens the OTP verification
 * sheet and closes this one, while the other state shows the server message and may log the user
 * out.
 */
package com.raltevik.epicon.ui.contentDetail.bottomSheetDialogFragment

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import com.raltevik.epicon.R
import com.raltevik.epicon.data.model.Result
import com.raltevik.epicon.data.model.Signal
import com.raltevik.epicon.data.model.base.BaseResponse
import com.raltevik.epicon.databinding.SignUpFormBinding
import com.raltevik.epicon.ui.countryCode.dialogFragment.CountryCodeDialogFragment
import com.raltevik.epicon.ui.paymentMethod.viewModel.PaymentMethodViewModel
import com.raltevik.epicon.utils.extensions.ViewUtils
import com.raltevik.epicon.utils.constant.ConstantFunctions
import com.raltevik.epicon.utils.extensions.hideKeyboard
import com.raltevik.epicon.utils.extensions.isNumber
import com.raltevik.epicon.utils.extensions.notNull
import com.raltevik.epicon.utils.extensions.notNullBoolean
import com.raltevik.epicon.utils.extensions.showSnackBar
import com.raltevik.epicon.utils.extensions.states
import com.raltevik.epicon.utils.logs.LogWriter
import com.google.gson.GsonBuilder
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class EmailMobileUpdateBottomSheetFragment : HiltEmailMobileBottomSheetDialogFragment<SignUpFormBinding>() {

    /**
     * Holds the arguments' "SIGN_UP_METHOD" value; only "MOBILE" and "EMAIL" change the label and
     * hint, and any other value leaves the layout's defaults.
     */
    private var signUpMethod: String? = String()
    /**
     * Holds the dialing code without a "+"; the country picker callback and setOnClick both write
     * it, and it is sent to the OTP sheet as "COUNTRY_CODE".
     */
    private var countryCode: String? = String()

    companion object {
        // The bundle should carry "SIGN_UP_METHOD", which onCreateView reads into signUpMethod.
        fun newInstance(bundle: Bundle): EmailMobileUpdateBottomSheetFragment {
            val bottomSheetFragment = EmailMobileUpdateBottomSheetFragment()
            bottomSheetFragment.arguments = bundle
            return bottomSheetFragment
        }
    }

    /**
     * Gives the base class the same fragment-scoped view model that this class calls directly for
     * updates and logout.
     */
    override val viewModel: PaymentMethodViewModel get() = viewModelDelegate

    private val viewModelDelegate: PaymentMethodViewModel by viewModels()

    override val viewDataBinding: SignUpFormBinding
        get() = binding

    override val layoutResId: Int get() = R.layout.bottomsheet_email_mobile_update

    override val TAG: String get() = "EmailMobileBottomSheetDialogFragment"

    override fun onCreateView(bundle: Bundle?) {
        arguments?.let {
            signUpMethod = it.getString("SIGN_UP_METHOD")
        }
    }

    private fun setCountryCode(code: String?) {
        countryCode = code
    }

    override fun onClick(v: View?) {
        v?.hideKeyboard()
        ConstantFunctions.isDoubleClick(v)
        when (v) {
            viewDataBinding.submitButton -> {
                validateAndRequestOtp(viewDataBinding.emailEditText.text.toString())
            }
            // Tapping the prefix area opens the country picker with the current code preselected;
            // the chosen ISD code is stored and shown with a leading "+".
            viewDataBinding.formLayout -> {
                val args = Bundle()
                args.putString("COUNTRY_CODE", countryCode.toString())
                CountryCodeDialogFragment.newInstance(args) { item ->
                    setCountryCode(item.countryisdcode)
                    viewDataBinding.titleText.text = "+" + item.countryisdcode
                }.show(
                    baseActivity.supportFragmentManager,
                    ""
                )
            }
        }
    }

    override fun setOnClick() {
        binding.run {
            // Resets the code to the stored country code each time this runs, or to "91" when none
            // is stored.
            countryCode = ConstantFunctions.getCountryCode(baseActivity) ?: "91"

            if (signUpMethod == "MOBILE") {
                linkText.text = getString(R.string.update_mobile_number)
                emailEditText.hint = getString(R.string.please_enter_mobile)
            } else if (signUpMethod == "EMAIL") {
                linkText.text = getString(R.string.update_email_id)
                emailEditText.hint = getString(R.string.please_enter_email)
            }

            submitButton.setOnClickListener(this@EmailMobileUpdateBottomSheetFragment)
            formLayout.setOnClickListener(this@EmailMobileUpdateBottomSheetFragment)

            viewDataBinding.titleText.text = "+" + countryCode

            emailEditText.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // Enables submit for any non-empty text, so the empty-input error in
                    // validateAndRequestOtp is reached only in other ways.
                    viewDataBinding.submitButton.isEnabled = s.toString().isNotEmpty()
                    // Show the footer only for inputs that look like a phone number
                    if (s.toString().trim { it <= ' ' }.length >= 6 &&
                        TextUtils.isDigitsOnly(s.toString().trim { it <= ' ' })
                    ) {
                        // The footer shows from 6 trimmed digits, but validation needs 7 to 15, so
                        // "123456" shows the footer yet gets the invalid mobile number error on
                        // submit.
                        ViewUtils.makeVisible(viewDataBinding.footerLayout)
                    } else {
                        ViewUtils.makeGone(viewDataBinding.footerLayout)
                    }
                }

                override fun afterTextChanged(s: Editable?) {
                    // Clears the error and the red outline after every edit, so a failed check
                    // stays visible only until the user types again.
                    passwordInputLayout.isErrorEnabled = false
                    viewDataBinding.formLayout.background =
                        ContextCompat.getDrawable(baseActivity, R.drawable.rounded_background)
                }
            })
        }
    }

    private fun validateAndRequestOtp(emailEditTextValue: String) {
        // Resets the outline first, so a red stroke from an earlier failed attempt is gone when
        // this input passes.
        viewDataBinding.formLayout.background = ContextCompat.getDrawable(baseActivity, R.drawable.rounded_background)
        when {
            TextUtils.isEmpty(emailEditTextValue) -> {
                viewDataBinding.passwordInputLayout.error = getString(R.string.mobile_number_or_email_id_cannot_be_empty)
                viewDataBinding.formLayout.background = ContextCompat.getDrawable(baseActivity, R.drawable.rounded_background_red_stroke)
            }

            // A numeric value is treated as a phone number and anything else as an email, so a mix
            // such as "98a7" gets the email error.
            emailEditTextValue.isNumber() -> {
                when {
                    emailEditTextValue.length < 7 || emailEditTextValue.length > 15 -> {
                        viewDataBinding.passwordInputLayout.error =
                            getString(R.string.please_enter_a_valid_mobile_number)
                        viewDataBinding.formLayout.background = ContextCompat
                            .getDrawable(baseActivity, R.drawable.rounded_background_red_stroke)
                    }
                    else -> {
                        // The mobile goes first and the email stays empty; any "+" is removed from
                        // the code, so code "+44" and "7700900123" become "447700900123".
                        viewModelDelegate.updateEmailMobile(countryCode.toString().replace("+", "") + emailEditTextValue, "")
                    }
                }
            }
            else -> {
                if (!ConstantFunctions.isValidEmail(baseActivity, emailEditTextValue)) {
                    viewDataBinding.passwordInputLayout.error = getString(R.string.please_enter_valid_email_id)
                    viewDataBinding.formLayout.background =
                        ContextCompat.getDrawable(baseActivity, R.drawable.rounded_background_red_stroke)
                } else {
                    // The email is sent with an empty mobile argument, the reverse of the phone
                    // case.
                    viewModelDelegate.updateEmailMobile("", emailEditTextValue)
                }
            }
        }
    }

    override fun handleNetworkSuccess(response: Result.Success) {
        // Logs each response as pretty-printed JSON, keeping null fields and leaving HTML
        // characters unescaped.
        LogWriter.log(
            TAG,
            "callName:" + response.api + ", Response:"
                    + GsonBuilder().disableHtmlEscaping().serializeNulls().setPrettyPrinting().create()
                .toJson(response.serviceResult)
        )
        // Only the one OTP request endpoint is handled; results from any other API name are logged
        // and ignored.
        when (response.api) {
            "https://user-api.example/users/contactDetailsOTP" -> {
                response.serviceResult.run {
                    with((this as BaseResponse)) {
                        when (success.states) {
                            is Signal.Idle -> {
                                // The OTP sheet gets the raw text as USER_ID, without the country
                                // code, which is passed separately as COUNTRY_CODE.
                                val userId = viewDataBinding.emailEditText.text.toString()
                                val args = Bundle()
                                args.putString("SIGN_UP_METHOD", signUpMethod)
                                args.putString("USER_ID", userId)
                                args.putString("COUNTRY_CODE", countryCode)
                                VerifyOtpBottomSheet.newInstance(args)
                                    .show(
                                        baseActivity.supportFragmentManager,
                                        "VerifyOtpBottomSheetDialogFragment"
                                    )
                                // Dismissed after show is called, so the OTP sheet replaces this
                                // one and does not stack on top of it.
                                dismiss()
                            }
                            is Signal.Done -> {
                                message.notNull()?.let {
                                    baseActivity.showSnackBar(
                                        it,
                                        viewDataBinding.contentLayout
                                    )
                                }
                                // Logs out only when the view model reports the error code as an
                                // expired session and a session id is still present.
                                errorcode.notNull()?.let {
                                    if (viewModelDelegate.handleSessionExpired(it)) {
                                        if (ConstantFunctions.getSessionId().notNullBoolean()) {
                                            viewModelDelegate.logoutUser()
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    override fun handleNetworkException(response: Result.NetworkException) {
    }

    override fun service(it: Pair<Intent, Boolean>) {
    }

    override fun openDialog(it: Triple<String, Pair<Runnable?, Runnable?>, String>) {
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
