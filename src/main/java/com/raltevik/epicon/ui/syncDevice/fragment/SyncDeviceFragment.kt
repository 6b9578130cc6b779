/*
 * Fetches a device-sync PIN through the view model, shows it in the title text and lets the user
 * fetch again, copy it or share it. Results arrive through the base class's network callbacks: a
 * successful PIN call fills the title text or shows a message and may log the user out, and a
 * failure opens a no-internet dialog. The title text is the only state the copy and share actions
 * read, so they use whatever PIN was shown last. Because setOnClick both wires the listeners and
 * fetches, each new view triggers a new PIN request.
 */
package com.raltevik.epicon.ui.syncDevice.fragment

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import com.raltevik.epicon.R
import com.raltevik.epicon.ViewIds
import com.raltevik.epicon.data.model.Result
import com.raltevik.epicon.data.model.Signal
import com.raltevik.epicon.databinding.SubscriptionBinding
import com.raltevik.epicon.model.getPin.GetPINResponse
import com.raltevik.epicon.ui.downloads.activity.DownloadsActivity
import com.raltevik.epicon.ui.syncDevice.viewModel.SyncDeviceViewModel
import com.raltevik.epicon.utils.MyApplication
import com.raltevik.epicon.utils.constant.ConstantFunctions
import com.raltevik.epicon.utils.customview.textview.OutfitRegularTextView
import com.raltevik.epicon.utils.customview.textview.OutfitSemiBoldTextView
import com.raltevik.epicon.utils.extensions.getStates
import com.raltevik.epicon.utils.extensions.hideKeyboard
import com.raltevik.epicon.utils.extensions.notNull
import com.raltevik.epicon.utils.extensions.notNullBoolean
import com.raltevik.epicon.utils.extensions.showSnackBar
import com.raltevik.epicon.utils.extensions.showtoast
import com.raltevik.epicon.utils.logs.LogWriter
import com.google.gson.GsonBuilder

class SyncDeviceFragment : HiltSyncDeviceFragment<SubscriptionBinding>() {

    /**
     * viewModels() scopes the view model to this fragment, so it survives configuration changes
     * but a new fragment instance gets a fresh one.
     */
    private val viewModelLazy: SyncDeviceViewModel by viewModels()

    companion object {
        // The given bundle is attached as arguments, but nothing in this fragment reads them.
        fun newInstance(bundle: Bundle): SyncDeviceFragment {
            val fragment = SyncDeviceFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    override val layoutResId: Int get() {
        return R.layout.fragment_sync_device
    }

    override val viewDataBinding: SubscriptionBinding
        get() = binding
    override val viewModel: SyncDeviceViewModel
        get() = viewModelLazy
    override val TAG: String
        get() = "SyncDeviceFragment"

    override fun onCreateView(bundle: Bundle?) {

    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back from the share chooser is tracked again.
        MyApplication.trackScreenView(TAG)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // setOnClick also starts the first PIN fetch, so it must run after the binding exists.
        setOnClick()
    }

    override fun handleNetworkException(networkException: Result.NetworkException) {
        LogWriter.log(
            TAG,
            "callName:" + networkException.api + ", NetworkException: " + networkException.error
        )

        // The dialog comes from the base class, and setOnClickListener replaces any earlier
        // listener, so repeated failures do not stack handlers on the same views.
        val noInternetDialog = noInternetDialog
        noInternetDialog.show()
        val tvAction = noInternetDialog.findViewById<OutfitSemiBoldTextView>(ViewIds.tv_no_internet_go_to_downloads)
        val tvRetry = noInternetDialog.findViewById<OutfitRegularTextView>(ViewIds.tv_no_internet_tap_to_retry)
        tvAction.setOnClickListener { view ->
            view.hideKeyboard()
            ConstantFunctions.isDoubleClick(view)
            openFragment(Pair(DownloadsActivity.newInstance(Bundle()), true), 2)
            noInternetDialog.dismiss()
        }
        tvRetry.setOnClickListener { view ->
            view.hideKeyboard()
            ConstantFunctions.isDoubleClick(view)
            noInternetDialog.dismiss()
            // The failed call's name is passed on, and refreshPin fetches again only for the PIN
            // call.
            refreshPin(networkException.api)
        }
    }

    override fun handleNetworkSuccess(networkSuccess: Result.Success) {
        LogWriter.log(
            TAG,
            "callName:" + networkSuccess.api + ", Response:" + GsonBuilder().disableHtmlEscaping().serializeNulls()
                .setPrettyPrinting().create().toJson(networkSuccess.serviceResult)
        )
        // Only the PIN call is handled here; other successful calls are just logged.
        if (networkSuccess.api == "https://user-api.example/users/getPin") {
            val getPINResponse = networkSuccess.serviceResult as GetPINResponse
            when (getPINResponse.success.getStates()) {
                is Signal.Idle -> {
                    // A null PIN leaves the previous text in place, so copy and share keep using
                    // the old value.
                    val pin = getPINResponse.pin.notNull()
                    if (pin != null) {
                        viewDataBinding.titleText.text = pin
                    }
                }
                is Signal.Done -> {
                    // The server message goes to a snackbar, then the error code is checked for
                    // session expiry.
                    getPINResponse.message.notNull()?.let {
                        baseActivity.showSnackBar(it, viewDataBinding.container)
                    }
                    val sessionExpired = getPINResponse.errorcode.notNull()
                    if (sessionExpired != null) {
                        // Logout needs both conditions: the view model must classify the code as
                        // expired, and a session id must exist.
                        if (viewModel.handleSessionExpired(sessionExpired) && ConstantFunctions.sessionId.notNullBoolean()) {
                            viewModel.logoutUser()
                        }
                    }
                }
                else -> {}
            }
        }
    }

    override fun service(serviceData: Pair<Intent, Boolean>) {

    }

    override fun openDialog(dialogData: Triple<String, Pair<Runnable, Runnable>, String>) {

    }

    override fun setOnClick() {
        val viewDataBinding = viewDataBinding
        viewDataBinding.includedLayout.titleText.text = getString(R.string.sync_device)


        viewModel.fetchPin()
        // On Android, setting even a null listener makes the container clickable, so it consumes
        // taps without acting on them.
        viewDataBinding.container.setOnClickListener(null)
        // The fragment is the shared listener, and onClick tells the views apart by identity.
        viewDataBinding.includedLayout.backButton.setOnClickListener(this)
        viewDataBinding.firstText.setOnClickListener(this)
        viewDataBinding.footerText.setOnClickListener(this)
        viewDataBinding.actionButton.setOnClickListener(this)

    }

    override fun onClick(view: View?) {
        view?.hideKeyboard()
        ConstantFunctions.isDoubleClick(view)
        val viewDataBinding = viewDataBinding
        when (view) {
            viewDataBinding.includedLayout.backButton -> {
                goBack()
            }
            viewDataBinding.actionButton -> {
                viewModel.fetchPin()
            }
            viewDataBinding.firstText -> {
                copyPinToClipboard()
            }
            viewDataBinding.footerText -> {
                try {
                    // The PIN is read from the screen, so before the first response this shares
                    // whatever the layout shows.
                    val pin = viewDataBinding.titleText.text
                    val intent = Intent(Intent.ACTION_SEND)
                    // A wildcard MIME type lets the chooser offer every app that accepts sends.
                    intent.type = "*/*"
                    val your_pin = getString(R.string.your_pin)
                    intent.putExtra(Intent.EXTRA_SUBJECT, "StreamApp")
                    intent.putExtra(
                        Intent.EXTRA_TEXT, "$your_pin $pin"
                    )
                    startActivity(
                        Intent.createChooser(
                            intent, resources.getString(R.string.share_link)
                        )
                    )
                } catch (e: Exception) {
                    // Failures such as no activity being able to handle the chooser are only
                    // printed, and the user sees nothing.
                    e.printStackTrace()
                }
            }
            else -> {

            }
        }
    }

    /**
     * Refresh the PIN data by calling the appropriate function in the ViewModel.
     */
    private fun refreshPin(navigateTo: String?) {
        // Any other call name makes retry only close the dialog without fetching.
        if (navigateTo == "https://api.example/users/getPin") {
            viewModel.fetchPin()
        }
    }

    private fun copyPinToClipboard() {
        val pinText = viewDataBinding.titleText.text
        // The clipboard service is taken from the host activity rather than the fragment's
        // context.
        val shareService = baseActivity.getSystemService(Activity.CLIPBOARD_SERVICE) as ClipboardManager
        val share_pin = getString(R.string.share_pin)
        val your_pin = getString(R.string.your_pin)
        // If the title shows 4821, the clip holds the your_pin string, a space, then 4821, under
        // the share_pin label.
        val clip = ClipData.newPlainText(share_pin, "$your_pin $pinText")
        shareService.setPrimaryClip(clip)
        // The toast confirms the copy, because setting the clipboard gives no visible feedback by
        // itself.
        baseActivity.showtoast(getString(R.string.copied_to_clipboard))
    }

    override fun onDestroyView() {
        // Only the default teardown runs; no listeners or dialog are released here.
        super.onDestroyView()
    }

}
