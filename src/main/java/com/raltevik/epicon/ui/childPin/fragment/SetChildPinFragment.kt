/*
 * Shows a four-digit child PIN entry screen that either creates a new PIN or checks an existing
 * one, depending on the "IS_FROM" argument. The arguments are read first, then setOnClick sets the
 * header, prompt and button labels and wires the listeners. Both the submit button and a completed
 * OTP field pass the entered PIN to submitPin, which validates it and calls the view model. The
 * view model's results return through handleNetworkSuccess or handleNetworkException. A confirmed
 * create or verify ends in switchAccount, which stores the chosen profile in preferences and
 * restarts MainActivity on a cleared task.
 */
package com.raltevik.epicon.ui.childPin.fragment

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.viewModels
import com.raltevik.epicon.R
import com.raltevik.epicon.ViewIds
import com.raltevik.epicon.data.model.NavIntent
import com.raltevik.epicon.data.model.Result
import com.raltevik.epicon.data.model.Signal
import com.raltevik.epicon.data.model.base.BaseResponse
import com.raltevik.epicon.databinding.OtpEntryBinding
import com.raltevik.epicon.model.userData.Profile
import com.raltevik.epicon.ui.childPin.viewModel.ChildPinViewModel
import com.raltevik.epicon.ui.main.activity.MainActivity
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
import com.raltevik.epicon.utils.googleEvents.EventCategory
import com.raltevik.epicon.utils.logs.LogWriter
import com.google.gson.GsonBuilder

/**
 * The class registers itself as the click listener for the header and submit views and as the OTP
 * listener, so onClick and onOTPComplete receive all user input.
 */
class SetChildPinFragment : HiltSetChildPinFragment<OtpEntryBinding>(), OTPListener {
    override val TAG: String
        get() = "SetChildPinFragment"
    override val layoutResId: Int
        get() = R.layout.fragment_set_child_pin

    override val viewModel: ChildPinViewModel by viewModels()

    override val viewDataBinding: OtpEntryBinding
        get() = binding

    companion object {
        /**
         * The bundle should carry "PROFILE" (a Profile parcelable) and "IS_FROM" ("CREATE_PIN" or
         * "CHECK_PIN"); it is stored as the arguments unchanged, and a null bundle leaves both
         * fields unset.
         */
        fun newInstance(bundle: Bundle?): SetChildPinFragment {
            val args = SetChildPinFragment()
            args.arguments = bundle
            return args
        }
    }

    /**
     * This is read only in switchAccount, which writes its id and name to preferences, so a
     * missing or mistyped "PROFILE" argument stores nulls there.
     */
    private var profile: Profile? = null
    /**
     * This starts as "" but is replaced by getString, which gives null when the key is absent; any
     * value other than the two modes leaves the layout's default texts in place and makes
     * submitPin do nothing.
     */
    private var isFrom: String? = ""

    override fun onCreateView(savedInstanceState: Bundle?) {
        arguments?.let {
            // On API 33 and above the typed getParcelable is used; older versions use the untyped
            // call with a safe cast, so a parcelable of another class yields null instead of
            // throwing.
            profile = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                it.getParcelable(
                    "PROFILE", Profile::class.java
                ) as Profile?
            else it.getParcelable<Parcelable>("PROFILE") as? Profile
            isFrom = it.getString("IS_FROM")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setOnClick()
    }

    override fun onInteractionListener() {}

    override fun openDialog(message: Triple<String, Pair<Runnable, Runnable>, String>) {
    }

    override fun setOnClick() {
        // Only the create mode shows helpText, which explains what the PIN is for.
        if (isFrom == "CREATE_PIN") {
            viewDataBinding.resendHeader.titleText.text = getString(R.string.create_child_pin)
            viewDataBinding.statusText.text =
                baseActivity.getString(R.string.create_4digit_child_pin)

            viewDataBinding.helpText.text =
                baseActivity.getString(R.string.this_pin_will_be_used_to_switch_from_the_kids_profile_to_adult_profiles)
            viewDataBinding.helpText.makeVisible()

            viewDataBinding.submitButton.text = baseActivity.getString(R.string.done)
        } else if (isFrom == "CHECK_PIN") {
            viewDataBinding.resendHeader.titleText.text = getString(R.string.end_child_pin)
            viewDataBinding.statusText.text = getString(R.string.please_enter_4digit_child_pin)

            viewDataBinding.submitButton.text = baseActivity.getString(R.string.submit)
        }
        // In both modes the header's action text reads "skip" and, like the back button, only
        // calls goBack.
        viewDataBinding.resendHeader.actionText.text = getString(R.string.skip)
        viewDataBinding.resendHeader.actionText.makeVisible()

        viewDataBinding.resendHeader.backButton.setOnClickListener(this)
        viewDataBinding.resendHeader.actionText.setOnClickListener(this)
        viewDataBinding.submitButton.setOnClickListener(this)
        viewDataBinding.otpInput.setOtpListener(this)
    }

    override fun onResume() {
        super.onResume()
        MyApplication.trackScreenView(TAG)
    }

    /**
     * The keyboard is hidden before dispatching, and views other than the three registered ones
     * are ignored.
     */
    override fun onClick(view: View?) {
        view?.let { it.hideKeyboard() }
        ConstantFunctions.isDoubleClick(view)
        if (view == viewDataBinding.resendHeader.actionText || view == viewDataBinding.resendHeader.backButton) {
            goBack()
        } else if (view == viewDataBinding.submitButton) {
            submitPin(viewDataBinding.otpInput.otp)
        }
    }

    /**
     * The retry path re-clicks the submit button, which re-runs submitPin with whatever is
     * currently in the OTP field. This happens only when the failed call's api string exactly
     * matches one of the two literals; any other value makes retry just close the dialog.
     */
    private fun triggerSubmitForCall(api: String?) {
        if (api == "https://api.example/users/verifyChildPin" || api == "https://userapiprod-njsapi.streamapp.example/users/setChildPin") viewDataBinding.submitButton.performClick()
    }

    /**
     * A null PIN is dropped silently. An empty PIN and a short one such as "123" each mark the
     * field with an error and show their own toast. "1234", or anything longer, goes to
     * setChildPin in create mode or verifyChildPin in check mode.
     */
    private fun submitPin(otp: String?) {
        otp.notNull()?.let {
            if (TextUtils.isEmpty(it)) {
                viewDataBinding.otpInput.showError()
                baseActivity.showtoast(getString(R.string.please_enter_child_pin))
                return
            }
            if (it.length < 4) {
                viewDataBinding.otpInput.showError()
                baseActivity.showtoast(getString(R.string.please_enter_valid_child_pin))
                return
            }

            if (isFrom == "CREATE_PIN") {
                viewModel.setChildPin(it)
            } else if (isFrom == "CHECK_PIN") {
                viewModel.verifyChildPin(it)
            }
        }
    }

    override fun service(message: Pair<Intent, Boolean>) {
    }

    /**
     * Filling the last digit submits at once, so a later tap on the submit button sends the same
     * PIN a second time.
     */
    override fun onOTPComplete(otp: String?) {
        submitPin(otp)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * The analytics label follows isKid. The kid-theme flag and the profile id and name are then
     * written before the activity starts. Because of the clear-task flag, this screen and the rest
     * of the back stack are removed once MainActivity opens.
     */
    private fun switchAccount(isKid: Boolean) {
        if (isKid)
            ConstantFunctions.clickMenuEvent(
                baseActivity, EventCategory.CLICK_MENU.category, getString(R.string.switching_to_Kid_Account)
            )
        else ConstantFunctions.clickMenuEvent(
            baseActivity, EventCategory.CLICK_MENU.category, getString(R.string.switching_to_adult_Account)
        )
        viewModel.preferencesHelper.putBoolean("IS_KID_THEME", isKid)

        viewModel.preferencesHelper.putString("PROFILE_ID", profile?.id)

        viewModel.preferencesHelper.putString("PROFILE_NAME", profile?.name)
        openActivity(
            NavIntent.Explicit(
                MainActivity::class,
                null,
                true,
                Pair(R.anim.slide_in_right, R.anim.slide_out_left), // slide-in / slide-out
                Intent.FLAG_ACTIVITY_CLEAR_TASK
            )
        )
    }

    override fun handleNetworkException(networkException: Result.NetworkException) {
        LogWriter.log(
            TAG,
            "callName:" + networkException.api + ", NetworkException:" + networkException.error
        )

        // The dialog is shown over the PIN screen. The retry listener keeps only
        // networkException.api.
        val dialog = noInternetDialog
        dialog.show()

        // The "go to downloads" control here only closes the dialog; it triggers no navigation.
        val tvNoInternetGoToDownloads =
            dialog.findViewById<OutfitSemiBoldTextView>(ViewIds.tv_no_internet_go_to_downloads)
        tvNoInternetGoToDownloads.setOnClickListener {
            it.hideKeyboard()
            ConstantFunctions.isDoubleClick(it)
            dialog.dismiss()
        }

        val tvNoInternetTapToRetry =
            dialog.findViewById<OutfitRegularTextView>(ViewIds.tv_no_internet_tap_to_retry)
        tvNoInternetTapToRetry.setOnClickListener {
            it.hideKeyboard()
            ConstantFunctions.isDoubleClick(it)
            dialog.dismiss()
            triggerSubmitForCall(networkException.api)
        }
    }

    /**
     * The whole service result is logged as pretty-printed JSON with null fields kept. Dispatch
     * then depends on an exact match of response.api, so results from any other endpoint are only
     * logged.
     */
    override fun handleNetworkSuccess(response: Result.Success) {
        LogWriter.log(
            TAG,
            "callName:" + response.api + ", Response:" + GsonBuilder().disableHtmlEscaping()
                .serializeNulls()
                .setPrettyPrinting().create().toJson(response.serviceResult)
        )
        when (response.api) {
            "https://user-api.example/users/setChildPin" -> {
                // The result is cast without a check, so a different result type for this api
                // would throw ClassCastException.
                val api = response.serviceResult as BaseResponse
                when (api.success.getStates()) {
                    is Signal.Done -> {
                        api.message.notNull()?.let { message ->
                            baseActivity.showSnackBar(
                                message, viewDataBinding.formLayout
                            )
                        }
                        // A logout happens only when the view model reports the error code as a
                        // session expiry and the stored session id also passes notNullBoolean;
                        // otherwise the snackbar is the only feedback.
                        api.errorcode.notNull()?.let {
                            if (viewModel.handleSessionExpired(it) && ConstantFunctions.getSessionId().notNullBoolean())
                                viewModel.logoutUser()
                        }
                    }

                    is Signal.Idle -> {
                        // With no message nothing is shown, and the account switch never happens,
                        // because switchAccount is reached only from the dialog's OK button.
                        api.message.notNull()?.let { message ->
                            val dialog = baseActivity.customMessageButtonDialog()
                            dialog.show()
                            // The divider and negative button are hidden, so the dialog has a
                            // single OK action. It switches to the kid account and then dismisses.
                            dialog.findViewById<View>(ViewIds.view_custom_2).makeGone()
                            dialog.findViewById<OutfitRegularTextView>(ViewIds.btn_custom_negative).makeGone()
                            dialog.findViewById<OutfitRegularTextView>(ViewIds.tv_custom_message).text =
                                message

                            dialog.findViewById<OutfitSemiBoldTextView>(ViewIds.btn_custom_positive).apply {
                                text = baseActivity.resources.getString(R.string.okay)
                                setOnClickListener {
                                    it.hideKeyboard()
                                    ConstantFunctions.isDoubleClick(it)
                                    switchAccount(true)
                                    dialog.dismiss()
                                }
                            }
                        }
                    }

                    else -> {}
                }
            }

            "https://user-api.example/users/verifyChildPin" -> {
                val api = response.serviceResult as BaseResponse
                when (api.success.getStates()) {
                    is Signal.Done -> {
                        api.message.notNull()?.let { message ->
                            baseActivity.showSnackBar(
                                message, viewDataBinding.formLayout
                            )
                        }
                        api.errorcode.notNull()?.let {
                            if (viewModel.handleSessionExpired(it) && ConstantFunctions.getSessionId().notNullBoolean())
                                viewModel.logoutUser()
                        }
                    }

                    is Signal.Idle -> {
                        // Unlike the create path, verification switches to the adult account
                        // straight away, with no confirmation dialog.
                        switchAccount(false)
                    }

                    else -> {}
                }
            }
        }
    }
}
