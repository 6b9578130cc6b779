/*
 * Shows the account's active devices in a vertical list and lets the user remove one device, or
 * log out of all devices, through confirm dialogs. setOnClick reads the launch arguments into the
 * view model's sortOrder and selectedDeviceId and then requests the device list. Results come back
 * through handleNetworkSuccess, keyed by the api name. Failures come back through
 * handleNetworkException, whose dialog can re-issue a call by name through retryApiCall. After a
 * successful delete, the view model's deviceId, sortOrder and the user's subscription decide
 * between the login screen, onward navigation or a reloaded list.
 */
package com.raltevik.epicon.ui.activeDevices.fragment

import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.raltevik.epicon.R
import com.raltevik.epicon.ViewIds
import com.raltevik.epicon.data.model.NavIntent
import com.raltevik.epicon.data.model.Result
import com.raltevik.epicon.data.model.Signal
import com.raltevik.epicon.data.model.base.BaseResponse
import com.raltevik.epicon.databinding.ListScreenBinding
import com.raltevik.epicon.model.activeDevices.ActiveDevicesResponse
import com.raltevik.epicon.model.activeDevices.DeviceDetails
import com.raltevik.epicon.model.register.RegisterResponse
import com.raltevik.epicon.ui.activeDevices.adapter.ActiveDevicesAdapter
import com.raltevik.epicon.ui.activeDevices.viewModel.ActiveDevicesViewModel
import com.raltevik.epicon.ui.contentDetail.activity.ContentDetailActivity
import com.raltevik.epicon.ui.downloads.activity.DownloadsActivity
import com.raltevik.epicon.ui.login.activity.LoginActivity
import com.raltevik.epicon.ui.main.activity.MainActivity
import com.raltevik.epicon.ui.plans.activity.PlansActivity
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
import com.raltevik.epicon.utils.extensions.ViewUtils
import com.raltevik.epicon.utils.logs.LogWriter
import com.google.gson.GsonBuilder

/**
 * The base class supplies binding, baseActivity, the custom and no-internet dialogs, openActivity,
 * openFragment and goBack. Clicks reach onClick because setOnClick registers this fragment as the
 * listener.
 */
class ActiveDevicesFragment : BaseActiveDevicesFragment<ListScreenBinding>() {

    /**
     * Used both as the log tag and as the screen name sent to MyApplication.trackScreenView.
     */
    override val TAG: String get() = "ActiveDevicesFragment"
    /**
     * viewModels() scopes the view model to this fragment, so sortOrder, selectedDeviceId and
     * deviceId survive configuration changes while the fragment lives.
     */
    override val viewModel: ActiveDevicesViewModel by viewModels()
    override val viewDataBinding: ListScreenBinding
        get() = binding

    override val layoutResId: Int get() = R.layout.fragment_active_devices

    /**
     * Left empty; all screen setup runs from onViewCreated through setOnClick.
     */
    override fun onCreateView(savedInstanceState: Bundle?) {
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back from another activity records another screen view.
        MyApplication.trackScreenView(TAG)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The whole setup, including the first device request, repeats each time the view is
        // recreated.
        setOnClick()
    }

    override fun setOnClick() {
        val fragmentActiveDevicesBinding: ListScreenBinding = viewDataBinding
        // The kids theme flag only swaps the root background drawable.
        if (viewModel.isKidTheme) {
            fragmentActiveDevicesBinding.root.background =
                ContextCompat.getDrawable(baseActivity, R.drawable.bg_kids_epicon)
        } else {
            fragmentActiveDevicesBinding.root.background =
                ContextCompat.getDrawable(baseActivity, R.drawable.bg_epicon)
        }

        // When newInstance got a null bundle, sortOrder and selectedDeviceId keep whatever the
        // view model already held.
        val bundle = this.arguments
        if (bundle != null) {
            // IS_FROM names the caller: it drives the back button here and the destination after a
            // successful delete. CONTENT_URL is only carried forward to the next screen.
            viewModel.sortOrder = bundle.getString("IS_FROM")
            viewModel.selectedDeviceId = bundle.getString("CONTENT_URL")
        }

        // The back button shows only for "SETTINGS_TYPE"; any other or null origin hides it,
        // leaving no back control on the toolbar.
        if (viewModel.sortOrder == "SETTINGS_TYPE") {
            ViewUtils.makeVisible(fragmentActiveDevicesBinding.toolbar.backButton)
        } else {
            ViewUtils.makeInvisible(fragmentActiveDevicesBinding.toolbar.backButton)
        }

        fragmentActiveDevicesBinding.toolbar.titleText.text = getString(R.string.active_devices)
        fragmentActiveDevicesBinding.itemList.layoutManager =
            LinearLayoutManager(baseActivity, RecyclerView.VERTICAL, false)
        // Tells RecyclerView that adapter changes do not resize the list itself.
        fragmentActiveDevicesBinding.itemList.setHasFixedSize(true)

        // The answer arrives later in handleNetworkSuccess under the getDevice api name, where the
        // adapter is attached.
        viewModel.getActiveDevices()

        // On Android, setting even a null listener marks the view clickable, so the root swallows
        // taps without acting on them.
        fragmentActiveDevicesBinding.rootLayout.setOnClickListener(null)
        fragmentActiveDevicesBinding.toolbar.backButton.setOnClickListener(this)
        // emptyText serves as the log-out-of-all-devices control: tapping it opens the confirm
        // dialog in onClick.
        fragmentActiveDevicesBinding.emptyText.setOnClickListener(this)
    }

    /**
     * No-op; this screen starts no services.
     */
    override fun service(pair: Pair<Intent, Boolean>) {
    }

    /**
     * No-op; dialogs here are built directly with customMessageButtonDialog.
     */
    override fun openDialog(triple: Triple<String, Pair<Runnable, Runnable>, String>) {
    }

    override fun onClick(view: View?) {
        if (view != null) {
            view.hideKeyboard()
        }
        ConstantFunctions.isDoubleClick(view)

        // Views are matched by identity against the binding; any other view, or null, falls
        // through without action.
        val id = view
        when (id) {
            viewDataBinding.toolbar.backButton -> {
                goBack()
            }
            viewDataBinding.emptyText -> {
                // The dialog is shown before its views are looked up. Each cast throws if an id is
                // missing or has another view type.
                val dialog = customMessageButtonDialog()
                dialog.show()

                (dialog.findViewById<View>(ViewIds.tv_custom_message) as OutfitRegularTextView).text =
                    getString(R.string.sure_logout_all_devices)
                (dialog.findViewById<View>(ViewIds.btn_custom_positive) as OutfitSemiBoldTextView).text =
                    getString(R.string.log_out)
                (dialog.findViewById<View>(ViewIds.btn_custom_negative) as OutfitRegularTextView).text =
                    getString(R.string.cancel)

                //On Click Event
                (dialog.findViewById<View>(ViewIds.btn_custom_positive) as OutfitSemiBoldTextView).setOnClickListener { view ->
                    onDialogCustomSureClick(dialog, view)
                }
                (dialog.findViewById<View>(ViewIds.btn_custom_negative) as OutfitRegularTextView).setOnClickListener { view ->
                    onDialogCancelClick(dialog, view)
                }
            }
        }
    }

    /**
     * Cancel only closes the dialog; nothing is requested.
     */
    private fun onDialogCancelClick(dialog: Dialog, view: View) {
        dialog.dismiss()
    }

    /**
     * Confirms logging out of all devices. The delete result is handled in the deleteDevice branch
     * of handleNetworkSuccess.
     */
    private fun onDialogCustomSureClick(dialog: Dialog, view: View) {
        view.hideKeyboard()
        ConstantFunctions.isDoubleClick(view)

        // Device id "0" removes every device, this one included
        viewModel.deleteDevices("0")
        // Dismissed right after the request is dispatched, whatever its outcome.
        dialog.dismiss()
    }

    /**
     * Logs the failed api and error, then shows the no-internet dialog with two actions. The
     * listeners are set on every call, so a reused dialog retries the latest failure.
     */
    override fun handleNetworkException(networkException: Result.NetworkException) {
        LogWriter.log(TAG, "callName:"+networkException.api+", NetworkException:"+networkException.error)
        val noInternetDialog = noInternetDialog
        noInternetDialog.show()
        // findViewById returns null if the dialog lacks this id, and then setting the listener
        // throws.
        val goToDownloads = noInternetDialog.findViewById<OutfitSemiBoldTextView>(ViewIds.tv_no_internet_go_to_downloads)
        goToDownloads.setOnClickListener { view ->
            noInternetDialogGoToDownloadsClick(noInternetDialog, view)
        }
        val tvRetry = noInternetDialog.findViewById<OutfitRegularTextView>(ViewIds.tv_no_internet_tap_to_retry)
        tvRetry.setOnClickListener {view ->
            noInternetDialogRetryClick(noInternetDialog, networkException, view)
        }
    }

    private fun noInternetDialogGoToDownloadsClick(dialog: Dialog, view: View) {
        view.hideKeyboard()
        ConstantFunctions.isDoubleClick(view)

        // Opens the downloads screen through openFragment, then closes the dialog.
        openFragment(DownloadsActivity.newInstance(Bundle()) to true, 2)
        dialog.dismiss()
    }

    private fun noInternetDialogRetryClick(dialog: Dialog, networkException: Result.NetworkException, view: View) {
        view.hideKeyboard()
        ConstantFunctions.isDoubleClick(view)

        // The dialog is closed before the retry, so a failure of the retried call can show it
        // again.
        dialog.dismiss()
        retryApiCall(networkException.api)
    }

    /**
     * Keys are the names EpicAPI gives a failed call; an api not listed here makes retry a silent
     * no-op.
     */
    private fun retryApiCall(apiName: String) {
        // Exact string match on networkException.api. The logout name retries logout, and the
        // deleteDevice name repeats the delete with the view model's deviceId.
        when(apiName) {
            "https://account-api.example/users/getDevice" -> {
                viewModel.getActiveDevices()
            }
            "https://users.example/users/logout" -> {
                viewModel.logout()
            }
            "https://accounts.example/users/deleteDevice" -> {
                // When deviceId gives null, nothing is retried.
                viewModel.deviceId.notNull()?.let { viewModel.deleteDevices(it) }
            }
        }
    }

    override fun handleNetworkSuccess(result: Result.Success) {
        // Serializes the response only for the log line. serializeNulls keeps null fields visible
        // and pretty printing spreads the output over several lines.
        val gson = GsonBuilder().disableHtmlEscaping().serializeNulls().setPrettyPrinting().create()
        val json = gson.toJson(result.serviceResult)
        LogWriter.log(TAG, "callName:"+result.api+", Response:"+json)

        // Dispatches on the api name; a name with no branch is only logged. Each branch casts
        // serviceResult to that call's response type and throws if it is another type.
        when (result.api) {
            "https://user-api.example/users/getDevice" -> {
                val activeDevicesResponse = result.serviceResult as ActiveDevicesResponse
                // Signal.Idle is handled as the success path and Signal.Done as the failure path.
                when(activeDevicesResponse.success.getStates()) {
                    is Signal.Idle -> {
                        // When data is null the list and emptyText keep their current state.
                        activeDevicesResponse.data?.let { data ->
                            if(data.isNotEmpty()) {
                                // A new adapter is built per response; tapping a row opens the
                                // remove dialog for that DeviceDetails.
                                viewDataBinding.itemList.adapter = ActiveDevicesAdapter(data) { deviceDetails ->
                                    showRemoveDeviceDialog(deviceDetails)
                                }
                                ViewUtils.makeVisible(viewDataBinding.itemList)
                                // emptyText, the log-out-all control, is shown together with a
                                // non-empty list and hidden when there are no devices.
                                ViewUtils.makeVisible(viewDataBinding.emptyText)
                            } else {
                                ViewUtils.makeGone(viewDataBinding.itemList)
                                ViewUtils.makeGone(viewDataBinding.emptyText)
                            }
                        }
                    }
                    is Signal.Done -> {
                        // On failure the message is shown and both the list and the log-out-all
                        // control are hidden.
                        activeDevicesResponse.message.notNull()?.let { baseActivity.showSnackBar(it, viewDataBinding.rootLayout) }
                        ViewUtils.makeGone(viewDataBinding.itemList)
                        ViewUtils.makeGone(viewDataBinding.emptyText)
                        //Check for Session Expire
                        activeDevicesResponse.errorcode.notNull()?.let {
                            // logoutUser runs only when the code counts as session expiry and a
                            // session id is present. An expiry code with no session id does
                            // nothing further.
                            if (viewModel.handleSessionExpired(it) && ConstantFunctions.getSessionId().notNullBoolean()) {
                                viewModel.logoutUser()
                            }
                        }
                    }
                }
            }
            "https://user-api.example/users/logout" -> {
                // A successful logout clears the in-memory userData and the stored preferences
                // before opening LoginActivity, so no user data remains.
                val baseResponse = result.serviceResult as BaseResponse
                when(baseResponse.success.getStates()) {
                    is Signal.Idle -> {
                        //Go To Login Screen
                        baseResponse.message.notNull()?.let { baseActivity.showtoast(it) }
                        (baseActivity.applicationContext as MyApplication).userData = null
                        // Clear User Cache Data
                        viewModel.preferencesHelper.clearUserData()

                        openActivity(
                            NavIntent.Explicit(
                                LoginActivity::class,
                                null,
                                true,
                                R.anim.slide_in_right to R.anim.slide_out_left,
                                null,
                            )
                        )
                    }
                    is Signal.Done -> {
                        baseResponse.message.notNull()?.let { baseActivity.showSnackBar(it, viewDataBinding.rootLayout) }
                        //Check for Session Expire
                        baseResponse.errorcode.notNull()?.let {
                            if(viewModel.handleSessionExpired(it) && ConstantFunctions.getSessionId().notNullBoolean()) {
                                viewModel.logoutUser()
                            }
                        }
                    }
                }
            }
            "https://user-api.example/users/deleteDevice" -> {
                // Outcome of deleteDevices. If deviceId is "0" in any case, the user goes to
                // login. Otherwise, when max_device_reached is false, the user moves on. When it
                // is true or null, the list reloads.
                val registerResponse = result.serviceResult as RegisterResponse
                when(registerResponse.success.getStates()) {
                    is Signal.Idle -> {
                        registerResponse.message.notNull()?.let { baseActivity.showSnackBar(it, viewDataBinding.rootLayout) }
                        val id = viewModel.deviceId.notNull()
                        if(id != null) {
                            // ignoreCase true, so "0" is the only value matched.
                            if(id.equals("0", true)) {
                                //Go To Login Screen
                                (baseActivity.applicationContext as MyApplication).userData = null
                                // Clear User Cache Data
                                viewModel.preferencesHelper.clearUserData()

                                openActivity(
                                    NavIntent.Explicit(
                                        LoginActivity::class,
                                        null,
                                        true,
                                        R.anim.slide_in_right to R.anim.slide_out_left,
                                        null,
                                    )
                                )
                            } else if (registerResponse.max_device_reached == false) {
                                //Go To Main Screen
                                var from = "VERIFY_OTP_LOGIN_TYPE"
                                // from defaults to "VERIFY_OTP_LOGIN_TYPE", and only two sortOrder
                                // values replace it. For example, sortOrder "SETTINGS_TYPE" keeps
                                // the default and leads to MainActivity or PlansActivity.
                                viewModel.sortOrder?.run {
                                    when {
                                        this == "CONTENT_DETAIL_ACTIVITY" -> {
                                            from = "CONTENT_DETAIL_ACTIVITY"
                                        }
                                        this == "PODCAST_DETAIL_FRAGMENT" -> {
                                            from = "PODCAST_DETAIL_FRAGMENT"
                                        }
                                    }
                                }

                                // Subscribed users continue to their destination; others go to
                                // PlansActivity with the same origin and CONTENT_URL.
                                if (ConstantFunctions.isUserSubscribed()) {
                                    when (from) {
                                        "CONTENT_DETAIL_ACTIVITY" -> {
                                            // With sortOrder "CONTENT_DETAIL_ACTIVITY",
                                            // ContentDetailActivity gets IS_FROM and
                                            // selectedDeviceId as CONTENT_URL, with
                                            // HAS_CONTENT_ID_N_CATALOG_SLUG false.
                                            openActivity(
                                                NavIntent.Explicit(
                                                    ContentDetailActivity::class,
                                                    Bundle().apply {
                                                        putBoolean("HAS_CONTENT_ID_N_CATALOG_SLUG", false)
                                                        putString("IS_FROM", from)
                                                        putString("CONTENT_URL", viewModel.selectedDeviceId)
                                                    },
                                                    true,
                                                    R.anim.slide_in_right to R.anim.slide_out_left,
                                                    null,
                                                )
                                            )
                                        }
                                        "PODCAST_DETAIL_FRAGMENT" -> {
                                            // selectedDeviceId becomes the intent data Uri.
                                            // SINGLE_TOP makes an existing MainActivity on top
                                            // receive it through onNewIntent instead of a new
                                            // instance.
                                            val intent = Intent(baseActivity, MainActivity::class.java)
                                            intent.data = Uri.parse(viewModel.selectedDeviceId)
                                            intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
                                            startActivity(intent)
                                        }
                                        else -> {
                                            // NEW_TASK with CLEAR_TASK leaves MainActivity as the
                                            // only activity in its task.
                                            openActivity(
                                                NavIntent.Explicit(
                                                    MainActivity::class,
                                                    null,
                                                    true,
                                                    R.anim.slide_in_right to R.anim.slide_out_left,
                                                    (Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK),
                                                )
                                            )
                                        }
                                    }
                                } else {
                                    // Unlike the other openActivity calls, this one passes false
                                    // as the third argument.
                                    openActivity(
                                        NavIntent.Explicit(
                                            PlansActivity::class,
                                            Bundle().apply {
                                                putString("IS_FROM", from)
                                                putString("CONTENT_URL", viewModel.selectedDeviceId)
                                            },
                                            false,
                                            R.anim.slide_in_right to R.anim.slide_out_left,
                                            null,
                                        )
                                    )
                                }
                            } else {
                                // Also reached when max_device_reached is null, because only an
                                // explicit false moves on.
                                viewModel.getActiveDevices()
                            }
                        } else if (registerResponse.max_device_reached == false) {
                            // With no deviceId, a false max_device_reached goes straight to
                            // MainActivity in a cleared task, ignoring sortOrder and subscription.
                            openActivity(
                                NavIntent.Explicit(
                                    MainActivity::class,
                                    null,
                                    true,
                                    R.anim.slide_in_right to R.anim.slide_out_left,
                                    (Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK),
                                )
                            )
                        } else {
                            viewModel.getActiveDevices()
                        }
                    }
                    is Signal.Done -> {
                        // Failure shows the message but leaves the list as it was, unlike the
                        // getDevice failure branch.
                        registerResponse.message.notNull()?.let {
                            baseActivity.showSnackBar(it, viewDataBinding.rootLayout)
                        }
                        //Check for Session Expire
                        registerResponse.errorcode.notNull()?.let {
                            if(viewModel.handleSessionExpired (it) && ConstantFunctions.getSessionId().notNullBoolean()) {
                                viewModel.logoutUser()
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Same dialog layout as log-out-all, with the remove texts and the tapped device bound into
     * the confirm action.
     */
    private fun showRemoveDeviceDialog(deviceDetails: DeviceDetails) {
        val dialog = customMessageButtonDialog()
        dialog.show()

        (dialog.findViewById<View>(ViewIds.tv_custom_message) as OutfitRegularTextView).text =
            getString(R.string.sure_remove_this_account)
        (dialog.findViewById<View>(ViewIds.btn_custom_positive) as OutfitSemiBoldTextView).text =
            getString(R.string.remove)
        (dialog.findViewById<View>(ViewIds.btn_custom_negative) as OutfitRegularTextView).text =
            getString(R.string.cancel)

        //On Click Event
        (dialog.findViewById<View>(ViewIds.btn_custom_positive) as OutfitSemiBoldTextView).setOnClickListener { view ->
            onRemoveDeviceConfirmed(deviceDetails, dialog, view)
        }
        (dialog.findViewById<View>(ViewIds.btn_custom_negative) as OutfitRegularTextView).setOnClickListener { view ->
            onRemoveDeviceCancelled(dialog, view)
        }
    }

    /**
     * Compares the device string with the user agent, ignoring case. A match means this device, so
     * logout is used instead of deleteDevices.
     */
    private fun onRemoveDeviceConfirmed(deviceDetails: DeviceDetails, dialog: Dialog, view: View) {
        view.hideKeyboard()
        ConstantFunctions.isDoubleClick(view)

        // Removing the current device ends the session instead
        deviceDetails.device.notNull()?.let {
            if(it.equals(ConstantFunctions.getUserAgent(), true)) {
                viewModel.logout()
            } else {
                // A missing id falls back to "0", the value sent for removing every device.
                viewModel.deleteDevices(deviceDetails.id?:"0")
            }
        } ?: run {
            // A device with no device string is always deleted by id, even if it is the current
            // one.
            viewModel.deleteDevices(deviceDetails.id?:"0")
        }
        dialog.dismiss()
    }

    private fun onRemoveDeviceCancelled(dialog: Dialog, view: View) {
        dialog.dismiss()
    }

    /**
     * Only calls super; no extra teardown.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        /**
         * The bundle goes in unchanged. Null leaves the fragment without arguments, and setOnClick
         * then skips reading IS_FROM and CONTENT_URL.
         */
        fun newInstance(bundle: Bundle?): ActiveDevicesFragment {
            val fragment = ActiveDevicesFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
