/*
 * Drives a settings screen. It ties a Wi-Fi-only switch to a stored preference and hides the
 * password and account-deletion rows for some sign-in methods. Every row tap goes through one
 * onClick. Most branches log a menu-click event and then check ConstantFunctions.sessionId: with
 * no session they show the login bottom sheet, otherwise they open an activity or fragment, often
 * with an IS_FROM extra that tells the target which mode to use. onResume reloads the language
 * labels from preferences each time the screen returns. Network results are logged, and failures
 * bring up a no-internet dialog with download and retry actions.
 */
package com.raltevik.epicon.ui.settings.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import com.raltevik.epicon.R
import com.raltevik.epicon.data.model.NavIntent
import com.raltevik.epicon.data.model.Result
import com.raltevik.epicon.databinding.SettingsBinding2
import com.raltevik.epicon.model.register.RegisterResponse
import com.raltevik.epicon.ui.changePassword.fragment.ChangePasswordFragment
import com.raltevik.epicon.ui.childPin.fragment.ChangeChildPinFragment
import com.raltevik.epicon.ui.childPin.fragment.SetChildPinFragment
import com.raltevik.epicon.ui.deleteAccount.activity.DeleteAccountPage1Activity
import com.raltevik.epicon.ui.downloads.activity.DownloadsActivity
import com.raltevik.epicon.ui.language.activity.DisplayContentLanguageSelectionActivity
import com.raltevik.epicon.ui.login.bottomSheetDialogFragment.LoginBottomSheetDialogFragment
import com.raltevik.epicon.ui.personalization.activity.PersonalizationActivity
import com.raltevik.epicon.ui.settings.viewModel.SettingsViewModel
import com.raltevik.epicon.ui.staticWebView.StaticWebViewActivity
import com.raltevik.epicon.ui.syncDevice.fragment.SyncDeviceFragment
import com.raltevik.epicon.utils.MyApplication
import com.raltevik.epicon.utils.constant.ConstantFunctions
import com.raltevik.epicon.utils.constant.Constants
import com.raltevik.epicon.utils.customview.textview.OutfitRegularTextView
import com.raltevik.epicon.utils.customview.textview.OutfitSemiBoldTextView
import com.raltevik.epicon.utils.extensions.hideKeyboard
import com.raltevik.epicon.utils.extensions.notNullBoolean
import com.raltevik.epicon.utils.extensions.makeGone
import com.raltevik.epicon.utils.extensions.makeVisible
import com.raltevik.epicon.utils.googleEvents.EventCategory
import com.raltevik.epicon.utils.logs.LogWriter
import com.google.gson.GsonBuilder

/**
 * Settings screen built on SettingsFragmentBase, which uses the abstract members overridden below
 * (view model, binding, layout, tag) and the dialog, service and network callbacks.
 */
class SettingsFragment : SettingsFragmentBase<SettingsBinding2>() {
    /**
     * The viewModels delegate creates the view model lazily on first access and scopes it to this
     * fragment, so it outlives configuration changes of the view.
     */
    private val settingsViewModel by viewModels<SettingsViewModel>()

    /**
     * Hands the fragment-scoped view model to the base class; all preference reads and writes
     * below go through its preferencesHelper.
     */
    override val viewModel: SettingsViewModel get() {
        return settingsViewModel
    }

    /**
     * Gives the base class the binding under the concrete SettingsBinding2 type, so the row views
     * below can be reached without casts.
     */
    override val viewDataBinding: SettingsBinding2 get() {
        return binding
    }

    /**
     * Layout resource that the base class uses for this screen.
     */
    override val layoutResId: Int get() {
        return R.layout.fragment_settings
    }

    /**
     * Used as the log tag in the network handlers and as the screen name passed to trackScreenView
     * in onResume.
     */
    override val TAG: String get() {
        return "SettingsFragment"
    }

    override fun onCreateView(savedInstanceState: Bundle?) {
    }

    /**
     * Listeners are attached on every view creation, so a view rebuilt after the fragment comes
     * back from the back stack gets them again.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setOnClick()
    }

    override fun openDialog(dialogData: Triple<String, Pair<Runnable, Runnable>, String>) {
    }

    override fun service(serviceIntent: Pair<Intent, Boolean>) {
    }

    override fun setOnClick() {

        // The saved state is set before the change listener is attached at the end of this method,
        // so this initial setChecked does not write the preference back.
        viewDataBinding.notifySwitch.isChecked = viewModel.preferencesHelper.getBoolean("WIFI_ONLY")

        // If getString yields null, toString gives the text "null", which matches none of the
        // codes below, so the rows stay visible.
        val signupMethod = viewModel.preferencesHelper.getString("USER_SIGNUP_METHOD").toString()

        // Matching ignores case, so a stored "fb" or "Gp" counts the same as "FB" or "GP"; a true
        // IS_MAXIS_USER flag also takes this path, whatever the signup method.
        if (signupMethod.equals("TW", true) || signupMethod.equals("FB", true) || signupMethod.equals("GP", true)
            || viewModel.preferencesHelper.getBoolean("IS_MAXIS_USER", false)) {
            // Hides the rows whose taps lead to password change (rowValue4) and account deletion
            // (rowLabel6); they still get click listeners below, but a gone view cannot be tapped.
            viewDataBinding.rowValue4.makeGone()
            viewDataBinding.rowLabel6.makeGone()
        } else {
            // Made visible explicitly so that each call sets the state from the current
            // preferences.
            viewDataBinding.rowValue4.makeVisible()
            viewDataBinding.rowLabel6.makeVisible()
        }

        // Every toggle writes the new value at once, with no session check, unlike the row taps.
        viewDataBinding.notifySwitch.setOnCheckedChangeListener { buttonView, isChecked ->
            viewModel.preferencesHelper.putBoolean( "WIFI_ONLY", isChecked)
        }

        // All rows share this fragment as their listener, and onClick tells them apart by
        // comparing the tapped view with each binding field.
        viewDataBinding.arrowIcon.setOnClickListener(this)
        viewDataBinding.rowValue1.setOnClickListener(this)
        viewDataBinding.rowValue11.setOnClickListener(this)
        viewDataBinding.rowValue5.setOnClickListener(this)
        viewDataBinding.rowLabel13.setOnClickListener(this)
        viewDataBinding.rowLabel11.setOnClickListener(this)
        viewDataBinding.rowLabel7.setOnClickListener(this)
        viewDataBinding.rowLabel8.setOnClickListener(this)
        viewDataBinding.rowLabel2.setOnClickListener(this)
        viewDataBinding.rowValue9.setOnClickListener(this)
        viewDataBinding.rowValue3.setOnClickListener(this)
        viewDataBinding.rowValue4.setOnClickListener(this)
        viewDataBinding.rowLabel1.setOnClickListener(this)
        viewDataBinding.rowLabel6.setOnClickListener(this)
        viewDataBinding.titleText.setOnClickListener(this)
        viewDataBinding.rowValue10.setOnClickListener(this)
        viewDataBinding.rowValue2.setOnClickListener(this)
    }

    /**
     * Single dispatcher for every row. Each branch picks a destination and, for rows tied to an
     * account, falls back to the login sheet when there is no session.
     */
    override fun onClick(view: View?) {
        // Closes any open soft keyboard before navigating away or opening a dialog.
        view?.let { hideKeyboard(it) }
        ConstantFunctions.isDoubleClick(view)
        // Matches on the tapped view; a view with no branch here falls through and does nothing.
        when (view) {
            viewDataBinding.arrowIcon -> {
                goBack()
            }
            viewDataBinding.rowValue1 -> {
                ConstantFunctions.clickMenuEvent(baseActivity, EventCategory.CLICK_MENU.category, getString(R.string.manage_preferences))
                // Session gate shared by the account-bound rows: the check runs on each tap, so
                // signing in through the login sheet takes effect on the next tap.
                if (notNullBoolean(ConstantFunctions.sessionId)) {
                    // The cast assumes the application class is MyApplication; any other
                    // application type would throw ClassCastException here.
                    val myApplication = baseActivity.applicationContext as MyApplication
                    val userData: RegisterResponse? = myApplication.userData
                    // Picks the mode from the cached user data. For example, interests holding two
                    // items gives UPDATE_INTEREST, while null userData, null user_data or an empty
                    // list gives CHOOSE_INTEREST.
                    if (userData?.user_data?.interests?.isNotEmpty() == true) {
                        val bundle = Bundle().apply {
                            putString("IS_FROM", "UPDATE_INTEREST")
                        }
                        // Both modes open the same PersonalizationActivity with slide-right-in and
                        // slide-left-out animations; only the IS_FROM extra differs.
                        openActivity(
                            NavIntent.Explicit(
                                PersonalizationActivity::class,
                                bundle,
                                false,
                                R.anim.slide_in_right to R.anim.slide_out_left,
                                null
                            )
                        )
                    } else {
                        val bundle = Bundle().apply {
                            putString("IS_FROM", "CHOOSE_INTEREST")
                        }
                        openActivity(
                            NavIntent.Explicit(
                                PersonalizationActivity::class,
                                bundle,
                                false,
                                R.anim.slide_in_right to R.anim.slide_out_left,
                                null
                            )
                        )
                    }
                } else {
                    showLoginSheet()
                }
            }
            viewDataBinding.rowValue11 -> {
                ConstantFunctions.clickMenuEvent(baseActivity, EventCategory.CLICK_MENU.category, getString(R.string.wi_fi_only))
                if (notNullBoolean(ConstantFunctions.sessionId)) {

                } else {
                    showLoginSheet()
                }
            }
            viewDataBinding.rowValue5 -> {
                if (notNullBoolean(ConstantFunctions.sessionId)) {

                } else {
                    showLoginSheet()
                }
            }
            viewDataBinding.rowLabel13 -> {
                if (notNullBoolean(ConstantFunctions.sessionId)) {

                } else {
                    showLoginSheet()
                }
            }

            viewDataBinding.rowLabel11 -> {
                if (notNullBoolean(ConstantFunctions.sessionId)) {

                } else {
                    showLoginSheet()
                }
            }
            // The row and its value label (rowLabel8, which onResume fills with the selected
            // display language) share one branch, so a tap on either opens the display-language
            // picker.
            viewDataBinding.rowLabel7, viewDataBinding.rowLabel8 -> {
                ConstantFunctions.clickMenuEvent(baseActivity, EventCategory.CLICK_MENU.category, getString(R.string.display_language))
                if (notNullBoolean(ConstantFunctions.sessionId)) {
                    val bundle = Bundle().apply {
                        putString("IS_FROM", "DISPLAY_LANGUAGE")
                    }
                    openActivity(
                        NavIntent.Explicit(
                            DisplayContentLanguageSelectionActivity::class,
                            bundle,
                            false,
                            R.anim.slide_in_right to R.anim.slide_out_left,
                            null
                        )
                    )
                } else {
                    showLoginSheet()
                }
            }
            // Opens the same selection activity as the display-language branch; the
            // CONTENT_LANGUAGE extra is what makes it show content languages instead.
            viewDataBinding.rowLabel2 -> {
                ConstantFunctions.clickMenuEvent(baseActivity, EventCategory.CLICK_MENU.category, getString(R.string.content_language))
                if (notNullBoolean(ConstantFunctions.sessionId)) {
                    val bundle = Bundle().apply {
                        putString("IS_FROM", "CONTENT_LANGUAGE")
                    }
                    openActivity(
                        NavIntent.Explicit(
                            DisplayContentLanguageSelectionActivity::class,
                            bundle,
                            false,
                            R.anim.slide_in_right to R.anim.slide_out_left,
                            null
                        )
                    )
                } else {
                    showLoginSheet()
                }
            }
            viewDataBinding.rowLabel4 -> {
                if (notNullBoolean(ConstantFunctions.sessionId)) {

                } else {
                    showLoginSheet()
                }
            }
            // Sync device opens as a fragment with a fresh empty Bundle through the base class's
            // openFragment.
            viewDataBinding.rowValue9 -> {
                ConstantFunctions.clickMenuEvent(baseActivity, EventCategory.CLICK_MENU.category, getString(R.string.sync_device))
                if (notNullBoolean(ConstantFunctions.sessionId)) {
                    openFragment(SyncDeviceFragment.newInstance(Bundle()) to true, 2)
                } else {
                    showLoginSheet()
                }
            }
            viewDataBinding.rowValue3 -> {
                ConstantFunctions.clickMenuEvent(baseActivity, EventCategory.CLICK_MENU.category, getString(R.string.set_change_child_pin))
                if (notNullBoolean(ConstantFunctions.sessionId)) {
                    val myApplication = baseActivity.applicationContext as MyApplication
                    val userData: RegisterResponse? = myApplication.userData
                    // Only an explicit true isPinVerified leads to the change-PIN screen; false,
                    // or any null along the chain, leads to set-PIN.
                    if (userData?.user_data?.isPinVerified == true) {
                        openFragment(
                            ChangeChildPinFragment.newInstance(
                                Bundle()
                            ) to true, 2
                        )
                    } else {

                        openFragment(
                            SetChildPinFragment.newInstance(
                                Bundle()
                            ) to true, 2
                        )
                    }
                } else {
                    showLoginSheet()
                }
            }
            // Reachable only while the row is visible, meaning the signup method is none of TW, FB
            // or GP and the IS_MAXIS_USER flag is not set.
            viewDataBinding.rowValue4 -> {
                ConstantFunctions.clickMenuEvent(baseActivity, EventCategory.CLICK_MENU.category, getString(R.string.set_change_password))
                if (notNullBoolean(ConstantFunctions.sessionId)) {
                    openFragment(
                        ChangePasswordFragment.newInstance(Bundle()) to true,
                        2
                    )
                } else {
                    showLoginSheet()
                }
            }
            viewDataBinding.rowLabel1 -> {
                ConstantFunctions.clickMenuEvent(baseActivity, EventCategory.CLICK_MENU.category, getString(R.string.clear_all_search_history))
                if (notNullBoolean(ConstantFunctions.sessionId)) {
                    // Confirmation dialog before the search history is cleared; the texts and
                    // button handlers are filled in on the shared custom dialog layout.
                    val dialog = baseActivity.customMessageButtonDialog()
                    with(dialog) {
                        // Views are looked up after show(), by which time the dialog's content
                        // view has been created.
                        show()
                        findViewById<OutfitRegularTextView>(R.id.tv_custom_message).text =
                            getString(R.string.clear_all_search_history)
                        findViewById<OutfitSemiBoldTextView>(R.id.btn_custom_positive).text =
                            getString(R.string.clear)
                        findViewById<OutfitRegularTextView>(R.id.btn_custom_negative).text =
                            getString(R.string.cancel)

                        findViewById<OutfitSemiBoldTextView>(R.id.btn_custom_positive)
                            .setOnClickListener {

                                // Clearing overwrites the stored RECENT_SEARCHES value instead of
                                // removing the key.
                                viewModel.preferencesHelper.putString("RECENT_SEARCHES","")

                                hideKeyboard(it)
                                ConstantFunctions.isDoubleClick(it)
                                dialog.dismiss()
                            }
                        // Cancel only closes the dialog and leaves the stored searches as they
                        // are.
                        findViewById<OutfitRegularTextView>(R.id.btn_custom_negative)
                            .setOnClickListener {
                                hideKeyboard(it)
                                ConstantFunctions.isDoubleClick(it)
                                dialog.dismiss()
                            }
                    }
                } else {
                    showLoginSheet()
                }
            }
            viewDataBinding.rowLabel6 -> {
                ConstantFunctions.clickMenuEvent(baseActivity, EventCategory.CLICK_MENU.category, getString(R.string.delete_account))
                if (notNullBoolean(ConstantFunctions.sessionId)) {
                    // The deletion flow starts with no extras, so a null bundle is passed.
                    openActivity(
                        NavIntent.Explicit(
                            DeleteAccountPage1Activity::class,
                            null,
                            false,
                            R.anim.slide_in_right to R.anim.slide_out_left,
                            null
                        )
                    )
                } else {
                    showLoginSheet()
                }
            }
            // The static pages (about, terms, privacy) need no session. IS_FROM carries the
            // localized title string, and REDIRECT_URL carries the page address from
            // Constants.StaticVariables.
            viewDataBinding.titleText -> {
                ConstantFunctions.clickMenuEvent(baseActivity, EventCategory.CLICK_MENU.category, getString(R.string.about_us))
                val bundle = Bundle().apply {
                    putString("IS_FROM", getString(R.string.about_us))
                    putString("REDIRECT_URL", Constants.StaticVariables.about)
                }
                openActivity(
                    NavIntent.Explicit(
                        StaticWebViewActivity::class,
                        bundle,
                        false,
                        R.anim.slide_in_right to R.anim.slide_out_left,
                        null
                    )
                )
            }
            viewDataBinding.rowValue10 -> {
                ConstantFunctions.clickMenuEvent(baseActivity, EventCategory.CLICK_MENU.category, getString(R.string.terms_of_use))
                val bundle = Bundle().apply {
                    putString("IS_FROM", getString(R.string.terms_of_use))
                    putString("REDIRECT_URL", Constants.StaticVariables.termOfUse)
                }
                openActivity(
                    NavIntent.Explicit(
                        StaticWebViewActivity::class,
                        bundle,
                        false,
                        R.anim.slide_in_right to R.anim.slide_out_left,
                        null
                    )
                )
            }
            viewDataBinding.rowValue2 -> {
                ConstantFunctions.clickMenuEvent(baseActivity, EventCategory.CLICK_MENU.category, getString(R.string.privacy_policy))
                val bundle = Bundle().apply {
                    putString("IS_FROM", getString(R.string.privacy_policy))
                    putString("REDIRECT_URL", Constants.StaticVariables.privacy)
                }
                openActivity(
                    NavIntent.Explicit(
                        StaticWebViewActivity::class,
                        bundle,
                        false,
                        R.anim.slide_in_right to R.anim.slide_out_left,
                        null
                    )
                )
            }
        }
    }

    /**
     * Logs the failed call name and error, then shows the shared no-internet dialog, whose two
     * actions lead to downloads or a retry of the failed call.
     */
    override fun handleNetworkException(networkException: Result.NetworkException) {
        LogWriter.log(
            TAG,
            "callName:${networkException.api}, NetworkException: ${networkException.error}"
        )
        val dialog = noInternetDialog
        with(dialog) {
            show()

            findViewById<OutfitSemiBoldTextView>(R.id.tv_no_internet_go_to_downloads)
                .setOnClickListener {
                    hideKeyboard(it)
                    ConstantFunctions.isDoubleClick(it)
                    // Opens the downloads screen through the same openFragment path as the other
                    // fragments, then closes the dialog.
                    openFragment(DownloadsActivity.newInstance(Bundle()) to true, 2)
                    dismiss()
                }
            findViewById<OutfitRegularTextView>(R.id.tv_no_internet_tap_to_retry)
                .setOnClickListener {
                    hideKeyboard(it)
                    ConstantFunctions.isDoubleClick(it)
                    // The dialog is dismissed before the retry, so a second failure can show it
                    // again.
                    dismiss()
                    retryCall(networkException.api)
                }
        }
    }

    /**
     * Re-runs a failed request, chosen by the api name that the failure carried.
     */
    private fun retryCall(apiName: String?) {
        when (apiName) {

        }
    }

    /**
     * Logs each successful response as JSON, then branches on the api name.
     */
    override fun handleNetworkSuccess(successResponse: Result.Success) {
        LogWriter.log(
            TAG,
            "callName:${successResponse.api}, Response:${
                GsonBuilder().disableHtmlEscaping().serializeNulls().setPrettyPrinting().create()
                    .toJson(successResponse.serviceResult)
            }"
        )
        when (successResponse.api) {

        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Refreshes on every resume, so a language chosen in the selection activities shows up as soon
     * as the user returns here.
     */
    override fun onResume() {
        super.onResume()
        // Falls back to "English" when no display language has been stored.
        val selectedDisplay = viewModel.preferencesHelper.getString("SELECTED_DISPLAY_LANGUAGE","English")
        viewDataBinding.rowLabel8.text = selectedDisplay
         // Falls back to "All" when no content language has been stored; the value goes into
         // rowLabel3.
         val selectedContents = viewModel.preferencesHelper.getString("SELECTED_CONTENT_LANGUAGE","All")
        viewDataBinding.rowLabel3.text = selectedContents
        // Reports the screen view under TAG each time the screen comes back into view.
        MyApplication.trackScreenView(TAG)
    }

    // region Other
    private fun showLoginSheet() {
        // The login sheet gets an empty argument bundle and is shown on the host activity's
        // fragment manager under a fixed tag.
        val bundle3 = Bundle()
        val loginBottomSheetDialogFragment: LoginBottomSheetDialogFragment = LoginBottomSheetDialogFragment.newInstance(bundle3)
        loginBottomSheetDialogFragment.show(baseActivity.supportFragmentManager, "LoginBottomSheetDialogFragment")
    }
    // endregion

    companion object {
        /**
         * Arguments are attached before the fragment is added, so the system can restore them if
         * it recreates the fragment.
         */
        fun newInstance(bundle: Bundle): SettingsFragment {
            val fragment = SettingsFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

}
