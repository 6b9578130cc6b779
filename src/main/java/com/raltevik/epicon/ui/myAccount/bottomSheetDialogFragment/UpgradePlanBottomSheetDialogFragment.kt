/*
 * Shows the plans a user can upgrade to in a bottom sheet and sends the chosen plan to the payment
 * screen. setOnClick asks the view model for the plans and attaches a PlanAdapter, and the base
 * class then passes the results to handleNetworkSuccess or handleNetworkException. On success one
 * plan is preselected and the list is submitted. A tap marks the plan as selected and stores it in
 * the view model, asks for a missing mobile number or email if needed, and otherwise opens
 * PaymentMethodActivity. A network failure shows a no-internet dialog that offers downloads or a
 * retry.
 */
package com.raltevik.epicon.ui.myAccount.bottomSheetDialogFragment

import android.app.Dialog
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
import com.raltevik.epicon.databinding.ListWithTitleBinding
import com.raltevik.epicon.model.plans.PlansResponse
import com.raltevik.epicon.ui.contentDetail.bottomSheetDialogFragment.EmailMobileUpdateBottomSheetFragment
import com.raltevik.epicon.ui.downloads.activity.DownloadsActivity
import com.raltevik.epicon.ui.myAccount.adapter.PlanAdapter
import com.raltevik.epicon.ui.paymentMethod.activity.PaymentMethodActivity
import com.raltevik.epicon.ui.plans.viewModel.PlansViewModel
import com.raltevik.epicon.utils.constant.ConstantFunctions
import com.raltevik.epicon.utils.customview.textview.OutfitRegularTextView
import com.raltevik.epicon.utils.customview.textview.OutfitSemiBoldTextView
import com.raltevik.epicon.utils.extensions.getStates
import com.raltevik.epicon.utils.extensions.hideKeyboard
import com.raltevik.epicon.utils.extensions.notNull
import com.raltevik.epicon.utils.extensions.showSnackBar
import com.raltevik.epicon.utils.logs.LogWriter
import com.google.gson.GsonBuilder

class UpgradePlanBottomSheetDialogFragment : UpgradePlanBaseBottomSheet<ListWithTitleBinding>() {

    /**
     * Null until setOnClick runs; responses read it through a safe call, so a list that arrives
     * while it is null is not shown.
     */
    private var adapter: PlanAdapter? = null
    /**
     * Index of the highlighted row, which a tap clears before moving the highlight; it stays 0
     * until a response preselects a plan.
     */
    private var selectedPosition: Int = 0

    private val viewModelDelegate: PlansViewModel by viewModels()

    companion object {
        // The bundle becomes the fragment's arguments unchanged and may be null.
        fun newInstance(bundle: Bundle?): UpgradePlanBottomSheetDialogFragment {
            val upgradePlanBottomSheetDialogFragment = UpgradePlanBottomSheetDialogFragment()
            upgradePlanBottomSheetDialogFragment.arguments = bundle
            return upgradePlanBottomSheetDialogFragment
        }
    }

    override fun handleNetworkException(exception: Result.NetworkException) {
        LogWriter.log(
            TAG,
            "callName:${exception.api}, NetworkException: ${exception.error}"
        )
        // The dialog is shown before its views are looked up, and both click handlers get the same
        // dialog so each can dismiss it.
        val dialog = getNoInternetDialog()

        dialog.show()
        val tvNoInternetGoToDownloads =
            dialog.findViewById<OutfitSemiBoldTextView>(ViewIds.tv_no_internet_go_to_downloads)
        tvNoInternetGoToDownloads.setOnClickListener {
            onGoToDownloadsClicked(dialog, it)
        }
        val tvNoInternetTapToRetry = dialog.findViewById<OutfitRegularTextView>(ViewIds.tv_no_internet_tap_to_retry)
        tvNoInternetTapToRetry.setOnClickListener {
            onRetryClicked(dialog, exception, it)
        }
    }

    override fun handleNetworkSuccess(success: Result.Success) {
        // Used only to pretty-print the response for the log; nulls are kept and HTML is not
        // escaped.
        val gsonBuilderGson = GsonBuilder().disableHtmlEscaping().serializeNulls().setPrettyPrinting().create()
        LogWriter.log(
            TAG,
            "callName:${success.api}, Response:${gsonBuilderGson.toJson(success.serviceResult)}",
        )
        when (success.api) {
            "https://user-api.example/subscriptions/upgradePlan" -> {
                // Responses to this URL are assumed to be PlansResponse; any other type would
                // throw ClassCastException here.
                val plansResponse = success.serviceResult as PlansResponse
                when (plansResponse.success.getStates()) {
                    is Signal.Idle -> {

                        if (!plansResponse.plans.isNullOrEmpty()) {
                            // Each plan named PREMIUM (any case), or whose name contains "year",
                            // is flagged selected; selectedPosition keeps the last match, e.g.
                            // [BASIC, Premium] gives selectedPosition 1.
                            for (i in 0 until plansResponse.plans?.size!!) {
                                if (plansResponse.plans?.get(i)?.name.equals("PREMIUM", true)
                                    || plansResponse.plans?.get(i)?.name?.contains("year", true) == true
                                ) {
                                    selectedPosition = i
                                    plansResponse.plans?.get(i)?.is_selected = true
                                }
                            }
                            // An empty or null plan list is never submitted, so the list keeps its
                            // earlier contents.
                            adapter?.submitList(plansResponse.plans)
                        }
                    }

                    is Signal.Done -> {
                        // A message is shown as a snackbar only when notNull returns a value.
                        plansResponse.message.notNull()?.let {
                            baseActivity.showSnackBar(it, viewDataBinding.root)
                        }
                    }

                    else -> {}
                }
            }

            else -> {}
        }
    }

    override fun onClick(view: View?) {
        view?.hideKeyboard()
        // Only hides the keyboard and runs the double-click check; no view triggers any action
        // here.
        ConstantFunctions.isDoubleClick(view)
    }

    override fun onCreateView(bundle: Bundle?) {
    }

    override fun setOnClick() {
        // The request is sent before the adapter exists, and the result lands through
        // handleNetworkSuccess.
        viewModel.upgradePlan()
        adapter = PlanAdapter(onItemClick = { plan, pos ->
            adapter?.let { adapter ->
                if (pos != -1 && adapter.currentList.isNotEmpty()) {
                    viewModel.selectedPlan = plan
                    // The flag is moved by hand and notifyDataSetChanged redraws every row,
                    // because only a field changed inside the same list.
                    adapter.currentList[selectedPosition].is_selected = false
                    selectedPosition = pos
                    adapter.currentList[pos].is_selected = true
                    adapter.notifyDataSetChanged()

                    // With no stored user data the checks are skipped and payment opens directly.
                    ConstantFunctions.getUserData()?.let { userData ->
                        if (userData.mobile.isNullOrEmpty()) {
                            val countryCode = ConstantFunctions.getCountryCode(baseActivity.baseContext)
                            val phoneCode = countryCode.toString().replace(" ", "")
                            // A missing mobile number is requested only when the country code,
                            // after spaces are removed, is 91 or 60; other codes fall through to
                            // the email check.
                            if (phoneCode.equals("91", true) || phoneCode.equals("60", true)) {
                                val bundle = Bundle()
                                bundle.putString("SIGN_UP_METHOD", "MOBILE")
                                EmailMobileUpdateBottomSheetFragment.newInstance(bundle)
                                    .show(baseActivity.supportFragmentManager, "AboutBottomSheetDialogFragment")
                                // Returning from the lambda skips dismiss(), so this sheet stays
                                // open behind the update sheet.
                                return@PlanAdapter
                            }
                        }
                        if (userData.email.isNullOrEmpty()) {
                            val bundle = Bundle()
                            bundle.putString("SIGN_UP_METHOD", "EMAIL")
                            EmailMobileUpdateBottomSheetFragment.newInstance(bundle)
                                .show(baseActivity.supportFragmentManager, "AboutBottomSheetDialogFragment")
                            return@PlanAdapter
                        }
                    }

                    openActivity(
                        NavIntent.Explicit(
                            target = PaymentMethodActivity::class,
                            bundle = Bundle().apply {
                                // The plan saved in the view model is passed as a parcelable with
                                // the source marker UPGRADE_PLAN.
                                putParcelable("PLAN", viewModel.selectedPlan)
                                putString("IS_FROM", "UPGRADE_PLAN")
                            },
                            finish = false,
                            anim = Pair(R.anim.slide_in_right, R.anim.slide_out_left)
                        )
                    )
                    // Logged after the navigation using the plan's toString value.
                    ConstantFunctions.eventClickSubscriptionPlan(
                        baseActivity.baseContext,
                        "subscription",
                        viewModel.selectedPlan.toString()
                    )
                }
            }
            dismiss()
        })
        // This sets up a vertical list, not reversed, bound to the adapter created above.
        viewDataBinding.recyclerView.layoutManager = LinearLayoutManager(baseActivity, LinearLayoutManager.VERTICAL, false)
        viewDataBinding.recyclerView.adapter = adapter
    }

    private fun onGoToDownloadsClicked(dialog: Dialog, view: View) {
        view.hideKeyboard()
        ConstantFunctions.isDoubleClick(view)
        // The downloads screen opens before the dialog closes.
        openFragment(Pair(DownloadsActivity.newInstance(Bundle()), true), 2)
        dialog.dismiss()
    }

    /**
     * The dialog is closed first, then each URL is passed to reloadAfterUpgrade, which decides
     * whether to reload.
     */
    private fun onRetryClicked(dialog: Dialog, exception: Result.NetworkException, view: View) {
        view.hideKeyboard()
        ConstantFunctions.isDoubleClick(view)
        dialog.dismiss()
        reloadAfterUpgrade("https://userapi.example/users/viewProfile")
        reloadAfterUpgrade(exception.api)
    }

    override fun openDialog(dialogData: Triple<String, Pair<Runnable?, Runnable?>, String>) {
    }

    override fun service(serviceData: Pair<Intent, Boolean>) {
    }

    /**
     * Returns the instance created lazily by viewModels(), so the base class and this fragment
     * share one PlansViewModel.
     */
    override val viewModel: PlansViewModel get() = viewModelDelegate

    override val layoutResId: Int get() = R.layout.bottomsheet_upgrade_plan

    override val viewDataBinding: ListWithTitleBinding get() = binding

    override val TAG: String get() = "UpgradePlanBottomSheetDialogFragment"

    // Only the upgrade-plan call is retried; other calls are ignored.
    private fun reloadAfterUpgrade(api: String) {
        // A reload runs only when the failed call's URL equals the recommendation URL; every other
        // URL, the profile URL included, does nothing.
        when (api) {
            "https://content-api.example/index/v2Content/recommendation" -> {
                viewModel.upgradePlan()
            }

            else -> {
            }
        }
    }
}
