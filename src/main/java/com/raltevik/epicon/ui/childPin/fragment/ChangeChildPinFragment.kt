/*
 * Drives a two-step child PIN change on one four-digit input. The user first enters the current
 * PIN, which is sent for verification. Once the server accepts it, the user enters a new one,
 * which is submitted as a change. The button's label stands in for the step, so onClick,
 * onOTPComplete and the verify response all read or set it, and the back button rewinds from the
 * second step to the first. Responses arrive through handleNetworkSuccess, matched by request URL,
 * and failed calls arrive through handleNetworkException, whose retry may press the button again.
 */
package com.raltevik.epicon.ui.childPin.fragment

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.viewModels
import com.raltevik.epicon.R
import com.raltevik.epicon.ViewIds
import com.raltevik.epicon.data.model.Result
import com.raltevik.epicon.data.model.Signal
import com.raltevik.epicon.data.model.base.BaseResponse
import com.raltevik.epicon.databinding.OtpFormBinding
import com.raltevik.epicon.ui.childPin.viewModel.ChildPinViewModel
import com.raltevik.epicon.utils.MyApplication
import com.raltevik.epicon.utils.constant.ConstantFunctions
import com.raltevik.epicon.utils.customview.otptextview.OTPListener
import com.raltevik.epicon.utils.customview.textview.OutfitRegularTextView
import com.raltevik.epicon.utils.customview.textview.OutfitSemiBoldTextView
import com.raltevik.epicon.utils.extensions.getStates
import com.raltevik.epicon.utils.extensions.hideKeyboard
import com.raltevik.epicon.utils.extensions.notNull
import com.raltevik.epicon.utils.extensions.notNullBoolean
import com.raltevik.epicon.utils.extensions.showSnackBar
import com.raltevik.epicon.utils.extensions.showtoast
import com.raltevik.epicon.utils.extensions.makeGone
import com.raltevik.epicon.utils.logs.LogWriter
import com.google.gson.GsonBuilder
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ChangeChildPinFragment : HiltChangeChildPinFragment<OtpFormBinding>(), OTPListener {

    override val viewDataBinding: OtpFormBinding get() = binding
    override val viewModel by viewModels<ChildPinViewModel>()
    override val layoutResId: Int get() = R.layout.fragment_change_child_pin
    override val TAG: String get() = "ChangeChildPinFragment"

    override fun onCreateView(savedInstanceState: Bundle?) {
    }

    override fun onInteractionListener() {
    }

    override fun openDialog(m: Triple<String, Pair<Runnable, Runnable>, String>) {
    }

    override fun service(m: Pair<Intent, Boolean>) {
    }

    override fun handleNetworkException(networkException: Result.NetworkException) {
        LogWriter.log(
            TAG,
            "callName:" + networkException.api + ", NetworkException:" + networkException.error
        )
        // The dialog's buttons get new listeners on every failure, replacing those from an earlier
        // one, so retry always refers to the latest failed call.
        val noInternetDialog = noInternetDialog
        noInternetDialog.show()
        val tvNoInternetGoToDownloads =
            noInternetDialog.findViewById<OutfitSemiBoldTextView>(ViewIds.tv_no_internet_go_to_downloads)
        // This button only closes the dialog and repeats no request.
        tvNoInternetGoToDownloads.setOnClickListener { view ->
            hideKeyboard(view)
            ConstantFunctions.isDoubleClick(view)
            noInternetDialog.dismiss()
        }
        val tvNoInternetTapToRetry =
            noInternetDialog.findViewById<OutfitRegularTextView>(ViewIds.tv_no_internet_tap_to_retry)
        tvNoInternetTapToRetry.setOnClickListener { view ->
            hideKeyboard(view)
            ConstantFunctions.isDoubleClick(view)
            noInternetDialog.dismiss()
            // Passes the failed call's URL so triggerSubmitClick can decide whether to press the
            // submit button again, which reruns whichever step the button label currently selects.
            triggerSubmitClick(networkException.api)
        }
    }

    override fun handleNetworkSuccess(success: Result.Success) {
        // Gson is built here only to log the response. Null fields are kept and HTML characters
        // are left unescaped so that the log shows every field with its raw characters.
        val gson = GsonBuilder()
            .disableHtmlEscaping()
            .serializeNulls()
            .setPrettyPrinting()
            .create()
        LogWriter.log(TAG, "callName:" + success.api + ", Response:" + gson.toJson(success.serviceResult))

        // Responses are told apart by exact string equality of the request URL with the companion
        // constants, and any other URL is ignored here.
        if (success.api == VERIFY_CHILD_PIN_URL) {
            val verifyChildPin = success.serviceResult as BaseResponse?
            when (verifyChildPin!!.success.getStates()) {
                // Case Idle
                is Signal.Idle -> {
                    // Current PIN accepted: ask for the new one in emptied boxes
                    viewDataBinding.messageText.text =
                        getString(R.string.please_enter_new_4digit_child_pin)
                    // Clearing the boxes and switching the label to Done moves the screen to the
                    // second step, so the next tap or completion submits a change instead of a
                    // verify.
                    viewDataBinding.otpView.setOTP("")
                    viewDataBinding.button.text = getString(R.string.done)
                }

                // Case Done
                is Signal.Done -> {
                    // Any server message is shown as a snackbar whether or not the session check
                    // below applies.
                    verifyChildPin.message.notNull()?.let {
                        baseActivity.showSnackBar(it, viewDataBinding.rootLayout)
                    }
                    // handleSessionExpired is consulted only when errorcode is non-null, and
                    // comparing with true makes a missing code count as not expired. Logout then
                    // also requires a session id.
                    if (verifyChildPin.errorcode.notNull()?.let { viewModel.handleSessionExpired(it) } == true) {
                        if (ConstantFunctions.sessionId.notNullBoolean()) {
                            viewModel.logoutUser()
                        }
                    }
                }
            }
        } else if (success.api == CHANGE_CHILD_PIN_URL) {
            val changeChildPin = success.serviceResult as BaseResponse?
            when (changeChildPin!!.success.getStates()) {
                // Case Idle
                is Signal.Idle -> {
                    // The success dialog and its navigation are set up only when the response
                    // carries a message, so with a null message the screen stays on the second
                    // step.
                    changeChildPin.message.notNull()?.let {
                        val customMessageButtonDialog = baseActivity.customMessageButtonDialog()
                        customMessageButtonDialog.show()
                        // Hiding the negative button and its divider leaves a dialog with a single
                        // action.
                        makeGone(customMessageButtonDialog.findViewById(ViewIds.view_custom_2))
                        makeGone(customMessageButtonDialog.findViewById(ViewIds.btn_custom_negative))
                        val tvCustomMessage =
                            customMessageButtonDialog.findViewById<OutfitRegularTextView>(ViewIds.tv_custom_message)
                        tvCustomMessage.text = it
                        val btnCustomPositive =
                            customMessageButtonDialog.findViewById<OutfitSemiBoldTextView>(
                                ViewIds.btn_custom_positive
                            )
                        btnCustomPositive.setOnClickListener { v: View ->
                            hideKeyboard(v)
                            ConstantFunctions.isDoubleClick(v)
                            customMessageButtonDialog.dismiss()
                            // The screen is left only after the user confirms the dialog.
                            goBack()
                        }
                    }
                }

                // Case Done
                is Signal.Done -> {
                    changeChildPin.message.notNull()?.let {
                        baseActivity.showSnackBar(it, viewDataBinding.rootLayout)
                    }
                    // This applies the same session-expiry rule as the verify branch.
                    if (changeChildPin.errorcode.notNull()?.let { viewModel.handleSessionExpired(it) } == true) {
                        if (ConstantFunctions.sessionId.notNullBoolean()) {
                            viewModel.logoutUser()
                        }
                    }
                }
            }
        }
    }

    /**
     * Presses the submit button only when api equals one of these two literal strings. For null or
     * any other value, the retry just closes the dialog.
     */
    private fun triggerSubmitClick(api: String?) {
        if (api == "https://api.example/users/verifyChildPin" || api == "https://api.example/users/changeChildPin") {
            viewDataBinding.button.performClick()
        }
    }

    override fun onResume() {
        super.onResume()
        // Records the screen view under TAG each time the fragment resumes, not only on first
        // creation.
        MyApplication.trackScreenView(TAG)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Listeners and initial texts can only be wired once the view exists, which is why
        // setOnClick runs here.
        setOnClick()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun setOnClick() {
        viewDataBinding.apply {
            toolbar.titleText.text = getString(R.string.change_child_pin)
            // Setting the label to Next starts the flow in the first step, and this label is the
            // state that onClick and onOTPComplete branch on.
            button.text = getString(R.string.next)
            toolbar.backButton.setOnClickListener(this@ChangeChildPinFragment)
            button.setOnClickListener(this@ChangeChildPinFragment)
            otpView.setOtpListener(this@ChangeChildPinFragment)
        }
    }

    override fun onClick(v: View?) {
        v?.let { hideKeyboard(it) }
        ConstantFunctions.isDoubleClick(v)
        // In the first step, back leaves the screen. In the second step it returns to the
        // current-PIN prompt instead, resetting the boxes and the label.
        if (v == viewDataBinding.toolbar.backButton) {
            when (viewDataBinding.button.text) {
                getString(R.string.next) -> {
                    goBack()
                }

                getString(R.string.done) -> {
                    viewDataBinding.messageText.text =
                        getString(R.string.current_4_digit_child_pin)
                    viewDataBinding.otpView.resetState()
                    viewDataBinding.button.text = getString(R.string.next)
                }
            }
        } else if (v == viewDataBinding.button) {
            // If notNull() gives null, the tap is ignored without any message.
            val otp: String = viewDataBinding.otpView.otp.notNull() ?: return
            when (viewDataBinding.button.text) {
                getString(R.string.next) -> {
                    when {
                        // The checks run in order: an empty value gives the enter-current-PIN
                        // toast, and fewer than four characters gives the valid-PIN toast. For
                        // example, "12" has length 2 and fails the second check, while "1234"
                        // reaches the request.
                        TextUtils.isEmpty(otp) -> {
                            viewDataBinding.otpView.showError()
                            baseActivity.showtoast(getString(R.string.please_enter_current_child_pin))
                        }
                        otp.length < 4 -> {
                            viewDataBinding.otpView.showError()
                            baseActivity.showtoast(getString(R.string.please_enter_valid_child_pin))
                        }
                        else -> {
                            // The entered digits are stored on the view model and are also passed
                            // directly to verifyChildPin.
                            viewModel.newPin = otp
                            viewModel.verifyChildPin(otp)
                        }
                    }
                }

                getString(R.string.done) -> {
                    when {
                        TextUtils.isEmpty(otp) -> {
                            viewDataBinding.otpView.showError()
                            baseActivity.showtoast(getString(R.string.please_enter_new_child_pin))
                        }
                        otp.length < 4 -> {
                            viewDataBinding.otpView.showError()
                            baseActivity.showtoast(getString(R.string.please_enter_valid_child_pin))
                        }
                        else -> {
                            // changeChildPin takes no argument, so the digits are stored on the
                            // view model before it is called.
                            viewModel.oldPin = otp
                            viewModel.changeChildPin()
                        }
                    }
                }
            }
        }
    }

    /**
     * Repeats the button's validation and step choice on the completed code, so filling the last
     * box submits the current step without a tap. The label again selects verify or change.
     */
    override fun onOTPComplete(otp: String) {
        val otp2: String = otp.notNull() ?: return
        when (viewDataBinding.button.text) {
            getString(R.string.next) -> {
                when {
                    TextUtils.isEmpty(otp2) -> {
                        viewDataBinding.otpView.showError()
                        baseActivity.showtoast(getString(R.string.please_enter_current_child_pin))
                    }
                    otp2.length < 4 -> {
                        viewDataBinding.otpView.showError()
                        baseActivity.showtoast(getString(R.string.please_enter_valid_child_pin))
                    }
                    else -> {
                        viewModel.newPin = otp2
                        viewModel.verifyChildPin(otp2)
                    }
                }
            }

            getString(R.string.done) -> {
                when {
                    TextUtils.isEmpty(otp2) -> {
                        viewDataBinding.otpView.showError()
                        baseActivity.showtoast(getString(R.string.please_enter_new_child_pin))
                    }
                    otp2.length < 4 -> {
                        viewDataBinding.otpView.showError()
                        baseActivity.showtoast(getString(R.string.please_enter_valid_child_pin))
                    }
                    else -> {
                        viewModel.oldPin = otp2
                        viewModel.changeChildPin()
                    }
                }
            }
        }
    }

    companion object {
        /**
         * These strings must equal the URL that Result.Success carries for the matching call,
         * since handleNetworkSuccess compares them by string equality.
         */
        private const val VERIFY_CHILD_PIN_URL: String =
            "https://user-api.example/users/verifyChildPin"

        private const val CHANGE_CHILD_PIN_URL: String =
            "https://user-api.example/users/changeChildPin"

        /**
         * Sets the given bundle, which may be null, as the new fragment's arguments.
         */
        fun newInstance(bundle: Bundle?): ChangeChildPinFragment {
            val instance = ChangeChildPinFragment()
            instance.arguments = bundle
            return instance
        }
    }
}
