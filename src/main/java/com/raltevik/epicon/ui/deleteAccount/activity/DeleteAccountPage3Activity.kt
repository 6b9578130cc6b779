/*
 * Runs the OTP step of account deletion: it reads the password passed in the launching intent,
 * starts a 30-second resend countdown and listens to the OTP field, the back button, the footer
 * text and the submit button. A complete or submitted OTP of at least four characters goes to
 * DeleteAccountViewModel.verifyDeleteAccountOTP, while a footer click asks the view model to send
 * the OTP again with the stored password. Results come back through handleNetworkSuccess, keyed by
 * the call's URL: a verify result in the Idle state opens DeleteAccountPage4Activity, and Done
 * states show the message and may log the user out. Network failures show a dialog whose retry
 * re-clicks a button chosen by URL. The countdown timer is shared between startCountDownTimer and
 * onDestroy, which cancels it only once it exists.
 */
package com.raltevik.epicon.ui.deleteAccount.activity

import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.ViewModelLazy
import com.raltevik.epicon.R
import com.raltevik.epicon.ViewIds
import com.raltevik.epicon.data.model.NavIntent
import com.raltevik.epicon.data.model.Result
import com.raltevik.epicon.data.model.Signal
import com.raltevik.epicon.data.model.base.BaseResponse
import com.raltevik.epicon.databinding.OtpDialogBinding
import com.raltevik.epicon.ui.deleteAccount.viewModel.DeleteAccountViewModel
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
import com.raltevik.epicon.utils.extensions.makeVisible
import com.raltevik.epicon.utils.logs.LogWriter
import com.google.gson.GsonBuilder

/**
 * Implements OTPListener, so the OTP field reports completion and interaction back here; the same
 * instance is also the click listener for the back button, footer text and submit button, so all
 * those clicks arrive in onClick.
 */
class DeleteAccountPage3Activity :
    DeleteAccountPage3ActivityBase<OtpDialogBinding>(), OTPListener {

    /*region variables*/
    //Activity Class Data
    override val layoutResId: Int
        get() = R.layout.activity_delete_account_page_3
    override val fragmentResId: Int
        get() = TODO()

    //viewModel
    private val viewModelDelegate = ViewModelLazy(
        DeleteAccountViewModel::class, { viewModelStore }, { defaultViewModelProviderFactory },
        { defaultViewModelCreationExtras }
    )

    /**
     * Resolved lazily through ViewModelLazy on first access and scoped to this activity's
     * viewModelStore, so repeated reads return the same instance.
     */
    override val viewModel: DeleteAccountViewModel get() = viewModelDelegate.value

    //Common Class Data
    override val TAG: String
        get() = "DeleteAccountPage3Activity"

    /**
     * Starts as an empty string and is replaced in setData by the PASSWORD extra, which may be
     * null; onClick passes password.toString(), so a null becomes the text "null".
     */
    private var password: String? = String()
    /**
     * Assigned in startCountDownTimer; being lateinit is why onDestroy checks isInitialized before
     * cancelling.
     */
    lateinit var countDownTimer: CountDownTimer

    /*endregion*/

    /*region override functions*/
    override fun setData() {
        // Reads the extra before wiring the views, so the password is in place before any resend
        // click can reach onClick.
        intent?.let {
            password = it.getStringExtra("PASSWORD")
        }
        viewDataBinding.apply {
            toolbar.titleText.text = getString(R.string.delete_account)
            otpInput.setOtpListener(this@DeleteAccountPage3Activity)
            // Starting the countdown here disables the footer text for the first 30 seconds after
            // the screen opens.
            startCountDownTimer()
            otpInput.requestFocusOTP()
            toolbar.backButton.setOnClickListener(this@DeleteAccountPage3Activity)

            footerText.setOnClickListener(this@DeleteAccountPage3Activity)
            submitButton.setOnClickListener(this@DeleteAccountPage3Activity)
        }
    }
    override fun onCreated(savedInstanceState: Bundle?) {
        // All setup happens in setData; nothing is restored from savedInstanceState.
        setData()
    }
    override fun openDialog(dialogData: Triple<String, Pair<Runnable, Runnable>, String>) {

    }

    override fun handleNetworkException(it: Result.NetworkException) {
        LogWriter.log(TAG, "callName:${it.api}, NetworkException:${it.error}")
        // The dialog is shown before the lookups below, which read views from this dialog's
        // layout.
        val dialogNoInternet = noInternetDialog()
        dialogNoInternet.show()

        dialogNoInternet.findViewById<OutfitSemiBoldTextView>(ViewIds.tv_no_internet_go_to_downloads)
            .setOnClickListener { view ->
                hideKeyboard(view)
                ConstantFunctions.isDoubleClick(view)
                dialogNoInternet.dismiss()
            }

        dialogNoInternet.findViewById<OutfitRegularTextView>(ViewIds.tv_no_internet_tap_to_retry)
            .setOnClickListener { view ->
                hideKeyboard(view)
                ConstantFunctions.isDoubleClick(view)
                dialogNoInternet.dismiss()
                // Retry closes the dialog first and then replays the failed call through
                // clickButtonForApi.
                clickButtonForApi(it.api)
            }
    }

    // Retries the failed call by clicking the button that started it
    private fun clickButtonForApi(api: String) {
        // Matches the exact URL string; any other URL does nothing, so the dialog simply closes.
        when(api){
            "https://accounts.example/users/sendDeleteAccountOTP" -> viewDataBinding.footerText.performClick()
            "https://api.example/users/verifyDeleteAccountOTP" -> viewDataBinding.submitButton.performClick()
        }
    }

    /**
     * Logs the full response as pretty-printed JSON with nulls kept and HTML left unescaped, then
     * branches on the URL that produced it.
     */
    override fun handleNetworkSuccess(it: Result.Success) {
        LogWriter.log(
            TAG,
            "callName:${it.api}, Response:${
                GsonBuilder().disableHtmlEscaping().serializeNulls().setPrettyPrinting().create()
                    .toJson(it.serviceResult)
            }"
        )
        when (it.api) {
            "https://user-api.example/users/sendDeleteAccountOTP" -> {
                val response = (it.serviceResult as BaseResponse)
                // For the send call only the Done state changes the screen: it marks the OTP field
                // in error, shows the subtitle text and, for a session-expired error code, logs
                // out only when a session id is present.
                when (response.success.getStates()) {
                    is Signal.Idle -> response.message.notNull()?.run { showtoast(this) }
                    is Signal.Done -> {
                        response.message.notNull()?.run {
                            showSnackBar(this, viewDataBinding.rootLayout)
                        }
                        viewDataBinding.otpInput.showError()
                        viewDataBinding.subtitleText.makeVisible()
                        response.errorcode.notNull()?.run {
                            if (viewModel.handleSessionExpired(this) && ConstantFunctions.sessionId.notNullBoolean()) {
                                viewModel.logoutUser()
                            }
                        }
                    }
                }
            }
            "https://user-api.example/users/verifyDeleteAccountOTP" -> {
                val response = (it.serviceResult as BaseResponse)
                when (response.success.getStates()) {
                    is Signal.Idle -> {
                        response.message.notNull()?.run { showtoast(this) }

                        // Idle on the verify call is the only path forward: after the toast it
                        // opens DeleteAccountPage4Activity with an empty Bundle and a
                        // right-to-left slide.
                        openActivity(
                            NavIntent.Explicit(
                                DeleteAccountPage4Activity::class,
                                Bundle(),
                                false,
                                Pair(R.anim.slide_in_right, R.anim.slide_out_left),
                                null
                            ))
                    }
                    is Signal.Done -> {
                        response.message.notNull()?.run {
                            showSnackBar(this, viewDataBinding.rootLayout)
                        }
                        response.errorcode.notNull()?.run {
                            // Unlike the send branch, a session-expired code here logs out without
                            // checking sessionId.
                            if (viewModel.handleSessionExpired(this)) {
                                viewModel.logoutUser()
                            }
                        }
                    }
                }
            }
        }
    }
    private fun startCountDownTimer() {
        countDownTimer =
            object : CountDownTimer(30000L, 1000) {
                override fun onTick(milliseconds: Long) {
                    // Integer division truncates: a tick with 29400 ms left gives 29, shown as the
                    // resend_otp_in text plus "0:29"; 5000 ms gives "0:05" because %02d pads to
                    // two digits.
                    val seconds = milliseconds / 1000
                    viewDataBinding.footerText.text =
                        getString(R.string.resend_otp_in) + " " + "0:" + String.format("%1\$02d", seconds)
                    viewDataBinding.footerText.setEnabled(false)
                }

                override fun onFinish() {
                    // Only here is the footer enabled again, so a resend can start.
                    viewDataBinding.footerText.text = getString(R.string.resend_otp)
                    viewDataBinding.footerText.setEnabled(true)
                }
            }.start()
    }

    override fun service(serviceData: Pair<Intent, Boolean>) {
    }

    // Hides the error text once the user interacts again
    override fun onInteractionListener() {
        viewDataBinding.subtitleText.makeGone()
    }

    override fun onClick(v: View?) {
        v?.let { hideKeyboard(it) }
        ConstantFunctions.isDoubleClick(v)
        when (v) {
            viewDataBinding.toolbar.backButton -> finish()
            viewDataBinding.submitButton -> {
                // A null OTP falls through to the run block and asks for an OTP; an empty one does
                // too and also marks the field; fewer than 4 characters asks for a valid OTP;
                // otherwise, for example "1234", verification starts.
                viewDataBinding.otpInput.otp.notNull()?.let { otp ->
                    if (TextUtils.isEmpty(otp)) {
                        viewDataBinding.otpInput.showError()
                        showtoast(getString(R.string.please_enter_otp))
                    } else if (otp.length < 4) {
                        viewDataBinding.otpInput.showError()
                        showtoast(getString(R.string.please_enter_valid_otp))
                    } else {
                        viewModel.verifyDeleteAccountOTP(otp)
                    }
                } ?: kotlin.run {
                    showtoast(getString(R.string.please_enter_otp))
                }
            }
            viewDataBinding.footerText -> {
                // Resend uses the password captured in setData; its response comes back in
                // handleNetworkSuccess.
                viewModel.sendDeleteAccountOtp(password.toString())
            }
        }
    }

    /**
     * Same checks as the submit button, run when the field reports the OTP complete, so a full
     * code is verified without pressing submit.
     */
    override fun onOTPComplete(otp: String?) {
        otp.notNull()?.run {
            if (TextUtils.isEmpty(this)) {
                viewDataBinding.otpInput.showError()
                showtoast(getString(R.string.please_enter_otp))
            } else if (this.length < 4) {
                viewDataBinding.otpInput.showError()
                showtoast(getString(R.string.please_enter_valid_otp))
            } else {
                viewModel.verifyDeleteAccountOTP(this)
            }
        } ?: kotlin.run {
            showtoast(getString(R.string.please_enter_otp))
        }
    }

    override fun onResume() {
        super.onResume()
        // Records a screen view under TAG on every resume, including returns from other screens.
        MyApplication.trackScreenView(TAG)
    }
    /*endregion*/

    override val viewDataBinding: OtpDialogBinding
        get() = binding as OtpDialogBinding

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling stops pending ticks from writing to the footer text after the activity is
        // destroyed.
        if (::countDownTimer.isInitialized) {
            countDownTimer.cancel()
        }
    }
}
