/*
 * Shows the first delete-account screen, with a toolbar and two buttons. Back and the primary
 * button close the screen, and the secondary button moves on to the password step in
 * DeleteAccountPage2Activity. A network success is only logged. A network failure shows a
 * no-internet dialog whose retry text passes the failed call's name to retryCall.
 */
package com.raltevik.epicon.ui.deleteAccount.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import com.raltevik.epicon.R
import com.raltevik.epicon.ViewIds
import com.raltevik.epicon.data.model.NavIntent
import com.raltevik.epicon.data.model.Result
import com.raltevik.epicon.databinding.ButtonPanelBinding
import com.raltevik.epicon.ui.deleteAccount.viewModel.DeleteAccountViewModel
import com.raltevik.epicon.utils.MyApplication
import com.raltevik.epicon.utils.constant.ConstantFunctions
import com.raltevik.epicon.utils.extensions.hideKeyboard
import com.raltevik.epicon.utils.logs.LogWriter
import com.google.gson.GsonBuilder

class DeleteAccountPage1Activity :DeleteAccountPage1ActivityBase<ButtonPanelBinding>() {
    override val layoutResId: Int get() = R.layout.activity_delete_account_page_1
    override val TAG: String = "DeleteAccountPage1Activity"
    override val viewModel: DeleteAccountViewModel by viewModels()
    override val viewDataBinding: ButtonPanelBinding
        get() = binding as ButtonPanelBinding

    override val fragmentResId: Int get() = TODO()

    /**
     * onCreated only wires the views and starts no request.
     */
    override fun onCreated(savedInstanceState: Bundle?) {
        setData()
    }

    override fun onResume() {
        super.onResume()
        MyApplication.trackScreenView(TAG)
    }

    override fun setData() {
        viewDataBinding.toolbar.titleText.setText(getString(R.string.delete_account))
        viewDataBinding.toolbar.backButton.setOnClickListener(this)
        viewDataBinding.btnSecondary.setOnClickListener(this)
        viewDataBinding.btnPrimary.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        v?.hideKeyboard()
        ConstantFunctions.isDoubleClick(v)
        when (v) {
            // The primary button leaves the flow just like back, so only the secondary button
            // continues the deletion.
            viewDataBinding.toolbar.backButton, viewDataBinding.btnPrimary -> {
                finish()
            }
            viewDataBinding.btnSecondary -> {
                // Page 2 opens with no bundle. The pair gives the enter and exit slide animations.
                openActivity(
                    NavIntent.Explicit(
                        DeleteAccountPage2Activity::class,
                        null,
                        false,
                        Pair(R.anim.slide_in_right, R.anim.slide_out_left),
                        null
                    )
                )
            }
        }
    }

    private fun retryCall(apiUrl: String) {

    }

    override fun handleNetworkSuccess(state: Result.Success) {
        // The whole service result is pretty-printed with nulls kept and HTML left unescaped, so
        // the log shows every response field.
        LogWriter.log(TAG, "callName:${state.api}, Response:${GsonBuilder().disableHtmlEscaping().serializeNulls().setPrettyPrinting().create().toJson(state.serviceResult)}")
        // No api name is matched here, so every success ends after logging.
        when (state.api) {
        }
    }

    override fun handleNetworkException(state: Result.NetworkException) {
        LogWriter.log(TAG, "callName:${state.api}, NetworkException:${state.error}")
        // Each failure builds and shows a new dialog, so two failures in a row stack two dialogs.
        val noInternetDialog = noInternetDialog()
        noInternetDialog.show()
        val dismiss = noInternetDialog.findViewById<com.raltevik.epicon.utils.customview.textview.OutfitSemiBoldTextView>(
            ViewIds.tv_no_internet_go_to_downloads
        )
        dismiss.setOnClickListener {
            it.hideKeyboard()
            ConstantFunctions.isDoubleClick(it)
            noInternetDialog.dismiss()
        }
        val ok = noInternetDialog.findViewById<com.raltevik.epicon.utils.customview.textview.OutfitRegularTextView>(
            ViewIds.tv_no_internet_tap_to_retry
        )
        // Both texts dismiss the dialog, but only this one also reruns the failed call by its api
        // name.
        ok.setOnClickListener {
            it.hideKeyboard()
            ConstantFunctions.isDoubleClick(it)
            noInternetDialog.dismiss()
            retryCall(state.api)
        }
    }

    override fun openDialog(dialogData: Triple<String, Pair<Runnable, Runnable>, String>) {

    }

    override fun service(connectionData: Pair<Intent, Boolean>) {

    }
}
