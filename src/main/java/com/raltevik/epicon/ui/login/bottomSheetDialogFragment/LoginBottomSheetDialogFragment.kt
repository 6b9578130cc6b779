/*
 * A bottom sheet with a close icon, a primary button and a secondary button; only the secondary
 * button leads anywhere, opening LoginActivity. setOnClick registers this fragment as the listener
 * for all three views and copies the IS_FROM and CONTENT_URL arguments into the view model.
 * onClick later reads those values back to build the bundle for LoginActivity. The network,
 * service and dialog hooks of the base class are left empty here.
 */
package com.raltevik.epicon.ui.login.bottomSheetDialogFragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import com.raltevik.epicon.R
import com.raltevik.epicon.data.model.NavIntent
import com.raltevik.epicon.data.model.Result
import com.raltevik.epicon.databinding.DialogButtonsBinding
import com.raltevik.epicon.ui.login.activity.LoginActivity
import com.raltevik.epicon.ui.login.viewmodel.LoginViewModel
import com.raltevik.epicon.utils.constant.ConstantFunctions
import com.raltevik.epicon.utils.extensions.hideKeyboard

class LoginBottomSheetDialogFragment : LoginBottomSheetDialogFragmentBase<DialogButtonsBinding>() {
    companion object {
        /**
         * The bundle becomes the arguments unchanged; a null bundle leaves arguments null, so
         * setOnClick copies nothing and the view model keeps its "" defaults.
         */
        fun newInstance(bundle: Bundle?): LoginBottomSheetDialogFragment {
            val fragment = LoginBottomSheetDialogFragment()
            fragment.arguments = bundle
            return fragment
        }
    }


    override val TAG: String
        get() = "LoginBottomSheetDialogFragment"

    override fun onCreateView(bundle: Bundle?) {

    }


    override val viewDataBinding: DialogButtonsBinding
        get() = binding
    /**
     * viewModels() scopes this instance to the fragment, so its isFrom and contentUrl reach
     * LoginActivity only through the bundle built in onClick.
     */
    override val viewModel: LoginViewModel by viewModels()

    override fun service(pair: Pair<Intent, Boolean>) {
    }

    override fun openDialog(triple: Triple<String, Pair<Runnable?, Runnable?>, String>) {

    }

    override val layoutResId: Int
        get() = R.layout.bottom_sheet_dialog_fragment_login

    override fun handleNetworkSuccess(success: Result.Success) {


    }

    override fun handleNetworkException(exception: Result.NetworkException) {
    }

    override fun setOnClick() {
        viewDataBinding.closeIcon.setOnClickListener(this)
        viewDataBinding.secondaryButton.setOnClickListener(this)
        viewDataBinding.primaryButton.setOnClickListener(this)
        // A missing key makes getString return null, which replaces the "" default and is later
        // forwarded as null.
        arguments?.let { viewModel.run {
            isFrom=it.getString("IS_FROM")
            contentUrl = it.getString("CONTENT_URL")}
        }
    }
    override fun onClick(view: View?) {
        view?.hideKeyboard()
        ConstantFunctions.isDoubleClick(view)
        // Views are matched against the binding's own views, so a null or unknown view falls
        // through every branch.
        when (view) {
            viewDataBinding.closeIcon -> {
                dismiss()
            }

          // The same two keys read in setOnClick are written back, so LoginActivity receives the
          // values this sheet was opened with.
          viewDataBinding.secondaryButton -> {
              val bundle = Bundle().also { bundle->
                  bundle.putString( "IS_FROM",viewModel.isFrom )
                  bundle.putString( "CONTENT_URL",viewModel.contentUrl )
              }
              openActivity(
                  NavIntent.Explicit(
                      target = LoginActivity::class,
                      bundle = bundle,
                      finish = true,
                      anim = Pair(
                          R.anim.slide_in_right,
                          R.anim.slide_out_left
                      ),
                      flag = Intent.FLAG_ACTIVITY_CLEAR_TOP
                  )
              )
                // The sheet is dismissed after the navigation request, whatever openActivity does
                // with finish.
                dismiss()

            }
            // The primary button has the same effect as the close icon.
            viewDataBinding.primaryButton -> {
                dismiss()
            }
        }
    }


}
