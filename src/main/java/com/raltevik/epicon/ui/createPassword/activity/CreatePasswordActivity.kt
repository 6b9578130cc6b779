/*
 * Runs a screen where the user types a new password twice and submits it through
 * CreatePasswordViewModel.forgotPassword. setData, called from onCreated, copies two intent extras
 * into the view model, wires the click listeners and re-checks the submit button's enabled state
 * on every text change. A submit click validates the two fields in order and then calls the view
 * model. For the forgot-password API, handleNetworkSuccess either shows a snackbar and may log
 * out, or shows a toast and returns to LoginActivity. handleNetworkException shows a dialog whose
 * retry action clicks submit again.
 */
package com.raltevik.epicon.ui.createPassword.activity

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import androidx.activity.viewModels
import com.raltevik.epicon.R
import com.raltevik.epicon.data.model.NavIntent
import com.raltevik.epicon.data.model.Result
import com.raltevik.epicon.data.model.Signal
import com.raltevik.epicon.data.model.base.BaseResponse
import com.raltevik.epicon.databinding.ContactFormBinding
import com.raltevik.epicon.ui.createPassword.viewModel.CreatePasswordViewModel
import com.raltevik.epicon.ui.login.activity.LoginActivity
import com.raltevik.epicon.ui.main.activity.MainActivity
import com.raltevik.epicon.utils.MyApplication
import com.raltevik.epicon.utils.constant.ConstantFunctions
import com.raltevik.epicon.utils.customview.textview.OutfitRegularTextView
import com.raltevik.epicon.utils.customview.textview.OutfitSemiBoldTextView
import com.raltevik.epicon.utils.extensions.getStates
import com.raltevik.epicon.utils.extensions.hideKeyboard
import com.raltevik.epicon.utils.extensions.notNull
import com.raltevik.epicon.utils.extensions.notNullBoolean
import com.raltevik.epicon.utils.extensions.showSnackBar
import com.raltevik.epicon.utils.extensions.showtoast
import com.raltevik.epicon.utils.googleEvents.EventCategory
import com.raltevik.epicon.utils.logs.LogWriter
import com.google.gson.GsonBuilder

class CreatePasswordActivity : CreatePasswordActivityBase<ContactFormBinding>() {

    /**
     * Goes through the viewModels delegate on each read; the activity's ViewModelStore returns the
     * same instance every time.
     */
    override val viewModel: CreatePasswordViewModel get() {
        return viewModels<CreatePasswordViewModel>().value
    }

    override val viewDataBinding: ContactFormBinding get() {
        return binding
    }

    override fun onCreated(savedInstanceState: Bundle?) {
        setData()
    }

    override fun handleNetworkException(it: Result.NetworkException) {
        LogWriter.log(TAG, "callName:${it.api}, NetworkException:${it.error}")
        val noInternetDialog = noInternetDialog()
        noInternetDialog.show()
        // The downloads text only closes the dialog; the retry text also passes the exception so
        // the failed call can be repeated.
        noInternetDialog.findViewById<OutfitSemiBoldTextView>(R.id.tv_no_internet_go_to_downloads).setOnClickListener {
            onClick(noInternetDialog, it)
        }
        // The lambda names its parameter view so that it still refers to the NetworkException of
        // the enclosing method.
        noInternetDialog.findViewById<OutfitRegularTextView>(R.id.tv_no_internet_tap_to_retry).setOnClickListener { view ->
            onClick(noInternetDialog, it, view)
        }
    }

    private fun onClick(dialog: Dialog, view: View) {
        view.hideKeyboard()
        ConstantFunctions.isDoubleClick(view)
        dialog.dismiss()
    }

    private fun onClick(noInternetDialog: Dialog, networkException: Result.NetworkException, view: View) {
        view.hideKeyboard()
        ConstantFunctions.isDoubleClick(view)
        noInternetDialog.dismiss()
        // api is nullable; when it is null, nothing is retried.
        networkException.api?.submitIfForgotPassword()
    }

    /** Repeats the submit when the failed call was the forgot password request. */
    private fun String.submitIfForgotPassword() {
        "https://user-api.example/users/forgotPassword".apply {
            // The receiver of the extension is the failed api string, and this is the literal.
            // When they are equal, performClick re-runs the whole submit validation in onClick
            // instead of calling the view model directly.
            if (this@submitIfForgotPassword == this) {
                viewDataBinding.submitButton.performClick()
            }
        }
    }

    override fun handleNetworkSuccess(it: Result.Success) //On Response Success
    {
        // Pretty-prints the whole serviceResult, with nulls included and HTML escaping off, so the
        // log shows the response fields as they are.
        LogWriter.log(
            TAG,
            "callName:${it.api}, Response:" + GsonBuilder().disableHtmlEscaping()
                    .serializeNulls()
                    .setPrettyPrinting()
                    .create()
                    .toJson(it.serviceResult)
        )

        // Only the forgot-password API string is handled; results for any other api do nothing
        // here.
        when (it.api) {
            "https://user-api.example/users/forgotPassword" -> {
                (it.serviceResult as BaseResponse).run {
                    // Runs before the Signal branch, so it is recorded for every outcome.
                    // userMobile comes from the SIGN_UP_METHOD extra, and toString turns a null
                    // into the text "null".
                    ConstantFunctions.trackLoginRegisterEvent(
                        this@CreatePasswordActivity,
                        success,
                        EventCategory.FORGOT_PASSWORD.category,
                        viewModel.userMobile.toString()
                    )
                    // getStates maps the success field to a Signal; any case other than Done and
                    // Idle is ignored.
                    when (getStates(success)) {
                        is Signal.Done -> {
                            message.notNull()?.let { showSnackBar(it, viewDataBinding.rootLayout) }
                            errorcode.notNull()?.apply {
                                // Logs out only when the view model treats the error code as a
                                // session expiry and a session id is present.
                                if (viewModel.handleSessionExpired(this)) {
                                    if (ConstantFunctions.getSessionId().notNullBoolean()) {
                                        viewModel.logoutUser()
                                    }
                                }
                            }
                        }

                        is Signal.Idle -> {
                            message.notNull()?.let { showtoast(it) }
                            // Opens LoginActivity with FLAG_ACTIVITY_CLEAR_TOP and finishes this
                            // screen, so Back does not return here.
                            openActivity(
                                NavIntent.Explicit(
                                    LoginActivity::class,
                                    null,
                                    finish = true,
                                    anim = Pair(R.anim.slide_in_right, R.anim.slide_out_left),
                                    flag = Intent.FLAG_ACTIVITY_CLEAR_TOP
                                )
                            )
                        }
                        else -> {

                        }
                    }
                }
            }
        }
    }

    override fun setData() {
        intent?.let {
            // Copies both extras into the view model. Submit sends a request only when both values
            // pass notNullBoolean.
            viewModel.userEmail = it.getStringExtra("USER_ID")
            viewModel.userMobile = it.getStringExtra("SIGN_UP_METHOD")
        }

        viewDataBinding.apply {
            toolbar.backButton.setOnClickListener(this@CreatePasswordActivity)
            toolbar.homeButton.setOnClickListener(this@CreatePasswordActivity)
            submitButton.setOnClickListener(this@CreatePasswordActivity)
            mobileEmailInput.addTextChangedListener(
                object : TextWatcher {
                    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                        // Both watchers run the same check, so the button reflects both fields
                        // whichever one changed.
                        submitButton.isEnabled = mobileEmailInput.text.toString().notNullBoolean() &&
                                emailInput.text.toString().notNullBoolean()

                    }

                    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

                    }

                    override fun afterTextChanged(s: Editable?) {
                        // Clears an error left by a failed submit as soon as the user edits this
                        // field.
                        mobileInputLayout.isErrorEnabled = false
                    }

                }
            )

            emailInput.addTextChangedListener(
                object : TextWatcher {
                    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                        submitButton.isEnabled = mobileEmailInput.text.toString().notNullBoolean() &&
                                emailInput.text.toString().notNullBoolean()

                    }

                    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

                    }

                    override fun afterTextChanged(s: Editable?) {
                        // Same reset for the second field's layout.
                        emailInputLayout.isErrorEnabled = false
                    }

                }
            )


        }
    }

    override val layoutResId: Int get() = R.layout.activity_create_password

    override val TAG: String get() {
        return CreatePasswordActivity::class.java.simpleName
    }

    override fun openDialog(data: Triple<String, Pair<Runnable, Runnable>, String>) {

    }

    override fun service(result: Pair<Intent, Boolean>) {

    }

    override val fragmentResId: Int get() {
        TODO()
    }

    /**
     * Shared handler for the toolbar buttons and submit; the keyboard is hidden before any branch
     * runs.
     */
    override fun onClick(v: View?) {
        /** Hide Keyboard View */
        v?.hideKeyboard()

        ConstantFunctions.isDoubleClick(v)
        when (v) {

            viewDataBinding.toolbar.backButton -> {
                finish()
            }
            // Home starts MainActivity in a new task and clears the existing task, so the whole
            // back stack is dropped.
            viewDataBinding.toolbar.homeButton -> {
                openActivity(
                    NavIntent.Explicit(
                        MainActivity::class,
                        null,
                        finish = true,
                        anim = Pair(R.anim.slide_in_right, R.anim.slide_out_left),
                        flag = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    )
                )
            }

            viewDataBinding.submitButton -> {

                val mobileEmailValue = viewDataBinding.mobileEmailInput.text.toString()
                val emailValue = viewDataBinding.emailInput.text.toString()

                // The checks run in order and stop at the first failure, so one click shows at
                // most one error. Example: first field "abc" and second empty sets the re-enter
                // error on the second layout.
                if (TextUtils.isEmpty(mobileEmailValue)) {
                    viewDataBinding.mobileInputLayout.error = this@CreatePasswordActivity.getString(R.string.please_enter_new_password)
                    return
                }

                if (TextUtils.isEmpty(emailValue)) {
                    viewDataBinding.emailInputLayout.error = this@CreatePasswordActivity.getString(R.string.please_reenter_your_password)
                    return
                }

                // Exact, case-sensitive comparison: "Abc" against "abc" sets the mismatch error on
                // the second field.
                if (mobileEmailValue != emailValue) {
                    viewDataBinding.emailInputLayout.error =
                        this@CreatePasswordActivity.getString(R.string.please_check_password_and_confirm_password)
                    return
                }

                // If either value fails notNullBoolean, the click silently does nothing.
                if (viewModel.userEmail.notNullBoolean() && viewModel.userMobile.notNullBoolean()) {
                    // Only the first field's text is sent; by this point it equals the second.
                    viewModel.forgotPassword(mobileEmailValue)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Reports the screen view on every resume, not only when the screen is first created.
        MyApplication.trackScreenView(TAG)
    }
}
