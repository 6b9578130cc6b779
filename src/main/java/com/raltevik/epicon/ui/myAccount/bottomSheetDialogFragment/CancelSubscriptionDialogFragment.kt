/*
 * A bottom sheet that confirms cancelling a subscription. The action button asks
 * ManageProfileViewModel to cancel, and the reply comes back later through handleNetworkSuccess,
 * which logs it and acts only on the cancel call's result. In the Idle branch it shows the server
 * message, closes the sheet and restarts MainActivity as a fresh task. In the Done branch it shows
 * the message, checks the error code for an expired session and may log out before closing. The
 * footer text only dismisses, and network exceptions, service and dialog requests are ignored.
 */
package com.raltevik.epicon.ui.myAccount.bottomSheetDialogFragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import com.raltevik.epicon.R
import com.raltevik.epicon.data.model.NavIntent
import com.raltevik.epicon.data.model.Result
import com.raltevik.epicon.data.model.Signal
import com.raltevik.epicon.data.model.base.BaseResponse
import com.raltevik.epicon.databinding.ActionFooterBinding
import com.raltevik.epicon.ui.main.activity.MainActivity
import com.raltevik.epicon.ui.myAccount.viewModel.ManageProfileViewModel
import com.raltevik.epicon.utils.constant.ConstantFunctions
import com.raltevik.epicon.utils.extensions.getStates
import com.raltevik.epicon.utils.extensions.hideKeyboard
import com.raltevik.epicon.utils.extensions.notNull
import com.raltevik.epicon.utils.extensions.notNullBoolean
import com.raltevik.epicon.utils.extensions.showtoast
import com.raltevik.epicon.utils.logs.LogWriter
import com.google.gson.GsonBuilder

class CancelSubscriptionDialogFragment : CancelMembershipBaseBottomSheet<ActionFooterBinding>() {
    override val TAG: String get() = "CancelMembershipDialogFragment"
    override val viewModel: ManageProfileViewModel by viewModels()
    override val layoutResId: Int get() = R.layout.bottomsheet_cancel_subscription
    override fun onCreateView(savedInstanceState: Bundle?) {}
    override fun handleNetworkSuccess(resultIdentifier: Result.Success) {
        // The whole result is pretty-printed with nulls kept and HTML left unescaped, so the log
        // shows every field of the reply.
        LogWriter.log(
            TAG,
            "callName:${resultIdentifier.api}, Response:${GsonBuilder().disableHtmlEscaping().serializeNulls().setPrettyPrinting().create().toJson(resultIdentifier.serviceResult)}"
        )
        // Results from any other call on this viewModel fall through with no action.
        if (resultIdentifier.api == "https://user-api.example/subscriptions/cancelSubscription") {
            (resultIdentifier.serviceResult as BaseResponse).let { response ->
                when (response.success.getStates()) {
                    is Signal.Idle -> {
                        // A toast appears only when notNull yields a message, so an absent message
                        // shows nothing.
                        response.message.notNull()?.let { b -> baseActivity.showtoast(b) }
                        dismiss()
                        // NEW_TASK together with CLEAR_TASK empties the current back stack,
                        // leaving MainActivity as the only activity. The Pair gives its enter and
                        // exit animations.
                        openActivity(
                            NavIntent.Explicit(
                                MainActivity::class,
                                null,
                                true,
                                Pair(R.anim.slide_in_right, R.anim.slide_out_left),
                                Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK
                            )
                        )
                    }

                    is Signal.Done -> {
                        response.message.notNull()?.let { b -> baseActivity.showtoast(b) }
                        // Logout happens only when handleSessionExpired accepts the code and a
                        // session id is still present, so no logout request is sent without a
                        // session.
                        response.errorcode.notNull()?.let { b ->
                            if (viewModel.handleSessionExpired(b)) {
                                if (ConstantFunctions.getSessionId().notNullBoolean()) viewModel.logoutUser()
                            }
                        }
                        // The sheet closes in this branch whatever the error code was.
                        dismiss()
                    }
                    else -> Unit
                }
            }
        }
    }

    override fun handleNetworkException(resultIdentifier: Result.NetworkException) {}

    override fun setOnClick() {
        viewDataBinding.apply {
            footerText.setOnClickListener(this@CancelSubscriptionDialogFragment)
            actionButton.setOnClickListener(this@CancelSubscriptionDialogFragment)
        }
    }

    /**
     * Both registered views route here. The action button only starts the request, and the sheet
     * stays open until handleNetworkSuccess sees the reply.
     */
    override fun onClick(view: View?) {
        view?.hideKeyboard()
        ConstantFunctions.isDoubleClick(view)
        when (view) {
            viewDataBinding.footerText -> dismiss()
            viewDataBinding.actionButton -> {
                this@CancelSubscriptionDialogFragment.view?.hideKeyboard()
                ConstantFunctions.isDoubleClick(this@CancelSubscriptionDialogFragment.view)
                viewModel.cancelSubscription()
            }
        }
    }

    override val viewDataBinding: ActionFooterBinding get() = binding
    override fun service(pair: Pair<Intent, Boolean>) {}
    override fun openDialog(pair: Triple<String, Pair<Runnable?, Runnable?>, String>) {}

    companion object {
        /**
         * The bundle is attached unchanged and may be null.
         */
        fun newInstance(args: Bundle?): CancelSubscriptionDialogFragment {
            return CancelSubscriptionDialogFragment().apply { arguments = args }
        }
    }
}
