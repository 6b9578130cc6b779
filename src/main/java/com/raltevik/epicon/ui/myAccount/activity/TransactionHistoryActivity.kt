/*
 * Shows purchase history in a vertical list. setData, run from onCreated, sets up the header and
 * the RecyclerView and asks the view model to load purchases. The result comes back through
 * handleNetworkSuccess, which logs it and, for the purchases endpoint, either fills the list with
 * a PurchaseHistoryAdapter or hides the list, shows the server message and may log the user out
 * when the session has expired. The header back button is routed through onClick and closes the
 * screen.
 */
package com.raltevik.epicon.ui.myAccount.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.raltevik.epicon.R
import com.raltevik.epicon.data.model.Result
import com.raltevik.epicon.data.model.Signal
import com.raltevik.epicon.databinding.RecyclerListBinding4
import com.raltevik.epicon.model.plans.PurchaseHistoryResponse
import com.raltevik.epicon.ui.myAccount.adapter.PurchaseHistoryAdapter
import com.raltevik.epicon.ui.myAccount.viewModel.TransactionHistoryViewModel
import com.raltevik.epicon.utils.MyApplication
import com.raltevik.epicon.utils.constant.ConstantFunctions
import com.raltevik.epicon.utils.extensions.getStates
import com.raltevik.epicon.utils.extensions.notNull
import com.raltevik.epicon.utils.extensions.notNullBoolean
import com.raltevik.epicon.utils.extensions.showSnackBar
import com.raltevik.epicon.utils.logs.LogWriter
import com.google.gson.GsonBuilder
import com.raltevik.epicon.utils.extensions.ViewUtils.makeGone
import com.raltevik.epicon.utils.extensions.ViewUtils.makeVisible

class TransactionHistoryActivity : HiltTransactionHistoryBaseActivity<RecyclerListBinding4>() {

    /**
     * Created lazily by the activity-scoped viewModels delegate and handed to the base class
     * through viewModel, so the same instance outlives configuration changes.
     */
    private val viewModelLazy: TransactionHistoryViewModel by viewModels()

    override val TAG get() = TransactionHistoryActivity::class.java.simpleName

    override val layoutResId get() = R.layout.view_transaction_history

    override val viewModel get() = viewModelLazy

    override val fragmentResId: Int get() {
        TODO()
    }

    /**
     * Casts the base class's generic binding to RecyclerListBinding4 so typed views such as
     * recyclerView, rootLayout and headerBinding can be reached.
     */
    override val viewDataBinding get() = binding as RecyclerListBinding4

    /**
     * This is the only setup step; all view wiring and the first network request happen in
     * setData.
     */
    override fun onCreated(savedInstanceState: Bundle?) {
        // initialise
        setData()
    }

    override fun openDialog(callBack: Triple<String, Pair<Runnable, Runnable>, String>) {
        // not used
    }

    override fun service(intentData: Pair<Intent, Boolean>) {
        // not used
    }

    /**
     * Receives every successful network result for this screen; a result whose api is not the
     * purchases endpoint is logged and otherwise ignored.
     */
    override fun handleNetworkSuccess(response: Result.Success) {
        // Logs the endpoint and the response body as pretty-printed JSON, keeping nulls and
        // leaving HTML characters unescaped, before any branching.
        LogWriter.log(
            TAG, "callName:${(response as Result.Success).api}, " +
                    "Response:${
                        GsonBuilder().disableHtmlEscaping()
                            .serializeNulls().setPrettyPrinting()
                            .create().toJson(response.serviceResult)
                    }"
        )

        when (response.api) {
            "https://user-api.example/users/purchases" -> {
                val purchaseHistoryResponse = (response.serviceResult as PurchaseHistoryResponse)
                // getStates turns the response's success field into a Signal, and only the Idle
                // and Done cases are handled here.
                when (getStates(purchaseHistoryResponse.success)) {
                    is Signal.Idle -> {
                        // A non-empty list gets a new adapter each time a response arrives; an
                        // empty list hides the RecyclerView instead of showing an empty adapter.
                        if (purchaseHistoryResponse.data.isNotEmpty()) {
                            val purchaseHistoryAdapter =
                                PurchaseHistoryAdapter(purchaseHistoryResponse.data)
                            viewDataBinding.recyclerView.adapter = purchaseHistoryAdapter
                            makeVisible(viewDataBinding.recyclerView)

                        } else {
                            makeGone(viewDataBinding.recyclerView)
                        }
                    }

                    is Signal.Done -> {
                        // handle done state
                        notNull(purchaseHistoryResponse.message) {
                            // Shows the server message, if there is one, anchored to the root
                            // layout.
                            showSnackBar(it, viewDataBinding.rootLayout)
                        }
                        makeGone(viewDataBinding.recyclerView)
                        notNull(purchaseHistoryResponse.errorcode) {
                            // Logout runs only when the view model treats the error code as an
                            // expired session and ConstantFunctions still reports a non-null
                            // session id.
                            val sessionExpired = viewModel.handleSessionExpired(it)
                            if (sessionExpired && notNullBoolean(ConstantFunctions.getSessionId())) {
                                viewModel.logoutUser()
                            }
                        }
                    }
                }
            }
        }
    }

    override fun handleNetworkException(response: Result.NetworkException) {
        // not used
    }

    /**
     * Only the header back button is wired to this listener, and it closes the activity.
     */
    override fun onClick(view: View) {
        when (view) {
            viewDataBinding.headerBinding.backButton -> finish()
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back to this screen from another one records a fresh
        // screen view under TAG.
        MyApplication.trackScreenView(TAG)
    }

    override fun setData() {
        viewDataBinding.apply {
            headerBinding.titleText.text = getString(R.string.transaction_history)
            // The layout manager is set before the request goes out, so the adapter assigned later
            // in handleNetworkSuccess can lay out at once.
            recyclerView.layoutManager =
                LinearLayoutManager(applicationContext, RecyclerView.VERTICAL, false)
            // A fixed size lets the RecyclerView skip re-measuring itself when the adapter
            // contents change.
            recyclerView.setHasFixedSize(true)

            // hit purchase-history api
            viewModel.loadPurchaseHistory()

            rootLayout.setOnClickListener(null)
            headerBinding.backButton.setOnClickListener(this@TransactionHistoryActivity)
        }
    }
}
