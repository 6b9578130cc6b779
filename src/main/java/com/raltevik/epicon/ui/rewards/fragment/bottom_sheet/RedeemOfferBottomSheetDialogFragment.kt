/*
 * Shows one reward offer in a bottom sheet and lets the user redeem it. A parcelled Redeem under
 * "REDEEM_CONTENT" is stored in viewModel.selectedRedeem by onCreateView. setOnClick fills the
 * plan card from it and wires actionButton, which sends the coupon code to viewModel.redeemOffer.
 * The reply comes back through handleNetworkSuccess, which logs it. For the redeem endpoint, it
 * either rebuilds the rewards screen and opens CopyOfferBottomSheetDialogFragment with the same
 * code, or shows the server message and may log the user out. Network exceptions are only logged.
 */
package com.raltevik.epicon.ui.rewards.fragment.bottom_sheet

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.fragment.app.viewModels
import com.raltevik.epicon.R
import com.raltevik.epicon.data.model.Result
import com.raltevik.epicon.data.model.Signal
import com.raltevik.epicon.data.model.base.BaseResponse
import com.raltevik.epicon.databinding.ActionPanelBinding
import com.raltevik.epicon.model.rewards.Redeem
import com.raltevik.epicon.ui.rewards.fragment.RewardsFragment
import com.raltevik.epicon.ui.rewards.viewmodel.RewardsViewModel
import com.raltevik.epicon.utils.Utils
import com.raltevik.epicon.utils.constant.ConstantFunctions
import com.raltevik.epicon.utils.extensions.getStates
import com.raltevik.epicon.utils.extensions.hideKeyboard
import com.raltevik.epicon.utils.extensions.loadImage
import com.raltevik.epicon.utils.extensions.notNull
import com.raltevik.epicon.utils.extensions.notNullBoolean
import com.raltevik.epicon.utils.extensions.popFragmentStack
import com.raltevik.epicon.utils.extensions.showtoast
import com.raltevik.epicon.utils.logs.LogWriter
import com.google.gson.GsonBuilder

class RedeemOfferBottomSheetDialogFragment : RedeemOfferBottomSheetHiltFragment<ActionPanelBinding>() {

    /**
     * Scoped to this fragment and holds selectedRedeem for both rendering and the redeem click.
     */
    private val viewModelDelegate: RewardsViewModel by viewModels()
    @SuppressLint("SetTextI18n")
    override fun setOnClick() {
        viewDataBinding.apply {
            val selectedContent = viewModel.selectedRedeem
            selectedContent?.let { content->
                content.offer_expiry_date.notNull()?.let { date->
                    val dt = Utils.getTime(date, "dd MMM yyyy, HH:mm a")
                    // The formatted time has its lowercase marker upper-cased, so "09:30 pm"
                    // becomes "09:30 PM", and the localized "expires on" label is put in front.
                    viewDataBinding.planCard.expiresOn.text = context?.getString(R.string.expires_on) + " " + dt.replace("am", "AM").replace("pm", "PM")
                }

                // Set image
                val imageSet = content.vendor_image.notNull()?.also {
                    planCard.textView4.loadImage(it, R.drawable.placeholder_special)
                } ?: content.offer_image.notNull()?.also {
                    planCard.textView4.loadImage(it, R.drawable.placeholder_special)
                }
                // With no image URL at all, the placeholder is set directly because loadImage was
                // never called.
                if (imageSet == null) planCard.textView4.setImageResource(R.drawable.placeholder_special)

                // Each text view keeps its layout default when its field yields nothing.
                content.epicoins.notNull()?.let { planCard.epicoins.text = it }
                content.vendor_name.notNull()?.let { planCard.vendorName.text = it }
                content.offer_title.notNull()?.let { planCard.offerTitle.text = it }
                content.offer_rules.notNull()?.let { secondaryText.text = it }
            }
            actionButton.setOnClickListener(this@RedeemOfferBottomSheetDialogFragment)
        }
    }

    override fun openDialog(result: Triple<String, Pair<Runnable?, Runnable?>, String>) {
    }

    override fun service(result: Pair<Intent, Boolean>) {
    }

    override fun handleNetworkException(exception: Result.NetworkException) {
        // Failures only produce a log line, with no user-facing message.
        LogWriter.log(TAG, "callName:${exception.api}, NetworkException:${exception.error}")
    }

    override fun handleNetworkSuccess(success: Result.Success) {
        LogWriter.log(
            TAG,
            buildString {
                append("callName:")
                append(success.api)
                append(", Response:")
                // Dumps the whole serviceResult as pretty JSON with nulls kept and HTML escaping
                // off, for logging only.
                append(GsonBuilder().disableHtmlEscaping()
                    .serializeNulls()
                    .setPrettyPrinting()
                    .create()
                    .toJson(success.serviceResult))
            }
        )

        // Only the redeem endpoint gets handling; responses from any other api are logged and
        // otherwise ignored.
        when (success.api) {

            "https://user-api.example/rewards/epicoinsOffersRedeem"->{
                // Relies on this endpoint always delivering a BaseResponse; any other type makes
                // the cast throw.
                val response: BaseResponse = success.serviceResult as BaseResponse
                when(response.success.getStates()){
                    is Signal.Idle->{
                        response.message.notNull()?.let {
                            baseActivity.showtoast(it)
                        }

                        // First clears the back stack back to RewardsFragment, then opens a new
                        // RewardsFragment, then closes this sheet.
                        baseActivity.popFragmentStack(RewardsFragment::class.java.simpleName)
                        openFragment(Pair(RewardsFragment.newInstance(Bundle()), true), 2)

                        dismiss()

                        // open copy dialog
                        val bundle = Bundle().apply {
                            // The code is read before the copy sheet is created, because that
                            // sheet has its own view model and cannot see selectedRedeem.
                            putString("REDEEM_OFFER_COUPON_CODE", viewModel.selectedRedeem?.coupon_code)
                        }
                        // Shown through the activity's fragment manager, which is still usable
                        // after this sheet has been dismissed.
                        CopyOfferBottomSheetDialogFragment.newInstance(bundle).show(baseActivity.supportFragmentManager, "CopyOfferBottomSheetDialogFragment")
                    }
                    is Signal.Done ->{
                        response.message.notNull()?.let { baseActivity.showtoast(it) }
                        // Logs out only when the error code is judged a session expiry and a
                        // session id is still stored, which avoids logging out twice.
                        response.errorcode.notNull()?.let { errCode->
                            if (viewModel.handleSessionExpired(errCode))if (ConstantFunctions.getSessionId().notNullBoolean()) viewModel.logoutUser()
                        }
                    }
                    else -> Unit
                }
            }
        }
    }

    override fun onClick(view: View?) {
        view?.let { it.hideKeyboard() }
        ConstantFunctions.isDoubleClick(view)

        when (view) {
            viewDataBinding.actionButton -> {
                viewModel.selectedRedeem?.let { model->
                   val isRunning = model.coupon_code.notNull()?.let {
                        viewModel.redeemOffer(it)
                    }
                    // no coupon code to redeem
                    if (isRunning == null) baseActivity.showtoast(getString(R.string.coupon_code_id_empty))
                }
            }
        }
    }

    override fun onCreateView(bundle: Bundle?) {
        arguments?.let {
            // API 33 and later use the typed getParcelable. Older versions read an untyped
            // Parcelable and safe-cast it, so a value of another type leaves selectedRedeem null.
            viewModel.selectedRedeem = if (Build.VERSION.SDK_INT >= 33) {
                it.getParcelable("REDEEM_CONTENT", Redeem::class.java)
            } else {
                it.getParcelable<Parcelable>("REDEEM_CONTENT") as? Redeem
            }
        }
    }

    override val layoutResId: Int get() {
        return R.layout.bottom_sheet_dialog_fragment_redeem_offer
    }

    override val TAG: String get() {
        return "RedeemOfferBottomSheetDialogFragment"
    }

    override val viewDataBinding: ActionPanelBinding get() {
        return binding
    }

    override val viewModel: RewardsViewModel get() {
        return viewModelDelegate
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        fun newInstance(bundle: Bundle?): RedeemOfferBottomSheetDialogFragment {
            val f = RedeemOfferBottomSheetDialogFragment()
            f.arguments = bundle
            return f
        }
    }
}
