/*
 * Runs the subscription checkout screen: it takes the chosen plan from the launching intent, lets
 * the user pick one payment route, and walks that route to a completed order. Card, net-banking,
 * UPI and wallet choices create a server order and then open the PayU checkout; the Google Play
 * choice creates an order and then launches a Play Billing subscription flow; the gift-card choice
 * chains a BIN check, a balance check and a redeem call. Every server reply comes back through
 * handleNetworkSuccess, which picks the next step by endpoint, so paymentGateway, orderData and
 * purchaseToken are shared state set by one step and read by the next. On start, the billing
 * client also looks for a subscription already owned for this plan and, if it finds one, records
 * it against a fresh order. Both the redeem and the updateOrder replies end by opening
 * PlanSummaryActivity and refreshing the profile.
 */
package com.raltevik.epicon.ui.paymentMethod.activity

import android.app.Dialog
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.webkit.WebView
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.raltevik.epicon.AppConfig
import com.raltevik.epicon.R
import com.raltevik.epicon.ViewIds
import com.raltevik.epicon.data.model.NavIntent
import com.raltevik.epicon.data.model.Result
import com.raltevik.epicon.data.model.Signal
import com.raltevik.epicon.data.model.base.BaseResponse
import com.raltevik.epicon.databinding.InputFormBinding
import com.raltevik.epicon.model.paymentMethod.order.GetSetOrderData
import com.raltevik.epicon.model.paymentMethod.order.OrderData
import com.raltevik.epicon.model.paymentMethod.order.PayUResponse
import com.raltevik.epicon.model.plans.Plan
import com.raltevik.epicon.model.register.RegisterResponse
import com.raltevik.epicon.ui.paymentMethod.Hasher
import com.raltevik.epicon.ui.paymentMethod.viewModel.PaymentMethodViewModel
import com.raltevik.epicon.ui.plans.activity.PlanSummaryActivity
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
import com.raltevik.epicon.utils.googleEvents.EventAction
import com.raltevik.epicon.utils.googleEvents.EventCategory
import com.raltevik.epicon.utils.logs.LogWriter
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.payu.base.models.CardType
import com.payu.base.models.ErrorResponse
import com.payu.base.models.PayUBillingCycle
import com.payu.base.models.PayUPaymentParams
import com.payu.base.models.PayUSIParams
import com.payu.base.models.PaymentType
import com.payu.base.models.PayuBillingLimit
import com.payu.base.models.PayuBillingRule
import com.payu.checkoutpro.PayUCheckoutPro
import com.payu.checkoutpro.models.PayUCheckoutProConfig
import com.payu.ui.model.listeners.PayUCheckoutProListener
import com.payu.ui.model.listeners.PayUHashGenerationListener
import com.raltevik.epicon.utils.extensions.makeGone
import com.raltevik.epicon.utils.extensions.makeVisible
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class PaymentMethodActivity : PaymentMethodBaseActivity<InputFormBinding>(), PurchasesUpdatedListener {

    /**
     * Read from the "PLAN" extra in setData; null when the extra is missing or is not a Plan, and
     * then no order can be created because requestOrderCreation needs its id.
     */
    private var plan: Plan? = null
    /**
     * Sent with every order update; the string is passed through unchanged from the launching
     * screen.
     */
    private var promoCode: String? = ""
    /**
     * Taken from the intent and forwarded unchanged to PlanSummaryActivity as "IS_FROM" after a
     * successful order.
     */
    private var isFrom: String? = ""
    /**
     * Forwarded unchanged to PlanSummaryActivity as "CONTENT_URL" so the next screen can return
     * the user to the content.
     */
    private var contentUrl: String? = ""

    /**
     * Created in setupBillingClient during onCreated; null before that, so each use goes through a
     * safe call and does nothing if the client is missing.
     */
    private var billingClient: BillingClient? = null

    /**
     * Holds the token of the Play purchase last matched or reported; it is reused as several
     * arguments of getUpdateOrder in the Play paths.
     */
    private var purchaseToken = ""
    /**
     * Filled only by handleOrderCreated from the createorder reply; its plan_id and order_id
     * identify the order in each later update call.
     */
    private var orderData: OrderData? = null
    /**
     * Chosen payment route: "PayU", "GOOGLEPLAY", the gift-card value, or "GOOGLEPLAY
     * Restore-Initiated" when an owned subscription is being recorded. handleOrderCreated tests it
     * with contains, so both Play values take the Play branch.
     */
    private var paymentGateway = ""
    /**
     * Short code of the PayU option picked ("DC", "CC", "NB", "UPI" or "CASH"); it is sent in the
     * order update and tracked as the payment-mode event.
     */
    private var paymentSubType = ""

    /**
     * Passed to PayU as the enforced payment list; onClick replaces it with a single-entry list so
     * the checkout shows only the method picked on this screen.
     */
    private var paymentFilters: ArrayList<HashMap<String, String>> = arrayListOf()
    /**
     * Comes from the "PROMO_APPLIED" extra and defaults to false; when true, setData compares the
     * prices to decide whether the Google Play option may be shown.
     */
    private var promoApplied = false

    /**
     * When true, openPayUCheckout attaches recurring-payment (SI) parameters; onClick sets it per
     * option from the flags in Constants.StaticVariables.
     */
    private var useCardFlow = true

    private val paymentViewModel by viewModels<PaymentMethodViewModel>()

    override val TAG: String get() {
        return "PaymentMethodActivity"
    }

    override val layoutResId: Int get() {
        return R.layout.activity_payment_method
    }

    override val viewModel: PaymentMethodViewModel get() {
        return paymentViewModel
    }

    override val viewDataBinding: InputFormBinding get() {
        return binding as InputFormBinding
    }

    /**
     * setData must run first: it loads plan, and the owned-subscription check started by
     * setupBillingClient compares purchases against plan's tv_id.
     */
    override fun onCreated(savedInstanceState: Bundle?) {
        setData()
        setupBillingClient()
    }

    override fun service(intentPair: Pair<Intent, Boolean>) {

    }

    override val fragmentResId: Int get() {
        TODO()
    }

    override fun openDialog(dialogInfo: Triple<String, Pair<Runnable, Runnable>, String>) {

    }

    /**
     * Logs the failed call and shows the no-internet dialog. Its first button only closes the
     * dialog; its retry button closes it and, for the matching profile endpoint only, asks for the
     * profile again.
     */
    override fun handleNetworkException(
        networkException: Result.NetworkException,
    ) {
        LogWriter.log(
            TAG,
            "callName:" + networkException.api + ", " + "NetworkException:" + networkException.error
        )
        // The dialog is shown before findViewById so that its content view is already in place
        // when the two buttons are looked up.
        val noInternetDialog = noInternetDialog()
        noInternetDialog.show()
        noInternetDialog.findViewById<OutfitSemiBoldTextView>(ViewIds.tv_no_internet_go_to_downloads)
            .setOnClickListener { view: View ->
                dismissDialogOnClick(
                    noInternetDialog, view
                )
            }

        noInternetDialog.findViewById<OutfitRegularTextView>(ViewIds.tv_no_internet_tap_to_retry)
            .setOnClickListener { view: View ->
                onRetryClick(
                    noInternetDialog,
                    this,
                    networkException,
                    view
                )
            }
    }

    /**
     * Reports the screen view on every resume, not only on first creation, so coming back from
     * PayU or Play counts again.
     */
    override fun onResume() {
        super.onResume()
        MyApplication.trackScreenView("Subscription Checkout")
    }

    /**
     * Dispatches each successful reply by the endpoint string in success.api and casts
     * serviceResult to that endpoint's response type. For most endpoints the Idle state moves the
     * flow on, while Done shows the server message and logs the user out when the error code means
     * an expired session and a session id is still held.
     */
    override fun handleNetworkSuccess(success: Result.Success) {
        // The whole reply is logged as pretty-printed JSON with nulls kept, so missing fields show
        // up as null in the log.
        LogWriter.log(
            TAG,
            "callName:" + success.api + ", " + "Response:" + GsonBuilder().disableHtmlEscaping()
                .serializeNulls().setPrettyPrinting().create().toJson(success.serviceResult)
        )
        // Endpoints not listed fall into the empty else branch and are ignored.
        when (success.api) {
            "https://user-api.example/users/viewProfile" -> {
                // The profile reply is cast to RegisterResponse; on Idle it is stored on the
                // application so openPayUCheckout can later read the customer's name and email.
                val response = success.serviceResult as RegisterResponse
                when (response.success.getStates()) {
                    is Signal.Idle -> {
                        (applicationContext as MyApplication).userData = response
                    }

                    is Signal.Done -> {
                        response.errorcode.notNull()?.let {
                            // Logout needs both conditions: handleSessionExpired must accept the
                            // error code, and ConstantFunctions.sessionId must be present, so a
                            // user without a session is not logged out again.
                            if (viewModel.handleSessionExpired(it) && ConstantFunctions.sessionId.notNullBoolean()) {
                                viewModel.logoutUser()
                            }
                        }
                    }
                }
            }

            "https://user-api.example/giftcard/balance" -> {
                // Second step of the gift-card chain: once the balance call answers Idle, the same
                // card number and PIN, trimmed, are sent to the redeem call with the current user
                // id.
                val response = success.serviceResult as BaseResponse
                when (response.success.getStates()) {
                    is Signal.Idle -> {
                        // The trimmed text of both fields is read again here rather than kept from
                        // submitGiftCardPayment, so edits made while the call was running are what
                        // get sent.
                        val binding = viewDataBinding
                        viewModel.getQwikRedeem(
                            binding.emailInput.text?.trim().toString(),
                            binding.passwordInput.text?.trim().toString(), ConstantFunctions.userId
                        )
                    }

                    is Signal.Done -> {
                        response.message.notNull()?.let {
                            showSnackBar(it, viewDataBinding.topContainer)
                        }
                        response.errorcode.notNull()?.let {
                            if (viewModel.handleSessionExpired(it) && ConstantFunctions.sessionId.notNullBoolean()) {
                                viewModel.logoutUser()
                            }
                        }
                    }
                }
            }

            "https://user-api.example/giftcard/redeem" -> {
                // Last step of the gift-card chain; the reply is a GetSetOrderData, and its
                // subscription_data is handed to the summary screen.
                val response = success.serviceResult as GetSetOrderData
                when (response.success.getStates()) {
                    is Signal.Idle -> {
                        // Two events are tracked before leaving: the subscribe result, then the
                        // payment mode. For a gift card, paymentSubType still holds whatever a
                        // PayU option last set, or "" if none was picked.
                        ConstantFunctions.trackSubscriptionEvent(
                            this, EventCategory.SUBSCRIBE.category,
                            "success"
                        )

                        ConstantFunctions.trackSubscriptionEvent(
                            this, EventCategory.PAYMENT_MODE.category, paymentSubType
                        )

                        // The summary screen opens with a slide-in animation; the false argument
                        // goes to openActivity along with the extras that carry the origin, the
                        // content URL and the plan summary.
                        openActivity(
                            NavIntent.Explicit(
                                PlanSummaryActivity::class,
                                Bundle().apply {
                                    putString("IS_FROM", isFrom)
                                    putString("CONTENT_URL", contentUrl)
                                    putParcelable(
                                        "PLAN_SUMMARY", response.subscription_data
                                    )
                                },
                                false,
                                Pair(R.anim.slide_in_right, R.anim.slide_out_left),
                                null
                            )
                        )
                        // The profile is requested again after the order so that the stored
                        // userData matches the new subscription.
                        viewModel.viewProfile()
                    }

                    is Signal.Done -> {
                        response.message.notNull()?.let {
                            showSnackBar(it, viewDataBinding.topContainer)
                        }
                        response.errorcode.notNull()?.let {
                            if (viewModel.handleSessionExpired(it) && ConstantFunctions.sessionId.notNullBoolean()) {
                                viewModel.logoutUser()
                            }
                        }
                    }
                }
            }

            "https://user-api.example/giftcard/getbinverify" -> {
                // First step of the gift-card chain: when the BIN check on the card number passes,
                // the balance call follows with the trimmed card number and PIN.
                val response = success.serviceResult as BaseResponse
                when (response.success.getStates()) {
                    is Signal.Idle -> {
                        val binding = viewDataBinding
                        viewModel.getQwikBalance(
                            binding.emailInput.text?.trim().toString(),
                            binding.passwordInput.text?.trim().toString(), ConstantFunctions.userId
                        )
                    }

                    is Signal.Done -> {
                        response.message.notNull()?.let {
                            showSnackBar(it, viewDataBinding.topContainer)
                        }
                        response.errorcode.notNull()?.let {
                            if (viewModel.handleSessionExpired(it) && ConstantFunctions.sessionId.notNullBoolean()) {
                                viewModel.logoutUser()
                            }
                        }
                    }
                }
            }

            "https://user-api.example/subscriptions/createorder" -> {
                // On Idle the new order goes to handleOrderCreated, which stores it and then
                // starts Play Billing, records a restored purchase, or opens PayU, depending on
                // paymentGateway.
                val response = success.serviceResult as GetSetOrderData
                when (response.success.getStates()) {
                    is Signal.Idle -> {
                        handleOrderCreated(response)
                    }

                    is Signal.Done -> {
                        response.message.notNull()?.let {
                            showSnackBar(it, viewDataBinding.topContainer)
                        }
                        response.errorcode.notNull()?.let {
                            if (viewModel.handleSessionExpired(it) && ConstantFunctions.sessionId.notNullBoolean()) {
                                viewModel.logoutUser()
                            }
                        }
                    }
                }
            }

            "https://user-api.example/subscriptions/updateOrder" -> {
                // Final step for PayU and Google Play payments; it has the same success handling
                // as the redeem reply.
                val response = success.serviceResult as GetSetOrderData
                when (response.success.getStates()) {
                    is Signal.Idle -> {
                        ConstantFunctions.trackSubscriptionEvent(
                            this, EventCategory.SUBSCRIBE.category, "success"
                        )

                        ConstantFunctions.trackSubscriptionEvent(
                            this, EventCategory.PAYMENT_MODE.category, paymentSubType
                        )

                        openActivity(
                            NavIntent.Explicit(
                                PlanSummaryActivity::class,
                                Bundle().apply {
                                    putString("IS_FROM", isFrom)
                                    putString("CONTENT_URL", contentUrl)
                                    putParcelable(
                                        "PLAN_SUMMARY", response.subscription_data
                                    )
                                },
                                false,
                                Pair(R.anim.slide_in_right, R.anim.slide_out_left),
                                null
                            )
                        )
                        viewModel.viewProfile()
                    }

                    is Signal.Done -> {
                        response.message.notNull()?.let {
                            showSnackBar(it, viewDataBinding.topContainer)
                        }
                        response.errorcode.notNull()?.let {
                            if (viewModel.handleSessionExpired(it) && ConstantFunctions.sessionId.notNullBoolean()) {
                                viewModel.logoutUser()
                            }
                        }
                        // Only this failure branch tracks "subscription_failed"; the other
                        // endpoints' failures show the message without tracking.
                        ConstantFunctions.trackSubscriptionEvent(
                            this, EventCategory.SUBSCRIBE.category, "subscription_failed"
                        )
                    }
                }
            }

            else -> {

            }
        }
    }

    /**
     * Reads the launch extras and prepares the view: it decides whether the Google Play row may be
     * shown, builds the pay-button label with a currency sign, and registers the activity as click
     * listener for every payment row. All of this runs only from onCreated.
     */
    override fun setData() {
        if (intent != null) {
            // From Android 13 the typed getParcelableExtra is used; older releases use the untyped
            // call with a safe cast, which leaves plan null if the extra holds another type.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                plan = intent.getParcelableExtra("PLAN", Plan::class.java)
            } else {
                plan = intent.getParcelableExtra<Parcelable>("PLAN") as? Plan
            }
            promoCode = intent.getStringExtra("PROMO_CODE")
            promoApplied = intent.getBooleanExtra("PROMO_APPLIED", false)
            isFrom = intent.getStringExtra("IS_FROM")
            contentUrl = intent.getStringExtra("CONTENT_URL")
        }
        with(viewDataBinding) {

            toolbar.titleText.text = getString(R.string.select_payment_method)

            if (plan != null) {
                // The Play row's visibility is only changed when both prices are present;
                // otherwise the layout's default visibility stays.
                if (plan?.discounted_price.notNullBoolean() && plan?.actual_price.notNullBoolean()) {
                    if (promoApplied) {
                        // The Google Play option is hidden when the promo code changed the price
                        var priceChanged = false
                        val discountedPrice = plan?.discounted_price
                        if (discountedPrice != null) {
                            // Compared as doubles so that "99" and "99.0" count as equal. Example:
                            // discounted "99" and actual "149" give priceChanged true, and the
                            // Play row is hidden.
                            priceChanged = discountedPrice.toDouble() != plan?.actual_price?.toDouble()
                        }
                        if (priceChanged) {
                            divider3.makeGone()
                            optionsGroup.makeGone()
                        } else {
                            divider3.makeVisible()
                            optionsGroup.makeVisible()
                        }
                    } else {
                        divider3.makeVisible()
                        optionsGroup.makeVisible()
                    }
                }

                // Label example: currency "INR" and discounted_price "199" give the continue text
                // followed by " ₹ 199"; any other currency gets " $ "; a missing currency also
                // falls back to the rupee sign.
                if (plan?.currency.notNullBoolean()) {
                    if (plan?.currency.toString().lowercase(Locale.ROOT).equals("INR", true)) {
                        submitButton.text = getString(R.string.continue_to_pay) + " ₹ " + plan?.discounted_price
                    } else {
                        submitButton.text = getString(R.string.continue_to_pay) + " $ " + plan?.discounted_price
                    }
                } else {
                    submitButton.text = getString(R.string.continue_to_pay) + " ₹ " + plan?.discounted_price
                }
            }
            // All rows, the submit button and the gift-card container share onClick, which tells
            // them apart by comparing the clicked view.
            toolbar.backButton.setOnClickListener(this@PaymentMethodActivity)
            divider2.setOnClickListener(this@PaymentMethodActivity)
            divider1.setOnClickListener(this@PaymentMethodActivity)
            divider4.setOnClickListener(this@PaymentMethodActivity)
            divider5.setOnClickListener(this@PaymentMethodActivity)
            divider6.setOnClickListener(this@PaymentMethodActivity)
            divider3.setOnClickListener(this@PaymentMethodActivity)
            submitButton.setOnClickListener(this@PaymentMethodActivity)
            bottomContainer.setOnClickListener(this@PaymentMethodActivity)
        }
    }

    /**
     * Builds the Play Billing client with pending one-time purchases enabled, sends its purchase
     * updates to handlePurchasesRestore, and once connected asks for owned subscriptions so that
     * one already bought for this plan can be recorded.
     */
    private fun setupBillingClient() {
        billingClient = BillingClient.newBuilder(this).setListener { billingResult, list ->
            handlePurchasesRestore(billingResult, list)
        }
            .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build()).build()

        // The connection is asynchronous; the purchase query is issued only from
        // onBillingSetupFinished, because the client cannot be queried before setup completes.
        billingClient?.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                // Code 0 is OK and 7 is ITEM_ALREADY_OWNED in Play Billing; both still allow the
                // owned subscriptions to be queried.
                if (billingResult.responseCode == 0 || billingResult.responseCode == 7) {
                    // Only the subscription product type is queried, matching the "subs" type used
                    // when the purchase flow is launched.
                    billingClient?.queryPurchasesAsync(
                        QueryPurchasesParams.newBuilder().setProductType("subs").build()
                    ) { billingResult, list ->
                        restoreExistingSubscription(
                            billingResult, list
                        )
                    }
                }
            }

            override fun onBillingServiceDisconnected() {

            }
        })
    }

    // An owned subscription for the selected plan is restored by creating a new order for it
    private fun restoreExistingSubscription(
        billingResult: BillingResult,
        list: List<Purchase>,
    ) {
        // On OK, only the first purchase whose first product id equals the plan's tv_id is used;
        // its token is kept and the gateway is marked as a restore, so the later createorder reply
        // is turned straight into a completed update without any new payment.
        if (billingResult.responseCode == 0 && !list.isEmpty()) {
            for (purchase in list) {
                // Only the first product id of each purchase is compared; a null plan makes the
                // comparison false, so nothing is restored.
                if (purchase.products.first() == plan?.tv_id) {
                    purchaseToken = purchase.purchaseToken
                    paymentGateway = "GOOGLEPLAY Restore-Initiated"
                    requestOrderCreation()
                    // Returning after the first match means a single order is created even if
                    // several purchases match.
                    return
                }
            }
        } else if (!list.isEmpty()) {
            for (purchase in list) {
                if (purchase.products.first() == plan?.tv_id) {
                    purchaseToken = purchase.purchaseToken
                    paymentGateway = "GOOGLEPLAY Restore-Initiated"
                    requestOrderCreation()
                }
            }
        }
    }

    /**
     * Handles the owned-subscription list fetched after a purchase reports ITEM_ALREADY_OWNED. If
     * an order already exists, the matched purchase completes it directly; if not, a new order is
     * created and finished later through handleOrderCreated's restore branch.
     */
    private fun restoreSubscriptionPurchases(
        billingResult: BillingResult,
        list: List<Purchase>,
    ) {
        if (billingResult.responseCode == 0 && !list.isEmpty()) {
            for (it in list) {
                // Matching again uses the first product id against the plan's tv_id.
                if (it.products.first() == plan?.tv_id) {
                    purchaseToken = it.purchaseToken
                    // An order id exists once handleOrderCreated has run, that is after the user
                    // tapped pay and the server created the order.
                    if (orderData?.order_id != null) {
                        viewModel.getUpdateOrder(
                            plan?.id.toString(),
                            orderData?.order_id.toString(),
                            "complete",
                            "GOOGLEPLAY",
                            purchaseToken,
                            purchaseToken,
                            it.orderId.toString(),
                            promoCode.toString(),
                            "GOOGLEPLAY",
                            purchaseToken,
                            false
                        )
                    } else {
                        // Marking the gateway this way makes handleOrderCreated send the
                        // completing update with the stored token instead of launching a new
                        // billing flow.
                        paymentGateway = "GOOGLEPLAY Restore-Initiated"
                        requestOrderCreation()
                    }
                    // The loop stops at the first match, so only one order update or creation is
                    // sent.
                    break
                }
            }
        } else if (!list.isEmpty()) {
            for (purchase in list) {
                if (purchase.products.equals(plan?.tv_id)) {
                    purchaseToken = purchase.purchaseToken
                    if (orderData?.order_id != null) {
                        viewModel.getUpdateOrder(
                            plan?.id.toString(),
                            orderData?.order_id.toString(),
                            "complete",
                            "GOOGLEPLAY",
                            purchaseToken,
                            purchaseToken,
                            purchase.orderId.toString(),
                            promoCode.toString(),
                            "GOOGLEPLAY",
                            purchaseToken,
                            false
                        )
                    } else {
                        paymentGateway = "GOOGLEPLAY Restore-Initiated"
                        requestOrderCreation()
                    }
                }
            }
        }
    }

    /**
     * Acknowledges a purchase through the billing client and shows a toast when the result comes
     * back; nothing happens if the purchase is not yet in the purchased state, is already
     * acknowledged, or the client is null.
     */
    fun acknowledgePurchase(purchase: Purchase) {
        val acknowledgePurchaseListener =
            AcknowledgePurchaseResponseListener { billingResult: BillingResult ->
                onPurchaseAcknowledged(
                    billingResult
                )
            }

        // State 1 is Purchase.PurchaseState.PURCHASED; pending purchases are skipped here.
        if (purchase.purchaseState == 1) {
            if (!purchase.isAcknowledged) {
                val acknowledgeParams = AcknowledgePurchaseParams
                    .newBuilder().setPurchaseToken(purchase.purchaseToken)
                    .build()
                billingClient?.acknowledgePurchase(acknowledgeParams, acknowledgePurchaseListener)
            }
        }
    }

    /**
     * The toast is shown whatever the response code in billingResult.
     */
    private fun onPurchaseAcknowledged(billingResult: BillingResult) {
        showtoast(getString(R.string.purchase_acknowledged))
    }

    /**
     * Purchase listener of the billing client. On OK, every reported purchase completes the
     * current order with its token and order id; on ITEM_ALREADY_OWNED, the owned subscriptions
     * are fetched and handed to restoreSubscriptionPurchases. Other codes, including a user
     * cancel, do nothing here.
     */
    private fun handlePurchasesRestore(billingResult: BillingResult, list: List<Purchase>?) {
        if (billingResult.responseCode == 0 && list != null) {
            for (purchase in list) {
                // The field is overwritten for each purchase, so after the loop it holds the last
                // token in the list.
                purchaseToken = purchase.purchaseToken
                // plan_id and order_id come from orderData, which handleOrderCreated set just
                // before the billing flow was launched.
                viewModel.getUpdateOrder(
                    orderData?.plan_id.toString(),
                    orderData?.order_id.toString(),
                    "complete",
                    "GOOGLEPLAY",
                    purchaseToken,
                    purchaseToken,
                    purchase.orderId.toString(),
                    promoCode.toString(),
                    "GOOGLEPLAY",
                    purchaseToken,
                    false
                )
            }
        } else if (billingResult.responseCode == 7) {
            // Restore subscription purchases
            billingClient?.queryPurchasesAsync(
                QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS).build()
            ) { billingResult, list ->
                restoreSubscriptionPurchases(
                    billingResult, list
                )
            }
        }
    }

    /**
     * Acknowledges every purchase on OK; on ITEM_ALREADY_OWNED, it acknowledges the given list or,
     * when none is given, first fetches owned subscriptions and acknowledges those. For any other
     * code the library's debug message is shown as a toast.
     */
    override fun onPurchasesUpdated(billingResult: BillingResult, list: List<Purchase>?) {
        if (billingResult.responseCode == 0 && list != null) {
            for (purchase in list) {
                acknowledgePurchase(purchase)
            }
        } else if (billingResult.responseCode == 7) {
            // With code 7 the list may be null, and in that case the owned purchases have to be
            // fetched before they can be acknowledged.
            if (list != null) {
                for (purchase in list) {
                    acknowledgePurchase(purchase)
                }
            } else {
                // restore purchases
                billingClient?.queryPurchasesAsync(
                    QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS).build()
                ) { billingResult, list ->
                    acknowledgeRestoredPurchases(billingResult, list)
                }
            }
        } else if (billingResult.responseCode == BillingClient.BillingResponseCode.USER_CANCELED) {
            // A user cancel shows the same debug-message toast as other errors; the screen stays
            // open.
            showtoast(billingResult.debugMessage)
        } else {
            showtoast(billingResult.debugMessage)

            // Handle any other error codes.
        }
    }

    /**
     * Acknowledges each purchase from the fetched list; an empty list returns at once, and
     * acknowledgePurchase skips any entry that is not purchased or is already acknowledged.
     */
    private fun acknowledgeRestoredPurchases(billingResult: BillingResult, list: List<Purchase>) {
        if (list.isEmpty()) {
            return
        } else {
            for (purchase3 in list) {
                acknowledgePurchase(purchase3)
            }
        }
    }

    /**
     * Asks the server for a new order for the selected plan; its reply reaches
     * handleNetworkSuccess under the createorder endpoint and then goes to handleOrderCreated.
     * Nothing is sent when plan or its id is missing.
     */
    fun requestOrderCreation() {
        plan?.let { currentPlan ->
            currentPlan.id.notNull()?.let {
                // A missing discounted price is sent as "0" rather than stopping the request.
                viewModel.getCreateOrder(it, currentPlan.discounted_price ?: "0")
            }
        }
    }

    /**
     * Clears the selected state of every payment row so that onClick can mark exactly one; the
     * submit check relies on these flags to tell whether anything was chosen.
     */
    private fun clearPaymentSelection() {
        with(viewDataBinding) {
            divider2.isSelected = false
            divider1.isSelected = false
            divider4.isSelected = false
            divider5.isSelected = false
            divider6.isSelected = false

            divider3.isSelected = false
            bottomContainer.isSelected = false
        }
    }

    /**
     * Continues a newly created order on the route in paymentGateway: a restored Play purchase is
     * completed at once, a fresh Play choice starts the Play purchase flow, and PayU opens its
     * checkout. Any other value only stores the order.
     */
    private fun handleOrderCreated(order: GetSetOrderData) {
        // Stored before branching, because every later update, whether from the restore path, the
        // billing listener or the PayU callbacks, reads its plan_id and order_id.
        orderData = order.order_data
        if (paymentGateway.contains("GOOGLEPLAY")) {
            // For a restore, the stored purchase token is passed in every token and reference
            // argument, since there is no Purchase object here to supply an order id.
            if (paymentGateway == "GOOGLEPLAY Restore-Initiated") {
                viewModel.getUpdateOrder(
                    orderData?.plan_id.toString(),
                    orderData?.order_id.toString(),
                    "complete",
                    "GOOGLEPLAY",
                    purchaseToken,
                    purchaseToken,
                    purchaseToken,
                    promoCode.toString(),
                    "GOOGLEPLAY",
                    purchaseToken,
                    false
                )
            } else {
                // Start payment flow
                val productList = listOf(
                    QueryProductDetailsParams.Product.newBuilder().setProductId(plan!!.tv_id ?: "")
                        .setProductType("subs").build()
                )
                // Needs a non-null plan because of plan!!; a null tv_id becomes an empty product
                // id.
                val purchaseParams =
                    QueryProductDetailsParams.newBuilder().setProductList(productList).build()
                // Runs asynchronously; if Play returns no product details, the callback does
                // nothing and no flow is launched.
                billingClient?.queryProductDetailsAsync(
                    purchaseParams
                ) { billingResult, list ->
                    if (list.size > 0) {
                        // Uses the first offer of the first product; when there are no offers the
                        // token is "" and the flow is still launched with it.
                        val selectedOfferToken = list[0].subscriptionOfferDetails?.get(0)?.offerToken ?: ""
                        val billingFlowParams = BillingFlowParams.newBuilder()
                            .setProductDetailsParamsList(
                                listOf(
                                    BillingFlowParams.ProductDetailsParams.newBuilder()
                                        .setProductDetails(list[0])
                                        .setOfferToken(selectedOfferToken)
                                        .build()
                                )
                            )
                            .build()
                        // The result of the flow comes back through the billing client's listener,
                        // handlePurchasesRestore, and not as a return value here.
                        billingClient?.launchBillingFlow(this, billingFlowParams)
                    }
                }
            }
        } else if (paymentGateway == "PayU") {
            openPayUCheckout()
        }
    }

    /**
     * Builds the PayU payment parameters from the plan, the stored profile and the created order,
     * and opens the PayU checkout. Its callbacks either complete the order on the server or close
     * the screen. The amount is always charged in INR, and with useCardFlow true a recurring
     * mandate is attached whose cycle depends on the plan id.
     */
    fun openPayUCheckout() {
        plan?.let {
            var customerName = ""
            var userEmail = ""
            var mobile = "9999999999"
            val userData =
                (applicationContext as MyApplication).userData
            // Name and email stay empty when no profile has been stored by the viewProfile reply.
            userData?.user_data?.let {
                it.name.notNull()?.let { customerName = it }
                it.email.notNull()?.let { userEmail = it }
            }
            LogWriter.log(
                TAG,
                "userName: " + customerName + " :: userEmail: " + userEmail + " :: userMobile: " + mobile
            )
            // The amount stays "0" when the currency or the discounted price is missing.
            var amount: String = "0"
            if (it.currency.notNullBoolean() && it.discounted_price.notNullBoolean()) {
                if (it.currency.toString().equals(
                        "INR", true)) {
                    // INR prices are passed through as the plan's discounted_price string,
                    // unchanged.
                    amount = it.discounted_price.toString()
                } else {
                    // Other currencies are charged in INR at a fixed conversion rate
                    amount = (it.discounted_price.toString().toDouble() * 84).toString()
                }
            }
            // The current time in milliseconds is used as the transaction id only when no order id
            // is stored; normally the created order's id replaces it.
            var transactionId = System.currentTimeMillis().toString()
            orderData?.order_id.notNull()?.let { transactionId = it }
            // Defaults for a plan id outside the four cases below: one-time cycle, interval 1, and
            // empty start and end dates.
            var billingCycle = PayUBillingCycle.ONCE
            var billingInterval = 1
            var billingStartDate = ""
            var billingEndDate = ""
            val calendar = Calendar.getInstance()
            // The mandate end date is ten years from today; for example, a checkout on a day in
            // 2030 would end the mandate on the same day in 2040.
            calendar.add(Calendar.YEAR, 10)
            val futureDateTimeInMillis = calendar.time
            // The first three known plan ids bill monthly every 1, 3 and 6 months, and the fourth
            // bills yearly; each starts today in yyyy-MM-dd form in the default locale.
            it.id.notNull()?.let {
                when (it) {
                    "epic_in_pl_1" -> {
                        billingCycle = PayUBillingCycle.MONTHLY
                        billingInterval = 1
                        billingStartDate =
                            SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(
                                Date()
                            )
                        billingEndDate =
                            SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(
                                futureDateTimeInMillis
                            )
                    }

                    "epic_in_pl_2" -> {
                        billingCycle = PayUBillingCycle.MONTHLY
                        billingInterval = 3
                        billingStartDate =
                            SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(
                                Date()
                            )
                        billingEndDate =
                            SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(
                                futureDateTimeInMillis
                            )
                    }

                    "epic_in_pl_3" -> {
                        billingCycle = PayUBillingCycle.MONTHLY
                        billingInterval = 6
                        billingStartDate =
                            SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(
                                Date()
                            )
                        billingEndDate =
                            SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(
                                futureDateTimeInMillis
                            )
                    }

                    "epic_in_pl_4" -> {
                        billingCycle = PayUBillingCycle.YEARLY
                        billingInterval = 1
                        billingStartDate =
                            SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(
                                Date()
                            )
                        billingEndDate =
                            SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(
                                futureDateTimeInMillis
                            )
                    }
                }
            }
            LogWriter.log(TAG, "amount: " + amount)
            LogWriter.log(TAG, "billingCycle: " + billingCycle)
            LogWriter.log(TAG, "billingInterval: " + billingInterval)
            LogWriter.log(TAG, "billingStartDate: " + billingStartDate)
            LogWriter.log(TAG, "billingEndDate: " + billingEndDate)

            // udf1 carries the app's user id with the transaction.
            val additionalParams: HashMap<String, Any?> = HashMap<String, Any?>()
            additionalParams["udf1"] = ConstantFunctions.userId

            // The two branches differ only in whether PayUSIParams is attached; the config and the
            // callbacks are the same.
            if (useCardFlow) {
                // The mandate is not a free trial, is billed in INR for the same amount as this
                // payment, and uses the EXACT rule with the BEFORE limit.
                val siParams: PayUSIParams =
                    PayUSIParams.Builder().setIsFreeTrial(false)
                        .setBillingAmount(amount)
                        .setBillingCycle(billingCycle)
                        .setBillingCurrency("INR").setBillingInterval(billingInterval)
                        .setPaymentStartDate(billingStartDate)
                        .setPaymentEndDate(billingEndDate)
                        .setBillingRule(PayuBillingRule.EXACT)
                        .setBillingLimit(PayuBillingLimit.BEFORE)
                        .setRemarks("SI Txn").build()
                // The user's email also serves as the user credential.
                val payUPaymentParams = PayUPaymentParams.Builder()
                    .setAmount(amount)
                    .setIsProduction(AppConfig.isProduction)
                    .setKey("YOUR_PAYU_MERCHANT_KEY")
                    .setProductInfo(it.name)
                    .setPhone(mobile)
                    .setTransactionId(transactionId)
                    .setFirstName(customerName)
                    .setEmail(userEmail)
                    .setUserCredential(userEmail)
                    .setSurl("https://www.streaming.example/payment/success")
                    .setFurl("https://www.streaming.example/payment/failure")
                    .setAdditionalParams(additionalParams)
                    .setPayUSIParams(siParams)
                    .build()
                // Auto-approve, SMS permission and a retry count of three are set in the checkout
                // config; setEnforcePaymentList limits the offered methods to the one picked in
                // onClick.
                val payUCheckoutProConfig = PayUCheckoutProConfig()
                payUCheckoutProConfig.setMerchantName("Streaming App")
                payUCheckoutProConfig.setMerchantLogo(R.drawable.epic_app_icon)
                payUCheckoutProConfig.setShowMerchantLogo(true)
                payUCheckoutProConfig.setMerchantSmsPermission(true)
                payUCheckoutProConfig.setAutoApprove(true)
                payUCheckoutProConfig.setEnforcePaymentList(paymentFilters)
                payUCheckoutProConfig.setSurePayCount(3)
                PayUCheckoutPro.open(
                    this,
                    payUPaymentParams, payUCheckoutProConfig, object : PayUCheckoutProListener {
                        override fun setWebViewProperties(
                            webView: WebView?,
                            bank: Any?,
                        ) {

                        }

                        // PayU reports success with a map whose "payuResponse" entry is a JSON
                        // string; it is parsed into PayUResponse and sent as a completed order
                        // update, whose reply leads to the summary screen.
                        override fun onPaymentSuccess(response: Any?) {
                            LogWriter.log(
                                TAG,
                                "onPaymentSuccess payUResponse: " + (response as HashMap<*, *>)["payuResponse"]
                            )
                            // A Loading state is posted on the view model's network state before
                            // the update request is sent.
                            viewModel.network_state.value =
                                Result.Loading(true, "")
                            val payUResponse = (response as Map<*, *>)["payuResponse"] as String?
                            val data = Gson()
                                .fromJson(payUResponse, PayUResponse::class.java)
                            // The PayU id is preferred as the transaction id, with mihpayid used
                            // when id is missing.
                            var transactionId = if (data?.id.notNullBoolean())
                                data?.id else data?.mihpayid
                            viewModel.getUpdateOrder(
                                orderData?.plan_id.toString(),
                                orderData?.order_id.toString(),
                                "complete", paymentGateway, data.bank_ref_no.toString(),
                                "",
                                data.txnid.toString(), promoCode.toString(), paymentSubType,
                                transactionId.toString(), useCardFlow
                            )
                        }

                        // Failure, cancel and error all show a toast and close the screen, so the
                        // user starts again from the plan screen.
                        override fun onPaymentFailure(response: Any?) {
                            LogWriter.log(
                                TAG,
                                "onPaymentFailure payUResponse: " + (response as HashMap<*, *>)["payuResponse"]
                            )
                            showtoast("Payment Failed")
                            finish()
                        }

                        override fun onPaymentCancel(isTxnInitiated: Boolean) {
                            LogWriter.log(TAG, "isTxnInitiated: " + isTxnInitiated)
                            showtoast("Transaction cancelled by user")
                            finish()
                        }

                        override fun onError(errorResponse: ErrorResponse) {
                            LogWriter.log(
                                TAG,
                                "PayUCheckoutPro onError: " + errorResponse.getErrorCode() + " :: " + errorResponse.getErrorMessage()
                            )
                            showtoast("Something went wrong")
                            finish()
                        }

                        // PayU asks for each hash through this callback. Both "hashString" and
                        // "hashName" must be present and non-empty; the string is digested with
                        // Hasher and returned under its hash name. If any check fails, the
                        // listener is not called.
                        override fun generateHash(
                            map: HashMap<String, String>,
                            hashGenerationListener: PayUHashGenerationListener,
                        ) {
                            if (map.containsKey("hashString") && map.containsKey(
                                    "hashName"
                                )
                            ) {
                                val hashData = map["hashString"]
                                val hashName = map["hashName"]
                                if (!TextUtils.isEmpty(hashName) && !TextUtils.isEmpty(hashData)) {
                                    val hash = Hasher.INSTANCE.digest(hashData.toString(), "YOUR_PAYU_SALT", null)
                                    if (!TextUtils.isEmpty(hash)) {
                                        val dataMap = HashMap<String, String>()
                                        dataMap[hashName.toString()] = hash
                                        hashGenerationListener.onHashGenerated(dataMap)
                                    }
                                }
                            }
                        }
                    })
            } else {
                // Same checkout as above without recurring parameters, so PayU treats it as a
                // single payment of the amount.
                val payUPaymentParams =
                    PayUPaymentParams.Builder().setAmount(amount).setIsProduction(AppConfig.isProduction)
                        .setKey("YOUR_PAYU_MERCHANT_KEY")
                        .setProductInfo(it.name).setPhone(mobile).setTransactionId(transactionId)
                        .setFirstName(
                            customerName
                        ).setEmail(userEmail).setUserCredential(userEmail)
                        .setSurl("https://www.streaming.example/payment/success")
                        .setFurl("https://www.streaming.example/payment/failure")
                        .setAdditionalParams(additionalParams).build()
                val payUCheckoutProConfig = PayUCheckoutProConfig()
                payUCheckoutProConfig.setMerchantName("Streaming App")
                payUCheckoutProConfig.setMerchantLogo(R.drawable.epic_app_icon)
                payUCheckoutProConfig.setShowMerchantLogo(true)
                payUCheckoutProConfig.setMerchantSmsPermission(true)
                payUCheckoutProConfig.setAutoApprove(true)
                payUCheckoutProConfig.setEnforcePaymentList(paymentFilters)
                payUCheckoutProConfig.setSurePayCount(3)

                PayUCheckoutPro.open(
                    this,
                    payUPaymentParams, payUCheckoutProConfig, object : PayUCheckoutProListener {
                        override fun setWebViewProperties(
                            webView: WebView?,
                            bank: Any?,
                        ) {

                        }

                        // Same success handling as the recurring branch: the JSON in
                        // "payuResponse" is parsed and the order is completed, with useCardFlow
                        // passed as false.
                        override fun onPaymentSuccess(response: Any?) {
                            LogWriter.log(
                                TAG,
                                "onPaymentSuccess payUResponse: " + (response as HashMap<*, *>)["payuResponse"]
                            )
                            viewModel.network_state.value =
                                Result.Loading(true, "")
                            val payUResponse = (response as Map<*, *>)["payuResponse"] as String?
                            val data = Gson()
                                .fromJson(payUResponse, PayUResponse::class.java)
                            var transactionId = if (data?.id.notNullBoolean())
                                data?.id else data?.mihpayid
                            viewModel.getUpdateOrder(
                                orderData?.plan_id.toString(),
                                orderData?.order_id.toString(),
                                "complete", paymentGateway, data.bank_ref_no.toString(),
                                "",
                                data.txnid.toString(), promoCode.toString(), paymentSubType,
                                transactionId.toString(), useCardFlow
                            )
                        }

                        // As in the recurring branch, a failure closes the screen after a toast.
                        override fun onPaymentFailure(response: Any?) {
                            LogWriter.log(
                                TAG,
                                "onPaymentFailure payUResponse: " + (response as HashMap<*, *>)["payuResponse"]
                            )
                            showtoast("Payment Failed")
                            finish()
                        }

                        override fun onPaymentCancel(isTxnInitiated: Boolean) {
                            LogWriter.log(TAG, "isTxnInitiated: " + isTxnInitiated)
                            showtoast("Transaction cancelled by user")
                            finish()
                        }

                        override fun onError(errorResponse: ErrorResponse) {
                            LogWriter.log(
                                TAG,
                                "PayUCheckoutPro onError: " + errorResponse.getErrorCode() + " :: " + errorResponse.getErrorMessage()
                            )
                            showtoast("Something went wrong")
                            finish()
                        }

                        // Same hash handling as the recurring branch: both keys must be present
                        // and non-empty, or no hash is returned.
                        override fun generateHash(
                            map: HashMap<String, String>,
                            hashGenerationListener: PayUHashGenerationListener,
                        ) {
                            if (map.containsKey("hashString") && map.containsKey(
                                    "hashName"
                                )
                            ) {
                                val hashData = map["hashString"]
                                val hashName = map["hashName"]
                                if (!TextUtils.isEmpty(hashName) && !TextUtils.isEmpty(hashData)) {
                                    val hash = Hasher.INSTANCE.digest(hashData.toString(), "YOUR_PAYU_SALT", null)
                                    if (!TextUtils.isEmpty(hash)) {
                                        val dataMap = HashMap<String, String>()
                                        dataMap[hashName.toString()] = hash
                                        hashGenerationListener.onHashGenerated(dataMap)
                                    }
                                }
                            }
                        }
                    })
            }
        }
    }

    /**
     * Hides the keyboard, runs the double-click check on the view and dismisses the dialog.
     */
    private fun dismissDialogOnClick(noInternetDialog: Dialog, view: View) {
        view.hideKeyboard()
        ConstantFunctions.isDoubleClick(view)
        noInternetDialog.dismiss()
    }

    /**
     * Closes the dialog and passes the failed endpoint to openProfileIfNeeded, which retries only
     * the profile request.
     */
    private fun onRetryClick(
        noInternetDialog: Dialog,
        activity: PaymentMethodActivity,
        networkException: Result.NetworkException,
        view: View,
    ) {
        view.hideKeyboard()
        ConstantFunctions.isDoubleClick(view)
        noInternetDialog.dismiss()
        activity.openProfileIfNeeded(networkException.api)
    }

    /**
     * Only a failed profile request is retried; any other endpoint makes the retry button just
     * close the dialog.
     */
    private fun openProfileIfNeeded(api: String) {
        if (api == "https://userapiprod-njsapi.epicon.in/users/viewProfile") {
            viewModel.viewProfile()
        }
    }

    /**
     * Single click handler for the screen. Each PayU row clears the others, marks itself and sets
     * subtype, gateway, recurring flag and PayU filter; the Play row and the gift-card row set
     * only the gateway. Submit then starts the chosen route, and the gift-card row also toggles
     * its input panel.
     */
    override fun onClick(v: View?) {
        if (v != null) {
            v.hideKeyboard()
        }
        // Called even for a null view, so the double-click check sees every click.
        ConstantFunctions.isDoubleClick(v)
        with(viewDataBinding) {
            if (v == toolbar.backButton) {
                finish()
            } else if (v == divider2) {
                // Clearing first keeps a single row selected, which the submit check and the route
                // choice rely on.
                clearPaymentSelection()
                divider2.isSelected = true
                paymentSubType = "DC"
                paymentGateway = "PayU"
                // Whether debit cards go through the recurring mandate is read from a static flag
                // at click time, not fixed in this screen.
                useCardFlow = Constants.StaticVariables.useDebitCard
                // A new list replaces the old filter, so PayU is limited to debit cards only.
                paymentFilters = arrayListOf<HashMap<String, String>>().apply {
                    add(HashMap<String, String>().apply {
                        this["payment_type"] = PaymentType.CARD.name
                        this["card_type"] = CardType.DC.name
                    })
                }
            } else if (v == divider1) {
                clearPaymentSelection()
                divider1.isSelected = true
                paymentSubType = "CC"
                paymentGateway = "PayU"
                // Credit cards follow their own static flag and a CC-only filter.
                useCardFlow = Constants.StaticVariables.useCreditCard
                paymentFilters = arrayListOf<HashMap<String, String>>().apply {
                    add(HashMap<String, String>().apply {
                        this["payment_type"] = PaymentType.CARD.name
                        this["card_type"] = CardType.CC.name
                    })
                }
            } else if (v == divider4) {
                clearPaymentSelection()
                divider4.isSelected = true
                paymentSubType = "NB"
                paymentGateway = "PayU"
                // Net banking uses its own flag and a filter with the payment type only, without a
                // card type.
                useCardFlow = Constants.StaticVariables.useNetBanking
                paymentFilters = arrayListOf<HashMap<String, String>>().apply {
                    add(HashMap<String, String>().apply {
                        this["payment_type"] = PaymentType.NB.name
                    })
                }
            } else if (v == divider5) {
                clearPaymentSelection()
                divider5.isSelected = true
                paymentSubType = "UPI"
                paymentGateway = "PayU"
                // UPI likewise filters by payment type alone.
                useCardFlow = Constants.StaticVariables.useUPI
                paymentFilters = arrayListOf<HashMap<String, String>>().apply {
                    add(HashMap<String, String>().apply {
                        this["payment_type"] = PaymentType.UPI.name
                    })
                }
            } else if (v == divider6) {
                clearPaymentSelection()
                divider6.isSelected = true
                paymentSubType = "CASH"
                paymentGateway = "PayU"
                // The wallet row sends "CASH" as its subtype with a WALLET filter.
                useCardFlow = Constants.StaticVariables.useWallet
                paymentFilters = arrayListOf<HashMap<String, String>>().apply {
                    add(HashMap<String, String>().apply {
                        this["payment_type"] = PaymentType.WALLET.name
                    })
                }
            } else if (v == divider3) {
                clearPaymentSelection()
                divider3.isSelected = true
                // Choosing Play leaves paymentSubType and paymentFilters as the last PayU row set
                // them; the Play path does not read the filters.
                paymentGateway = "GOOGLEPLAY"
            } else if (v == submitButton) {
                // The row flags show whether anything was chosen; with none selected only a toast
                // is shown and no request is sent.
                if (!divider2.isSelected && !divider1.isSelected && !divider4.isSelected && !divider6.isSelected
                    && !divider3.isSelected && !divider5.isSelected && !bottomContainer.isSelected){
                    showtoast(getString(R.string.please_select_payment_method))
                }else if (paymentGateway.equals("GOOGLEPLAY", true)) {
                    // A Play purchase needs Google Play services; without them only a toast is
                    // shown and no order is created.
                    if (isPlayServicesAvailable()) {
                        requestOrderCreation()
                    } else {
                        showtoast(getString(R.string.this_device_is_not_supported))
                    }
                } else if (paymentGateway.equals("PayU", true)) {
                    requestOrderCreation()
                } else if (paymentGateway.equals("qwikcilver", true)){
                    // The gift-card route sends no order request; it tracks an attempt event and
                    // starts the BIN check instead.
                    MyApplication.trackEvent(EventCategory.SubscriptionAttempt.toString(),EventAction.Initiated.toString(),
                        "QWIKCILVER")
                    submitGiftCardPayment()
                } else {
                    // Any other gateway value also creates an order; handleOrderCreated then acts
                    // only on the Play and PayU values.
                    requestOrderCreation()
                }
            } else if (v == bottomContainer) {
                // Tapping the gift-card container selects the gift-card route even when the tap
                // closes its panel.
                clearPaymentSelection()
                bottomContainer.isSelected = true
                paymentGateway = "qwikcilver"
                // Toggles the card-number and PIN panel, and the arrow points up while the panel
                // is open.
                if (socialButtons.visibility == View.VISIBLE){
                    socialButtons.makeGone()
                    clearIcon.setImageDrawable(ContextCompat.getDrawable(this@PaymentMethodActivity, R.drawable.arrow_down_white))
                }else{
                    clearIcon.setImageDrawable(ContextCompat.getDrawable(this@PaymentMethodActivity, R.drawable.arrow_up_white))
                    socialButtons.makeVisible()
                    socialButtons.requestFocus()
                }
            }
        }
    }

    /**
     * Returns true only when Play services report SUCCESS; a problem the user could resolve still
     * returns false and is only logged differently.
     */
    private fun isPlayServicesAvailable(): Boolean {
        val googleAPI: GoogleApiAvailability = GoogleApiAvailability.getInstance()
        val result: Int = googleAPI.isGooglePlayServicesAvailable(this)
        if (result != ConnectionResult.SUCCESS) {
            if (googleAPI.isUserResolvableError(result)) {
                LogWriter.log("SubscriptionCheckout", "This device is supported.")
            } else {
                LogWriter.log("SubscriptionCheckout", "This device is not supported.")
            }
            return false
        }
        return true
    }

    /**
     * Starts the gift-card chain with a BIN check of the untrimmed card number. An empty card
     * number sets the error on the card field only, and the PIN is checked only once a card number
     * is present.
     */
    private fun submitGiftCardPayment() {
        val cardNumber = viewDataBinding.emailInput.text.toString()
        val pin = viewDataBinding.passwordInput.text.toString()
        // Watchers are attached on every submit; each one only disables the error state of its
        // field when the text changes.
        addGiftCardTextWatchers()
        when {
            TextUtils.isEmpty(cardNumber) -> viewDataBinding.emailLayout.error =
                getString(R.string.enter_valid_card)

            TextUtils.isEmpty(pin) -> viewDataBinding.passwordLayout.error = getString(R.string.enter_valid_pin)
            else -> {
                // Without a plan id no BIN check is sent and no message is shown.
                plan?.id?.let {
                    viewModel.getBinVerify(cardNumber, it)
                }
            }
        }
    }

    /**
     * Adds one watcher per gift-card field that hides the field's error as soon as its text
     * changes; the before and after callbacks do nothing.
     */
    private fun addGiftCardTextWatchers() {
        viewDataBinding.emailInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                viewDataBinding.emailLayout.isErrorEnabled = false
            }
            override fun afterTextChanged(s: Editable?) {}
        })
        viewDataBinding.passwordInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                viewDataBinding.passwordLayout.isErrorEnabled = false
            }
            override fun afterTextChanged(s: Editable?) {}
        })
    }

}
