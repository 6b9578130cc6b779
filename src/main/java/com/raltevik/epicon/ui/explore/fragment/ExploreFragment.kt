/*
 * Shows a browse screen with two tabs, genres and languages, whose items appear in a two-column
 * grid; tapping an item opens a GenreListingFragment for that item's slug. onViewCreated calls
 * setOnClick, which builds both adapters, sets up the tabs and the Cast button, and only then
 * requests the explore page, so handleNetworkSuccess can rely on the adapters existing. Loaded
 * lists live on ExploreViewModel and the last tapped tab lives in selectedTab; both are read again
 * whenever tabs are reselected or data reloads. Each onResume re-fetches the profile and
 * re-evaluates the subscribe and upgrade buttons, while onResume/onPause add and remove the Cast
 * session listener as a pair.
 */
package com.raltevik.epicon.ui.explore.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.raltevik.epicon.R
import com.raltevik.epicon.ViewIds
import com.raltevik.epicon.data.model.NavIntent
import com.raltevik.epicon.data.model.Result
import com.raltevik.epicon.data.model.Signal
import com.raltevik.epicon.databinding.HomeTabsBinding
import com.raltevik.epicon.model.explore.ExploreResponse
import com.raltevik.epicon.model.register.RegisterResponse
import com.raltevik.epicon.ui.chromecast.ChromecastDialogFactory
import com.raltevik.epicon.ui.downloads.activity.DownloadsActivity
import com.raltevik.epicon.ui.explore.adapter.GenresAdapter
import com.raltevik.epicon.ui.explore.adapter.LanguagesAdapter
import com.raltevik.epicon.ui.explore.viewModel.ExploreViewModel
import com.raltevik.epicon.ui.myAccount.bottomSheetDialogFragment.UpgradePlanBottomSheetDialogFragment
import com.raltevik.epicon.ui.myAccount.fragment.ManageProfileFragment
import com.raltevik.epicon.ui.plans.activity.PlansActivity
import com.raltevik.epicon.utils.MyApplication
import com.raltevik.epicon.utils.base.BaseViewModel
import com.raltevik.epicon.utils.constant.ConstantFunctions
import com.raltevik.epicon.utils.customview.textview.OutfitRegularTextView
import com.raltevik.epicon.utils.customview.textview.OutfitSemiBoldTextView
import com.raltevik.epicon.utils.extensions.getStates
import com.raltevik.epicon.utils.extensions.hideKeyboard
import com.raltevik.epicon.utils.extensions.notNull
import com.raltevik.epicon.utils.extensions.notNullBoolean
import com.raltevik.epicon.utils.extensions.showtoast
import com.raltevik.epicon.utils.extensions.makeGone
import com.raltevik.epicon.utils.extensions.makeVisible
import com.raltevik.epicon.utils.logs.LogWriter
import com.google.android.gms.cast.framework.CastButtonFactory
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.ModuleUnavailableException
import com.google.android.material.tabs.TabLayout
import com.google.gson.GsonBuilder

@dagger.hilt.android.AndroidEntryPoint
class ExploreFragment : HiltExploreFragmentBase<HomeTabsBinding>() {
    /**
     * Fragment-scoped view model holding the loaded genre and language lists, the Cast context and
     * session, and the kid-theme flag read by this screen.
     */
    private val exploreViewModel: ExploreViewModel by viewModels()
    /**
     * Empty until a grid item is tapped, then the localized title of the tab the tap came from;
     * any value other than the two tab titles, including empty, falls back to the first tab when
     * tabs are restored.
     */
    private var selectedTab: String = String()
    /**
     * Assigned in setOnClick; handleNetworkSuccess and the tab listener read both adapters, so
     * touching them before onViewCreated runs throws UninitializedPropertyAccessException.
     */
    lateinit var genresAdapter: GenresAdapter
    lateinit var languagesAdapter : LanguagesAdapter

    companion object {
        /**
         * The given bundle becomes the fragment's arguments unchanged.
         */
        fun newInstance(bundle: Bundle): ExploreFragment {
            val fragment = ExploreFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    // Re-issues the request that failed, keyed by its API URL
    private fun retryApiCall(url: String) {
        // Matches the exact URL reported by the failed call; a URL with no branch here makes the
        // retry button just close the dialog.
        when (url) {
            "https://contentapiprod-njsapi.epicon.in/index/pages/explorepage" -> {
                exploreViewModel.explorePage()
            }
           "https://userapiprod-njsapi.epicon.in/users/viewProfile" -> {
                exploreViewModel.viewProfile()
            }
        }
    }
    /**
     * Branch order matters: the subscribed check wins first, so such a user never sees rightButton
     * even when upgradeVisibility() is true; otherwise it shows only when upgrades are visible and
     * the kid theme is off.
     */
    private fun updateUpgradeButton() {
        binding.apply {
            when {
                ConstantFunctions.isSubscribedMondiaUser() -> {
                    rightButton.makeGone()
                }
                ConstantFunctions.upgradeVisibility()&&!exploreViewModel.isKidTheme -> {
                    rightButton.makeVisible()
                }
                else -> {
                    rightButton.makeGone()
                }
            }
        }
    }
    /**
     * Same ordering as the upgrade button, but the kid theme is not consulted, so leftButton
     * follows showSubBtn() alone for non-subscribed users.
     */
    private fun updateSubscribeButton() {
        binding.apply {
            when {
                ConstantFunctions.isSubscribedMondiaUser() -> {
                    leftButton.makeGone()
                }
                ConstantFunctions.showSubBtn()-> {
                    leftButton.makeVisible()

                }
                else -> {
                    leftButton.makeGone()

                }
            }
        }
    }

    /**
     * These overrides supply the base class with this screen's layout, view model, binding and log
     * tag.
     */
    override val layoutResId: Int get() {
        return R.layout.fragment_explore
    }

    override val viewModel: ExploreViewModel get() {
        return exploreViewModel
    }

    override val viewDataBinding: HomeTabsBinding get() {
        return binding
    }

    override val TAG: String get() {
        return "ExploreFragment"
    }

    override fun onCreateView(savedInstanceState: Bundle?) {

    }

    /**
     * Reuses the shared no-internet dialog; setOnClickListener replaces any listener from an
     * earlier failure, so each button acts only on the latest exception's API.
     */
    override fun handleNetworkException(exception: Result.NetworkException) {
        LogWriter.log(TAG, "callName:${exception.api}, NetworkException:${exception.error}")
        val dialog = noInternetDialog
        dialog.show()
        dialog.findViewById<OutfitSemiBoldTextView>(ViewIds.tv_no_internet_go_to_downloads).setOnClickListener { view ->
            view.hideKeyboard()
            ConstantFunctions.isDoubleClick(view)
            openFragment(DownloadsActivity.newInstance(Bundle()) to true, 2)
            dialog.dismiss()
        }
        dialog.findViewById<OutfitRegularTextView>(ViewIds.tv_no_internet_tap_to_retry).setOnClickListener { view ->
            view.hideKeyboard()
            ConstantFunctions.isDoubleClick(view)
            // The dialog is dismissed before the retry is issued, so a second failure can show it
            // again cleanly.
            dialog.dismiss()
            retryApiCall(exception.api)
        }
    }

    override fun handleNetworkSuccess(success: Result.Success) {
        // The raw result is logged as pretty-printed JSON with nulls kept, before any branch runs.
        LogWriter.log(TAG, "callName:${success.api}, Response:${GsonBuilder().disableHtmlEscaping().serializeNulls().setPrettyPrinting().create().toJson(success.serviceResult)}")
        when (success.api) {
            "https://content-api.example/index/pages/explorepage" -> {
                // serviceResult is cast to the type the matched URL is expected to return; a
                // different type throws ClassCastException.
                val exploreResponse = success.serviceResult as ExploreResponse
                // getStates maps the response's success field to a Signal; the Idle branch
                // consumes data and the Done branch reads errorcode, while other states are
                // ignored.
                when(exploreResponse.success.getStates()){
                    is Signal.Idle->{
                        // Each list is replaced only when present, so a null genres or languages
                        // keeps whatever list was loaded before.
                        exploreResponse.data?.let {

                            it.genres?.let { genres ->
                                exploreViewModel.genres = genres
                            }
                            it.languages?.let { languages ->
                                exploreViewModel.languages = languages
                            }
                            // The adapter and list are set here directly because select() on an
                            // already selected tab goes to onTabReselected, which would not
                            // refresh the grid.
                            binding.apply {
                                if (selectedTab == getString(R.string.genres)) {
                                    tabLayout.getTabAt(0)?.select()
                                    tabRecyclerView.adapter = genresAdapter
                                    genresAdapter.submitList(exploreViewModel.genres)
                                } else if (selectedTab == getString(R.string.languages)) {
                                    tabLayout.getTabAt(1)?.select()
                                    tabRecyclerView.adapter = languagesAdapter
                                    languagesAdapter.submitList(exploreViewModel.languages)
                                } else {
                                    tabLayout.getTabAt(0)?.select()
                                    tabRecyclerView.adapter = genresAdapter
                                    genresAdapter.submitList(exploreViewModel.genres)
                                }
                            }
                        }
                    }
                    is Signal.Done -> {
                        // Logout happens only when the view model treats errorCode as a session
                        // expiry and sessionId passes notNullBoolean, so a response without a live
                        // session does not trigger it.
                        exploreResponse.errorcode.notNull()?.let { errorCode ->
                            if (exploreViewModel.handleSessionExpired(errorCode) && ConstantFunctions.sessionId.notNullBoolean()) {
                                exploreViewModel.logoutUser()
                            }
                        }
                    }
                    else -> {

                    }
                }
            }
            "https://user-api.example/users/viewProfile" -> {
                val registerResponse = success.serviceResult as RegisterResponse
                when(registerResponse.success.getStates()){
                    is Signal.Idle->{
                        (baseActivity.applicationContext as MyApplication).userData = (
                            registerResponse
                        )
                        updateSubscribeButton()
                        updateUpgradeButton()
                    }
                    is Signal.Done -> {
                        registerResponse.errorcode.notNull()?.let { errorCode ->
                            if (exploreViewModel.handleSessionExpired(errorCode) && ConstantFunctions.sessionId.notNullBoolean()) {
                                exploreViewModel.logoutUser()
                            }
                        }
                    }
                    else -> {

                    }
                }
            }


        }

    }

    override fun setOnClick() {
        // A genre tap needs both slug and name non-null; name becomes MID_PAGE_TITLE and slug
        // MID_PAGE_CATALOG, and the tab is recorded so returning restores it.
        genresAdapter = GenresAdapter { genres, _ ->
            genres.slug.notNull()?.let { slug ->
                genres.name.notNull()?.let { name ->
                    selectedTab = getString(R.string.genres)
                    val bundle = Bundle()
                    bundle.putString("MID_PAGE_TITLE", name)
                    bundle.putString("MID_PAGE_CATALOG", slug)
                    openFragment(GenreListingFragment.newInstance(bundle) to true, 2)
                }
            }
        }

        languagesAdapter = LanguagesAdapter { languages, _ ->
            if (languages.slug.notNullBoolean() && languages.name.notNullBoolean()){
                selectedTab=getString(R.string.languages)
                val bundle = Bundle()
                bundle.putString("MID_PAGE_TITLE", languages.name)
                bundle.putString("MID_PAGE_CATALOG", languages.slug)
                openFragment(GenreListingFragment.newInstance(bundle) to true, 2)
            }
        }
        binding.apply {

            // The route button is set up whether or not Play Services is available; if the Cast
            // context lookup fails or is skipped, castContext stays unset and later ?. calls on it
            // do nothing.
            CastButtonFactory.setUpMediaRouteButton(baseActivity, routeButton)
            routeButton.dialogFactory = ChromecastDialogFactory()

            if (ConstantFunctions.isGooglePlayServicesAvailable(baseActivity)) {
                try {
                    exploreViewModel.castContext = CastContext.getSharedInstance(baseActivity)
                    exploreViewModel.castSession = exploreViewModel.castContext?.sessionManager?.currentCastSession
                } catch (e: ModuleUnavailableException) {
                    baseActivity.showtoast("Google Cast initialization failed. Please ensure Google Play Services are up to date.")
                } catch (e: Exception) {
                    baseActivity.showtoast("Failed to initialize Google Cast. Please try again.")
                }
            } else {
                baseActivity.showtoast("This device is not supported for required Google Play Services")
            }

            // Called even when no Cast context was obtained; onResume later needs the listener it
            // provides once castContext is set.
            exploreViewModel.setUpCastListener()
            if (exploreViewModel.isKidTheme) {
                root.background = ContextCompat.getDrawable(baseActivity, R.drawable.bg_kids_epicon)
            } else {
                root.background = ContextCompat.getDrawable(baseActivity, R.drawable.bg_epicon)
            }
            // addTab marks the first added tab selected before the listener below exists, so
            // choosing tab 0 afterwards reaches onTabReselected and only logs; the genres grid
            // gets its adapter when the explore response arrives.
            tabRecyclerView.layoutManager = GridLayoutManager(baseActivity, 2)
            tabLayout.addTab(tabLayout.newTab().setText(getString(R.string.genres)))
            tabLayout.addTab(tabLayout.newTab().setText(getString(R.string.languages)))
            tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    when (tab?.position) {
                        0 -> {
                            tabRecyclerView.adapter = genresAdapter
                            genresAdapter.submitList(exploreViewModel.genres)
                        }
                        1 -> {
                            tabRecyclerView.adapter = languagesAdapter
                            languagesAdapter.submitList(exploreViewModel.languages)
                        }
                    }
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {}
                override fun onTabReselected(tab: TabLayout.Tab?) {
                    LogWriter.log(TAG, "Tab Reselected: ${tab?.position}")
                }
            })
            // Choosing tab 1 here does fire onTabSelected, attaching languagesAdapter with
            // whatever language list the view model already holds.
            if (selectedTab == getString(R.string.genres)) {
                tabLayout.getTabAt(0)?.select()
            } else if (selectedTab == getString(R.string.languages)) {
                tabLayout.getTabAt(1)?.select()
            } else {
                tabLayout.getTabAt(0)?.select()
            }

            // Requested last, after adapters and the tab listener are ready for
            // handleNetworkSuccess.
            exploreViewModel.explorePage()
            contentLayout.setOnClickListener(this@ExploreFragment)
            icon2.setOnClickListener(this@ExploreFragment)
            leftButton.setOnClickListener(this@ExploreFragment)
            rightButton.setOnClickListener(this@ExploreFragment)
        }
    }

    /**
     * Views are matched by identity against the binding; contentLayout has no branch, so tapping
     * it only hides the keyboard.
     */
    override fun onClick(view: View?) {
        view?.hideKeyboard()
        ConstantFunctions.isDoubleClick(view)
        binding.apply {
            when (view) {
                leftButton -> {
                    openActivity(NavIntent.Explicit(PlansActivity::class, null, false, Pair(R.anim.slide_in_right, R.anim.slide_out_left), null))
                    ConstantFunctions.eventClickSubscription(requireContext(), "subscription", "")

                }
                icon2-> {
                    openFragment(ManageProfileFragment.newInstance(Bundle()) to true ,2)
                }
                // Subscribed users get the upgrade bottom sheet; everyone else is sent to the
                // plans screen.
                rightButton -> {
                    if (ConstantFunctions.isUserSubscribed()) {
                        UpgradePlanBottomSheetDialogFragment.newInstance(Bundle())
                            .show(baseActivity.supportFragmentManager, "")

                    } else {
                        openActivity(NavIntent.Explicit(PlansActivity::class, null, false, Pair(R.anim.slide_in_right, R.anim.slide_out_left), null))
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The !! argument is evaluated only when the session manager exists, so setUpCastListener
        // must have set sessionManagerListener whenever castContext is set.
        exploreViewModel.castContext?.sessionManager?.addSessionManagerListener(exploreViewModel.sessionManagerListener!!, CastSession::class.java)
        // REMOTE only when the stored session exists and is connected; a missing or disconnected
        // session gives LOCAL.
        if (exploreViewModel.castSession != null && exploreViewModel.castSession?.isConnected == true) {
            exploreViewModel.updatePlaybackLocation(BaseViewModel.PlaybackLocation.REMOTE)
        } else{
            exploreViewModel.updatePlaybackLocation(BaseViewModel.PlaybackLocation.LOCAL)
        }
        // The buttons are updated at once from current state, then again in handleNetworkSuccess
        // when the fresh profile arrives.
        exploreViewModel.viewProfile()
        updateSubscribeButton()
        updateUpgradeButton()
        MyApplication.trackScreenView(TAG)
    }

    override fun onPause() {
        super.onPause()
        exploreViewModel.castContext?.sessionManager?.removeSessionManagerListener(exploreViewModel.sessionManagerListener!!, CastSession::class.java)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after super so the binding is available to setOnClick.
        setOnClick()
    }

    override fun openDialog(triple: Triple<String, Pair<Runnable, Runnable>, String>) {

    }

    override fun service(pair: Pair<Intent, Boolean>) {

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
