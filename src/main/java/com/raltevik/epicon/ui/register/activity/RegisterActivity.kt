/*
 * Collects a new user's name, password (typed twice), date of birth and gender, checks them in a
 * fixed order, and sends them through RegisterViewModel.registerUser. onCreated runs setData
 * first, which fills genderOptions and reads USER_ID, SIGN_UP_METHOD and two more extras from the
 * intent. It then binds the spinner, the terms text, the date picker listener and the
 * error-clearing watchers. Results arrive at handleNetworkSuccess: on the Idle state it stores the
 * response, seeds profile and session preferences and moves on to PersonalizationActivity.
 * Failures arrive at handleNetworkException, whose retry button replays the save click;
 * dateOfBirth, userId and signUpMethod are shared between these callbacks.
 */
package com.raltevik.epicon.ui.register.activity

import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ArrayAdapter
import android.widget.TextView

import androidx.activity.viewModels
import androidx.core.os.bundleOf

import com.raltevik.epicon.R
import com.raltevik.epicon.ViewIds
import com.raltevik.epicon.data.model.NavIntent
import com.raltevik.epicon.data.model.Result
import com.raltevik.epicon.data.model.Signal
import com.raltevik.epicon.databinding.AddressFormBinding
import com.raltevik.epicon.model.register.RegisterResponse
import com.raltevik.epicon.ui.main.activity.MainActivity
import com.raltevik.epicon.ui.personalization.activity.PersonalizationActivity
import com.raltevik.epicon.ui.register.viewModel.RegisterViewModel
import com.raltevik.epicon.ui.staticWebView.StaticWebViewActivity
import com.raltevik.epicon.utils.MyApplication
import com.raltevik.epicon.utils.constant.ConstantFunctions
import com.raltevik.epicon.utils.constant.Constants
import com.raltevik.epicon.utils.customview.textview.OutfitRegularTextView
import com.raltevik.epicon.utils.customview.textview.OutfitSemiBoldTextView
import com.raltevik.epicon.utils.extensions.getStates
import com.raltevik.epicon.utils.extensions.hideKeyboard
import com.raltevik.epicon.utils.extensions.notNull
import com.raltevik.epicon.utils.extensions.notNullBoolean
import com.raltevik.epicon.utils.extensions.showSnackBar
import com.raltevik.epicon.utils.extensions.showtoast
import com.raltevik.epicon.utils.googleEvents.EventCategory
import com.raltevik.epicon.utils.logs.LogWriter
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.DateValidatorPointBackward
import com.google.android.material.datepicker.MaterialDatePicker

import dagger.hilt.android.AndroidEntryPoint

import java.text.Format
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Hilt entry point; viewModel comes from viewModels(), so the same RegisterViewModel instance
 * survives configuration changes.
 */
@AndroidEntryPoint
class RegisterActivity : RegisterHiltActivity<AddressFormBinding>() {

    /**
     * Starts empty and is filled by setData, so setupGenderSpinner must run after setData or the
     * adapter gets an empty array. Index 0 is the placeholder that the save check rejects.
     */
    private var genderOptions = arrayOf<String>()
    /**
     * DateValidatorPointBackward.now() disables every day after the moment this activity instance
     * was constructed.
     */
    private val calendarConstraints: (CalendarConstraints) =
        CalendarConstraints.Builder().setValidator(DateValidatorPointBackward.now()).build()


    /**
     * Built while the activity is constructed, so MyApplication.context must already be set by
     * then. The selection starts on today in UTC milliseconds, and its positive-button listener is
     * attached only in setupDatePicker.
     */
    private val datePicker =
        MaterialDatePicker.Builder.datePicker().setCalendarConstraints(calendarConstraints)
            .setTitleText(MyApplication.context.resources.getString(R.string.select_date)).setSelection(MaterialDatePicker.todayInUtcMilliseconds())
            .setTheme(R.style.ThemeOverlay_App_DatePicker).build()

    /**
     * Set only by the date picker's positive button; while it is empty, saving stops with the
     * date-of-birth error.
     */
    private var dateOfBirth = ""


    /**
     * Overwritten in setData with the USER_ID extra, which may be null; toString() at save time
     * then sends the text "null".
     */
    private var userId: String? = ""
    /**
     * Same handling for the SIGN_UP_METHOD extra; the value is also passed to the register
     * tracking event.
     */
    private var signUpMethod: String? = ""
    override val viewModel: RegisterViewModel by viewModels()


    // Clear error on input change
    private fun addErrorClearingWatchers() = with(viewDataBinding) {
        // Each watcher turns off the error on its matching layout on any edit, so an error set by
        // the save checks stays visible only until the user changes that field.
        addressEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                addressLayout.isErrorEnabled = false
            }
        })

        phoneEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                phoneLayout.isErrorEnabled = false
            }
        })

        nameEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                nameLayout.isErrorEnabled = false
            }
        })
        emailEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                emailLayout.isErrorEnabled = false
            }
        })
    }

    /**
     * Closes the no-internet dialog without retrying; isDoubleClick is called and its return value
     * is ignored.
     */
    private fun dismissDialog(dialog: Dialog, view: View) {
        view.hideKeyboard()
        ConstantFunctions.isDoubleClick(view)
        dialog.dismiss()
    }

    /**
     * Dismisses the dialog first, then hands the failed call's api to retryCall on the given
     * activity, so the retry starts after the dialog is gone.
     */
    private fun retryNetworkCall(
        dialog: Dialog, activity: RegisterActivity, error: Result.NetworkException, view: View
    ) {
        view.hideKeyboard()
        ConstantFunctions.isDoubleClick(view)
        dialog.dismiss()
        activity.retryCall(error.api)
    }

    private fun retryCall(api: String?) {
        // Matches the api string exactly and ignores any other value. A match re-clicks the save
        // button, which reruns every validation before registerUser is called again.
        when (api) {
            // after the user try to sign up again
            "https://userapiprod-njsapi.streaming.example/users/register" -> {
                viewDataBinding.saveButton.performClick()
            }
        }
    }

    /**
     * Binds genderOptions to countrySpinner with item_spinner_gender rows, using the array as it
     * is at the time of this call.
     */
    private fun setupGenderSpinner() {
        val spinnerAdapter = ArrayAdapter(this, R.layout.item_spinner_gender, genderOptions)
        viewDataBinding.countrySpinner.setAdapter(spinnerAdapter)
    }


    override val layoutResId: Int get() = R.layout.activity_register
    override val TAG get() = "RegisterActivity"
    override val fragmentResId: Int get() = TODO()

    /**
     * Handles the four views registered in setData. The keyboard is hidden and isDoubleClick is
     * called before dispatch for every view, null included.
     */
    override fun onClick(view: View?) {
        view?.hideKeyboard()
        ConstantFunctions.isDoubleClick(view)
        when (view) {
            viewDataBinding.includedBinding.backButton -> finish()
            // Opens MainActivity with a slide animation, using flags that clear the existing task.
            viewDataBinding.includedBinding.homeButton -> openActivity(
                NavIntent.Explicit(
                    MainActivity::class,
                    null,
                    true,
                    anim = Pair(R.anim.slide_in_right, R.anim.slide_out_left),
                    flag = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK
                )
            )

            // Tapping emailEditText opens the date picker instead of taking typed input; the
            // chosen date comes back through the listener added in setupDatePicker.
            viewDataBinding.emailEditText -> datePicker.show(supportFragmentManager, "DATE_PICKER")
            viewDataBinding.saveButton -> {
                // addressEditText is read as the full name, phoneEditText as the password and
                // nameEditText as its confirmation.
                val fullName = viewDataBinding.addressEditText.text.toString()
                val mobile = viewDataBinding.phoneEditText.text.toString()
                val confirmPassword = viewDataBinding.nameEditText.text.toString()
                val gender =
                    genderOptions.get(viewDataBinding.countrySpinner.selectedItemPosition)

                // Checks run in order and stop at the first failure, so only one problem is
                // reported at a time: name, password, confirmation, match, date, then gender.
                if (TextUtils.isEmpty(fullName)) {
                    viewDataBinding.addressLayout.error =
                        (getString(R.string.please_enter_full_name))
                    return
                }

                if (TextUtils.isEmpty(mobile)) {
                    viewDataBinding.phoneLayout.error =
                        getString(R.string.please_enter_password)
                    return
                }
                if (TextUtils.isEmpty(confirmPassword)) {
                    viewDataBinding.nameLayout.error =
                        getString(R.string.please_enter_confirm_password)
                    return
                }
                // ignoreCase is false, so the comparison is exact: "Abc" against "abc" fails and
                // puts the mismatch error on nameLayout.
                if (!mobile.equals(confirmPassword, false)) {
                    viewDataBinding.nameLayout.error =
                        getString(R.string.please_check_password_and_confirm_password)
                    return
                }
                if (TextUtils.isEmpty(this.dateOfBirth)) {
                    viewDataBinding.emailLayout.error =
                        getString(R.string.please_select_date_of_birth)
                    return
                }

                // The index-0 placeholder equals the gender string ignoring case, so leaving the
                // spinner on it shows a toast instead of a field error.
                if (gender.equals(getString(R.string.gender), true)) {
                    showtoast(getString(R.string.please_select_gender))
                    return
                } else {
                    // Sends nameEditText's text as the password, which equals phoneEditText's
                    // after the match check. It sends emailEditText's text as the date of birth,
                    // which the picker listener set to the same value as dateOfBirth.
                    viewModel.registerUser(
                        userId = userId.toString(),
                        signUpMethod = signUpMethod.toString(),
                        name = viewDataBinding.addressEditText.text.toString(),
                        password = viewDataBinding.nameEditText.text.toString(),
                        dateOfBirth = viewDataBinding.emailEditText.text.toString(),
                        gender = gender,
                    )
                }
            }

        }
    }

    override fun openDialog(pair: Triple<String, Pair<Runnable, Runnable>, String>) {

    }

    /**
     * Colours and links fixed character ranges of tnc_description: first colour over 0–41, second
     * colour and terms link over 42–60, first colour over 61–64, then second colour and privacy
     * link from 65 up to the last character, which gets the first colour. The offsets are
     * hard-coded, so any edit or translation of the string moves the links. A string shorter than
     * 65 characters makes setSpan throw; the catch logs it and errorText is left unset.
     */
    private fun setupTermsAndPrivacy() {
        try {
            val text = getString(R.string.tnc_description)
            val spannable = SpannableStringBuilder()
            spannable.append(text)
            spannable.setSpan(
                ForegroundColorSpan(Color.parseColor("#FFFFFF")), 0, 41, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannable.setSpan(
                ForegroundColorSpan(Color.parseColor("#FFC906")), 42, 60, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // Opens StaticWebViewActivity with the terms title and URL; finish=false keeps this
            // form on the back stack.
            spannable.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    openActivity(
                        NavIntent.Explicit(
                            StaticWebViewActivity::class, bundleOf(
                                Pair("IS_FROM", getString(R.string.terms_of_use)),
                                Pair("REDIRECT_URL", Constants.StaticVariables.termOfUse)
                            ), anim = Pair(R.anim.slide_in_right, R.anim.slide_out_left),
                            finish = false, flag = null
                        )
                    )
                }
            }, 42, 60, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

            spannable.setSpan(
                ForegroundColorSpan(Color.parseColor("#FFFFFF")), 61, 64, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            // Example: for a 90-character string this span covers 65 to 88, because the end index
            // 89 is exclusive. The next span covers only the final character, 89 to 90.
            spannable.setSpan(
                ForegroundColorSpan(Color.parseColor("#FFC906")),
                65,
                text.length - 1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannable.setSpan(
                ForegroundColorSpan(Color.parseColor("#FFFFFF")),
                text.length - 1,
                text.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannable.setSpan(
                object : ClickableSpan() {
                    override fun onClick(widget: android.view.View) {
                        openActivity(
                            NavIntent.Explicit(
                                StaticWebViewActivity::class, bundleOf(
                                    Pair("IS_FROM", getString(R.string.privacy_policy)),
                                    Pair("REDIRECT_URL", Constants.StaticVariables.privacy)
                                ), anim = Pair(R.anim.slide_in_right, R.anim.slide_out_left),
                                finish = false, flag = null
                            )
                        )
                    }
                },
                65,
                text.length - 1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // LinkMovementMethod routes taps to the ClickableSpans; without it the colours still
            // draw but the links never fire.
            viewDataBinding.errorText.movementMethod = LinkMovementMethod()
            viewDataBinding.errorText.setText(spannable, TextView.BufferType.SPANNABLE)
        } catch (e: Exception) {
            LogWriter.log(TAG, "setTermsNPrivacy Exception: " + e)
        }
    }

    /**
     * Order matters here, because setData fills genderOptions before setupGenderSpinner hands it
     * to the adapter.
     */
    override fun onCreated(savedInstanceState: Bundle?) {

        setData()
        setupGenderSpinner()
        setupTermsAndPrivacy()
        setupDatePicker()
        addErrorClearingWatchers()
    }

    override fun onResume() {
        super.onResume()
        // Reports a screen view under TAG on every resume, including returns from the web view.
        MyApplication.trackScreenView(TAG)
    }

    /**
     * Handle network exception for the sake of retrying the call, make a dialog with a retry button
     */
    override fun handleNetworkException(error: Result.NetworkException) {
        // Logs the api and the error, then shows the dialog; both buttons are looked up after
        // show() so that the dialog's views exist.
        LogWriter.log(TAG, "callName:${error.api}, NetworkException:${error.error}")

        val noInternetDialog = noInternetDialog()
        noInternetDialog.show()
        // This button only closes the dialog; nothing is retried.
        val dismissBtn = noInternetDialog.findViewById<OutfitSemiBoldTextView>(ViewIds.tv_no_internet_go_to_downloads)
        dismissBtn.setOnClickListener {
            dismissDialog(noInternetDialog, it)
        }
        val retryBtn = noInternetDialog.findViewById<OutfitRegularTextView>(ViewIds.tv_no_internet_tap_to_retry)
        retryBtn.setOnClickListener {
            retryNetworkCall(noInternetDialog, this@RegisterActivity, error, it)
        }
    }

    /**
     * Only the register api string is handled. The result is cast to RegisterResponse, so any
     * other type under that api would throw ClassCastException. Tracking fires before the state
     * branch, so it runs for both outcomes.
     */
    override fun handleNetworkSuccess(success: Result.Success) {
        // The response body carries the session token, so only the call name is logged
        LogWriter.log(
            TAG, "callName:${success.api}"
        )
        when (success.api) {
            "https://user-api.example/users/register" -> {
                val response = success.serviceResult as RegisterResponse
                ConstantFunctions.trackLoginRegisterEvent(
                    this@RegisterActivity,
                    response.success,
                    EventCategory.REGISTER.category,
                    signUpMethod.toString()
                )
                // getStates maps response.success to a Signal. Idle runs the account setup path,
                // Done shows the message and may log the user out, and every other state is
                // ignored.
                when (response.success.getStates()) {
                    is Signal.Idle -> {
                        (applicationContext as MyApplication).userData = response
                        response.message.notNull()?.let {
                            showtoast(it)
                        }
                        // With null user_data nothing below runs and no navigation happens,
                        // although userData has already been stored and the message shown.
                        response.user_data?.let { user_data ->
                            val profileId = viewModel.preferencesHelper.
                            getString2("PROFILE_ID")

                            val profileName = viewModel.preferencesHelper.
                            getString2("PROFILE_NAME")

                            // Profile preferences are seeded only when neither an id nor a name is
                            // already stored, so existing values are kept. The first profile in
                            // the list is used; a null or empty list leaves both unset.
                            if(!profileId.notNullBoolean() && !profileName.notNullBoolean()) {
                                val profiles = user_data.profiles
                                if (profiles != null && profiles.isNotEmpty()) {
                                    viewModel.preferencesHelper.putString2(
                                        "PROFILE_ID",
                                        profiles[0].id
                                    )
                                    viewModel.preferencesHelper.putString2(
                                        "PROFILE_NAME",
                                        profiles[0].name
                                    )
                                }
                            }
                            // The session id is stored only when the token passes notNull;
                            // navigation happens either way.
                            response.token.notNull()?.let {
                                viewModel.preferencesHelper.putString2(
                                    "SESSION_ID",
                                    it
                                )

                            }
                            // Forwards the countryCode and mobileNumber that setData read from the
                            // intent. finish=true removes this form, so Back does not return to
                            // it.
                            openActivity(
                                NavIntent.Explicit(
                                    PersonalizationActivity::class,
                                    bundleOf(
                                        Pair("IS_FROM", "CHOOSE_INTEREST"),
                                        Pair("IS_FROM_TWO", viewModel.countryCode),
                                        Pair("CONTENT_URL", viewModel.mobileNumber)
                                    ),
                                    anim = Pair(R.anim.slide_in_right, R.anim.slide_out_left),
                                    finish = true,
                                    flag = null
                                )
                            )
                        }


                    }

                    is Signal.Done -> {
                        response.message.notNull()?.let {
                            showSnackBar(it, viewDataBinding.rootLayout)
                        }
                        response.errorcode.notNull()?.let {
                            // Logs out only when handleSessionExpired accepts the error code and a
                            // session id is stored.
                            if (viewModel.handleSessionExpired(it) && ConstantFunctions.getSessionId()
                                    .notNullBoolean()
                            ) {
                                viewModel.logoutUser()
                            }
                        }
                    }

                    else -> {}
                }
            }
        }
    }

    override fun service(pair: Pair<Intent, Boolean>) = Unit

    /**
     * Builds genderOptions from string resources, so the placeholder and the options follow the
     * locale; the placeholder must stay at index 0 for the save check.
     */
    override fun setData() {
        genderOptions = arrayOf(
            getString(R.string.gender),
            getString(R.string.male),
            getString(R.string.female),
            getString(R.string.others)
        )
        intent?.let {
            userId = it.getStringExtra("USER_ID")
            signUpMethod = it.getStringExtra("SIGN_UP_METHOD")
            // countryCode and mobileNumber are kept on the view model until they are forwarded to
            // PersonalizationActivity; either one may be null.
            viewModel.countryCode = it.getStringExtra("IS_FROM")
            viewModel.mobileNumber = it.getStringExtra("CONTENT_URL")
        }
        viewDataBinding.apply {
            this.includedBinding.backButton.setOnClickListener(this@RegisterActivity)
            this.includedBinding.homeButton.setOnClickListener(this@RegisterActivity)
            this.emailEditText.setOnClickListener(this@RegisterActivity)
            this.saveButton.setOnClickListener(this@RegisterActivity)
        }

    }

    private fun setupDatePicker() {
        datePicker.addOnPositiveButtonClickListener {
            // The picker returns midnight UTC in milliseconds for the chosen day, and the UTC
            // formatter prints that same day as yyyy-MM-dd. Setting c's zone does not change
            // timeInMillis, so c only passes the value through; a formatter in a zone west of UTC
            // would print the previous day.
            val sdf: Format = SimpleDateFormat("yyyy-MM-dd", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }
            val c = Calendar.getInstance(TimeZone.getTimeZone("Asia/Kolkata"))
            c.time = Date(it)
            viewDataBinding.emailEditText.setText(sdf.format(c.timeInMillis))
            // The field text and dateOfBirth get the same string; the save check tests dateOfBirth
            // but sends the field text.
            dateOfBirth = sdf.format(c.timeInMillis)
        }
    }

    /**
     * The cast runs on every access. binding must return an AddressFormBinding.
     */
    override val viewDataBinding: AddressFormBinding get() = binding as AddressFormBinding
}
