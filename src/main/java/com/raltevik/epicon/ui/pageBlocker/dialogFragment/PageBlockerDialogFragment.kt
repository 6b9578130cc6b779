/*
 * Shows a non-cancelable dialog with one image and two tap targets. Tapping containerLayout passes
 * the redirect URL to the callback given to newInstance and then dismisses. Tapping leftImage only
 * dismisses. Both URLs come from the arguments bundle and are read in onCreateView. setOnClick
 * loads the image from imageUrl, so it only shows the real image once that field has been filled.
 * The network, service and dialog hooks are empty, so nothing from the view model changes this
 * dialog.
 */
package com.raltevik.epicon.ui.pageBlocker.dialogFragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import com.raltevik.epicon.R
import com.raltevik.epicon.data.model.Result
import com.raltevik.epicon.databinding.ImagePairBinding
import com.raltevik.epicon.ui.pageBlocker.viewModel.PageBlockerViewModel
import com.raltevik.epicon.utils.constant.ConstantFunctions
import com.raltevik.epicon.utils.extensions.hideKeyboard
import com.raltevik.epicon.utils.extensions.loadGifImage
import com.raltevik.epicon.utils.extensions.loadImage
import com.raltevik.epicon.utils.extensions.notNull

class PageBlockerDialogFragment :
    PageBlockerDialogFragmentBase<ImagePairBinding>() {
    private val viewModelDelegate: PageBlockerViewModel by viewModels()

    /**
     * Lives only in this field and not in the arguments, so only instances built through
     * newInstance have it. Otherwise it stays null and the container tap just dismisses.
     */
    private var redirectCallback: ((String) -> Unit)? = null

    /**
     * Starts empty and is overwritten in onCreateView. getString returns null when the key is
     * missing.
     */
    private var redirectUrl: String? = String()

    private var imageUrl: String? = String()

    companion object {

        fun newInstance(
            bundle: Bundle?,
            callback: ((String) -> Unit)?
        ): PageBlockerDialogFragment {
            return PageBlockerDialogFragment().apply {
                arguments = bundle
                redirectCallback = callback
            }
        }

    }

    override val TAG: String get() {
        return PageBlockerDialogFragment::class.java.simpleName
    }

    override val viewModel get() = viewModelDelegate

    override fun handleNetworkSuccess(success: Result.Success) {

    }

    override fun handleNetworkException(exception: Result.NetworkException) {

    }

    override fun service(intentData: Pair<Intent, Boolean>) {
    }

    override fun openDialog(dialogData: Triple<String, Pair<Runnable, Runnable>, String>) {
    }

    override fun onClick(v: View?) {
        v?.hideKeyboard()
        ConstantFunctions.isDoubleClick(v)

        when (v) {
            viewDataBinding.leftImage -> {
                dismiss()
            }

            viewDataBinding.containerLayout -> {
                redirectCallback?.invoke(redirectUrl.toString())
                dismiss()
            }
            else -> {}
        }
    }

    override fun onCreateView(savedInstanceState: Bundle?) {
        // Back presses and outside taps will not close the dialog, so the two click targets are
        // the only way out.
        dialog?.setCancelable(false)
        arguments?.let { args ->
            redirectUrl = args.getString("REDIRECT_URL")
            imageUrl = args.getString("IMAGE_URL")
        }
    }

    override fun setOnClick() {
        viewDataBinding.run {
            // Load the blocker image, falling back to the placeholder when there is no URL
            imageUrl.notNull()?.let {
                // Any URL that contains ".gif" anywhere takes the GIF loader, for example
                // "x.gif?v=2". All other URLs use the static image loader.
                if (it.contains(".gif")) {
                    imgBg.loadGifImage(it, R.drawable.placeholder_standard)
                } else {
                    imgBg.loadImage(it, R.drawable.placeholder_standard)
                }
            } ?: run {
                imgBg.setImageResource(R.drawable.placeholder_standard)
            }

            leftImage.setOnClickListener(this@PageBlockerDialogFragment)
            containerLayout.setOnClickListener(this@PageBlockerDialogFragment)
        }
    }

    override val layoutResId: Int get() {
        return R.layout.dialog_fragment_page_blocker
    }

    override val viewDataBinding: ImagePairBinding
        get() = binding

}
