/*
 * A bottom sheet of ways to share the referral text shown in titleTwo: copy it, send it to the
 * Facebook or WhatsApp app, open a Twitter status URL, or use the system share chooser. setOnClick
 * makes the fragment the listener for each close, copy and share view, and onClick dispatches on
 * the tapped view. Two private helpers build the clipboard entry and the chooser intent, and each
 * puts the refer_message string before the referral text. Network callbacks, service and dialog
 * hooks do nothing.
 */
package com.raltevik.epicon.ui.myAccount.bottomSheetDialogFragment

import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import com.raltevik.epicon.R
import com.raltevik.epicon.data.model.Result
import com.raltevik.epicon.databinding.SettingsMenuBinding
import com.raltevik.epicon.ui.main.viewModel.MainViewModel
import com.raltevik.epicon.utils.constant.ConstantFunctions
import com.raltevik.epicon.utils.extensions.hideKeyboard
import com.raltevik.epicon.utils.extensions.showtoast

class ReferFriendDialogFragment : ReferFriendBaseBottomSheet<SettingsMenuBinding>() {
    override val TAG: String get() = "ReferFriendBottomSheetDialogFragment"
    override val viewModel: MainViewModel by viewModels()
    override val layoutResId: Int get() = R.layout.bottomsheet_refer_friend
    override fun onCreateView(savedInstanceState: Bundle?) {}

    override fun handleNetworkSuccess(resultIdentifier: Result.Success) {}

    override fun handleNetworkException(resultIdentifier: Result.NetworkException) {}

    /**
     * iconTwo and labelOne both lead to the copy action. titleTwo gets no listener because it only
     * supplies the text.
     */
    override fun setOnClick() {
        viewDataBinding.apply {
            iconOne.setOnClickListener(this@ReferFriendDialogFragment)
            iconTwo.setOnClickListener(this@ReferFriendDialogFragment)
            labelOne.setOnClickListener(this@ReferFriendDialogFragment)
            iconFour.setOnClickListener((this@ReferFriendDialogFragment))
            iconSix.setOnClickListener((this@ReferFriendDialogFragment))
            iconSeven.setOnClickListener((this@ReferFriendDialogFragment))
            iconFive.setOnClickListener((this@ReferFriendDialogFragment))
        }
    }

    override fun onClick(view: View?) {
        view?.hideKeyboard()
        ConstantFunctions.isDoubleClick(view)
        when (view) {
            viewDataBinding.iconOne -> dismiss()
            viewDataBinding.iconTwo, viewDataBinding.labelOne -> copyReferralToClipboard()
            // If the Facebook app cannot be found, or starting it throws, this falls back to the
            // chooser. The sheet is dismissed in every case.
            viewDataBinding.iconFour -> {
                val sub: CharSequence = viewDataBinding.titleTwo.text
                val manager: PackageManager = baseActivity.packageManager
                // getLaunchIntentForPackage returns null when the package is absent or has no
                // launcher entry, which is treated here as not installed.
                val i: Intent? = manager.getLaunchIntentForPackage("com.facebook.katana")
                if (i == null) {
                    baseActivity.showtoast(getString(R.string.facebook_not_installed))
                    shareReferralText(sub.toString())
                } else {
                    try {
                        val facebookIntent = Intent()
                        facebookIntent.action = Intent.ACTION_SEND
                        facebookIntent.setPackage("com.facebook.katana")
                        // Here refer_message goes in EXTRA_TITLE and EXTRA_TEXT carries only the
                        // referral text, while the chooser path joins the two into one string.
                        facebookIntent.putExtra(Intent.EXTRA_TITLE, getString(R.string.refer_message))
                        facebookIntent.putExtra(Intent.EXTRA_TEXT, sub)
                        startActivity(facebookIntent)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        shareReferralText(sub.toString())
                    }
                }
                dismiss()
            }
            viewDataBinding.iconSix -> {
                val sub: CharSequence = viewDataBinding.titleTwo.text
                // The message and the text are joined by a space and percent-encoded as one value.
                // For example, "Join me" and "AB12" become "Join%20me%20AB12" in the status
                // parameter.
                val url = "http://twitter.com/?status=" + Uri.encode(
                    getString(
                        R.string.refer_message
                    ) + " " + sub
                )
                val i = Intent(Intent.ACTION_VIEW)
                i.data = Uri.parse(url)
                startActivity(i)
                dismiss()
            }
            viewDataBinding.iconSeven -> {
                val sub: CharSequence = viewDataBinding.titleTwo.text
                val whatsappIntent = Intent(Intent.ACTION_SEND)
                whatsappIntent.type = "text/plain"
                // Binding the intent to one package means a missing app raises
                // ActivityNotFoundException. That case only shows a toast, with no chooser
                // fallback.
                whatsappIntent.setPackage("com.whatsapp")
                whatsappIntent.putExtra(Intent.EXTRA_TEXT, sub)
                try {
                    this.startActivity(whatsappIntent)
                } catch (ex: ActivityNotFoundException) {
                    baseActivity.showtoast(getString(R.string.whatsapp_not_installed))
                }
                dismiss()
            }
            // This branch opens the chooser directly and does not dismiss the sheet.
            viewDataBinding.iconFive -> {
                shareReferralText(viewDataBinding.titleTwo.text.toString())
            }
        }
    }

    /**
     * The clip label is refer_message and its content is the message, a space, then the referral
     * text. A toast confirms the copy before the sheet closes.
     */
    private fun copyReferralToClipboard() {
        val sub: CharSequence = viewDataBinding.titleTwo.text
        val clipboard = baseActivity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip =
            ClipData.newPlainText(getString(R.string.refer_message), "${getString(R.string.refer_message)} $sub")
        clipboard.setPrimaryClip(clip)
        baseActivity.showtoast(getString(R.string.copied_to_clipboard))
        dismiss()
    }

    /**
     * createChooser shows a picker every time, even if a default share app exists. The caller
     * decides whether to dismiss: the Facebook branch does, the iconFive branch does not.
     */
    private fun shareReferralText(shareText: String) {
        val share = Intent(Intent.ACTION_SEND)
        share.type = "text/plain"
        share.putExtra(Intent.EXTRA_TEXT, "${getString(R.string.refer_message)} $shareText")
        startActivity(Intent.createChooser(share, getString(R.string.refer_message)))
    }

    override val viewDataBinding: SettingsMenuBinding get() = binding

    override fun service(pair: Pair<Intent, Boolean>) {}
    override fun openDialog(pair: Triple<String, Pair<Runnable?, Runnable?>, String>) {}

    companion object {
        /**
         * The bundle is attached unchanged and may be null.
         */
        fun newInstance(args: Bundle?): ReferFriendDialogFragment {
            return ReferFriendDialogFragment().apply { arguments = args }
        }
    }
}
