/*
 * Runs the second delete-account step. The user types a password, and a non-empty one goes to
 * DeleteAccountViewModel to request a deletion OTP. The reply returns through
 * handleNetworkSuccess, keyed by the request URL. An Idle reply forwards the typed password to
 * DeleteAccountPage3Activity. A Done reply shows its message and may log the user out on an
 * expired session. A network failure opens a no-internet dialog whose retry presses the submit
 * button again.
 */
package com.raltevik.epicon.ui.deleteAccount.activity

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.activity.viewModels
import com.raltevik.epicon.R
import com.raltevik.epicon.ViewIds
import com.raltevik.epicon.data.model.NavIntent
import com.raltevik.epicon.data.model.Result
import com.raltevik.epicon.data.model.Signal
import com.raltevik.epicon.data.model.base.BaseResponse
import com.raltevik.epicon.databinding.LoginFormBinding2
import com.raltevik.epicon.ui.deleteAccount.viewModel.DeleteAccountViewModel
import com.raltevik.epicon.utils.MyApplication
import com.raltevik.epicon.utils.constant.ConstantFunctions
import com.raltevik.epicon.utils.extensions.getStates
import com.raltevik.epicon.utils.extensions.hideKeyboard
import com.raltevik.epicon.utils.extensions.notNull
import com.raltevik.epicon.utils.extensions.showSnackBar
import com.raltevik.epicon.utils.extensions.showtoast
import com.raltevik.epicon.utils.logs.LogWriter
import com.google.gson.GsonBuilder

class DeleteAccountPage2Activity : DeleteAccountPage2ActivityBase<LoginFormBinding2>() {
    override val layoutResId: Int get() = R.layout.activity_delete_account_page_2

    override val TAG: String = "DeleteAccountPage2Activity"

    override val viewModel: DeleteAccountViewModel by viewModels()

    override val viewDataBinding: LoginFormBinding2
        get() = binding as LoginFormBinding2

    override val fragmentResId: Int get() = TODO()

    override fun onCreated(savedInstanceState: Bundle?) {
        setData()
    }

    override fun onResume() {
        super.onResume()
        MyApplication.trackScreenView(TAG)
    }

    /**
     * Only back and the submit button get listeners. The input field is read at click time and is
     * not watched.
     */
    override fun setData() {
        viewDataBinding.toolbar.titleText.setText(getString(R.string.delete_account))
        viewDataBinding.toolbar.backButton.setOnClickListener(this)
        viewDataBinding.button.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        v?.hideKeyboard()
        ConstantFunctions.isDoubleClick(v)
        when(v) {
            viewDataBinding.toolbar.backButton->{
                finish()
            }
            viewDataBinding.button->{
                val password = viewDataBinding.inputField.text.toString()
                // An empty field sets the error on the input layout and sends nothing. Text made
                // only of spaces counts as non-empty and is sent as typed.
                if(TextUtils.isEmpty(password)){
                    viewDataBinding.inputLayout.error = getString(R.string.please_enter_password)
                }else{
                    viewModel.sendDeleteAccountOtp(password)
                }
            }
        }
    }

    /**
     * Retry is matched on the name EpicAPI gives the failed call. Clicking the button again
     * re-reads the field, so the current text is resent and the empty check runs again.
     */
    private fun retryOtpCall(apiUrl: String){
        when (apiUrl) {
            "https://accounts.example/users/sendDeleteAccountOTP" ->{
                viewDataBinding.button.performClick()
            }
        }
    }

    override fun handleNetworkSuccess(state: Result.Success) {
        LogWriter.log(TAG, "callName:${state.api}, Response:${GsonBuilder().disableHtmlEscaping().serializeNulls().setPrettyPrinting().create().toJson(state.serviceResult)}")
        // Only the OTP request is matched. Any other api name is logged and then ignored.
        when (state.api) {
            "https://user-api.example/users/sendDeleteAccountOTP" ->{
                (state.serviceResult as BaseResponse).apply {
                    // getStates turns the success field into a Signal. Only Done and Idle act, and
                    // any other state does nothing.
                    when (getStates(success)) {
                        is Signal.Done -> {
                            notNull(message)?.let { showSnackBar(it, viewDataBinding.rootLayout) }
                            // The error code is checked after the message is shown, so the
                            // snackbar still appears when the session check then logs the user
                            // out.
                            notNull(errorcode)?.let {
                                if(viewModel.handleSessionExpired(it)){
                                    viewModel.logoutUser()
                                }
                            }
                        }
                        is Signal.Idle -> {
                            notNull(message)?.let { msg -> showtoast(msg) }
                            // Page 3 is opened only on an Idle reply, with the same slide
                            // animations as the step before.
                            openActivity(NavIntent.Explicit(
                                DeleteAccountPage3Activity::class,
                                android.os.Bundle().apply {
                                    // The password is read from the field when the reply arrives,
                                    // not kept from the request, and page 3 gets it under the key
                                    // PASSWORD.
                                    putString("PASSWORD", viewDataBinding.inputField.text.toString())
                                },
                                false,
                                Pair(R.anim.slide_in_right, R.anim.slide_out_left),
                                null
                            ))
                        }
                        else -> {

                        }
                    }
                }
            }
        }
    }

    override fun handleNetworkException(state: Result.NetworkException) {
        LogWriter.log(TAG, "callName:${state.api}, NetworkException:${state.error}")
        // A new dialog is built for each failure, and its first text only dismisses it.
        val noInternetDialog = noInternetDialog()
        noInternetDialog.show()
        val dismiss = noInternetDialog.findViewById<com.raltevik.epicon.utils.customview.textview.OutfitSemiBoldTextView>(
            ViewIds.tv_no_internet_go_to_downloads
        )
        dismiss.setOnClickListener {
            it.hideKeyboard()
            ConstantFunctions.isDoubleClick(it)
            noInternetDialog.dismiss()
        }
        val ok = noInternetDialog.findViewById<com.raltevik.epicon.utils.customview.textview.OutfitRegularTextView>(
            ViewIds.tv_no_internet_tap_to_retry
        )
        // The retry text dismisses the dialog and passes the failed api name to retryOtpCall,
        // which resubmits through the button.
        ok.setOnClickListener {
            it.hideKeyboard()
            ConstantFunctions.isDoubleClick(it)
            noInternetDialog.dismiss()
            retryOtpCall(state.api)
        }
    }

    override fun openDialog(dialogData: Triple<String, Pair<Runnable, Runnable>, String>) {

    }

    override fun service(connectionData: Pair<Intent, Boolean>) {

    }
}
