/*
 * Shows a yes/no confirmation dialog whose title, message and button labels come from the argument
 * Bundle, with a callback for the confirm action. newInstance attaches the Bundle and the
 * listener. onCreateView copies the four strings from the arguments into fields, and setOnClick
 * reads those fields to fill the views and make this fragment the click handler for both buttons.
 * The network, service and dialog hooks from the base class do nothing here.
 */
package com.raltevik.epicon.ui.changePassword.dialogFragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import com.raltevik.epicon.R
import com.raltevik.epicon.data.model.Result
import com.raltevik.epicon.databinding.DialogMessageBinding
import com.raltevik.epicon.ui.changePassword.viewModel.ChangePasswordViewModel
import com.raltevik.epicon.utils.constant.ConstantFunctions
import com.raltevik.epicon.utils.extensions.hideKeyboard
import dagger.hilt.android.AndroidEntryPoint
import com.raltevik.epicon.utils.extensions.makeGone
import com.raltevik.epicon.utils.extensions.makeVisible

@AndroidEntryPoint
class YesNoDialogFragment : HiltYesNoDialogFragment<DialogMessageBinding>() {
    private val changePasswordViewModel: ChangePasswordViewModel by viewModels()

    /**
     * Set only through newInstance; while null, confirming just dismisses.
     */
    private var onYesListener: ((Boolean) -> Unit)? = null
    private var title: String = ""
    private var subTitle: String = ""
    private var positiveText: String = ""
    private var negativeText: String = ""
    /**
     * primaryButton is the "no" path and only dismisses. secondaryButton dismisses and then calls
     * the listener with true, so the listener is never called with false.
     */
    override fun onClick(v: View?) {
        v?.hideKeyboard()
        ConstantFunctions.isDoubleClick(v)
        when {
            v == binding.primaryButton -> dismiss()
            v == binding.secondaryButton -> {
                dismiss()
                onYesListener?.invoke(true)
            }
        }

    }
    override fun onCreateView(savedInstanceState: Bundle?) {
        arguments?.apply {
            // A missing key or absent arguments leaves an empty string, which setOnClick treats as
            // "keep the layout's default".
            title = this.getString("YES_NO_TITLE") ?: ""
            subTitle = this.getString("YES_NO_SUB_TITLE") ?: ""
            positiveText = this.getString("YES_NO_BTN_POSITIVE") ?: ""
            negativeText = this.getString("YES_NO_BTN_NEGATIVE") ?: ""
        }

    }
    override fun setOnClick() {
        binding.apply {
            // An empty title hides the title view. The message view is made visible only when a
            // subtitle is present.
            if (title.isNotEmpty()) {
                titleText.text = title
            } else {
                titleText.makeGone()
            }
            if (subTitle.isNotEmpty()) {
                messageText.text = subTitle
                messageText.makeVisible()
            }
            // positiveText labels secondaryButton and negativeText labels primaryButton, matching
            // the yes/no mapping in onClick.
            if (positiveText.isNotEmpty()) {
                secondaryButton.text = positiveText
            }
            if (negativeText.isNotEmpty()) {
                primaryButton.text = negativeText
            }
        }
        binding.secondaryButton.setOnClickListener(this)
        binding.primaryButton.setOnClickListener(this)
    }

    override val layoutResId: Int get() {
        return R.layout.dialog_fragment_yes_no
    }

    override val viewDataBinding: DialogMessageBinding get() {
        return binding
    }

    override val viewModel: ChangePasswordViewModel get() {
        return changePasswordViewModel
    }


    companion object {
        fun newInstance(
            args: Bundle?,
            yesListener: ((Boolean) -> Unit)?
        ): YesNoDialogFragment {
            // Arguments are attached before the dialog is returned, so onCreateView can read them.
            val dialog = YesNoDialogFragment().apply {
                arguments = args
            }
            dialog.onYesListener = yesListener
            return dialog
        }
    }

    /**
     * The service, dialog, network success and network exception hooks are intentionally empty for
     * this dialog.
     */
    override fun service(m: Pair<Intent, Boolean>) {
    }

    override fun openDialog(r: Triple<String, Pair<Runnable, Runnable>, String>) {
    }

    override val TAG: String get() {
        return "YesNoDialogFragment"
    }

    override fun handleNetworkSuccess(exception: Result.Success) {
    }

    override fun handleNetworkException(exception: Result.NetworkException) {
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
