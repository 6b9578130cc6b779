/*
 * Shows the profiles passed in the launching intent and lets the user open one for editing, add a
 * new one, or switch the list into edit mode. onCreated calls setData, which wires the click
 * listeners and builds the adapter that onClick later reads, so setData must run before any click
 * is handled. Network results from the base class are logged. A network exception opens a
 * no-internet dialog, and both of its buttons dismiss it.
 */
package com.raltevik.epicon.ui.manageProfile.activity

import android.app.Dialog
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import com.raltevik.epicon.R
import com.raltevik.epicon.ViewIds
import com.raltevik.epicon.data.model.NavIntent
import com.raltevik.epicon.data.model.Result
import com.raltevik.epicon.databinding.ProfileListBinding
import com.raltevik.epicon.model.userData.Profile
import com.raltevik.epicon.ui.manageProfile.adapter.ProfileAdapter
import com.raltevik.epicon.ui.manageProfile.editProfile.activity.EditProfileActivity
import com.raltevik.epicon.ui.manageProfile.viewModel.ManageProfileActivityViewModel
import com.raltevik.epicon.utils.MyApplication
import com.raltevik.epicon.utils.constant.ConstantFunctions
import com.raltevik.epicon.utils.customview.textview.OutfitRegularTextView
import com.raltevik.epicon.utils.customview.textview.OutfitSemiBoldTextView
import com.raltevik.epicon.utils.extensions.hideKeyboard
import com.raltevik.epicon.utils.logs.LogWriter
import com.google.gson.GsonBuilder

class ManageProfileActivity : ManageProfileActivityBase<ProfileListBinding>() {

    /**
     * Created lazily by viewModels() and scoped to this activity, so it lasts across configuration
     * changes.
     */
    private val manageProfileViewModel: ManageProfileActivityViewModel by viewModels()

    /* ************************************************Default Fields******************************************************** */

    override val viewModel: ManageProfileActivityViewModel get() {
        return manageProfileViewModel
    }

    override val layoutResId: Int get() {
        return R.layout.activity_manage_profile
    }

    override val viewDataBinding: ProfileListBinding get() {
        // The cast throws ClassCastException if the base class's binding is not a
        // ProfileListBinding.
        return binding as ProfileListBinding
    }

    /**
     * Throws NotImplementedError whenever it is read, because this activity supplies no fragment
     * resource.
     */
    override val fragmentResId get() = throw NotImplementedError()

    override val TAG: String get() {
        return "ManageProfileActivity"
    }


    /* ****************************************************************************************************************** */

    lateinit var adapter: ProfileAdapter

    override fun onCreated(savedInstanceState: Bundle?) {
        // This call initialises the lateinit adapter, so it must come before any click on the edit
        // label.
        setData()
    }

    override fun service(it: Pair<Intent, Boolean>) {
    }

    override fun openDialog(it: Triple<String, Pair<Runnable, Runnable>, String>) {
    }

    override fun handleNetworkException(it: Result.NetworkException) {
        LogWriter.log(
            TAG, "callName:" + it.api + ", NetworkException:" + it.error
        )
        var dialog = noInternetDialog()

        dialog.show()
        // The buttons are looked up after show(), and each one dismisses the dialog when clicked.
        dialog.findViewById<OutfitSemiBoldTextView>(ViewIds.tv_no_internet_go_to_downloads)
            .setOnClickListener { view ->
                onDownloadsDialogClick(dialog, view)
            }
        // The lambda captures the failed result, so the retry can pass its api name on.
        dialog.findViewById<OutfitRegularTextView>(ViewIds.tv_no_internet_tap_to_retry)
            .setOnClickListener { view ->
                onRetryDialogClick(dialog, this, it, view)
            }

    }

    private fun retryCall(api: String) {
    }

    override fun handleNetworkSuccess(it: Result.Success) {
        // A new Gson is built for each log entry. The output keeps nulls, does not escape HTML and
        // is pretty-printed.
        LogWriter.log(
            TAG,
            "callName:" + it.api + ", Response:" + GsonBuilder().disableHtmlEscaping()
                .serializeNulls().setPrettyPrinting().create().toJson(it.serviceResult)
        )
    }


    override fun onClick(view: View?) {
        view?.let { hideKeyboard(it) }
        ConstantFunctions.isDoubleClick(view)
        when (view) {
            viewDataBinding.whoIsWatchingText -> {
                // The current label text selects the mode. For example, if the label shows the
                // "edit" string, the adapter enters edit mode and the label becomes "done". Any
                // other text turns edit mode off.
                val newMode = viewDataBinding.whoIsWatchingText.text == getString(R.string.edit)
                if (newMode) {
                    adapter.editMode = true
                    viewDataBinding.whoIsWatchingText.text = getString(R.string.done)
                } else {
                    adapter.editMode = false
                    viewDataBinding.whoIsWatchingText.text = getString(R.string.edit)
                }
            }
            // No bundle is passed, so the edit screen opens without a "PROFILE" extra, which is
            // the add-profile path.
            viewDataBinding.addProfileFrame -> openActivity(
                NavIntent.Explicit(EditProfileActivity::class, null, true, Pair(R.anim.slide_in_right, R.anim.slide_out_left), null)
            )
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including a return from the edit screen.
        MyApplication.trackScreenView(TAG)
    }

    override fun setData() {
        val binding = viewDataBinding
        binding.whoIsWatchingText.setOnClickListener(this)
        binding.addProfileFrame.setOnClickListener(this)

        // API 33 and above use the typed overload; older versions use the untyped one. A missing
        // extra gives an empty list instead of null.
        val profiles = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            intent.getParcelableArrayListExtra("MANAGE_PROFILE_LIST", Profile::class.java)
        else
            intent.getParcelableArrayListExtra<Profile>("MANAGE_PROFILE_LIST"))
            ?: arrayListOf()
        intent.getBooleanExtra("IS_EDITING", false)

        // Clicking a profile opens the edit screen with that profile stored under "PROFILE", using
        // the same slide animations as adding a profile.
        adapter = ProfileAdapter(
            profiles = profiles,
            onItemClick = { profile ->
                openActivity(
                    NavIntent.Explicit(EditProfileActivity::class, Bundle().apply {
                        putParcelable("PROFILE", profile)
                    }, true, Pair(R.anim.slide_in_right, R.anim.slide_out_left), null))
            }
        )

        binding.profilesList.adapter = adapter
    }

    /**
     * These helpers have no activity instance, so the dialog and the activity are passed in
     * explicitly.
     */
    companion object {
        private fun onDownloadsDialogClick(dialog: Dialog, view: View) {
            hideKeyboard(view)
            ConstantFunctions.isDoubleClick(view)
            dialog.dismiss()
        }

        private fun onRetryDialogClick(dialog: Dialog, activity: ManageProfileActivity, it: Result.NetworkException, view: View) {
            hideKeyboard(view)
            ConstantFunctions.isDoubleClick(view)
            dialog.dismiss()
            // Called after the dismiss above, with the api name of the call that failed.
            activity.retryCall(it.api)
        }
    }
}
