/*
 * Shows the onboarding slides and routes the user to help, the main screen or login. setData asks
 * the view model for onboarding content. The result comes back through handleNetworkSuccess, which
 * matches it by request URL, stores the slides on the view model and wires the pager, indicator
 * and page listener. Page changes then read the stored slides to update the heading and
 * description. Network failures open a no-internet dialog. Clicks on the three bound views go
 * through onClick, because the activity itself is registered as their listener.
 */
package com.raltevik.epicon.ui.welcome.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.activity.viewModels
import androidx.viewpager2.widget.ViewPager2
import com.raltevik.epicon.R
import com.raltevik.epicon.ViewIds
import com.raltevik.epicon.data.model.NavIntent
import com.raltevik.epicon.data.model.Result
import com.raltevik.epicon.data.model.Signal
import com.raltevik.epicon.databinding.OnboardingPagerBinding
import com.raltevik.epicon.model.onboarding.OnboardingResponse
import com.raltevik.epicon.ui.help_feedback.activity.HelpAndFeedbackActivity
import com.raltevik.epicon.ui.login.activity.LoginActivity
import com.raltevik.epicon.ui.main.activity.MainActivity
import com.raltevik.epicon.ui.welcome.adapter.WelcomeSlidesAdapter
import com.raltevik.epicon.ui.welcome.viewModel.WelcomeViewModel
import com.raltevik.epicon.utils.MyApplication
import com.raltevik.epicon.utils.constant.ConstantFunctions
import com.raltevik.epicon.utils.customview.textview.OutfitRegularTextView
import com.raltevik.epicon.utils.customview.textview.OutfitSemiBoldTextView
import com.raltevik.epicon.utils.extensions.getStates
import com.raltevik.epicon.utils.extensions.hideKeyboard
import com.raltevik.epicon.utils.extensions.notNull
import com.raltevik.epicon.utils.extensions.notNullBoolean
import com.raltevik.epicon.utils.extensions.showSnackBar
import com.raltevik.epicon.utils.logs.LogWriter
import com.google.gson.GsonBuilder

class WelcomeActivity : WelcomeInjectableActivity<OnboardingPagerBinding>() {
    override val TAG: String
        get() { return "WelcomeActivity" }

    private val welcomeViewModel: WelcomeViewModel by viewModels()
    /**
     * Kept in a field so that onDestroy can unregister the same instance that handleNetworkSuccess
     * registered.
     */
    private val pageChangeListener = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            updateOnboardingText(position)
        }
    }

    override val fragmentResId: Int
        get() { TODO() }

    override fun openDialog(triple: Triple<String, Pair<Runnable, Runnable>, String>) { }

    override fun service(pair: Pair<Intent, Boolean>) { }

    // No request on this screen needs a retry.
    private fun retryRequest(api: String){
    }

    /**
     * Indexes the stored slide list by pager position. The pager adapter is built from that same
     * list, so positions stay within its range. Null or unusable text is skipped, so the previous
     * heading or description stays on screen.
     */
    private fun updateOnboardingText(position: Int){
        viewModel.onboardings?.let {
            it[position].title.notNull()?.let { viewDataBinding.headingText.text = it }
            it[position].subText.notNull()?.let { viewDataBinding.descriptionText.text = it }
        }
    }

    override fun setData() {
        // Reading the getter once avoids repeating the cast in viewDataBinding for every use in
        // the block.
        val viewDataBinding = viewDataBinding
        // The request is sent before the listeners are attached, but its result only arrives later
        // through handleNetworkSuccess.
        viewModel.onboarding()

        viewDataBinding.apply {
            titleText.setOnClickListener(this@WelcomeActivity)
            subtitleText.setOnClickListener(this@WelcomeActivity)
            nextButton.setOnClickListener(this@WelcomeActivity)
        }
    }

    /**
     * Logs the failing call and opens the no-internet dialog. Both dialog buttons dismiss it, and
     * only the retry button passes the failed URL on to retryRequest.
     */
    override fun handleNetworkException(result: Result.NetworkException) {
        LogWriter.log(TAG, "callName:${result.api}, NetworkException: ${result.error}")
        val dialog = this.noInternetDialog()
        dialog.show()
        dialog.findViewById<OutfitSemiBoldTextView>(ViewIds.tv_no_internet_go_to_downloads).setOnClickListener { view ->
            view.hideKeyboard()
            ConstantFunctions.isDoubleClick(view)
            dialog.dismiss()
        }
        dialog.findViewById<OutfitRegularTextView>(ViewIds.tv_no_internet_tap_to_retry).setOnClickListener { view ->
            view.hideKeyboard()
            ConstantFunctions.isDoubleClick(view)
            dialog.dismiss()
            retryRequest(result.api)
        }
    }

    override fun handleNetworkSuccess(result: Result.Success) {
        // Logs the whole result as pretty-printed JSON, with nulls kept and HTML characters left
        // unescaped.
        LogWriter.log(TAG, "callName:${result.api}, Response:${GsonBuilder().disableHtmlEscaping().serializeNulls().setPrettyPrinting().create().toJson(result.serviceResult)}")
        // Results are routed by the request URL that the view model stored in the Success. Only
        // the onboarding endpoint is handled, and any other result is just logged.
        if (result.api == "https://user-api.example/users/onboarding") {
            val response = result.serviceResult as OnboardingResponse
            // getStates turns the response's success value into a Signal. Idle carries slide data,
            // Done carries a message or error code, and any other state is ignored.
            when(response.success.getStates()){
                is Signal.Idle -> {
                    response.data?.let {
                        // The list is stored before the page callback is registered, because
                        // updateOnboardingText reads it on every page change.
                        viewModel.onboardings = it
                        val viewDataBinding = viewDataBinding
                        viewDataBinding.viewPager.adapter = WelcomeSlidesAdapter(this, it)
                        // The indicator is attached only after the adapter is set, so it reads the
                        // final page count.
                        viewDataBinding.pageIndicator.setViewPager(viewDataBinding.viewPager)
                        viewDataBinding.viewPager.registerOnPageChangeCallback(pageChangeListener)
                    }
                }
                is Signal.Done -> {
                    // Shows the server message first. The logout check then calls
                    // handleSessionExpired before the session-id test, since && evaluates left to
                    // right.
                    response.message.notNull()?.let { this.showSnackBar(it, viewDataBinding.rootLayout) }
                    response.errorcode.notNull()?.let { errorcode ->
                        if (viewModel.handleSessionExpired(errorcode) && ConstantFunctions.getSessionId().notNullBoolean()){
                            viewModel.logoutUser()
                        }
                    }
                }
                else -> {}
            }
        }
    }

    override fun onCreated(savedInstanceState: Bundle?) {
        // FLAG_LAYOUT_NO_LIMITS lets the window extend beyond the screen bounds, so the layout can
        // draw under the system bars.
        this.window.setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        setData()
    }

    override fun onResume() {
        super.onResume()

        MyApplication.trackScreenView(TAG)
    }

    override fun onClick(v: View?) {

        v?.hideKeyboard()

        // The result of the double-click check is not used, so navigation below runs on every
        // click.
        ConstantFunctions.isDoubleClick(v)

        when(v){
            viewDataBinding.titleText -> {
                openActivity(
                    NavIntent.Explicit(
                        HelpAndFeedbackActivity::class,
                        Bundle(),
                        false,
                        Pair(R.anim.slide_in_right, R.anim.slide_out_left),
                        null
                    )
                )
            }
            viewDataBinding.subtitleText -> {
                // The WELCOME_SCREEN flag is written before leaving for the main screen or login.
                // The help link does not write it.
                viewModel.preferencesHelper.setBoolean("WELCOME_SCREEN", true)
                openActivity(
                    NavIntent.Explicit(
                        MainActivity::class,
                        null,
                        true,
                        Pair(R.anim.slide_in_right, R.anim.slide_out_left),
                        null
                    )
                )
            }
            viewDataBinding.nextButton -> {
                viewModel.preferencesHelper.setBoolean("WELCOME_SCREEN", true)
                openActivity(
                    NavIntent.Explicit(
                        LoginActivity::class,
                        null,
                        true,
                        Pair(R.anim.slide_in_right, R.anim.slide_out_left),
                        null
                    )
                )
            }
            else -> {}
        }
    }

    override val viewModel: WelcomeViewModel get() = welcomeViewModel

    /**
     * Casts the base class binding on every access. The cast succeeds only when the inflated
     * layout's binding is an OnboardingPagerBinding.
     */
    override val viewDataBinding: OnboardingPagerBinding get() = binding as OnboardingPagerBinding

    override val layoutResId: Int get() = R.layout.activity_welcome

    override fun onDestroy() {
        // Unregisters before the base teardown so that the pager no longer calls the listener.
        viewDataBinding.viewPager.unregisterOnPageChangeCallback(pageChangeListener)
        super.onDestroy()
    }
}
