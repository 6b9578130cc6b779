/*
 * Runs a help and feedback screen that shows a list of FAQs from a config request and sends a
 * feedback query built from an email, a message, an optional mobile number with a dialing-code
 * prefix, a country name and a platform choice. setData wires the views and starts the config
 * request, so it must run before any click, because it fills platformOptions and the default
 * dialing code that the click handlers read. Results come back through handleNetworkSuccess and
 * handleNetworkException, which choose a branch by comparing the call's api string. Two
 * independent codes are kept: selectedCountryCode follows the country row, and mobileCountryCode
 * is the prefix for the mobile number.
 */
package com.raltevik.epicon.ui.help_feedback.activity

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import androidx.activity.viewModels
import com.raltevik.epicon.R
import com.raltevik.epicon.data.model.Result
import com.raltevik.epicon.data.model.Signal
import com.raltevik.epicon.databinding.ProfileFormBinding
import com.raltevik.epicon.model.config.ConfigResponse
import com.raltevik.epicon.model.config.Faqdata
import com.raltevik.epicon.model.helpFeedback.QueriesResponse
import com.raltevik.epicon.ui.countryCode.dialogFragment.CountryCodeDialogFragment
import com.raltevik.epicon.ui.help_feedback.adapter.FaqAdapter
import com.raltevik.epicon.ui.help_feedback.viewModel.HelpAndFeedbackViewModel
import com.raltevik.epicon.utils.constant.ConstantFunctions
import com.raltevik.epicon.utils.customview.textview.OutfitRegularTextView
import com.raltevik.epicon.utils.customview.textview.OutfitSemiBoldTextView
import com.raltevik.epicon.utils.extensions.getStates
import com.raltevik.epicon.utils.extensions.hideKeyboard
import com.raltevik.epicon.utils.extensions.notNull
import com.raltevik.epicon.utils.extensions.showSnackBar
import com.raltevik.epicon.utils.extensions.showtoast
import com.raltevik.epicon.utils.logs.LogWriter
import com.google.gson.GsonBuilder

class HelpAndFeedbackActivity : HelpAndFeedbackActivityBase<ProfileFormBinding>() {
    /**
     * The viewModels delegate is lazy, so the ViewModel is created on the first read of viewModel
     * and survives configuration changes.
     */
    private val viewModelDelegate = viewModels<HelpAndFeedbackViewModel>()
    private var faqAdapter: FaqAdapter? = null
    /**
     * Dialing code without a plus sign that is put in front of the typed mobile number, as in "91"
     * + "9876543210" giving "919876543210"; it changes only through the second row's picker or a
     * reset.
     */
    private var mobileCountryCode: String? = ""
    /**
     * Code of the country picked in the first row; it is only passed back to the picker and does
     * not reach the sent mobile number.
     */
    private var selectedCountryCode: String? = ""
    /**
     * Set once in setData; both reset paths restore the two codes above to this value.
     */
    private var defaultCountryCode = ""
    /**
     * Kept in the same order as the spinner adapter, so the spinner's selected position indexes
     * straight into this array when a query is sent.
     */
    private var platformOptions: Array<String> = emptyArray()

    override val TAG: String get() = "HelpAndFeedbackActivity"

    override val viewModel: HelpAndFeedbackViewModel get() = this.viewModelDelegate.value

    override val viewDataBinding: ProfileFormBinding get() = binding as ProfileFormBinding

    override val layoutResId get() = R.layout.activity_help_and_feedback

    override val fragmentResId: Int get() = TODO()

    override fun onCreated(savedInstanceState: Bundle?) {
        this.setData()
    }

    override fun openDialog(dialogData: Triple<String, Pair<Runnable, Runnable>, String>) {
    }

    override fun service(data: Pair<Intent, Boolean>) {
    }

    /**
     * The Retry button on the no-internet dialog comes here. Only the listed api string starts a
     * new request, and that request is getConfig; any other call name, or null, does nothing.
     */
    private fun retryCallByName(callName: String?) {
        when (callName) {
            "https://accounts.example/config" -> this.viewModel.getConfig()
        }
    }

    private fun setupSpinner() {
        val adapter =
            android.widget.ArrayAdapter(
                this,
                R.layout.item_spinner_gender,
                platformOptions,
            )
        this.viewDataBinding.countrySpinner.adapter = adapter
    }

    /**
     * If the adapter has not been created yet, the safe call drops the list without an error.
     */
    private fun submitFaqs(faqList: List<Faqdata>?) {
        this.faqAdapter?.submitList(faqList)
    }

    /**
     * The dialog is shown before its views are looked up, because findViewById on a Dialog finds
     * its content only after it has been created. One text view only closes the dialog, and the
     * other closes it and retries the failed call by its api name.
     */
    override fun handleNetworkException(exception: Result.NetworkException) {
        LogWriter.log(
            TAG,
            "callName:" + exception.api + ", NetworkException: " + exception.error,
        )
        val dialog = this.noInternetDialog()
        dialog.show()
        dialog.findViewById<OutfitSemiBoldTextView>(R.id.tv_no_internet_go_to_downloads).setOnClickListener { view ->
            dismissDialog(
                dialog,
                view,
            )
        }
        dialog.findViewById<OutfitRegularTextView>(R.id.tv_no_internet_tap_to_retry).setOnClickListener { view ->
            dismissAndRetry(
                dialog,
                this,
                exception,
                view,
            )
        }
    }

    override fun handleNetworkSuccess(successException: Result.Success) {
        // The result is serialized only for logging, with nulls kept and pretty printing; the
        // response is not read back from this JSON.
        val response = GsonBuilder().disableHtmlEscaping().serializeNulls().setPrettyPrinting().create().toJson(
            successException.serviceResult,
        )
        LogWriter.log(
            TAG,
            "callName:" + successException.api + ", Response:" + response,
        )

        // The api string decides which response type the result is cast to. An api string that
        // matches neither branch is logged and nothing else happens.
        when (successException.api) {
            "https://user-api.example/config" -> {

                val responseModel = successException.serviceResult as ConfigResponse
                when (responseModel.success.getStates()) {
                    is Signal.Idle -> {
                        // The Idle state is the path that fills the FAQ list. A null or empty list
                        // leaves whatever the adapter already shows.
                        responseModel.config?.faq?.faqdata?.let { faqList ->
                            if (faqList.isNotEmpty()) {
                                this.submitFaqs(faqList)
                            }
                        }

                    }

                    is Signal.Done -> {
                        // notNull gives null for a missing message, and in that case no snackbar
                        // is shown.
                        responseModel.message.notNull()?.let { this.showSnackBar(it, viewDataBinding.firstContainer) }
                    }

                    else -> {}
                }
            }

            "https://content-api.example/index/pages/queries" -> {

                val responseModel = successException.serviceResult as QueriesResponse
                when (responseModel.success.getStates()) {
                    is Signal.Idle -> {
                        // When the query is recorded, the form is reset in the same way as the
                        // saveButton branch of onClick.
                        this.showSnackBar("Feedback has been recorded !", viewDataBinding.firstContainer)
                        viewDataBinding.firstEditText.text?.clear()
                        viewDataBinding.secondEditText.text?.clear()
                        viewDataBinding.thirdEditText.text?.clear()

                        viewDataBinding.titleText.text = getString(R.string.india)
                        viewDataBinding.subtitleText.text = "+${defaultCountryCode}"
                        viewDataBinding.countrySpinner.setSelection(0)
                        viewDataBinding.cancelButton.isEnabled = false
                        selectedCountryCode = defaultCountryCode
                        mobileCountryCode = defaultCountryCode
                    }

                    is Signal.Done -> {
                        responseModel.message.notNull()?.let { this.showSnackBar(it, viewDataBinding.firstContainer) }
                    }

                    else -> {}
                }
            }
        }
    }

    /**
     * The keyboard is hidden before the click is dispatched. Views are matched by identity against
     * the bound views, so a view without a listener set in setData never reaches any branch.
     */
    override fun onClick(view: View?) {
        view?.let { hideKeyboard(it) }
        ConstantFunctions.isDoubleClick(view)
        when (view) {
            this.viewDataBinding.headerLayout.backButton -> this.finish()

            // Opens the picker for the mobile prefix. The pick updates only mobileCountryCode and
            // the subtitle, and leaves the country name alone.
            this.viewDataBinding.secondLayout -> {
                val data = android.os.Bundle()
                data.putString("COUNTRY_CODE", mobileCountryCode)
                val dialog =
                    CountryCodeDialogFragment.newInstance(
                        data,
                        onCountrySelected = { countryModel ->
                            mobileCountryCode = countryModel.countryisdcode
                            this.viewDataBinding.subtitleText.text = "+" + countryModel.countryisdcode
                        },
                    )
                dialog.show(supportFragmentManager, "")
            }

            // Opens the picker for the country. The pick stores the country name in the ViewModel,
            // and that name is the country value sent with the query.
            this.viewDataBinding.firstLayout -> {
                val data = android.os.Bundle()
                data.putString("COUNTRY_CODE", selectedCountryCode)
                val dialog =
                    CountryCodeDialogFragment.newInstance(
                        data,
                        onCountrySelected = { countryModel ->
                            selectedCountryCode = countryModel.countryisdcode
                            viewModel.country = countryModel.country.toString()
                            this.viewDataBinding.titleText.text = countryModel.country.toString()
                        },
                    )
                dialog.show(supportFragmentManager, "")
            }

            // The saveButton resets the form: it clears all three fields, restores the default
            // codes and the first platform, and disables the cancelButton.
            this.viewDataBinding.saveButton -> {
                viewDataBinding.firstEditText.text?.clear()
                viewDataBinding.secondEditText.text?.clear()
                viewDataBinding.thirdEditText.text?.clear()

                viewDataBinding.titleText.text = getString(R.string.india)
                viewDataBinding.subtitleText.text = "+${defaultCountryCode}"
                viewDataBinding.countrySpinner.setSelection(0)
                viewDataBinding.cancelButton.isEnabled = false
                selectedCountryCode = defaultCountryCode
                mobileCountryCode = defaultCountryCode
            }

            // The cancelButton is the submit action. It sends a query only when validateForm
            // returns true.
            this.viewDataBinding.cancelButton -> {
                if (validateForm()) {
                    val selectedIndex: Int = viewDataBinding.countrySpinner.selectedItemPosition
                    val selectedValue: String = platformOptions[selectedIndex]
                    val mobileNumber = viewDataBinding.thirdEditText.text.toString()
                    // An empty mobile field is sent as an empty string with no prefix, so the
                    // mobile number stays optional.
                    val completeMobile = if (TextUtils.isEmpty(mobileNumber)) "" else mobileCountryCode + mobileNumber
                    viewModel.sendQuery(
                        country = viewModel.country,
                        email = viewDataBinding.firstEditText.text.toString(),
                        message = viewDataBinding.secondEditText.text.toString(),
                        mobile = completeMobile,
                        platform = selectedValue,
                    )
                }
            }
        }
    }

    /**
     * The checks run in order and stop at the first one that fails, so only one toast appears. The
     * email must be present, then the message must be present. Last,
     * ConstantFunctions.isValidEmail decides the result, and only that call checks the email's
     * format.
     */
    private fun validateForm(): Boolean {
        val etMobileNumber = this.viewDataBinding.thirdEditText.text.toString()
        val etEmail = this.viewDataBinding.firstEditText.text.toString()
        val etMessage = this.viewDataBinding.secondEditText.text.toString()

        return when {
            TextUtils.isEmpty(etEmail) -> {
                showtoast(getString(R.string.please_enter_email_id))
                false
            }

            TextUtils.isEmpty(etMessage) -> {
                showtoast(getString(R.string.please_enter_message))
                false
            }

            // The mobile number is checked only when it is not empty. Its length must be 7 to 15
            // characters, so "12345" fails and "9876543210" (10 characters) passes.
            !TextUtils.isEmpty(etMobileNumber) && etMobileNumber.length !in 7..15 -> {
                showtoast(getString(R.string.please_enter_a_valid_mobile_number))
                false
            }

            else -> ConstantFunctions.isValidEmail(this@HelpAndFeedbackActivity, etEmail)
        }
    }

    /**
     * The screen view is recorded on every resume, not only on the first creation.
     */
    override fun onResume() {
        super.onResume()
        com.raltevik.epicon.utils.MyApplication
            .trackScreenView(TAG)
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun setData() {
        // The spinner adapter is built from this array, so the array must be filled before
        // setupSpinner runs.
        platformOptions = arrayOf(
            "Android",
            "IOS",
            "Web"
        )
        setupSpinner()
        this.viewModel.getConfig()
        this.viewDataBinding.headerLayout.backButton.setOnClickListener(this)
        this.viewDataBinding.secondLayout.setOnClickListener(this)
        this.viewDataBinding.saveButton.setOnClickListener(this)
        this.viewDataBinding.firstLayout.setOnClickListener(this)
        this.viewDataBinding.cancelButton.setOnClickListener(this)
        this.viewDataBinding.headerLayout.titleText.text = getString(R.string.help_amp_feedback)
        // Falls back to "91" when ConstantFunctions.getCountryCode returns null, and both working
        // codes start from this value.
        defaultCountryCode = ConstantFunctions.getCountryCode(this) ?: "91"
        mobileCountryCode = defaultCountryCode
        selectedCountryCode = defaultCountryCode
        this.viewDataBinding.subtitleText.text = "+${mobileCountryCode}"

        // FAQ taps go to FaqClickStub, which ignores them.
        this.faqAdapter = FaqAdapter(onClick = FaqClickStub)
        this.viewDataBinding.itemList.adapter = this.faqAdapter

        // Keeps the cancelButton enabled exactly when the message field has text. Typing "a"
        // enables it, and deleting back to "" disables it.
        this.viewDataBinding.secondEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence,
                start: Int,
                before: Int,
                count: Int
            ) {
                if (s.toString().isNotEmpty().not())
                    viewDataBinding.cancelButton.isEnabled = s.toString().isNotEmpty()
                else {
                    viewDataBinding.cancelButton.isEnabled = true
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }

        })
    }

    companion object {
        /**
         * Closes the no-internet dialog without retrying.
         */
        private fun dismissDialog(
            dialog: Dialog,
            view: View,
        ) {
            hideKeyboard(view)
            ConstantFunctions.isDoubleClick(view)
            dialog.dismiss()
        }

        /**
         * The companion object can call the activity's private retryCallByName because both are in
         * the same class. The dialog is closed before the retry, so a new failure shows a new
         * dialog.
         */
        private fun dismissAndRetry(
            dialog: Dialog,
            activity: HelpAndFeedbackActivity,
            exception: Result.NetworkException,
            view: View,
        ) {
            hideKeyboard(view)
            ConstantFunctions.isDoubleClick(view)
            dialog.dismiss()
            activity.retryCallByName(exception.api)
        }
    }
}
