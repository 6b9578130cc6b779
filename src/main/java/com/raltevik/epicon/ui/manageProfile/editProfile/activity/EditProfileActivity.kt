/*
 * Runs a profile form that creates a new profile or edits and deletes an existing one, depending
 * on whether a Profile arrived in the launching intent under "PROFILE". setData fills the form and
 * registers this activity as the click listener. onClick validates the fields and asks the view
 * model to create, edit or delete a profile, or to fetch avatar icons. Results come back through
 * handleNetworkSuccess, which dispatches on the endpoint that was called, shows the server message
 * and, after a create, edit or delete, closes the screen shortly afterwards. The selected profile
 * and avatar live in the view model and are shared by the click handler, the avatar dialog
 * callback and the request calls.
 */
package com.raltevik.epicon.ui.manageProfile.editProfile.activity

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.raltevik.epicon.R
import com.raltevik.epicon.ViewIds
import com.raltevik.epicon.data.model.Result
import com.raltevik.epicon.data.model.Signal
import com.raltevik.epicon.data.model.base.BaseResponse
import com.raltevik.epicon.databinding.AuthFormBinding
import com.raltevik.epicon.model.profile.ProfileIconsResponse
import com.raltevik.epicon.model.userData.Profile
import com.raltevik.epicon.ui.manageProfile.editProfile.viewModel.EditProfileViewModel
import com.raltevik.epicon.ui.manageProfile.profileAvatar.dialogFragment.ProfileAvatarDialogFragment
import com.raltevik.epicon.utils.MyApplication
import com.raltevik.epicon.utils.Utils
import com.raltevik.epicon.utils.constant.ConstantFunctions
import com.raltevik.epicon.utils.customview.textview.OutfitRegularTextView
import com.raltevik.epicon.utils.customview.textview.OutfitSemiBoldTextView
import com.raltevik.epicon.utils.extensions.getStates
import com.raltevik.epicon.utils.extensions.hideKeyboard
import com.raltevik.epicon.utils.extensions.loadImage
import com.raltevik.epicon.utils.extensions.notNull
import com.raltevik.epicon.utils.extensions.notNullBoolean
import com.raltevik.epicon.utils.extensions.showSnackBar
import com.raltevik.epicon.utils.extensions.showtoast
import com.raltevik.epicon.utils.extensions.gone
import com.raltevik.epicon.utils.extensions.visible
import com.raltevik.epicon.utils.logs.LogWriter
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.DateValidatorPointBackward
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.gson.GsonBuilder
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class EditProfileActivity : EditProfileActivityBase<AuthFormBinding>() {

    /**
     * The view model is scoped to this activity, so selectedProfile and selectedAvatar survive
     * configuration changes such as rotation.
     */
    override val viewModel: EditProfileViewModel by viewModels()

    /**
     * This validator allows only dates up to the current moment, so a future birth date cannot be
     * picked.
     */
    private val calendarConstraints = CalendarConstraints.Builder()
        .setValidator(
            DateValidatorPointBackward.now()
        )
        .build()

    /**
     * The picker is built once per activity instance, and its selection starts at today's UTC
     * midnight. The chosen value reaches the form only through the listener that setupDatePicker
     * adds.
     */
    private val datePicker = MaterialDatePicker.Builder.datePicker()
        .setCalendarConstraints(calendarConstraints)
        .setTitleText("Select date")
        .setSelection(MaterialDatePicker.todayInUtcMilliseconds())
        .setTheme(R.style.ThemeOverlay_App_DatePicker)
        .build()


    override val fragmentResId: Int get() {
        TODO("Not yet implemented")
    }

    override val layoutResId: Int get() {
        return R.layout.activity_edit_profile
    }

    override val TAG: String get() {
        return "EditProfileActivity"
    }

    override fun onCreated(savedInstanceState: Bundle?) {
        setData()
    }

    /**
     * Checks run in a fixed order and the first failure wins. An empty name sets an inline error
     * on the input layout, while a missing birth date or maturity text shows a toast instead. For
     * example, with a name but no date, the user sees only the date toast.
     */
    private fun validateInput(): Boolean {
        if (TextUtils.isEmpty(viewDataBinding.inputEditText.text)) {
            viewDataBinding.inputLayout.error = getString(R.string.please_enter_profile_name)
            return false
        } else if (TextUtils.isEmpty(viewDataBinding.hintText.text)) {
            showtoast(getString(R.string.please_enter_date_of_birth))
            return false
        } else if (TextUtils.isEmpty(viewDataBinding.detailText.text)) {
            showtoast(getString(R.string.please_enter_maturity_restriction))
            return false
        }
        return true
    }

    override fun onClick(view: View?) {
        // The keyboard is hidden before dispatching, so it is dismissed whichever control was
        // tapped.
        view?.hideKeyboard()
        ConstantFunctions.isDoubleClick(view)

        // The branches match by view identity, so each view must be one registered in setData.
        when (view) {
            viewDataBinding.submitButton -> {
                if (validateInput()) {
                    // With no profile from the intent the form is in create mode. The date sent is
                    // whatever text the birth date field currently shows.
                    if (viewModel.selectedProfile == null) {
                        viewModel.createProfile(
                            viewDataBinding.inputEditText.text.toString(),
                            viewDataBinding.hintText.text.toString(),
                            viewModel.selectedAvatar ?: ""
                        )
                    } else {
                        try {
                            // The id comes from the profile's string id. A null or empty id gives
                            // 0, and "42" gives 42. A non-numeric id throws NumberFormatException,
                            // which the catch below absorbs, so no request is sent.
                            val id: Int? =
                                if (viewModel.selectedProfile == null || (viewModel.selectedProfile?.id.isNullOrEmpty())) {
                                    0
                                } else {
                                    viewModel.selectedProfile?.id?.toInt()
                                }

                            if (id != null) {
                                // If no new avatar was chosen, the profile's current image is
                                // sent, or "" if it has none. Otherwise the newly selected avatar
                                // is sent.
                                viewModel.editProfile(
                                    id,
                                    viewDataBinding.inputEditText.text.toString(),
                                    viewDataBinding.hintText.text.toString(),
                                    if (viewModel.selectedAvatar
                                            .isNullOrEmpty()
                                    ) viewModel.selectedProfile?.profile_img
                                        ?: "" else viewModel.selectedAvatar ?: ""
                                )
                            }
                        } catch (e: Exception) {
                            // Parsing failures are only printed, and the form stays open with no
                            // feedback shown.
                            e.printStackTrace()
                        }
                    }
                }
            }

            viewDataBinding.dateField -> {
                // The date field opens the shared picker. Its result is written to the birth date
                // text by the listener from setupDatePicker.
                datePicker.show(
                    supportFragmentManager,
                    "DATE_PICKER"
                )
            }

            viewDataBinding.trailingImage -> {
                viewDataBinding.inputEditText.setText("")
            }

            viewDataBinding.includedLayout.backButton -> {
                finish()
            }

            viewDataBinding.avatarImage -> {
                // This only starts the request. The avatar dialog opens later, when the icon list
                // reaches handleNetworkSuccess.
                viewModel.getProfilePicAvatars()
            }

            viewDataBinding.captionText -> {
                // Falls back to id 0 when there is no selected profile. In create mode this view
                // is hidden by setData.
                viewModel.deleteProfile(viewModel.selectedProfile?.id?.toInt() ?: 0)
            }
        }
    }


    override fun onResume() {
        super.onResume()
        MyApplication.trackScreenView(TAG)
    }

    override fun handleNetworkSuccess(d: Result.Success) {
        // Logs the full result as pretty-printed JSON, keeping null fields and leaving HTML
        // characters unescaped.
        LogWriter.log(TAG, "callName:${d.api}, Response:${
            GsonBuilder().disableHtmlEscaping().serializeNulls()
                .setPrettyPrinting().create().toJson(d.serviceResult)
        }")
        // The branches compare the exact endpoint string reported with the result. Responses from
        // any other endpoint are logged and otherwise ignored.
        when (d.api) {
            //Edit Profile
            "https://user-api.example/users/editProfile" -> {
                // The cast assumes this endpoint always yields a BaseResponse, and a different
                // type would throw ClassCastException.
                val response = d.serviceResult as BaseResponse
                // The Idle branch shows the message and closes the screen. The Done branch shows
                // the message and may log the user out. Any other state is ignored.
                when (val status = response.success.getStates()) {
                    is Signal.Idle -> {
                        response.message.notNull()?.let { message ->
                            showSnackBar(message, viewDataBinding.rootLayout)
                        }

                        // The short delay lets the snackbar be seen before finish(). Because
                        // lifecycleScope is used, the coroutine is cancelled if the activity is
                        // destroyed first.
                        lifecycleScope.launch {
                            delay(500L)
                            this@EditProfileActivity.finish()
                        }
                    }

                    is Signal.Done -> {
                        response.message.notNull()?.let { message ->
                            showSnackBar(message, viewDataBinding.rootLayout)
                        }
                        // Logout happens only when the view model treats the error code as an
                        // expired session and a session id is present.
                        response.errorcode.notNull()?.let { errorCode ->
                            if (viewModel.handleSessionExpired(errorCode) && ConstantFunctions.sessionId.notNullBoolean())
                                viewModel.logoutUser()
                        }
                    }

                    else -> {}
                }
            }

            //get Profile Pic Avatars
            "https://user-api.example/users/profileIcons" -> {
                val response = d.serviceResult as ProfileIconsResponse
                when (val status = response.success.getStates()) {
                    is Signal.Idle -> {
                        // A null or empty icon list opens no dialog and shows the server message
                        // instead.
                        if (!response.data.isNullOrEmpty()) {
                            val bundle = Bundle()
                            // putSerializable requires the list's runtime type to be Serializable.
                            bundle.putSerializable("PROFILE_AVATAR_LIST", response.data)
                            val dialogFragment = ProfileAvatarDialogFragment.newInstance(
                                bundle,
                                fun(selectedAvatar: String?) {
                                    // The choice is stored even when it is null, in which case an
                                    // edit falls back to the profile's existing image. The preview
                                    // and its background change only for a non-null value.
                                    viewModel.selectedAvatar = selectedAvatar
                                    selectedAvatar.notNull()?.let { value ->
                                        viewDataBinding.avatarImage.loadImage(
                                            value,
                                            R.drawable.placeholder_special
                                        )

                                        viewDataBinding.avatarImage.setBackgroundColor(
                                            ContextCompat.getColor(this@EditProfileActivity,
                                                R.color.profile_avatar_bg
                                            ))
                                    }
                                }
                            )
                            // The dialog is attached to the activity's fragment manager with an
                            // empty tag.
                            dialogFragment.show(supportFragmentManager, "");
                        } else {
                            response.message.notNull()?.let { message ->
                                showSnackBar(message, viewDataBinding.rootLayout)
                            }
                        }
                    }

                    is Signal.Done -> {
                        response.message.notNull()?.let { message ->
                            showSnackBar(message, viewDataBinding.rootLayout)
                        }
                        response.errorcode.notNull()?.let { errorCode ->
                            if (viewModel.handleSessionExpired(errorCode) && ConstantFunctions.sessionId.notNullBoolean())
                                viewModel.logoutUser()
                        }
                    }

                    else -> {}
                }
            }

            //Create Profile
            "https://user-api.example/users/createProfile" -> {
                // Create responses are handled the same way as edit responses: show the message,
                // then close after 500 ms, or check for session expiry.
                val response = d.serviceResult as BaseResponse
                when (val status = response.success.getStates()) {
                    is Signal.Idle -> {
                        response.message.notNull()?.let { message ->
                            showSnackBar(message, viewDataBinding.rootLayout)
                        }

                        lifecycleScope.launch {
                            delay(500L)
                            this@EditProfileActivity.finish()
                        }
                    }

                    is Signal.Done -> {
                        response.message.notNull()?.let { message ->
                            showSnackBar(message, viewDataBinding.rootLayout)
                        }
                        response.errorcode.notNull()?.let { errorCode ->
                            if (viewModel.handleSessionExpired(errorCode) && ConstantFunctions.sessionId.notNullBoolean())
                                viewModel.logoutUser()
                        }
                    }

                    else -> {}
                }
            }

            //Delete Profile
            "https://user-api.example/users/deleteProfile" -> {
                // Delete responses follow the same pattern, so a completed deletion also closes
                // the screen after the snackbar delay.
                val response = d.serviceResult as BaseResponse
                when (val status = response.success.getStates()) {
                    is Signal.Idle -> {
                        response.message.notNull()?.let { message ->
                            showSnackBar(message, viewDataBinding.rootLayout)
                        }

                        lifecycleScope.launch {
                            delay(500L)
                            this@EditProfileActivity.finish()
                        }
                    }

                    is Signal.Done -> {
                        response.message.notNull()?.let { message ->
                            showSnackBar(message, viewDataBinding.rootLayout)
                        }
                        response.errorcode.notNull()?.let { errorCode ->
                            if (viewModel.handleSessionExpired(errorCode) && ConstantFunctions.sessionId.notNullBoolean())
                                viewModel.logoutUser()
                        }
                    }

                    else -> {}
                }
            }
        }
    }

    override fun handleNetworkException(c: Result.NetworkException) {
        LogWriter.log(TAG, "callName:${c.api}, NetworkException:${c.error}")
        // The dialog is shown before its views are looked up, because a Dialog's content view
        // exists only once it has been created.
        val noInternetDialog = noInternetDialog()
        noInternetDialog.show()
        val goToDownload =
            noInternetDialog.findViewById<OutfitSemiBoldTextView>(ViewIds.tv_no_internet_go_to_downloads)
        // This button only dismisses the dialog, guarded by the same keyboard hiding and
        // double-click check as the form.
        goToDownload.setOnClickListener {
            it.hideKeyboard()
            ConstantFunctions.isDoubleClick(it)
            noInternetDialog.dismiss()
        }
        val retry =
            noInternetDialog.findViewById<OutfitRegularTextView>(ViewIds.tv_no_internet_tap_to_retry)
        retry.setOnClickListener {
            it.hideKeyboard()
            ConstantFunctions.isDoubleClick(it)
            noInternetDialog.dismiss()
            onAvatarSelected(c.api)
        }

    }

    override fun setData() {
        intent?.let {
            // API 33 and later use the typed getParcelableExtra overload. Older versions use the
            // untyped call with a safe cast, so a wrong type yields null and therefore create
            // mode.
            viewModel.selectedProfile = (
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    it.getParcelableExtra("PROFILE", Profile::class.java)
                } else {
                    it.getParcelableExtra<Parcelable>("PROFILE") as? Profile
                }
            )

            if (viewModel.selectedProfile != null) {
                val profile = viewModel.selectedProfile
                // The delete option is hidden for the default profile and shown for any other
                // profile.
                if (profile?.is_default ?: false) {
                    viewDataBinding.captionText.gone()
                } else {
                    viewDataBinding.captionText.visible()
                }
                // The name must be set before the maturity check below, because that check reads
                // it back from the input field.
                viewDataBinding.inputEditText.setText(profile?.name ?: getString(R.string.n_a))

                // Without an image URL, the guest icon is shown directly.
                profile?.profile_img?.notNull()?.let { imageUrl ->
                    viewDataBinding.avatarImage.loadImage(imageUrl, R.drawable.ic_guest_user)
                } ?: run {
                    viewDataBinding.avatarImage.setImageResource(R.drawable.ic_guest_user)
                }
                // If there is no birth date, the text becomes null and the field is cleared, so
                // validateInput rejects submission until a date is picked.
                viewDataBinding.hintText.text =
                    profile?.date_of_birth.notNull()?.let { date ->
                        Utils.convertToDateT(date, "DATE_OF_BIRTH")
                    }

                // Maturity is inferred from the name, case-insensitively. For example, "Kids Room"
                // contains "kid" and gets the kids text, while "Anna" gets none.
                val isKidMaturity =
                    viewDataBinding.inputEditText.text?.toString()?.lowercase()
                        ?.contains("kid") == true// Check based on user data
                if (isKidMaturity) {
                    viewDataBinding.detailText.text = resources.getString(R.string.kids_maturity)
                } else {
                    viewDataBinding.detailText.text = resources.getString(R.string.none)
                }
            } else {
                // Create mode relabels the button and hides delete, since there is no profile to
                // remove.
                viewDataBinding.submitButton.text = getString(R.string.submit)
                viewDataBinding.captionText.gone()
            }
        }


        // The listeners are registered in both modes, and every click is routed to onClick.
        viewDataBinding.submitButton.setOnClickListener(this)
        viewDataBinding.dateField.setOnClickListener(this)
        viewDataBinding.includedLayout.backButton.setOnClickListener(this)
        viewDataBinding.trailingImage.setOnClickListener(this)
        viewDataBinding.avatarImage.setOnClickListener(this)
        viewDataBinding.captionText.setOnClickListener (this)
        // Each call adds another positive-button listener to the same picker, so this must run
        // only once per activity.
        setupDatePicker()
    }

    private fun onAvatarSelected(profileImage: String) {

    }

    override fun service(it: Pair<Intent, Boolean>) {
    }

    override fun openDialog(it: Triple<String, Pair<Runnable, Runnable>, String>) {
    }

    private fun setupDatePicker() {
        // The selection is UTC midnight in milliseconds. The Calendar wraps the same instant, so
        // timeInMillis equals the selection, and the UTC formatter yields that calendar day. For
        // example, 86400000 becomes "1970-01-02".
        datePicker.addOnPositiveButtonClickListener { selection ->
            val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
            dateFormat.timeZone = TimeZone.getTimeZone("UTC")

            val utc = Calendar.getInstance(TimeZone.getTimeZone("Asia/Kolkata"))
            utc.time = Date((selection))
            val fulldate = dateFormat.format(utc.timeInMillis)
            viewDataBinding.hintText.text = fulldate.toString()
        }
    }

    /**
     * The typed binding is exposed from the base class's binding property, which every
     * viewDataBinding access here goes through.
     */
    override val viewDataBinding: AuthFormBinding
        get() = binding
}
