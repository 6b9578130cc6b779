/*
 * Collects a TV activation code in an OTP input, checks it locally and sends it through
 * MainViewModel.verifyCode. It then reacts to the network result that the base fragment hands
 * back. A verifyCode response is read through getStates on its success field: one state shows the
 * message, clears the input and leaves the screen, while the other shows the message in a snackbar
 * and stays. Network failures open the shared no-internet dialog, whose retry replays the submit
 * click.
 */
package com.raltevik.epicon.ui.activateTv

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.viewModels
import com.raltevik.epicon.R
import com.raltevik.epicon.data.model.Result
import com.raltevik.epicon.data.model.Signal
import com.raltevik.epicon.data.model.base.BaseResponse
import com.raltevik.epicon.databinding.OtpVerificationBinding
import com.raltevik.epicon.ui.main.viewModel.MainViewModel
import com.raltevik.epicon.utils.MyApplication
import com.raltevik.epicon.utils.constant.ConstantFunctions
import com.raltevik.epicon.utils.customview.otptextview.OTPListener
import com.raltevik.epicon.utils.customview.textview.OutfitRegularTextView
import com.raltevik.epicon.utils.customview.textview.OutfitSemiBoldTextView
import com.raltevik.epicon.utils.extensions.getStates
import com.raltevik.epicon.utils.extensions.hideKeyboard
import com.raltevik.epicon.utils.extensions.notNull
import com.raltevik.epicon.utils.extensions.showSnackBar
import com.raltevik.epicon.utils.extensions.showtoast
import com.raltevik.epicon.utils.logs.LogWriter
import com.google.gson.GsonBuilder
import dagger.hilt.android.AndroidEntryPoint

/**
 * Acts as its own click and OTP listener, so onClick and onOTPComplete receive the events from the
 * views wired in setOnClick.
 */
@AndroidEntryPoint
class ActivateTvFragment : BaseActivateTvFragment<OtpVerificationBinding>(), OTPListener {

    private val mainViewModel: MainViewModel by viewModels()
    companion object {
        // The given bundle becomes the fragment's arguments as is; a null bundle leaves the
        // fragment with no arguments.
        fun newInstance(intent: Bundle?): ActivateTvFragment {
            return ActivateTvFragment().apply {
                arguments = intent
            }
        }
    }

    /**
     * Serves both as the screen name tracked on each resume and as the log tag for network
     * results.
     */
    override val TAG: String get() {
        return "ActivateTvFragment"
    }

    override val layoutResId: Int get() {
        return R.layout.fragment_activate_tv
    }

    override val viewDataBinding: OtpVerificationBinding get() {
        return binding
    }

    override val viewModel: MainViewModel get() {
        return mainViewModel
    }

    override fun onResume() {
        super.onResume()
        MyApplication.trackScreenView(TAG)
    }


    override fun onInteractionListener() {
    }

    override fun service(pair: Pair<Intent, Boolean>) {
    }

    override fun openDialog(dialogData: Triple<String, Pair<Runnable, Runnable>, String>) {
    }

    override fun onCreateView(savedInstanceState: Bundle?) {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setOnClick()
    }

    /**
     * Called from onViewCreated once the binding exists; it routes the submit and back buttons to
     * onClick and the OTP input to onOTPComplete, then focuses the input so typing can start at
     * once.
     */
    override fun setOnClick() {
        viewDataBinding.apply {
            includedProgress.titleText.text = "TV Authentication Code"
            buttonSubmit.setOnClickListener(this@ActivateTvFragment)
            includedProgress.backButton.setOnClickListener(this@ActivateTvFragment)
            otpTextView.setOtpListener(this@ActivateTvFragment)
            otpTextView.requestFocusOTP()
        }
    }

    /**
     * Logs the whole response as pretty JSON with nulls kept and no HTML escaping, then acts only
     * when the api string matches the verify endpoint; any other call is only logged.
     */
    override fun handleNetworkSuccess(result: Result.Success) {
        LogWriter.log(
            TAG,
            "callName:${result.api}, Response:${GsonBuilder().disableHtmlEscaping().serializeNulls().setPrettyPrinting().create().toJson(result.serviceResult)}"
        )
        when (result.api) {
            "https://user-api.example/users/verifyCode" -> {
                val otpResponse = (result.serviceResult as BaseResponse)
                // The Idle branch ends the screen after a toast, while Done keeps the user here
                // with a snackbar so the code can be edited; any other state does nothing.
                when (otpResponse.success.getStates()) {
                    is Signal.Idle -> {
                        otpResponse.message.notNull()?.let {
                            baseActivity.showtoast(it)
                        }
                        viewDataBinding.otpTextView.setOTP("")
                        goBack()
                    }
                    is Signal.Done -> {
                        otpResponse.message.notNull()?.let {
                            baseActivity.showSnackBar(it, viewDataBinding.root)
                        }
                    }
                    else -> {}
                }
            }
        }
    }

    /**
     * Each failure shows the same dialog instance and sets its two listeners again;
     * setOnClickListener replaces the earlier ones, so a retry uses the api of the latest failure.
     */
    override fun handleNetworkException(result: Result.NetworkException) {
        LogWriter.log(TAG, "callName:${result.api}, NetworkException:${result.error}")
        // The screen stays under the dialog, so a retry from the dialog submits from this screen.
        val dialog = noInternetDialog
        dialog.show()
        val btnNoInternetGoToDownloads: OutfitSemiBoldTextView =
            dialog.findViewById(R.id.tv_no_internet_go_to_downloads)
        btnNoInternetGoToDownloads.setOnClickListener {
            it.hideKeyboard()
            ConstantFunctions.isDoubleClick(it)
            dialog.dismiss()
        }
        val tvNoInternetTapToRetry: OutfitRegularTextView =
            dialog.findViewById(R.id.tv_no_internet_tap_to_retry)
        tvNoInternetTapToRetry.setOnClickListener {
            it.hideKeyboard()
            ConstantFunctions.isDoubleClick(it)
            dialog.dismiss()
            performVerifyClick(result.api)
        }
    }

    // Retries the failed call by submitting the code again
    private fun performVerifyClick(api: String?) {
        when (api) {
            "https://api.example/users/verifyCode" -> {
                viewDataBinding.buttonSubmit.performClick()
            }
        }
    }

    override fun onClick(v: View?) {
        when (v) {
            viewDataBinding.buttonSubmit -> {
                // A null code skips the let block and falls to the elvis toast; the returns inside
                // let leave onClick itself because let is inline, so verifyCode is never reached
                // after a failed check.
                viewDataBinding.otpTextView.otp.notNull()?.let {
                    if (TextUtils.isEmpty(it)) {
                        viewDataBinding.otpTextView.showError()
                        baseActivity.showtoast("Please Enter Activation Code")
                        return
                    }
                    // For example, "1234" has length 4, which is below 6, so it is flagged and not
                    // sent; "123456" passes and goes to verifyCode.
                    if (it.length < 6) {
                        viewDataBinding.otpTextView.showError()
                        baseActivity.showtoast("Please Enter Valid Activation Code")
                        return
                    }
                    viewModel.verifyCode(it)
                } ?: baseActivity.showtoast("Please Enter Activation Code")
            }
            viewDataBinding.includedProgress.backButton -> {
                goBack()
            }
        }
    }

    /**
     * Runs the same empty and length checks as the submit button but never calls verifyCode, so
     * only the submit path sends the code.
     */
    override fun onOTPComplete(otp: String?) {
        otp.notNull()?.let {
            viewDataBinding.otpTextView.hideKeyboard()
            ConstantFunctions.isDoubleClick(viewDataBinding.otpTextView)

                if (it.isEmpty()) {
                    val otpResponse = "Please Enter Activation Code"
                    viewDataBinding.otpTextView.showError()
                    baseActivity.showtoast(otpResponse)
                } else if (it.length < 6) {
                    val otpResponse = "Please Enter Valid Activation Code"
                    viewDataBinding.otpTextView.showError()
                    baseActivity.showtoast(otpResponse)
                }
        } ?: baseActivity.showtoast(
            getString(R.string.please_enter_otp)
        )
    }

}
