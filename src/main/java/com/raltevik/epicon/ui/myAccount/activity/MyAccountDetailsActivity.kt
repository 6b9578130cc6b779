/*
 * Shows the signed-in user's account and subscription details. setData wires the click listeners
 * and asks the view model for the profile. Responses arriving in handleNetworkSuccess are routed
 * by request URL: a profile response fills the texts, the remaining-days progress and the visible
 * layout groups, and a cancel response returns to MainActivity on a cleared task. Clicks open
 * plans, transaction history, or the cancel or upgrade sheets, depending on subscription state. A
 * failed response shows the server message and may log the user out when the session has expired.
 */
package com.raltevik.epicon.ui.myAccount.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.media3.common.util.UnstableApi
import com.raltevik.epicon.R
import com.raltevik.epicon.data.model.NavIntent
import com.raltevik.epicon.data.model.Result
import com.raltevik.epicon.data.model.Signal
import com.raltevik.epicon.data.model.base.BaseResponse
import com.raltevik.epicon.databinding.PlanDetailsBinding
import com.raltevik.epicon.model.register.RegisterResponse
import com.raltevik.epicon.ui.main.activity.MainActivity
import com.raltevik.epicon.ui.myAccount.bottomSheetDialogFragment.CancelSubscriptionDialogFragment
import com.raltevik.epicon.ui.myAccount.bottomSheetDialogFragment.UpgradePlanBottomSheetDialogFragment
import com.raltevik.epicon.ui.myAccount.viewModel.ManageProfileViewModel
import com.raltevik.epicon.ui.plans.activity.PlansActivity
import com.raltevik.epicon.utils.MyApplication
import com.raltevik.epicon.utils.Utils
import com.raltevik.epicon.utils.constant.ConstantFunctions
import com.raltevik.epicon.utils.extensions.hideKeyboard
import com.raltevik.epicon.utils.extensions.getStates
import com.raltevik.epicon.utils.extensions.notNull
import com.raltevik.epicon.utils.extensions.notNullBoolean
import com.raltevik.epicon.utils.extensions.showSnackBar
import com.raltevik.epicon.utils.extensions.showtoast
import com.raltevik.epicon.utils.extensions.makeGone
import com.raltevik.epicon.utils.extensions.makeVisible
import com.raltevik.epicon.utils.logs.LogWriter
import com.google.gson.GsonBuilder

@UnstableApi
class MyAccountDetailsActivity : HiltMyAccountDetailsBaseActivity<PlanDetailsBinding>(){

    override val TAG: String
        get() = "MyAccountDetailsActivity"

    override val layoutResId: Int get() = R.layout.activity_my_account_details

    override val fragmentResId: Int get() = TODO()

    /**
     * All setup is in setData, so onCreated only forwards to it.
     */
    override fun onCreated(savedInstanceState: Bundle?) {
        setData()
    }

    /**
     * viewModels() gives a Lazy that builds the activity-scoped view model on the first read of
     * value, which is what the overridden viewModel property does.
     */
    private val viewModelDelegate: Lazy<ManageProfileViewModel> =
        viewModels<ManageProfileViewModel>()

    override val viewModel: ManageProfileViewModel
        get() = viewModelDelegate.value

    override val viewDataBinding: PlanDetailsBinding
        get() = binding

    /**
     * The order of the checks decides the result. A user for whom isSubscribedMondiaUser is true
     * never sees footerLinkText, even when upgradeVisibility is true. Otherwise the link is shown
     * only when upgradeVisibility is true and kidTheme is false.
     */
    private fun updateUpgradeButton() {
        with(viewDataBinding) {
            when {
                ConstantFunctions.isSubscribedMondiaUser() -> makeGone(footerLinkText)
                ConstantFunctions.upgradeVisibility() && !viewModel.kidTheme -> makeVisible(footerLinkText)
                else -> makeGone(footerLinkText)
            }
        }
    }

    override fun setData() {
        with(viewDataBinding) {
            // This runs once here with the state known at creation, and again when the profile
            // arrives, because that response may change what the checks return.
            updateUpgradeButton()
            toolbar.titleText.text = getString(R.string.my_account)

            // The result comes back through handleNetworkSuccess under the viewProfile URL, which
            // fills the rest of the screen.
            viewModel.viewProfile()

            // Set Listeners
            toolbar.backButton.setOnClickListener(this@MyAccountDetailsActivity)
            // All five views share this activity as their listener, and onClick tells them apart
            // by view identity.
            noteTitleText.setOnClickListener(this@MyAccountDetailsActivity)
            footerActionText.setOnClickListener(this@MyAccountDetailsActivity)
            footerLinkText.setOnClickListener(this@MyAccountDetailsActivity)
            planBadgeText.setOnClickListener(this@MyAccountDetailsActivity)
        }
    }

    override fun openDialog(dialogData: Triple<String, Pair<Runnable, Runnable>, String>) {}

    override fun handleNetworkException(networkException: Result.NetworkException) {}

    override fun handleNetworkSuccess(success: Result.Success) {
        // Every successful response is logged as pretty-printed JSON before dispatch, with nulls
        // kept and HTML characters left unescaped.
        LogWriter.log(
            TAG, "callName:" + success.api + ", Response:" +
                    GsonBuilder().disableHtmlEscaping().serializeNulls().setPrettyPrinting().create()
                        .toJson(success.serviceResult)
        )

        // Dispatch is by exact URL string, so a response from any other API falls through with no
        // UI change.
        when (success.api) {

            "https://user-api.example/users/viewProfile" -> {
                // The cast relies on the viewProfile call always yielding a RegisterResponse; any
                // other type would throw ClassCastException.
                val responseObject = success.serviceResult as RegisterResponse
                // getStates turns the success field into a Signal. Idle is the success branch and
                // Done is the failure branch.
                when (getStates(responseObject.success)) {
                    is Signal.Idle -> {
                        // Success case
                        responseObject.user_data?.let { userData ->
                            updateUpgradeButton()
                            // planPriceText shows the mobile value, and planNameText below shows
                            // the email. Each falls back to the n_a string when notNull gives
                            // null.
                            userData.mobile.notNull()?.let {
                                viewDataBinding.planPriceText.text = it
                            } ?: run {
                                viewDataBinding.planPriceText.text = getString(R.string.n_a)
                            }

                            userData.email.notNull()?.let {
                                viewDataBinding.planNameText.text = it
                            } ?: run {
                                viewDataBinding.planNameText.text = getString(R.string.n_a)
                            }

                            // When subscriptions is null, none of the subscription texts are
                            // touched, and the fallback at the end of this block switches the
                            // screen to the secondary group.
                            userData.subscriptions?.let { subscriptions ->
                                subscriptions.plan_name.notNull()?.let {
                                    viewDataBinding.finalPriceText.text = it
                                } ?: run {
                                    viewDataBinding.finalPriceText.text = getString(R.string.n_a)
                                }

                                val s = subscriptions.subscription_start_date
                                val e = subscriptions.subscription_end_date
                                // Both dates must pass notNullBoolean. Otherwise the
                                // remaining-days text, the progress and the date range keep their
                                // previous values.
                                if (s.notNullBoolean() && e.notNullBoolean()) {
                                    // totalDays spans start to end. diffDays passes null as the
                                    // start, and its count becomes both the displayed number and
                                    // the progress value. For example, diffDays 12 and totalDays
                                    // 30 show "12" and pass 12 and 30 to the indicator.
                                    val totalDays = Utils.getDaysDifference(s, e)
                                    val diffDays = Utils.getDaysDifference(null, e)
                                    viewDataBinding.totalValueText.text = diffDays.toString()
                                    viewDataBinding.progressIndicator.setProgress(
                                        diffDays,
                                        totalDays
                                    )
                                    // Both dates are formatted by getDateWithTH and joined as
                                    // "start - end".
                                    val start = Utils.getDateWithTH(s.toString())
                                    val end = Utils.getDateWithTH(e.toString())
                                    viewDataBinding.noteBodyText.text = "$start - $end"
                                }
                                // The amount is required and the currency is optional. Currency
                                // "usd" with amount "9.99" gives "USD 9.99", and without a
                                // currency only "9.99" is shown.
                                subscriptions.plan_amount.notNull()?.let { priceAmount ->
                                    subscriptions.currency.notNull()?.let {
                                        viewDataBinding.footerTitleText.text =
                                            it.uppercase() + " $priceAmount"
                                    } ?: run {
                                        viewDataBinding.footerTitleText.text = priceAmount

                                    }
                                }
                                // Each period accepts two names, compared case-insensitively. For
                                // example, "Basic" or "3 months" both give " / 3 months". A plan
                                // name matching none of them leaves footerBodyText unchanged.
                                subscriptions.plan_name.notNull()?.let {
                                    when {
                                        it.equals(
                                            "starter",
                                            true
                                        ) || it.equals("1 Month", true) -> {
                                            viewDataBinding.footerBodyText.text =
                                                " / ${getString(R.string.month)}"
                                        }

                                        it.equals("basic", true) || it.equals(
                                            "3 Months",
                                            true
                                        ) -> {
                                            viewDataBinding.footerBodyText.text =
                                                " / 3 ${getString(R.string.months)}"
                                        }

                                        it.equals("elite", true) || it.equals(
                                            "6 Months",
                                            true
                                        ) -> {
                                            viewDataBinding.footerBodyText.text =
                                                " / 6 ${getString(R.string.months)}"
                                        }

                                        it.equals("premium", true) || it.equals(
                                            "1 Year",
                                            true
                                        ) -> {
                                            viewDataBinding.footerBodyText.text =
                                                " / ${getString(R.string.year)}"
                                        }
                                    }
                                }
                                // With subscription data, the details, the footer and the primary
                                // group show and the secondary group hides. The run branch below
                                // does the reverse for the details and groups, and also keeps the
                                // footer visible.
                                makeVisible(viewDataBinding.detailsLayout)
                                makeVisible(viewDataBinding.footerLayout)
                                makeVisible(viewDataBinding.primaryGroup)
                                makeGone(viewDataBinding.secondaryGroup)
                            } ?: run {
                                makeGone(viewDataBinding.detailsLayout)
                                makeVisible(viewDataBinding.footerLayout)
                                makeGone(viewDataBinding.primaryGroup)
                                makeVisible(viewDataBinding.secondaryGroup)
                            }
                        }
                    }

                    is Signal.Done -> {
                        // The server message, if any, is shown in a snackbar anchored to
                        // headerLayout.
                        responseObject.message.notNull()?.let {
                            showSnackBar(it, viewDataBinding.headerLayout)
                        }
                        responseObject.errorcode.notNull()?.let {
                            // Logout happens only when handleSessionExpired returns true for this
                            // error code and a session id is present.
                            if (viewModel.handleSessionExpired(it)) {
                                if (ConstantFunctions.sessionId.notNullBoolean()) viewModel.logoutUser()
                            }
                        }
                    }
                }
            }

            "https://user-api.example/subscriptions/cancelSubscription" -> {
                // The cancel call is read as a plain BaseResponse, and only its success flag,
                // message and error code are used.
                val responseObject = success.serviceResult as BaseResponse
                when (getStates(responseObject.success)) {
                    is Signal.Idle -> {
                        // Success case
                        responseObject.message.notNull()?.let {
                            showtoast(it)
                        }
                        // After a successful cancel, CLEAR_TOP, NEW_TASK and CLEAR_TASK together
                        // with finish = true drop the whole back stack, so the user cannot
                        // navigate back to the old account details.
                        openActivity(
                            NavIntent.Explicit(
                                MainActivity::class,
                                finish = true,
                                anim = Pair(
                                    R.anim.slide_in_right,
                                    R.anim.slide_out_left
                                ),
                                flag =
                                    Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                            )
                        )
                    }

                    is Signal.Done -> {
                        // The failure handling here matches the profile case: a snackbar with the
                        // message, then a logout if the session has expired and a session id
                        // exists.
                        responseObject.message.notNull()?.let {
                            showSnackBar(it, viewDataBinding.headerLayout)
                        }
                        responseObject.errorcode.notNull()?.let {
                            if (viewModel.handleSessionExpired(it)) {
                                if (ConstantFunctions.sessionId.notNullBoolean()) viewModel.logoutUser()
                            }
                        }
                    }
                }
            }
        }
    }

    override fun service(intentPair: Pair<Intent, Boolean>) {
    }

    override fun onClick(view: View?) {
        // The keyboard is hidden on every click, whichever view was tapped.
        view?.hideKeyboard()
        ConstantFunctions.isDoubleClick(view)
        with(viewDataBinding) {
            when (view) {
                toolbar.backButton -> finish()

                // Subscribed users get the cancel-subscription dialog. Everyone else is sent to
                // PlansActivity, with this screen left on the back stack.
                planBadgeText -> {
                    if (ConstantFunctions.isUserSubscribed()) {
                        val cancelSubscriptionDialog =
                            CancelSubscriptionDialogFragment.newInstance(Bundle())
                        cancelSubscriptionDialog.show(supportFragmentManager, "")
                    } else {
                        openActivity(
                            NavIntent.Explicit(
                                PlansActivity::class,
                                finish = false,
                                anim = Pair(
                                    R.anim.slide_in_right,
                                    R.anim.slide_out_left
                                )
                            )
                        )
                    }
                }

                // CLEAR_TOP brings an existing TransactionHistoryActivity to the front instead of
                // stacking a second copy, and finish = false keeps this screen underneath.
                footerActionText -> {
                    openActivity(
                        NavIntent.Explicit(
                            TransactionHistoryActivity::class,
                            finish = false,
                            anim = Pair(
                                R.anim.slide_in_right,
                                R.anim.slide_out_left
                            ),
                            flag = Intent.FLAG_ACTIVITY_CLEAR_TOP
                        )
                    )
                }

                // This always opens PlansActivity, whatever the subscription state.
                noteTitleText -> {
                    // Navigate to plans screen
                    openActivity(
                        NavIntent.Explicit(
                            PlansActivity::class,
                            finish = false,
                            anim = Pair(R.anim.slide_in_right, R.anim.slide_out_left)
                        )
                    )
                }

                // This has the same split as planBadgeText, but a subscribed user gets the upgrade
                // bottom sheet instead of the cancel dialog.
                footerLinkText -> {
                    if (ConstantFunctions.isUserSubscribed() == true) {
                        val upgradePlanBottomSheetDialogFragment =
                            UpgradePlanBottomSheetDialogFragment.newInstance(Bundle())
                        upgradePlanBottomSheetDialogFragment.show(supportFragmentManager, "")
                    } else {
                        openActivity(
                            NavIntent.Explicit(
                                PlansActivity::class,
                                finish = false,
                                anim = Pair(
                                    R.anim.slide_in_right,
                                    R.anim.slide_out_left
                                )
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * The screen view is reported on every resume, including returns from plans or transaction
     * history.
     */
    override fun onResume() {
        super.onResume()
        MyApplication.trackScreenView(TAG)
    }
}
