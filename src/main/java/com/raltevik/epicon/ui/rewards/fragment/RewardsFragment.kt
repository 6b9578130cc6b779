/*
 * Shows a rewards screen with a balance header and three tabs (Earn, Redeem, Summary) that share
 * one RecyclerView. Each tab change swaps that RecyclerView's layout manager and adapter.
 * setOnClick runs from onViewCreated: it builds the adapters and tabs, shows the earn list and
 * asks the view model for rewards info. The reply is matched in handleNetworkSuccess, which fills
 * the header and stores the redeem and summary lists in the view model, where tab switches read
 * them. Tapping a redeem item opens a bottom sheet with that item. A network exception shows a
 * no-internet dialog.
 */
package com.raltevik.epicon.ui.rewards.fragment

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.raltevik.epicon.R
import com.raltevik.epicon.ViewIds
import com.raltevik.epicon.data.model.Result
import com.raltevik.epicon.data.model.Signal
import com.raltevik.epicon.databinding.TabbedListBinding
import com.raltevik.epicon.model.rewards.Earn
import com.raltevik.epicon.model.rewards.RewardsInfoResponse
import com.raltevik.epicon.model.rewards.Summary
import com.raltevik.epicon.ui.rewards.fragment.adapter.EarnAdapter
import com.raltevik.epicon.ui.rewards.fragment.adapter.RedeemAdapter
import com.raltevik.epicon.ui.rewards.fragment.adapter.SummaryAdapter
import com.raltevik.epicon.ui.rewards.fragment.bottom_sheet.RedeemOfferBottomSheetDialogFragment
import com.raltevik.epicon.ui.rewards.viewmodel.RewardsViewModel
import com.raltevik.epicon.utils.MyApplication
import com.raltevik.epicon.utils.constant.ConstantFunctions
import com.raltevik.epicon.utils.customview.textview.OutfitRegularTextView
import com.raltevik.epicon.utils.customview.textview.OutfitSemiBoldTextView
import com.raltevik.epicon.utils.extensions.getStates
import com.raltevik.epicon.utils.extensions.hideKeyboard
import com.raltevik.epicon.utils.extensions.notNull
import com.raltevik.epicon.utils.extensions.notNullBoolean
import com.raltevik.epicon.utils.extensions.snackbar
import com.raltevik.epicon.utils.logs.LogWriter
import com.google.android.material.tabs.TabLayout
import com.google.gson.GsonBuilder
import com.raltevik.epicon.utils.extensions.ViewUtils

class RewardsFragment : RewardsHiltFragment<TabbedListBinding>() {

    /**
     * The three adapters are created in setOnClick and reused on every tab switch, so nothing may
     * touch them before that method has run.
     */
    lateinit var earnAdapter: EarnAdapter
    lateinit var summaryAdapter: SummaryAdapter
    lateinit var redeemAdapter: RedeemAdapter
    /**
     * The fragment's own view model holds earnList, redeemList and summaries, which each tab
     * switch resubmits to its adapter.
     */
    override val viewModel: RewardsViewModel by viewModels()


    override val layoutResId: Int get() = R.layout.fragment_rewards

    override fun onCreateView(state: Bundle?) {}
    override val viewDataBinding: TabbedListBinding get() = binding


    override fun openDialog(data: Triple<String, Pair<Runnable, Runnable>, String>) { }
    override fun service(data: Pair<Intent, Boolean>) { }

    override val TAG: String
        get() = "RewardsFragment"

    companion object {
        /**
         * Factory that attaches the given bundle as the fragment's arguments, so the framework can
         * restore them when it recreates the fragment.
         */
        fun newInstance(bundle: Bundle) : RewardsFragment {
            val fragment = RewardsFragment()

            fragment.arguments = bundle

            return fragment
        }
    }

    @SuppressLint("EmptyFunctionBlock", "SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // All view setup lives in setOnClick, so it runs once per created view and after the base
        // onViewCreated.
        setOnClick()
    }

    @SuppressLint("SetTextI18n")
    override fun setOnClick() {
        val binding = viewDataBinding

        binding.toolbar.titleText.text = getString(R.string.rewards)

        earnAdapter = EarnAdapter(EarnClickAction)
        summaryAdapter = SummaryAdapter(SummaryClickAction)
        // A tapped redeem item is put in a bundle under the key REDEEM_CONTENT and shown in a
        // bottom sheet on the activity's fragment manager; the position is not used and the tag is
        // empty.
        redeemAdapter = RedeemAdapter{ content, position ->
            val args = Bundle()
            args.putParcelable("REDEEM_CONTENT", content)
            RedeemOfferBottomSheetDialogFragment.newInstance(args).show(
                baseActivity.supportFragmentManager,
                ""
            )
        }

        // Earn is the first tab, so the list starts in its three-column grid with whatever
        // earnList holds now, before any tab callback has fired.
        val gridLayoutManager = GridLayoutManager(baseActivity, 3)
        binding.recyclerView.layoutManager = gridLayoutManager
        binding.recyclerView.adapter = earnAdapter
        earnAdapter.submitList(viewModel.earnList)

        // Adding order fixes the tab positions (0 Earn, 1 Redeem, 2 Summary) that onTabSelected
        // and handleNetworkSuccess compare against.
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText(getString(R.string.earn)))
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText(getString(R.string.redeem)))
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText(getString(R.string.summary)))
        // This listener is registered after the tabs are added, so TabLayout's automatic selection
        // of the first tab never reaches it; the Earn setup above covers that first state.
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {
                LogWriter.log(TAG, "Tab Reselected: ${tab?.position}")
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {}

            override fun onTabSelected(tab: TabLayout.Tab?) {
                // Each case installs a new layout manager and the tab's adapter, then resubmits
                // the list stored in the view model: three columns for earn, two for redeem and a
                // vertical list for summary. A null tab matches no case and changes nothing.
                when(tab?.position) {
                    0 -> {
                        ViewUtils.makeGone(binding.leftFrame)
                        ViewUtils.makeGone(binding.rightFrame)
                        val list = viewModel.earnList
                        binding.recyclerView.layoutManager = GridLayoutManager(baseActivity, 3)
                        binding.recyclerView.adapter = earnAdapter
                        earnAdapter.submitList(list)
                    }
                    1 -> {
                        ViewUtils.makeGone(binding.leftFrame)
                        ViewUtils.makeGone(binding.rightFrame)
                        val list = viewModel.redeemList
                        binding.recyclerView.layoutManager = GridLayoutManager(baseActivity,2)
                        binding.recyclerView.adapter = redeemAdapter
                        redeemAdapter.submitList(list)
                    }
                    2 -> {
                        // Only the summary tab shows leftFrame and rightFrame; the earn and redeem
                        // cases hide them again.
                        ViewUtils.makeVisible(binding.leftFrame)
                        ViewUtils.makeVisible(binding.rightFrame)
                        val list = viewModel.summaries
                        val layoutManager = LinearLayoutManager(baseActivity,
                            LinearLayoutManager.VERTICAL, false)
                        binding.recyclerView.layoutManager = layoutManager
                        binding.recyclerView.adapter = summaryAdapter
                        summaryAdapter.submitList(list)
                    }
                }
            }
        })

        // The fetch starts only after the adapters and tab listener exist, so handleNetworkSuccess
        // can push lists straight into them.
        viewModel.getRewardsInfo()

        // The fragment itself is the click listener; onClick dispatches on which view was clicked.
        binding.toolbar.backButton.setOnClickListener(this)
    }

    private object EarnClickAction : (Earn, Int?) -> Unit {
        override fun invoke(p1: Earn, p2: Int?) {

        }
    }

    private object SummaryClickAction : (Summary, Int?) -> Unit {
        override fun invoke(p1: Summary, p2: Int?) {

        }
    }

    /**
     * Each call shows the same noInternetDialog and sets its button listeners again, replacing any
     * that were set on an earlier failure.
     */
    override fun handleNetworkException(error: Result.NetworkException) {
            LogWriter.log(TAG, "callName:${error.api}, NetworkException:${error.error}")
            val dialog = noInternetDialog

            dialog.show()
            dialog.findViewById<OutfitSemiBoldTextView>(ViewIds.tv_no_internet_go_to_downloads)
                .setOnClickListener {
                    hideKeyboard(it)
                    ConstantFunctions.isDoubleClick(it)
                    dialog.dismiss()
                }

            // The retry button dismisses the dialog and then passes the failed call's api value to
            // retryCall.
            dialog.findViewById<OutfitRegularTextView>(ViewIds.tv_no_internet_tap_to_retry)
                .setOnClickListener {
                    hideKeyboard(it)
                    ConstantFunctions.isDoubleClick(it)
                    dialog.dismiss()
                    retryCall(error.api)
                }

        }

    @SuppressLint("SetTextI18n")
    override fun handleNetworkSuccess(result: Result.Success) {

            // Pretty-printed JSON that keeps nulls and skips HTML escaping is built only for the
            // log line; the result itself is read by the cast below.
            val gsonBuilder = GsonBuilder()

            val gsonFormatter =
                gsonBuilder.disableHtmlEscaping().serializeNulls().setPrettyPrinting()

            LogWriter.log(
                TAG,
                "callName:${result.api}, Response:${gsonFormatter.create().toJson(result.serviceResult)}"
            )

            // Results are told apart by their api string, the full request URL, and any other call
            // is only logged.
            if (result.api == "https://user-api.example/rewards/rewardsInfo") {
                // The matched URL determines the body type, so serviceResult is cast directly to
                // RewardsInfoResponse.
                val subscriptionRes = result.serviceResult as RewardsInfoResponse
                // getStates maps the success field to a Signal: Idle fills the screen from data,
                // Done reports the message and error code, and any other signal is ignored.
                when (getStates(subscriptionRes.success)) {
                    is Signal.Idle -> {
                        // Each header value goes through notNull and is applied only when that
                        // yields non-null, so missing fields leave the current text in place.
                        subscriptionRes.data?.let { data->
                            data.epicoinData?.let { epicoinData->
                                epicoinData.epicoins.notNull()?.let { value ->
                                    viewDataBinding.titleText.text = value
                                }

                                epicoinData.debited.notNull()?.let { value ->
                                    viewDataBinding.subtitleText.text = value
                                }

                                epicoinData.credited.notNull()?.let { value ->
                                    viewDataBinding.firstLabelText.text = value
                                }
                            }

                            // Both lists are stored here. A tab already showing receives its new
                            // list at once; otherwise the adapter gets it when tab 1 or 2 is
                            // selected.
                            data.redeem?.let { value ->
                                viewModel.redeemList = value
                                if (viewDataBinding.tabLayout.selectedTabPosition == 1) {
                                    redeemAdapter.submitList(viewModel.redeemList)
                                }
                            }

                            data.summary?.let { value ->
                                viewModel.summaries = value
                                if (viewDataBinding.tabLayout.selectedTabPosition == 2) {
                                    summaryAdapter.submitList(viewModel.summaries)
                                }
                            }
                        }
                    }
                    is Signal.Done -> {
                        // The server message is shown as a snackbar on the fragment's root view.
                        subscriptionRes.message.notNull()?.let { value ->
                            snackbar(value,viewDataBinding.root)
                        }
                        subscriptionRes.errorcode.notNull()?.let { value ->
                            if (viewModel.handleSessionExpired(value)) {
                                if (ConstantFunctions.getSessionId().notNullBoolean()) {
                                    viewModel.logoutUser()
                                }
                            }
                        }
                    }
                    else -> {}
                }
            }
        }

    private fun retryCall(name: String) {

    }

    override fun onClick(v: View?) {
        // Hides the keyboard before dispatching; only the toolbar back button is handled, and
        // clicks on any other view do nothing further.
        v?.let { hideKeyboard(it) }
        ConstantFunctions.isDoubleClick(v)
        when (v) {
            viewDataBinding.toolbar.backButton -> {
                goBack()
            }
        }
    }


    override fun onResume() {
        super.onResume()
        // Reports a screen view under TAG on every resume, including when the user comes back from
        // another screen.
        MyApplication.trackScreenView(TAG)
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }
}
