/*
 * Shows a bottom sheet with a coupon code that the user can copy. The code arrives in the
 * arguments under "REDEEM_OFFER_COUPON_CODE". onCreateView stores it in the view model's
 * selectedId, and setOnClick shows whatever selectedId holds at that point in textView3. Tapping
 * textView2 copies textView3's text to the clipboard, shows a toast and closes the sheet. Tapping
 * imageView1 only closes it. The dialog, service and network hooks from the base class do nothing
 * here.
 */
package com.raltevik.epicon.ui.rewards.fragment.bottom_sheet

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import com.raltevik.epicon.R
import com.raltevik.epicon.data.model.Result
import com.raltevik.epicon.databinding.SubscriptionCardBinding
import com.raltevik.epicon.ui.rewards.viewmodel.RewardsViewModel
import com.raltevik.epicon.utils.constant.ConstantFunctions
import com.raltevik.epicon.utils.extensions.hideKeyboard
import com.raltevik.epicon.utils.extensions.showtoast

class CopyOfferBottomSheetDialogFragment : CopyOfferBottomSheetHiltFragment<SubscriptionCardBinding>() {

    companion object {
        /**
         * The bundle becomes the arguments as given. A null bundle leaves arguments null, so
         * onCreateView sets nothing and selectedId keeps its current value.
         */
        fun newInstance(bundle: Bundle?): CopyOfferBottomSheetDialogFragment {
            val f = CopyOfferBottomSheetDialogFragment()
            f.arguments = bundle
            return f
        }
    }

    /**
     * viewModels() gives this fragment its own RewardsViewModel, separate from the redeem sheet's.
     * That is why the coupon code has to come in through the bundle instead of shared view-model
     * state.
     */
    private val viewModelDelegate: RewardsViewModel by viewModels()

    override fun setOnClick() {
        viewDataBinding.apply {
            imageView1.setOnClickListener(this@CopyOfferBottomSheetDialogFragment)
            textView2.setOnClickListener(this@CopyOfferBottomSheetDialogFragment)

            // If onCreateView found no code, this shows null selectedId as empty text.
            textView3.text = viewModel.selectedId
        }
    }

    override fun onClick(view: View?) {
        view?.let { it.hideKeyboard() }
        ConstantFunctions.isDoubleClick(view)

        when (view) {
            viewDataBinding.imageView1 -> {
                dismiss()
            }

            viewDataBinding.textView2 -> {
                copyCouponCode()
            }
        }
    }

    private fun copyCouponCode() {
        // Copies what is on screen, not selectedId, so any later change to textView3 is what gets
        // pasted.
        val copiedText = viewDataBinding.textView3.text
        val manager: ClipboardManager =
            baseActivity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The clip label is a single space, so the pasted result depends only on copiedText.
        val clipboardData = ClipData.newPlainText(" ", copiedText)
        manager.setPrimaryClip(clipboardData)
        baseActivity.showtoast(getString(R.string.copied_to_clipboard))
        dismiss()
    }

    override fun openDialog(result: Triple<String, Pair<Runnable?, Runnable?>, String>) {
    }

    override fun service(result: Pair<Intent, Boolean>) {
    }

    override fun handleNetworkSuccess(success: Result.Success) {
    }

    override fun handleNetworkException(exception: Result.NetworkException) {
    }

    override fun onCreateView(bundle: Bundle?) {
        arguments?.let {
            // getString returns null when the key is absent, which leaves the code view empty.
            viewModel.selectedId = it.getString("REDEEM_OFFER_COUPON_CODE")
        }
    }

    override val layoutResId: Int get() {
        return R.layout.bottomsheet_redeem_congratulations
    }

    override val TAG: String get() {
        return "CopyOfferBottomSheetDialogFragment"
    }

    override val viewDataBinding: SubscriptionCardBinding get() {
        return binding
    }

    override val viewModel: RewardsViewModel get() {
        return viewModelDelegate
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
