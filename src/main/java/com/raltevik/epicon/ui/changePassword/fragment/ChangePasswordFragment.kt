/*
 * Drives a change-password form: taps on the back and submit buttons reach onClick, which checks
 * the three trimmed fields and, after a yes/no confirmation dialog, asks the view model to change
 * the password. Results come back through handleNetworkSuccess, keyed by the api string. One
 * outcome of the change call shows a message dialog whose Okay button calls deleteDevices("0"),
 * and one outcome of that call clears the stored user and opens LoginActivity. Failures reach
 * handleNetworkException, whose retry button closes the no-internet dialog and replays the failed
 * call through retryApiCall.
 */
package com.raltevik.epicon.ui.changePassword.fragment

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.viewModels
import com.raltevik.epicon.R
import com.raltevik.epicon.ViewIds
import com.raltevik.epicon.data.model.NavIntent
import com.raltevik.epicon.data.model.Result
import com.raltevik.epicon.data.model.Signal
import com.raltevik.epicon.data.model.base.BaseResponse
import com.raltevik.epicon.databinding.SignUpFormBinding2
import com.raltevik.epicon.model.register.RegisterResponse
import com.raltevik.epicon.ui.changePassword.dialogFragment.YesNoDialogFragment
import com.raltevik.epicon.ui.changePassword.viewModel.ChangePasswordViewModel
import com.raltevik.epicon.ui.login.activity.LoginActivity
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
import com.raltevik.epicon.utils.logs.LogWriter
import com.google.gson.GsonBuilder
import dagger.hilt.android.AndroidEntryPoint
import com.raltevik.epicon.utils.extensions.ViewUtils

@AndroidEntryPoint
class ChangePasswordFragment : HiltChangePasswordFragment<SignUpFormBinding2>() {
    /**
     * Used both as the log tag and as the screen name reported in onResume.
     */
    public override val TAG: String
        get() = "ChangePasswordFragment"

    /**
     * Created lazily by viewModels(), scoped to this fragment, and handed to the base class
     * through viewModel.
     */
    private val viewModelLazy: ChangePasswordViewModel by viewModels()

    override val viewModel: ChangePasswordViewModel
        get() = viewModelLazy

    override val layoutResId: Int get() = R.layout.fragment_change_password

    /**
     * Sets the toolbar title and makes this fragment the click listener of the back and submit
     * buttons, so both taps are routed to onClick.
     */
    override fun setOnClick() {
        val vb = viewDataBinding
        vb.toolbar.titleText.text = getString(R.string.change_password)
        vb.toolbar.backButton.setOnClickListener(this)
        vb.submitButton.setOnClickListener(this)
    }

    companion object {
        /**
         * A null bundle leaves arguments null; the arguments are not read anywhere in this class.
         */
        fun newInstance(bundle: Bundle?): ChangePasswordFragment = ChangePasswordFragment().apply { arguments = bundle }
    }

    /**
     * Dispatches by comparing the clicked view with the bound views; a null view or any other view
     * falls through the when and does nothing more.
     */
    override fun onClick(v: View?) {
        v?.hideKeyboard()
        ConstantFunctions.isDoubleClick(v)
        val vb = viewDataBinding
        when (v) {
            vb.toolbar.backButton -> {
                goBack()
            }
            vb.submitButton -> {
                // All three inputs are trimmed, so input made only of spaces counts as empty: for
                // example "  " becomes "" and fails the check below.
                val currentPassword = vb.currentPasswordInput.text.toString().trim()
                val password = vb.newPasswordInput.text.toString().trim()
                val reEnterPassword = vb.confirmPasswordInput.text.toString().trim()

                // The checks run in field order and each one returns at once, so only the first
                // problem is marked. With both current and new passwords empty, only the
                // current-password layout gets an error.
                if (TextUtils.isEmpty(currentPassword)) {
                    vb.currentPasswordLayout.error = getString(R.string.please_enter_current_password)
                    return
                }

                if (TextUtils.isEmpty(password)) {
                    vb.newPasswordLayout.error = getString(R.string.please_enter_new_password)
                    return
                }

                if (TextUtils.isEmpty(reEnterPassword)) {
                    vb.confirmPasswordLayout.error = getString(R.string.please_enter_confirm_password)
                    return
                }

                // The comparison happens after trimming, so "abc " and "abc" count as matching.
                // Because this check passed, reEnterPassword equals password when the confirm
                // callback sends it as the new password.
                if (password != reEnterPassword) {
                    baseActivity.showtoast(getString(R.string.new_confirm_password_should_be_same))
                    return
                }

                val title = "Are you sure?"
                val subTitle = "You want to change the Password."

                val logoutDevicesInfo = "You will be Logged Out from all the Devices."
                val positiveText = "Change Password"
                val negativeText = "Not Now"

                // Create the fragment Bundle
                val yesNoFragmentArgs = Bundle()

                // Title and subtitle are joined by a newline into the single YES_NO_TITLE value,
                // and the logout warning goes in YES_NO_SUB_TITLE.
                yesNoFragmentArgs.putString("YES_NO_TITLE", "$title\n$subTitle")
                yesNoFragmentArgs.putString("YES_NO_SUB_TITLE", logoutDevicesInfo)
                yesNoFragmentArgs.putString("YES_NO_BTN_POSITIVE", positiveText)
                yesNoFragmentArgs.putString("YES_NO_BTN_NEGATIVE", negativeText)

                // Create the confirmation dialog
                YesNoDialogFragment.newInstance(yesNoFragmentArgs) {
                    // Call the change password
                    viewModel.changePassword(currentPassword, reEnterPassword)
                }.show(baseActivity.supportFragmentManager, "")

            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Reports TAG as a screen view every time the fragment resumes, not only when it is first
        // shown.
        MyApplication.trackScreenView(TAG)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Listeners are wired here, after the view exists, because setOnClick reads its views
        // through viewDataBinding.
        setOnClick()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun openDialog(dialogData: Triple<String, Pair<Runnable, Runnable>, String>) {

    }

    override fun service(serviceData: Pair<Intent, Boolean>) {

    }

    override fun onCreateView(savedInstanceState: Bundle?) {

    }

    /**
     * Delegates to the base class's binding, so setOnClick and the result handlers all read views
     * through this one property.
     */
    override val viewDataBinding: SignUpFormBinding2 get() {
        return binding
    }

    /**
     * Called from the Okay button of the message dialog; it sends "0" to the view model's
     * deleteDevices through the fragment passed in, then closes the dialog.
     */
    private fun deleteDevices(
        dialog: Dialog,
        fragment: ChangePasswordFragment,
        btnOkay: View
    ) {
        btnOkay.hideKeyboard()
        ConstantFunctions.isDoubleClick(btnOkay)
        fragment.viewModel.deleteDevices("0")
        dialog.dismiss()
    }

    /**
     * Closes the no-internet dialog first and then replays the call named by e.api, so a retry
     * that fails again can show the dialog anew.
     */
    private fun retry(
        dialog: Dialog,
        fragment: ChangePasswordFragment,
        e: Result.NetworkException,
        tvRetry: View
    ) {
        tvRetry.hideKeyboard()
        ConstantFunctions.isDoubleClick(tvRetry)
        dialog.dismiss()
        fragment.retryApiCall(e.api)
    }

    /**
     * Matches on the exact api string. One endpoint sends deleteDevices("0") again, and the
     * change-password endpoint simulates a submit tap, so the checks and the confirmation dialog
     * run again. Any other string does nothing.
     */
    private fun retryApiCall(api: String) {
        when (api) {
            "https://accounts.example/users/deleteDevice" -> {
                viewModel.deleteDevices("0")
            }
            "https://userapi.example/users/changePassword" -> {
                viewDataBinding.submitButton.performClick()
            }
        }
    }

    /**
     * Only hides the keyboard and closes the no-internet dialog; no navigation starts here.
     */
    private fun goToDownloads(
        dialog: Dialog,
        tvGoToDownloads: View
    ) {
        tvGoToDownloads.hideKeyboard()
        ConstantFunctions.isDoubleClick(tvGoToDownloads)
        dialog.dismiss()
    }


    /**
     * The no-internet dialog is shown over this screen and its buttons are wired.
     */
    override fun handleNetworkException(e: Result.NetworkException) {
        // Logs the failing api and error before the dialog is shown.
        LogWriter.log(TAG, "callName:" + e.api + ", " + "NetworkException:" + e.error)
        val dialog = noInternetDialog
        dialog.show()

        // Listeners are set again on every failure and replace the earlier ones, so retry always
        // replays the latest exception e.
        dialog.findViewById<OutfitSemiBoldTextView>(ViewIds.tv_no_internet_go_to_downloads)
            .setOnClickListener {
                goToDownloads(dialog, it)
            }
        dialog.findViewById<OutfitRegularTextView>(ViewIds.tv_no_internet_tap_to_retry)
            .setOnClickListener {
                retry(dialog, this@ChangePasswordFragment, e, it)
            }
    }

    override fun handleNetworkSuccess(success: Result.Success) {


        // The api string selects the branch; any value not matched below is logged and then
        // ignored.
        val callName = success.api
        val response = success.serviceResult
        // Logged as pretty-printed JSON with nulls kept and HTML escaping off, so null fields and
        // characters such as < stay readable in the log.
        LogWriter.log(
            TAG,
            "callName:" + callName + ", " + "Response:" + GsonBuilder().disableHtmlEscaping()
                .serializeNulls().setPrettyPrinting().create().toJson(response)
        )
        when (callName) {
            "https://user-api.example/users/changePassword" -> {
                // This branch needs the result to be a BaseResponse; any other type makes the cast
                // throw.
                val changePasswordResponse = response as BaseResponse

                // getStates turns the success flag into a Signal. Only Idle and Done are handled,
                // and every other state is ignored.
                when (getStates(changePasswordResponse.success)) {
                    is Signal.Idle -> {
                        val message = changePasswordResponse.message.notNull()

                        // Without a message no dialog is shown, so deleteDevices is never reached
                        // in that case.
                        if (message == null) {
                            // Do nothing
                            return
                        }
                        val dialog =
                            baseActivity.customMessageButtonDialog()
                        dialog.show()
                        // The second view and the negative button are hidden, leaving Okay as the
                        // only button, and Okay also triggers deleteDevices.
                        ViewUtils.makeGone(dialog.findViewById<View>(ViewIds.view_custom_2))
                        ViewUtils.makeGone(dialog.findViewById<OutfitRegularTextView>(ViewIds.btn_custom_negative))
                        dialog.findViewById<OutfitRegularTextView>(ViewIds.tv_custom_message).text =
                            message
                        dialog.findViewById<OutfitSemiBoldTextView>(ViewIds.btn_custom_positive).text =
                            baseActivity.resources.getString(R.string.okay)
                        dialog.findViewById<OutfitSemiBoldTextView>(ViewIds.btn_custom_positive)
                            .setOnClickListener {
                                deleteDevices(
                                    dialog,
                                    this@ChangePasswordFragment,
                                    it
                                )
                            }
                    }
                    is Signal.Done -> {
                        val message = changePasswordResponse.message.notNull()

                        // A message, when present, is shown as a snackbar on the root layout.
                        if (message != null) {
                            baseActivity.showSnackBar(message, viewDataBinding.rootLayout)
                        }

                        val errorCode = changePasswordResponse.errorcode.notNull()

                        when {
                            errorCode == null -> {
                                // Do nothing
                            }
                            // Logout happens only when handleSessionExpired accepts the code and
                            // sessionId also passes notNullBoolean; any other code is dropped
                            // after the snackbar.
                            viewModel.handleSessionExpired(errorCode) -> {
                                // Check session expired, if session expired then logout the user
                                if (ConstantFunctions.sessionId.notNullBoolean()) {
                                    viewModel.logoutUser()
                                }
                            }
                            else -> {
                                // Do nothing

                            }
                        }
                    }
                    else -> {
                        // Do nothing
                    }
                }
            }
            "https://user-api.example/users/deleteDevice" -> {
                // Same rule as the change-password branch, but here the result must be a
                // RegisterResponse.
                val deleteDevicesResponse = response as RegisterResponse

                when (getStates(deleteDevicesResponse.success)) {
                    is Signal.Idle -> {
                        val message = deleteDevicesResponse.message.notNull()

                        if (message != null) {
                            baseActivity.showtoast(message)
                        }

                        (baseActivity.applicationContext as MyApplication).userData = null
                        // Both the in-memory userData and the saved preferences are cleared before
                        // LoginActivity is opened with slide animations.
                        viewModel.preferencesHelper
                            .resetPreferences()

                        // Navigate to Log In Activity
                        openActivity(
                            NavIntent.Explicit(
                                LoginActivity::class,
                                null,
                                true,
                                (R.anim.slide_in_right to R.anim.slide_out_left),
                                null
                            )
                        )
                    }
                    is Signal.Done -> {
                        // Messages here appear as toasts rather than a snackbar; session expiry is
                        // handled the same way as in the change-password branch.
                        val message = deleteDevicesResponse.message.notNull()

                        if (message != null) {
                            baseActivity.showtoast(message)
                        }

                        val errorCode = deleteDevicesResponse.errorcode.notNull()

                        when {
                            errorCode == null -> {
                                // Do nothing
                            }
                            viewModel.handleSessionExpired(errorCode) -> {
                                // Check session expired, if session expired then logout the user
                                if (ConstantFunctions.sessionId.notNullBoolean()) {
                                    viewModel.logoutUser()
                                }
                            }
                            else -> {
                                // Do nothing

                            }
                        }
                    }
                    else -> {
                        // Do nothing
                    }
                }
            }
        }
    }

}
