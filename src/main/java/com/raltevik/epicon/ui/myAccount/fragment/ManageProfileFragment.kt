/*
 * Drives an account and profile menu screen. onResume shows or hides views according to login
 * state, kid theme and subscription, then asks the view model to fetch the user profile. Network
 * results come back through handleNetworkSuccess, which either fills the horizontal profile list
 * or clears local state after a logout. setOnClick runs from onViewCreated: it caches the kid flag
 * and session id, builds the profile adapter and routes every clickable view to onClick, which
 * opens a fragment, an activity or a dialog. Because profileAdapter, isKidTheme and
 * viewModel.query are all set in setOnClick, it must run before onResume and before any response
 * arrives.
 */
package com.raltevik.epicon.ui.myAccount.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.raltevik.epicon.R
import com.raltevik.epicon.ViewIds
import com.raltevik.epicon.data.model.NavIntent
import com.raltevik.epicon.data.model.Result
import com.raltevik.epicon.data.model.Signal
import com.raltevik.epicon.data.model.base.BaseResponse
import com.raltevik.epicon.databinding.DetailScreenBinding
import com.raltevik.epicon.download.new_download.manager.DownloadItem
import com.raltevik.epicon.download.new_download.manager.DownloadManager
import com.raltevik.epicon.download.new_download.service.DownloadServiceProvider
import com.raltevik.epicon.model.register.RegisterResponse
import com.raltevik.epicon.model.userData.Profile
import com.raltevik.epicon.ui.activeDevices.fragment.ActiveDevicesFragment
import com.raltevik.epicon.ui.activateTv.ActivateTvFragment
import com.raltevik.epicon.ui.changePassword.fragment.ChangePasswordFragment
import com.raltevik.epicon.ui.childPin.fragment.SetChildPinFragment
import com.raltevik.epicon.ui.downloads.activity.DownloadsActivity
import com.raltevik.epicon.ui.help_feedback.activity.HelpAndFeedbackActivity
import com.raltevik.epicon.ui.library.activity.LibraryFragment
import com.raltevik.epicon.ui.login.activity.LoginActivity
import com.raltevik.epicon.ui.login.bottomSheetDialogFragment.LoginBottomSheetDialogFragment
import com.raltevik.epicon.ui.main.activity.MainActivity
import com.raltevik.epicon.ui.manageProfile.activity.ManageProfileActivity
import com.raltevik.epicon.ui.manageProfile.editProfile.activity.EditProfileActivity
import com.raltevik.epicon.ui.myAccount.activity.MyAccountDetailsActivity
import com.raltevik.epicon.ui.myAccount.adapter.ProfileAdapter
import com.raltevik.epicon.ui.myAccount.bottomSheetDialogFragment.ReferFriendDialogFragment
import com.raltevik.epicon.ui.myAccount.viewModel.ManageProfileViewModel
import com.raltevik.epicon.ui.notification.fragment.NotificationFragment
import com.raltevik.epicon.ui.plans.activity.PlansActivity
import com.raltevik.epicon.ui.rewards.fragment.RewardsFragment
import com.raltevik.epicon.ui.settings.fragment.SettingsFragment
import com.raltevik.epicon.ui.staticWebView.StaticWebViewActivity
import com.raltevik.epicon.utils.MyApplication
import com.raltevik.epicon.utils.constant.ConstantFunctions
import com.raltevik.epicon.utils.constant.Constants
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
 * Binding and view model are supplied to the base class through the viewDataBinding and viewModel
 * overrides further down, and the layout through layoutResId.
 */
class ManageProfileFragment : ManageProfileFragmentBase<DetailScreenBinding>() {

    /**
     * One-item guest placeholder list, rebuilt in setOnClick. It is submitted whenever the profile
     * call fails or returns no profiles.
     */
    private var profiles = arrayListOf<Profile>()
    private var downloadManager: DownloadManager? = null
    /**
     * Snapshot of finished downloads taken in setOnClick. The logout branch pauses each of these
     * items.
     */
    private var downloadedItems = listOf<DownloadItem>()
    /**
     * Initialised in setOnClick. handleNetworkSuccess and the manage-profiles click both read it,
     * so neither may run before setOnClick.
     */
    private lateinit var profileAdapter: ProfileAdapter
    /**
     * Fragment-scoped view model, exposed to the base class through the viewModel override.
     */
    private val viewModelLazy: ManageProfileViewModel by viewModels()
    /**
     * Copied from the IS_KID_THEME preference in setOnClick. It drives the onResume visibility
     * rules, the header in the profile response and the CHECK_PIN branch of profile taps.
     */
    private var isKidTheme = false

    override fun openDialog(s: Triple<String, Pair<Runnable, Runnable>, String>) {

    }

    override fun service(intent: Pair<Intent, Boolean>) {

    }

    override fun onCreateView(savedInstanceState: Bundle?) {

    }

    private fun handleCallName(callName: String) {
        when (callName) {

        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

    /**
     * Returns the flag cached at the last setOnClick, not a fresh preference read. A change
     * written by switchProfile is therefore seen only after the view is rebuilt.
     */
    fun isKidThemeEnabled(): Boolean {
        return isKidTheme
    }

    /**
     * Logs the failed call, then shows the shared no-internet dialog. Both listeners are set again
     * on each call, which replaces the ones from any earlier failure.
     */
    override fun handleNetworkException(error: Result.NetworkException) {
        LogWriter.log(TAG, "callName:${error.api}, NetworkException: ${error.error}")
        val dialog = noInternetDialog
        dialog.show()

        dialog.findViewById<OutfitSemiBoldTextView>(ViewIds.tv_no_internet_go_to_downloads)
            .setOnClickListener {
                it.hideKeyboard()
                ConstantFunctions.isDoubleClick(it)
                dialog.dismiss()
                // The same navigation call that the downloads menu entry uses in onClick.
                openFragment(DownloadsActivity.newInstance(Bundle()) to true, 2)
            }
        dialog.findViewById<OutfitRegularTextView>(ViewIds.tv_no_internet_tap_to_retry)
            .setOnClickListener {
                it.hideKeyboard()
                ConstantFunctions.isDoubleClick(it)
                dialog.dismiss()
                // Passes the failed call's api string back for a retry dispatch.
                handleCallName(error.api)
            }
    }

    /**
     * Dispatches a successful result by its api string. Results from any other api are logged and
     * otherwise ignored.
     */
    override fun handleNetworkSuccess(success: Result.Success) {
        // This Gson instance is only for the log line. HTML escaping is off, nulls are written out
        // and the output is pretty-printed, so the logged JSON stays readable.
        val gson = GsonBuilder()
            .disableHtmlEscaping()
            .serializeNulls()
            .setPrettyPrinting()
            .create()

        LogWriter.log(TAG, "callName:${success.api}, Response:${gson.toJson(success.serviceResult)}")
        when (success.api) {
            "https://user-api.example/users/viewProfile" -> {
                // The view-profile result is expected to be a RegisterResponse; it is cast without
                // a check.
                val response = success.serviceResult as RegisterResponse
                when (response.success.getStates()) {
                    is Signal.Idle -> {
                        (baseActivity.applicationContext as MyApplication).userData = response
                        // The whole response is stored on MyApplication just above, so later
                        // kid-profile taps can read isPinVerified from it. A null user_data or a
                        // null profiles list falls through the elvis branches to the guest list.
                        response.user_data?.let {
                            it.profiles?.let {
                                if(it.isNotEmpty()){
                                    // Restores the selected profile. A profile counts as selected
                                    // only when both its id and its name equal the stored
                                    // PROFILE_ID and PROFILE_NAME, ignoring case, and the first
                                    // such profile wins. Example: stored id 7 and name "kids"
                                    // match a profile with id 7 named "Kids". A profile with id 7
                                    // that has since been renamed does not match, so the fallback
                                    // below is used.
                                    var isProfileSelected = false
                                    val profileId = viewModel.preferencesHelper.getString("PROFILE_ID")
                                    val profileName = viewModel.preferencesHelper.getString("PROFILE_NAME")
                                    for ((i, profile) in it.withIndex()) {
                                        // The string template turns a null id or name into the
                                        // text "null" before the comparison.
                                        if (("${profile.id}".equals(profileId, true)) && ("${profile.name}".equals(profileName, true) )){
                                            profile.isProfileSelected = true
                                            isProfileSelected = true
                                            break
                                        }
                                    }
                                    // With no match, the first profile is marked selected and
                                    // written back to preferences, so the next response matches
                                    // it.
                                    if(!isProfileSelected)
                                    {
                                        it[0].isProfileSelected = true
                                        viewModel.preferencesHelper.putString("PROFILE_ID", it[0].id)
                                        viewModel.preferencesHelper.putString("PROFILE_NAME", it[0].name)
                                    }

                                    // The server's list is submitted with isProfileSelected
                                    // already set on its items. The group header stays hidden
                                    // while the kid theme is on.
                                    profileAdapter.submitList(it)
                                    if (isKidTheme) {
                                        makeGone(viewDataBinding.groupHeader)
                                    } else {
                                        makeVisible(viewDataBinding.groupHeader)
                                    }
                                }
                                else{
                                    // An empty profile list from the server shows the guest
                                    // placeholder instead.
                                    profileAdapter.submitList(profiles)
                                }

                            } ?: profileAdapter.submitList(profiles)
                        } ?: profileAdapter.submitList(profiles)

                    }

                    is Signal.Done -> {
                        // On failure the guest list is shown. If an error code is present and the
                        // view model reports an expired session, logoutUser runs only while
                        // getSessionId still passes notNullBoolean.
                        profileAdapter.submitList(profiles)
                        response.errorcode.notNull()?.let {
                            when(viewModel.handleSessionExpired(it)){
                                true ->{
                                    if(ConstantFunctions.getSessionId().notNullBoolean())
                                        viewModel.logoutUser()
                                }
                                else->{

                                }
                            }

                        }
                    }

                }

            }

            "https://user-api.example/users/logout" -> {
                // The logout event is tracked with the raw success value before branching, so
                // failed logouts are tracked as well.
                val response = success.serviceResult as BaseResponse
                ConstantFunctions.trackLogoutUserEvent(baseActivity, response.success)


                when (response.success.getStates()) {
                    is Signal.Idle -> {

                        response.message.notNull()?.let { baseActivity.showtoast(it) }
                        // Pauses every item in the snapshot taken by setOnClick. When
                        // downloadManager is null, the safe call makes this a no-op.
                        if (downloadedItems.isNotEmpty()) {
                            for (item in downloadedItems) {
                                downloadManager?.pause(item)
                            }
                        }

                        // Preferences
                        viewModel.preferencesHelper.getString("SELECTED_DISPLAY_LANGUAGE", "ENGLISH")
                        viewModel.preferencesHelper.getString("SELECTED_CONTENT_LANGUAGE", "ALL")

                        // Clear
                        (baseActivity.applicationContext as MyApplication).userData = null
                        // Downloads are paused and the app-wide user data cleared before the
                        // preferences reset. LoginActivity is opened last, after all local state
                        // is gone.
                        viewModel.preferencesHelper.resetPreferences()

                        // Flow
                        openActivity(
                            NavIntent.Explicit(
                                LoginActivity::class,
                                null,
                                true,
                                R.anim.slide_in_right to R.anim.slide_out_left,
                                null
                            )
                        )
                    }

                    is Signal.Done -> {
                        // A failed logout shows the server message as a snackbar on rootLayout,
                        // then applies the same session-expiry check as the view-profile branch.
                        response.message.notNull()?.let { baseActivity.showSnackBar(it, viewDataBinding.rootLayout) }
                        response.errorcode.notNull()?.let {
                            when(viewModel.handleSessionExpired(it)){
                                true ->{
                                    if(ConstantFunctions.getSessionId().notNullBoolean())
                                        viewModel.logoutUser()
                                }
                                else->{

                                }
                            }

                        }
                    }

                }

            }
        }
    }

    /**
     * Runs once per view creation, from onViewCreated. It caches state, builds the profile adapter
     * and attaches this fragment as the click listener for every menu view.
     */
    override fun setOnClick() {

        viewDataBinding.apply {

            // The app's download manager is fetched on every setOnClick call. Only the list of
            // already-downloaded items is kept for the logout step.
            downloadManager = DownloadServiceProvider.DownloadManagerFactory.getDownloadManager(baseActivity)
            downloadManager?.run {
                downloadedItems = findAllDownloaded()
            }
            // The guest entry is built with the localized guest string as its name and is rebuilt
            // on each call.
            profiles = arrayListOf(Profile("", getString(R.string.guest), "", "", false, true, true))

            // These two cached values gate most branches below. viewModel.query holds the stored
            // SESSION_ID and serves as the logged-in test throughout the fragment.
            isKidTheme = viewModel.preferencesHelper.getBoolean("IS_KID_THEME")
            viewModel.query = viewModel.preferencesHelper.getString("SESSION_ID","")


            // Profile tap rules, applied after the player is released. Logged out: the login sheet
            // opens. Logged in with a kids profile: if the stored user_data has isPinVerified
            // true, switchProfile(true) runs; otherwise SetChildPinFragment opens with CREATE_PIN.
            // Logged in with an adult profile while the kid theme is on: CHECK_PIN opens. Logged
            // in with an adult profile otherwise: switchProfile(false) runs.
            profileAdapter = ProfileAdapter(
                { profile, _ ->
                    closeDrawer()
                    when {
                        viewModel.query.notNullBoolean() -> {
                            when {
                                profile.kids == true -> {
                                    (baseActivity.applicationContext as MyApplication).userData?.let { userData ->
                                        when {
                                            // Both inner branches return true, so the empty "==
                                            // true" branch is taken whenever user_data is
                                            // non-null. The else branch runs only when user_data
                                            // is null.
                                            userData.user_data?.let {
                                                when{
                                                    it.isPinVerified==true -> {
                                                        switchProfile(true,profile)
                                                        true
                                                    }
                                                    else->{
                                                        openFragment(SetChildPinFragment.newInstance(Bundle().apply {
                                                            putParcelable("PROFILE",profile)
                                                            putString("IS_FROM","CREATE_PIN")
                                                        }) to true, 2)
                                                        true
                                                    }
                                                }
                                            } == true -> {

                                            }

                                            else -> {
                                                openFragment(SetChildPinFragment.newInstance(Bundle().apply {
                                                    putParcelable("PROFILE",profile)
                                                    putString("IS_FROM","CREATE_PIN")
                                                }) to true, 2)
                                            }
                                        }
                                    } ?: openFragment(SetChildPinFragment.newInstance(Bundle().apply {
                                        putParcelable("PROFILE",profile)
                                        putString("IS_FROM","CREATE_PIN")
                                    }) to true, 2)
                                }

                                // Leaving kid mode by tapping an adult profile requires the PIN
                                // check first.
                                isKidThemeEnabled() -> {
                                    openFragment(SetChildPinFragment.newInstance(Bundle().apply {
                                        putParcelable("PROFILE",profile)
                                        putString("IS_FROM","CHECK_PIN")
                                    }) to true, 2)
                                }
                                else -> {
                                    switchProfile(false,profile)
                                }
                            }
                        }

                        else -> {
                            showLoginSheet()
                        }
                    }
                }
            )
            // The profiles are laid out as a horizontal, non-reversed row.
            with(itemsList) {
                layoutManager = LinearLayoutManager(baseActivity, LinearLayoutManager.HORIZONTAL, false)
                adapter = profileAdapter
            }

            // Each of these views shares the fragment's onClick, which matches the clicked view by
            // reference.
            manageProfilesButton.setOnClickListener(this@ManageProfileFragment)
            dividerTwo.setOnClickListener(this@ManageProfileFragment)

            backButton.setOnClickListener(this@ManageProfileFragment)
            notificationsButton.setOnClickListener(this@ManageProfileFragment)
            settingsButton.setOnClickListener(this@ManageProfileFragment)

            detailText3.setOnClickListener(this@ManageProfileFragment)
            detailText8.setOnClickListener(this@ManageProfileFragment)
            detailText11.setOnClickListener(this@ManageProfileFragment)
            detailText13.setOnClickListener(this@ManageProfileFragment)
            detailText16.setOnClickListener(this@ManageProfileFragment)
            detailText9.setOnClickListener(this@ManageProfileFragment)
            detailText15.setOnClickListener(this@ManageProfileFragment)
            detailText2.setOnClickListener(this@ManageProfileFragment)

            detailText1.setOnClickListener(this@ManageProfileFragment)
            captionText.setOnClickListener(this@ManageProfileFragment)
            detailText14.setOnClickListener(this@ManageProfileFragment)
            headlineText.setOnClickListener(this@ManageProfileFragment)
            includedPlayer.actionButton.setOnClickListener(this@ManageProfileFragment)

            detailText5.setOnClickListener(this@ManageProfileFragment)


        }
    }

    /**
     * Visibility rules. Logged in with the kid theme: footer, headline, settings, notifications,
     * the legal links, active devices and manage profiles are hidden, and the body is shown.
     * Logged in without the kid theme: all of these are shown, except that notifications follow
     * Constants.StaticVariables.showNotification. Logged out: the extra, footer and body groups
     * are hidden, and the headline reads login/signup.
     */
    override fun onResume() {
        super.onResume()
        if (viewModel.query.notNullBoolean()) {
            // headlineText also acts as the logout or login entry in onClick, so its label must
            // match the state chosen here.
            viewDataBinding.headlineText.text = getString(R.string.log_out)
            viewDataBinding.detailText12.text = getString(R.string.manage_profiles)
            makeVisible(viewDataBinding.groupExtra)
            makeVisible(viewDataBinding.manageProfilesButton)

            if (isKidTheme) {
                makeGone(viewDataBinding.groupFooter)
                makeGone(viewDataBinding.headlineText)
                makeGone(viewDataBinding.settingsButton)
                makeGone(viewDataBinding.notificationsButton)
                makeGone(viewDataBinding.detailText1)
                makeGone(viewDataBinding.detailText6)
                makeGone(viewDataBinding.captionText)
                makeGone(viewDataBinding.detailText7)
                makeGone(viewDataBinding.detailText14)
                makeGone(viewDataBinding.detailText12)
                makeGone(viewDataBinding.manageProfilesButton)
                makeVisible(viewDataBinding.groupBody)
                makeGone(viewDataBinding.detailText3)
            } else {
                if (Constants.StaticVariables.showNotification) {
                    makeVisible(viewDataBinding.notificationsButton)
                } else {
                    makeGone(viewDataBinding.notificationsButton)
                }
                makeVisible(viewDataBinding.groupFooter)
                makeVisible(viewDataBinding.groupBody)
                makeVisible(viewDataBinding.detailText1)
                makeVisible(viewDataBinding.detailText6)
                makeVisible(viewDataBinding.captionText)
                makeVisible(viewDataBinding.detailText7)
                makeVisible(viewDataBinding.detailText3)
                makeVisible(viewDataBinding.detailText14)
                makeVisible(viewDataBinding.detailText12)
                makeVisible(viewDataBinding.manageProfilesButton)
            }

        } else {
            viewDataBinding.headlineText.text = getString(R.string.login_signup)
            viewDataBinding.detailText12.text = getString(R.string.login_signup)
            makeGone(viewDataBinding.groupExtra)
            makeGone(viewDataBinding.manageProfilesButton)
            makeGone(viewDataBinding.groupFooter)
            makeGone(viewDataBinding.groupBody)
            makeGone(viewDataBinding.detailText3)
        }

        // The included player layout, whose actionButton opens PlansActivity, is shown only to
        // unsubscribed users outside the kid theme.
        if(ConstantFunctions.isUserSubscribed()){
            makeGone(viewDataBinding.includedPlayer.root)
        }else
            if(isKidTheme){
                makeGone(viewDataBinding.includedPlayer.root)
            }else{
                makeVisible(viewDataBinding.includedPlayer.root)
            }

        // The profile is fetched again on every resume, whether logged in or not. The result
        // arrives in handleNetworkSuccess.
        viewModel.viewProfile()
        MyApplication.trackScreenView(TAG)
    }

    override val viewDataBinding: DetailScreenBinding
        get() = binding
    override val viewModel: ManageProfileViewModel
        get() = viewModelLazy

    /**
     * setOnClick runs after super, so the binding it touches already exists.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setOnClick()
    }

    /**
     * Every click first hides the keyboard and calls isDoubleClick. The view is then matched by
     * reference against the binding's views; unmatched views do nothing.
     */
    override fun onClick(view: View?) {
        view?.hideKeyboard()
        ConstantFunctions.isDoubleClick(view)
        when (view) {
            viewDataBinding.backButton -> goBack()

            viewDataBinding.notificationsButton -> {
                ConstantFunctions.clickMenuEvent(baseActivity, EventCategory.CLICK_MENU.category, getString(R.string.notifications))
                closeDrawer()
                openFragment(NotificationFragment.newInstance(Bundle()) to true, 2)
            }

            viewDataBinding.settingsButton -> {
                ConstantFunctions.clickMenuEvent(baseActivity, EventCategory.CLICK_MENU.category, getString(R.string.settings))
                closeDrawer()
                openFragment(SettingsFragment.newInstance(Bundle()) to true, 2)
            }

            viewDataBinding.manageProfilesButton -> {
                ConstantFunctions.clickMenuEvent(baseActivity, EventCategory.CLICK_MENU.category, getString(R.string.manage_profiles))
                closeDrawer()
                when {
                    viewModel.query.notNullBoolean() -> {
                        openActivity(
                            NavIntent.Explicit(
                                ManageProfileActivity::class,
                                Bundle().apply {
                                    // The adapter's current list is copied into an ArrayList so it
                                    // can be put in the bundle. Before the profile response
                                    // arrives, this list is empty, or the guest placeholder after
                                    // a failed call.
                                    putParcelableArrayList("MANAGE_PROFILE_LIST", ArrayList(profileAdapter.currentList))
                                    putBoolean("IS_EDITING", false)
                                },
                                false,
                                R.anim.slide_in_right to R.anim.slide_out_left,
                                null
                            )
                        )
                    }

                    else -> {
                        showLoginSheet()
                    }
                }
            }

            // dividerTwo acts as the add-profile entry and opens EditProfileActivity with no
            // extras.
            viewDataBinding.dividerTwo -> {
                ConstantFunctions.clickMenuEvent(baseActivity, EventCategory.CLICK_MENU.category, getString(R.string.add_profile))
                closeDrawer()
                openActivity(
                    NavIntent.Explicit(
                        EditProfileActivity::class,
                        null,
                        false,
                        R.anim.slide_in_right to R.anim.slide_out_left,
                        null
                    )
                )
            }

            // Active devices requires a session; without one the login sheet opens instead.
            viewDataBinding.detailText3 -> {
                ConstantFunctions.clickMenuEvent(baseActivity, EventCategory.CLICK_MENU.category, getString(R.string.active_devices))
                when {
                    viewModel.query.notNullBoolean() -> {
                        openFragment(ActiveDevicesFragment.newInstance(Bundle().apply { putString("IS_FROM", "SETTINGS_TYPE") }) to true, 2)
                    }

                    else -> {
                        showLoginSheet()
                    }
                }

            }

            viewDataBinding.detailText8 -> {
                ConstantFunctions.clickMenuEvent(baseActivity, EventCategory.CLICK_MENU.category, getString(R.string.downloads))
                closeDrawer()
                openFragment(DownloadsActivity.newInstance(Bundle()) to true, 2)
            }

            viewDataBinding.detailText11 -> {
                ConstantFunctions.clickMenuEvent(baseActivity, EventCategory.CLICK_MENU.category, getString(R.string.library))
                openFragment(LibraryFragment.newInstance(Bundle()) to true, 1)
            }

            viewDataBinding.detailText13 -> {
                ConstantFunctions.clickMenuEvent(baseActivity, EventCategory.CLICK_MENU.category, getString(R.string.my_account))
                closeDrawer()
                openActivity(
                    NavIntent.Explicit(
                        MyAccountDetailsActivity::class,
                        Bundle(),
                        false,
                        R.anim.slide_in_right to R.anim.slide_out_left,
                        null
                    )
                )
            }

            viewDataBinding.detailText16 -> {
                ConstantFunctions.clickMenuEvent(baseActivity, EventCategory.CLICK_MENU.category, getString(R.string.rewards))
                closeDrawer()
                openFragment(RewardsFragment.newInstance(Bundle()) to true, 2)
            }

            viewDataBinding.detailText9 -> {
                ConstantFunctions.clickMenuEvent(baseActivity, EventCategory.CLICK_MENU.category, getString(R.string.help_amp_feedback))
                closeDrawer()
                openActivity(
                    NavIntent.Explicit(
                        HelpAndFeedbackActivity::class,
                        Bundle(),
                        false,
                        R.anim.slide_in_right to R.anim.slide_out_left,
                        null
                    )
                )
            }

            viewDataBinding.detailText15 -> {
                ConstantFunctions.clickMenuEvent(baseActivity, EventCategory.CLICK_MENU.category, getString(R.string.refer_to_a_friend))
                closeDrawer()
                ReferFriendDialogFragment.newInstance(Bundle()).show(baseActivity.supportFragmentManager, "")
            }

            // The logout path confirms through the custom message dialog. Its positive button
            // calls viewModel.logout, whose result is handled in the logout branch of
            // handleNetworkSuccess.
            viewDataBinding.headlineText -> {
                ConstantFunctions.clickMenuEvent(baseActivity, EventCategory.CLICK_MENU.category, getString(R.string.sign_out))
                when {
                    viewModel.query.notNullBoolean() -> {
                        val dialog = customMessageButtonDialog()
                        dialog.show()
                        with(dialog) {
                            findViewById<OutfitRegularTextView>(ViewIds.tv_custom_message).text = getString(R.string.are_you_sure_you_want_to_log_out)
                            findViewById<OutfitSemiBoldTextView>(ViewIds.btn_custom_positive).text = getString(R.string.log_out)
                            findViewById<OutfitRegularTextView>(ViewIds.btn_custom_negative).text = getString(R.string.cancel)
                            findViewById<OutfitSemiBoldTextView>(ViewIds.btn_custom_positive).setOnClickListener {
                                it.hideKeyboard()
                                ConstantFunctions.isDoubleClick(it)
                                closeDrawer()
                                viewModel.logout()
                            }
                            findViewById<OutfitRegularTextView>(ViewIds.btn_custom_negative).setOnClickListener {
                                it.hideKeyboard()
                                ConstantFunctions.isDoubleClick(it)
                                dismiss()
                            }
                        }
                    }

                    else -> {
                        openActivity(
                            NavIntent.Explicit(
                                LoginActivity::class,
                                null,
                                true,
                                R.anim.slide_in_right to R.anim.slide_out_left,
                                null
                            )
                        )
                    }
                }
            }

            // About us, terms of use and privacy policy all open StaticWebViewActivity. IS_FROM
            // carries the page title and REDIRECT_URL the address from Constants.StaticVariables.
            viewDataBinding.detailText1 -> {
                ConstantFunctions.clickMenuEvent(baseActivity, EventCategory.CLICK_MENU.category, getString(R.string.about_us))
                closeDrawer()
                openActivity(
                    NavIntent.Explicit(
                        StaticWebViewActivity::class,
                        Bundle().apply {
                            putString("IS_FROM", getString(R.string.about_us))
                            putString("REDIRECT_URL", Constants.StaticVariables.about)
                        },
                        false,
                        R.anim.slide_in_right to R.anim.slide_out_left,
                        null
                    )
                )
            }

            viewDataBinding.captionText -> {
                ConstantFunctions.clickMenuEvent(baseActivity, EventCategory.CLICK_MENU.category, getString(R.string.terms_of_use))
                closeDrawer()
                openActivity(
                    NavIntent.Explicit(
                        StaticWebViewActivity::class,
                        Bundle().apply {
                            putString("IS_FROM", getString(R.string.terms_of_use))
                            putString("REDIRECT_URL", Constants.StaticVariables.termOfUse)
                        },
                        false,
                        R.anim.slide_in_right to R.anim.slide_out_left,
                        null
                    )
                )
            }

            viewDataBinding.detailText14 -> {
                ConstantFunctions.clickMenuEvent(baseActivity, EventCategory.CLICK_MENU.category, getString(R.string.privacy_policy))
                closeDrawer()
                openActivity(
                    NavIntent.Explicit(
                        StaticWebViewActivity::class,
                        Bundle().apply {
                            putString("IS_FROM", getString(R.string.privacy_policy))
                            putString("REDIRECT_URL", Constants.StaticVariables.privacy)
                        },
                        false,
                        R.anim.slide_in_right to R.anim.slide_out_left,
                        null
                    )
                )
            }

            viewDataBinding.includedPlayer.actionButton -> {
                ConstantFunctions.clickMenuEvent(baseActivity, EventCategory.CLICK_MENU.category, getString(R.string.subscribe))
                closeDrawer()
                openActivity(
                    NavIntent.Explicit(
                        PlansActivity::class,
                        null,
                        false,
                        R.anim.slide_in_right to R.anim.slide_out_left,
                        null
                    )
                )
            }

            viewDataBinding.detailText5 -> {
                ConstantFunctions.clickMenuEvent(baseActivity, EventCategory.CLICK_MENU.category, getString(R.string.set_change_password))
                openFragment(ChangePasswordFragment.newInstance(Bundle()) to true , 2)
            }

            viewDataBinding.detailText2 -> {
                closeDrawer()
                openFragment(ActivateTvFragment.newInstance(Bundle()) to true , 2)
            }
        }
    }

    /**
     * Releases MainActivity's player when its playerManager is non-null. The cast requires this
     * fragment to be hosted by MainActivity.
     */
    private fun closeDrawer() {
        (activity as MainActivity).playerManager?.run {
            (activity as MainActivity).releasePlayer()
        }
    }

    /**
     * The sheet is shown on the activity's fragment manager under a fixed tag.
     */
    private fun showLoginSheet() {
        LoginBottomSheetDialogFragment.newInstance(Bundle()).show(baseActivity.supportFragmentManager, "LoginBottomSheetDialogFragment")
    }

    protected override val layoutResId: Int get() {
        return R.layout.fragment_manage_profile
    }

    override val TAG: String get() {
        return "ManageProfileFragment"
    }

    /**
     * Logs the switch, then persists the kid flag and the chosen profile id and name. setOnClick
     * and the profile-selection restore read these values back. MainActivity is then reopened with
     * FLAG_ACTIVITY_CLEAR_TASK, so the screens are rebuilt under the new theme.
     */
    private fun switchProfile(isKid:Boolean,profile: Profile){
        when (isKid) {
            true -> ConstantFunctions.clickMenuEvent(
                baseActivity,
                EventCategory.CLICK_MENU.category,
                getString(
                    R.string.switching_to_Kid_Account
                )
            )

            else -> ConstantFunctions.clickMenuEvent(
                baseActivity,
                EventCategory.CLICK_MENU.category,
                getString(R.string.switching_to_adult_Account)
            )
        }
        viewModel.preferencesHelper.putBoolean("IS_KID_THEME",isKid)
        viewModel.preferencesHelper.putString("PROFILE_ID",profile.id)
        viewModel.preferencesHelper.putString("PROFILE_NAME",profile.name)
        openActivity(
            NavIntent.Explicit(
                MainActivity::class,
                null,
                true,
                R.anim.slide_in_right to R.anim.slide_out_left,
                Intent.FLAG_ACTIVITY_CLEAR_TASK
            )
        )
    }

    companion object {
        /**
         * The bundle is attached as the fragment's arguments.
         */
        fun newInstance(bundle: Bundle): ManageProfileFragment {
            val fragment = ManageProfileFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

}
