/*
 * Runs the plan purchase flow on one screen. setData reads the caller's extras, wires two lists
 * and three buttons, and asks for the plans. handleNetworkSuccess handles both the plans call and
 * the coupon call, telling them apart by the api name, and both feed showPlans. The chosen plan,
 * coupon code, applied flag and coupon message live in PlansViewModel, so a coupon reload keeps
 * the selection. continueToPayment checks contact details before passing the plan and coupon state
 * to PaymentMethodActivity.
 */
package com.raltevik.epicon.ui.plans.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.raltevik.epicon.R
import com.raltevik.epicon.data.model.NavIntent
import com.raltevik.epicon.data.model.Result
import com.raltevik.epicon.data.model.Signal
import com.raltevik.epicon.databinding.SubscriptionPlansBinding
import com.raltevik.epicon.model.plans.Plan
import com.raltevik.epicon.model.plans.PlansResponse
import com.raltevik.epicon.ui.contentDetail.bottomSheetDialogFragment.EmailMobileUpdateBottomSheetFragment
import com.raltevik.epicon.ui.paymentMethod.activity.PaymentMethodActivity
import com.raltevik.epicon.ui.plans.adapter.BenefitAdapter
import com.raltevik.epicon.ui.plans.adapter.PlanAdapter
import com.raltevik.epicon.ui.plans.viewModel.PlansViewModel
import com.raltevik.epicon.utils.MyApplication
import com.raltevik.epicon.utils.constant.ConstantFunctions
import com.raltevik.epicon.utils.extensions.getStates
import com.raltevik.epicon.utils.extensions.hideKeyboard
import com.raltevik.epicon.utils.extensions.showSnackBar
import com.raltevik.epicon.utils.logs.LogWriter

/**
 * Lists the subscription plans with the benefits of the chosen one, applies a coupon, and goes on
 * to payment. The caller's IS_FROM and CONTENT_URL extras are handed on, so payment can return to
 * the screen that asked for a plan.
 */
class PlansActivity : PlansBaseActivity<SubscriptionPlansBinding>() {

    private val plansViewModel: PlansViewModel by viewModels()

    override val viewModel: PlansViewModel
        get() = plansViewModel

    override val viewDataBinding: SubscriptionPlansBinding
        get() = binding as SubscriptionPlansBinding

    override val layoutResId: Int
        get() = R.layout.activity_plans

    override val fragmentResId: Int
        get() = android.R.id.content

    override val TAG: String
        get() = "PlansActivity"

    private lateinit var planAdapter: PlanAdapter
    private lateinit var benefitAdapter: BenefitAdapter
    /**
     * Read from the launching intent and handed on unchanged to payment.
     */
    private var isFrom: String? = null
    private var contentUrl: String? = null

    override fun onCreated(savedInstanceState: Bundle?) {
        setData()
    }

    override fun onResume() {
        super.onResume()
        MyApplication.trackScreenView(TAG)
    }

    override fun setData() {
        isFrom = intent?.getStringExtra("IS_FROM")
        contentUrl = intent?.getStringExtra("CONTENT_URL")

        planAdapter = PlanAdapter { plan, position -> selectPlan(plan, position) }
        // Benefit taps do nothing.
        benefitAdapter = BenefitAdapter { _, _ -> }
        viewDataBinding.apply {
            planList.layoutManager = LinearLayoutManager(this@PlansActivity)
            planList.adapter = planAdapter
            benefitList.layoutManager = LinearLayoutManager(this@PlansActivity)
            benefitList.adapter = benefitAdapter
            backButton.setOnClickListener(this@PlansActivity)
            applyCouponButton.setOnClickListener(this@PlansActivity)
            continueButton.setOnClickListener(this@PlansActivity)
        }
        viewModel.plans()
    }

    private fun selectPlan(plan: Plan, position: Int) {
        // Every flag is cleared first so exactly one plan is marked. The flags change on the shown
        // objects in place, so the adapter is told to redraw everything.
        planAdapter.currentList.forEach { it.is_selected = false }
        plan.is_selected = true
        viewModel.selectedPlan = plan
        planAdapter.notifyDataSetChanged()
        benefitAdapter.submitList(ArrayList(plan.benifits))
        LogWriter.log(TAG, "selected plan $position: ${plan.name}")
    }

    private fun showPlans(plans: List<Plan>) {
        // The plan chosen before (a coupon reloads the list) stays chosen; otherwise the first.
        val previous = viewModel.selectedPlan?.id
        // Example: with "p2" chosen, a reloaded list [p1, p2] keeps p2; if p2 is gone, p1 is
        // chosen instead.
        val selected = plans.firstOrNull { it.id == previous } ?: plans.firstOrNull()
        // Identity comparison, so only the one chosen object is flagged even if two plans share an
        // id.
        plans.forEach { it.is_selected = it === selected }
        viewModel.selectedPlan = selected
        // The shown list is replaced even when a plan was previously chosen.
        planAdapter.submitList(plans)
        benefitAdapter.submitList(selected?.benifits?.let { ArrayList(it) } ?: arrayListOf())
    }

    override fun onClick(view: View?) {
        view?.let { hideKeyboard(it) }
        ConstantFunctions.isDoubleClick(view)
        when (view) {
            viewDataBinding.backButton -> finish()
            viewDataBinding.applyCouponButton -> applyCoupon()
            viewDataBinding.continueButton -> continueToPayment()
        }
    }

    private fun applyCoupon() {
        val code = viewDataBinding.couponInput.text?.toString()?.trim().orEmpty()
        val planId = viewModel.selectedPlan?.id
        // Both a code and a selected plan with an id are needed. Otherwise only a message is shown
        // and no request goes out.
        if (code.isEmpty() || planId.isNullOrEmpty()) {
            viewDataBinding.couponMessage.text = getString(R.string.coupon_code_id_empty)
            return
        }
        // Stored before the request so that payment can send it; a rejected coupon clears it
        // again.
        viewModel.couponCode = code
        viewModel.createCouponOrder(code, planId)
    }

    private fun continueToPayment() {
        // Nothing happens until a plan has been chosen.
        val plan = viewModel.selectedPlan ?: return
        // Payment needs a contact detail: mobile for India and Malaysia, email elsewhere.
        ConstantFunctions.getUserData()?.let { userData ->
            val phoneCode = ConstantFunctions.getCountryCode(baseContext).replace(" ", "")
            // The checks run only when user data exists; without it, payment opens directly. The
            // country code is compared with its spaces removed, and a missing mobile is asked for
            // before a missing email, one sheet at a time.
            if (userData.mobile.isNullOrEmpty() && (phoneCode == "91" || phoneCode == "60")) {
                EmailMobileUpdateBottomSheetFragment.newInstance(Bundle().apply { putString("SIGN_UP_METHOD", "MOBILE") })
                    .show(supportFragmentManager, "EmailMobileUpdateBottomSheetFragment")
                return
            }
            if (userData.email.isNullOrEmpty()) {
                EmailMobileUpdateBottomSheetFragment.newInstance(Bundle().apply { putString("SIGN_UP_METHOD", "EMAIL") })
                    .show(supportFragmentManager, "EmailMobileUpdateBottomSheetFragment")
                return
            }
        }
        // The analytics event is sent before navigating, carrying the plan name.
        ConstantFunctions.eventClickSubscriptionPlan(baseContext, "subscription", plan.name.toString())
        openActivity(
            NavIntent.Explicit(
                PaymentMethodActivity::class, Bundle().apply {
                    putParcelable("PLAN", plan)
                    putString("PROMO_CODE", viewModel.couponCode)
                    // couponApplied can be unset before any coupon attempt; only true counts as
                    // applied.
                    putBoolean("PROMO_APPLIED", viewModel.couponApplied == true)
                    putString("IS_FROM", isFrom)
                    putString("CONTENT_URL", contentUrl)
                }, false, Pair(R.anim.slide_in_right, R.anim.slide_out_left), null
            )
        )
    }

    override fun handleNetworkSuccess(obj: Result.Success) {
        val result = obj ?: return
        val response = result.serviceResult as? PlansResponse ?: return
        // Coupon responses are told apart from plan loads by the api name containing
        // createCouponOrder.
        val isCoupon = result.api.contains("createCouponOrder")
        // States other than Idle and Done are ignored.
        when (response.success.getStates()) {
            is Signal.Idle -> {
                viewDataBinding.promotionText.text = response.promotion_text ?: ""
                if (isCoupon) {
                    viewModel.couponApplied = true
                    viewModel.couponMessage = response.message ?: ""
                    viewDataBinding.couponMessage.text = viewModel.couponMessage
                }
                // A missing or empty plan list keeps the plans already shown, so a coupon response
                // without plans leaves the selection alone.
                response.plans?.takeIf { it.isNotEmpty() }?.let { showPlans(it) }
            }

            is Signal.Done -> {
                // An expired session logs the user out without touching the coupon state.
                if (viewModel.handleSessionExpired(response.errorcode) && ConstantFunctions.isSession()) {
                    viewModel.logoutUser()
                    return
                }
                if (isCoupon) {
                    // A rejected coupon clears the code, so payment then gets an empty PROMO_CODE
                    // and PROMO_APPLIED false.
                    viewModel.couponApplied = false
                    viewModel.couponCode = ""
                    viewDataBinding.couponMessage.text = response.message ?: ""
                } else {
                    // A failed plan load shows a snackbar only when the server sent a message.
                    response.message?.let { showSnackBar(it, viewDataBinding.root) }
                }
            }
        }
    }

    override fun handleNetworkException(obj: Result.NetworkException) {
        LogWriter.log(TAG, "callName:${obj?.api}, NetworkException:${obj?.error}")
        // Any failure, whether on the plans call or the coupon call, shows the no-internet dialog.
        noInternetDialog().show()
    }

    override fun openDialog(dialogIntent: Triple<String, Pair<Runnable, Runnable>, String>) {}

    override fun service(serviceIntent: Pair<Intent, Boolean>) {}
}
