/*
 * Runs the last delete-account step: it offers a spinner of reasons, sends the chosen one to
 * DeleteAccountViewModel.deleteAccount, and lets the secondary button call logout instead. Results
 * come back through handleNetworkSuccess, which dispatches on the API string. On the Idle state of
 * either call it pauses every download found at setup, clears userData and preferences, and opens
 * LoginActivity; on Done it shows the message and logs out if the error code marks an expired
 * session. Network failures open a no-internet dialog whose retry only repeats a logout. setData
 * runs from onCreated and must come before clicks or results, since it fills downloads, reasons
 * and the listeners.
 */
package com.raltevik.epicon.ui.deleteAccount.activity

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ArrayAdapter
import androidx.activity.viewModels
import com.raltevik.epicon.R
import com.raltevik.epicon.ViewIds
import com.raltevik.epicon.data.model.NavIntent
import com.raltevik.epicon.data.model.Result
import com.raltevik.epicon.data.model.Signal
import com.raltevik.epicon.data.model.base.BaseResponse
import com.raltevik.epicon.databinding.SortFilterBaseBinding
import com.raltevik.epicon.download.new_download.manager.DownloadItem
import com.raltevik.epicon.download.new_download.manager.DownloadManager
import com.raltevik.epicon.download.new_download.service.DownloadServiceProvider
import com.raltevik.epicon.ui.deleteAccount.viewModel.DeleteAccountViewModel
import com.raltevik.epicon.ui.login.activity.LoginActivity
import com.raltevik.epicon.utils.MyApplication
import com.raltevik.epicon.utils.constant.ConstantFunctions
import com.raltevik.epicon.utils.customview.textview.OutfitRegularTextView
import com.raltevik.epicon.utils.customview.textview.OutfitSemiBoldTextView
import com.raltevik.epicon.utils.extensions.hideKeyboard
import com.raltevik.epicon.utils.extensions.notNull
import com.raltevik.epicon.utils.extensions.showSnackBar
import com.raltevik.epicon.utils.extensions.showtoast
import com.raltevik.epicon.utils.extensions.snackbar
import com.raltevik.epicon.utils.extensions.states
import com.raltevik.epicon.utils.logs.LogWriter
import com.google.gson.GsonBuilder

class DeleteAccountPage4Activity : DeleteAccountPage4ActivityBase<SortFilterBaseBinding>() {
    override val TAG: String get() = "DeleteAccountPage4Activity"


    private var downloadManager: DownloadManager? = null
    /**
     * Snapshot taken once in setData; downloads finished later are not in it, so they are not
     * paused on logout or deletion.
     */
    private var downloads = listOf<DownloadItem>()

    /**
     * Backs the spinner adapter, so a spinner position indexes straight into it; index 0 is the
     * optional-reason placeholder.
     */
    private var reasons = arrayOf<String>()

    /**
     * Created by viewModels(), so the view model is scoped to this activity and built on the first
     * read of viewModel.
     */
    private val viewModelLazy: Lazy<DeleteAccountViewModel> = viewModels()

    override val layoutResId: Int get() = R.layout.activity_delete_account_page_4

    override val fragmentResId: Int get() = throw NotImplementedError()

    override val viewModel: DeleteAccountViewModel get() = viewModelLazy.value

    /**
     * Unchecked cast of the base binding; it fails at runtime if the layout's binding is not a
     * SortFilterBaseBinding.
     */
    override val viewDataBinding: SortFilterBaseBinding get() = binding as SortFilterBaseBinding


    override fun onCreated(savedInstanceState: Bundle?) {
        setData()
    }


    override fun onResume() {
        super.onResume()
        MyApplication.trackScreenView(TAG)
    }


    override fun service(serviceIntent: Pair<Intent, Boolean>) {

    }

    override fun openDialog(dialogData: Triple<String, Pair<Runnable, Runnable>, String>) {

    }

    override fun handleNetworkException(networkException: Result.NetworkException) {
        LogWriter.log(
            TAG,
            "callName:${networkException.api}, NetworkException:${networkException.error}"
        )
        // The dialog offers two actions: the downloads label only closes it, while the retry label
        // closes it and re-sends a request only when the failed call was the logout one, so any
        // other failed call is dropped.
        val dialog = noInternetDialog()


        dialog.show()
        dialog.findViewById<OutfitSemiBoldTextView>(ViewIds.tv_no_internet_go_to_downloads)
            .setOnClickListener { dismissDialogOnClick(dialog, view = it) }

        dialog.findViewById<OutfitRegularTextView>(ViewIds.tv_no_internet_tap_to_retry)
            .setOnClickListener {
                it.hideKeyboard()
                ConstantFunctions.isDoubleClick(it)
                dialog.dismiss()
                (this@DeleteAccountPage4Activity).logoutIfLogoutUrl(networkException.api)
            }

    }


    /**
     * Compares the full API string exactly; a failed call with any other string does nothing.
     */
    private fun logoutIfLogoutUrl(api: String) {
        if (api == "https://users.example/users/logout")
            viewModel.logout()
    }

    private fun dismissDialogOnClick(dialog: Dialog, view: View) {
        view.hideKeyboard()
        ConstantFunctions.isDoubleClick(view)
        dialog.dismiss()
    }


    override fun handleNetworkSuccess(success: Result.Success) {
        // Pretty-printed, null-keeping JSON of the result, used only for the log line below.
        val gson = GsonBuilder().disableHtmlEscaping().serializeNulls().setPrettyPrinting()
            .create().toJson(success.serviceResult)
        LogWriter.log(TAG, "callName:${success.api}, Response:$gson")

        // Dispatches on the exact API string; any result from another call falls to the empty else
        // branch and is ignored.
        when (success.api) {
            "https://user-api.example/users/logout" -> {
                val response: BaseResponse = success.serviceResult as BaseResponse
                when (response.success.states) {
                    is Signal.Idle -> {
                        response.message.notNull()?.let { msg -> showtoast(msg) }

                        // Pauses every snapshot download before user data is cleared; if no
                        // download manager was obtained, the safe call skips each pause.
                        if (downloads.isNotEmpty()) {
                            downloads.forEach { item ->
                                downloadManager?.pause(item)
                            }
                        }
                        (applicationContext as MyApplication).userData = null
                        viewModel.preferencesHelper.clearAll()
                        // Navigation comes after the state is cleared, so LoginActivity starts
                        // with no user data or stored preferences.
                        openActivity(
                            NavIntent.Explicit(
                                LoginActivity::class,
                                null,
                                true,
                                R.anim.slide_in_right to R.anim.slide_out_left,
                                null
                            )
                        )
                    }
                    is Signal.Done -> {
                        response.message.notNull()?.let { msg -> showSnackBar(msg, viewDataBinding.rootLayout) }
                        // Only a non-null error code that handleSessionExpired accepts triggers
                        // logoutUser; other errors just show the message.
                        response.errorcode.notNull()?.let { errorCode ->
                            if (viewModel.handleSessionExpired(errorCode))
                                viewModel.logoutUser()
                        }
                    }
                }
            }

            "https://user-api.example/users/deleteAccount" -> {
                // Same handling as the logout branch, except that Done shows the message through
                // the String.snackbar extension rather than showSnackBar.
                val response: BaseResponse = success.serviceResult as BaseResponse
                when (response.success.states) {
                    is Signal.Idle -> {
                        response.message.notNull()?.let { msg -> showtoast(msg) }

                        if (downloads.isNotEmpty()) {
                            downloads.forEach { item ->
                                downloadManager?.pause(item)
                            }
                        }
                        (applicationContext as MyApplication).userData = null
                        viewModel.preferencesHelper.clearAll()
                        openActivity(
                            NavIntent.Explicit(
                                LoginActivity::class,
                                null,
                                true,
                                R.anim.slide_in_right to R.anim.slide_out_left,
                                null
                            )
                        )
                    }
                    is Signal.Done -> {
                        response.message.notNull()?.let { msg -> msg.snackbar(viewDataBinding.rootLayout) }
                        response.errorcode.notNull()?.let { errorCode ->
                            if (viewModel.handleSessionExpired(errorCode))
                                viewModel.logoutUser()
                        }
                    }
                }
            }

            else -> {}
        }

    }


    override fun setData() {
        // If the provider returns null, downloads stays empty and nothing is paused later.
        downloadManager = DownloadServiceProvider.getDownloadManager(this)
        downloadManager?.apply {
            downloads = findAllDownloaded()
        }
        reasons = arrayOf(
            getString(R.string.reason_optional),
            getString(R.string.i_didnt_like_the_platform),
            getString(R.string.i_have_privacy_concerns),
            getString(R.string.it_is_very_costly),
            getString(R.string.i_am_wasting_too_much_time),
            getString(R.string.just_need_a_break)
        )

        viewDataBinding.apply {
            toolbar.titleText.text = getString(R.string.delete_account)
            // The adapter and onClick share the same reasons array, which keeps spinner positions
            // and array indexes aligned.
            val adapter = ArrayAdapter(this@DeleteAccountPage4Activity, R.layout.item_spinner_gender, reasons)
            spinner.adapter = adapter

            // All three buttons route to onClick, which tells them apart by view identity.
            toolbar.backButton.setOnClickListener(this@DeleteAccountPage4Activity)
            secondaryButton.setOnClickListener(this@DeleteAccountPage4Activity)
            primaryButton.setOnClickListener(this@DeleteAccountPage4Activity)
        }

    }

    override fun onClick(view: View?) {
        view?.hideKeyboard()
        ConstantFunctions.isDoubleClick(view)
        when (view) {
            viewDataBinding.toolbar.backButton -> {
                finish()
            }

            // Logs out without deleting; the result comes back through the logout branch of
            // handleNetworkSuccess.
            viewDataBinding.secondaryButton ->
                viewModel.logout()

            viewDataBinding.primaryButton -> {
                // Example: picking the third entry gives position 2, so reasons[2], the
                // privacy-concerns text, is sent; position 0 is the placeholder and is refused
                // with a toast.
                val position = viewDataBinding.spinner.selectedItemPosition
                if(position == 0){
                    showtoast("Please select any one reason")
                } else {
                    viewModel.deleteAccount(reasons[position])

                }

            }
        }
    }

}
