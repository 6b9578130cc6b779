/*
 * Shows the user's current subscription plan as a two-column grid of fixed feature strings, a
 * header with the plan name and expiry date, and a play button that sends the user onward.
 * onCreated runs setData once. setData reads three intent extras, stores two of them in
 * PlansSummaryViewModel, keeps the parcelled Subscriptions in a field and then fills the views.
 * onClick reads the stored "IS_FROM" value back from the view model to choose where the button
 * leads.
 */
package com.raltevik.epicon.ui.plans.activity

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.raltevik.epicon.R
import com.raltevik.epicon.data.model.NavIntent
import com.raltevik.epicon.data.model.Result
import com.raltevik.epicon.databinding.ContentListBinding
import com.raltevik.epicon.model.paymentMethod.order.Subscriptions
import com.raltevik.epicon.ui.contentDetail.activity.ContentDetailActivity
import com.raltevik.epicon.ui.main.activity.MainActivity
import com.raltevik.epicon.ui.plans.adapter.StringListAdapter
import com.raltevik.epicon.ui.plans.viewModel.PlansSummaryViewModel
import com.raltevik.epicon.utils.Utils
import com.raltevik.epicon.utils.constant.ConstantFunctions.isDoubleClick
import com.raltevik.epicon.utils.extensions.hideKeyboard
import com.raltevik.epicon.utils.extensions.notNull
import com.raltevik.epicon.utils.extensions.ViewUtils

class PlanSummaryActivity : PlanSummaryBaseActivity<ContentListBinding>() {

    /**
     * Comes from the viewModels() delegate, so it is scoped to this activity. The base class
     * reaches it through the viewModel override.
     */
    private val plansSummaryViewModel: PlansSummaryViewModel by viewModels()

    override val layoutResId: Int get() = R.layout.activity_plan_summary

    override val viewModel: PlansSummaryViewModel get() {
        return plansSummaryViewModel
    }

    override val viewDataBinding: ContentListBinding get() = binding as ContentListBinding

    override val TAG: String get() = "PlanSummaryActivity"

    private var adapter: StringListAdapter? = null

    /**
     * Starts empty so the field is never null; setData replaces it with five localized feature
     * strings.
     */
    private var planFeatures = arrayOf<String>()

    /**
     * Stays null when the intent has no "PLAN_SUMMARY" extra or the extra is not a Subscriptions.
     * In that case the header and subtitle keep their layout text.
     */
    private var subscription: Subscriptions? = null

    override val fragmentResId: Int get() = TODO()

    override fun onCreated(savedInstanceState: Bundle?) {
        setData()

    }

    protected override fun setData() {
        intent?.let {
            // The "IS_FROM" extra is kept as the plan name and "CONTENT_URL" as the plan id, and
            // onClick switches on these two values.
            viewModel.setPlanName(it.getStringExtra("IS_FROM"))
            viewModel.setPlanId(it.getStringExtra("CONTENT_URL"))
            // The class-typed getParcelableExtra overload exists only from API 33. Older devices
            // use the deprecated untyped call, where the safe cast turns a parcel of another type
            // into null instead of throwing.
            subscription = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelableExtra("PLAN_SUMMARY", Subscriptions::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getParcelableExtra<Parcelable>("PLAN_SUMMARY") as? Subscriptions
            }
        }
        // The grid fills row by row across two columns, so no ads and video quality form the first
        // row.
        planFeatures = arrayOf(
            getString((R.string.no_ads)),
            getString((R.string.max_video_quality_full_hd_1080_p)),
            getString((R.string.upto_3_user_profiles)),
            getString((R.string.all_premium_content)),
            getString((R.string.watch_on_all_devices))
        )
        viewDataBinding.apply {
            ViewUtils.makeGone(toolbar.backButton)
            toolbar.titleText.text = "Your Current Plan"

            adapter = StringListAdapter { item, position ->
            }

            itemList.layoutManager = GridLayoutManager(this@PlanSummaryActivity, 2)
            itemList.adapter = adapter
            // Submit data to adapter
            adapter?.submitList(planFeatures.toList())


            // Each header field is written only when its value is present, so a plan without an
            // end date keeps the layout's subtitle.
            subscription?.let { plan ->


                plan.plan_name.notNull()?.let { subscriptionPlanName ->
                    headerText.text = subscriptionPlanName
                }

                plan.subscription_end_date.notNull()?.let { subscriptionEnd ->
                    val formattedDate = Utils.getDateWithTH(subscriptionEnd)

                    subtitleText.text = "Expires on $formattedDate"

                }

            }

            playButton.setOnClickListener(this@PlanSummaryActivity)

        }
    }

    protected override fun service(m: Pair<Intent, Boolean>) {
    }

    protected override fun handleNetworkSuccess(networkSuccess: Result.Success) {
    }

    protected override fun handleNetworkException(networkException: Result.NetworkException) {
    }

    override fun onClick(view: View?) {
        view?.let {
            hideKeyboard(view)
        }

        isDoubleClick(view)

        when (view) {
            viewDataBinding.playButton -> {
                // When the value is "CONTENT_DETAIL_ACTIVITY", this goes back to
                // ContentDetailActivity with the same "CONTENT_URL". When it is
                // "PODCAST_DETAIL_FRAGMENT", it goes to MainActivity with the plan id parsed as a
                // Uri. Any other value opens MainActivity with NEW_TASK, CLEAR_TASK and CLEAR_TOP;
                // on a launch intent these clear the existing task so MainActivity starts it
                // afresh.
                when (viewModel.getPlanName()) {
                    "CONTENT_DETAIL_ACTIVITY" -> openActivity(
                        NavIntent.Explicit(
                            ContentDetailActivity::class, Bundle().apply {
                                putBoolean("HAS_CONTENT_ID_N_CATALOG_SLUG", false)

                                putString("IS_FROM", "CONTENT_DETAIL_ACTIVITY")

                                putString("CONTENT_URL", viewModel.getPlanId())

                            }, false, Pair(
                                first = R.anim.slide_in_right, second = R.anim.slide_out_left
                            ), null
                        )
                    )

                    "PODCAST_DETAIL_FRAGMENT" -> openActivity(
                        NavIntent.Explicit(
                            MainActivity::class, Bundle(), false, Pair(
                                first = R.anim.slide_in_right, second = R.anim.slide_out_left
                            ), null, Uri.parse(
                                viewModel.getPlanId()
                            )
                        )
                    )

                    else -> openActivity(
                        NavIntent.Explicit(
                            MainActivity::class,
                            null,
                            true,
                            Pair(R.anim.slide_in_right, R.anim.slide_out_left),
                            Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                        )
                    )
                }
            }

        }
    }

    /**
     * Does not call super, so the inherited back handling in onBackPressed is skipped.
     */
    override fun onBackPressed() {
    }

    protected override fun openDialog(requestDialog: Triple<String, Pair<Runnable, Runnable>, String>) {
    }

}
