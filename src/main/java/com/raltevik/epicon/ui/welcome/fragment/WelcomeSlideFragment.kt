/*
 * Shows one onboarding slide from an Onboard parcel passed in the fragment's arguments.
 * newInstance attaches the caller's bundle, which must carry the Onboard under ONBOARD_LIST before
 * the view is created. Once the view exists, onViewCreated calls setOnClick. setOnClick unpacks
 * the parcel, picks an image from the entry and loads it into the bound image view. If that image
 * is null, the standard placeholder is shown instead. Each resume reports a screen view under TAG.
 */
package com.raltevik.epicon.ui.welcome.fragment

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import com.raltevik.epicon.R
import com.raltevik.epicon.data.model.Result.NetworkException
import com.raltevik.epicon.data.model.Result.Success
import com.raltevik.epicon.databinding.GuidelineImageBinding
import com.raltevik.epicon.model.onboarding.Onboard
import com.raltevik.epicon.ui.welcome.viewModel.WelcomeViewModel
import com.raltevik.epicon.utils.MyApplication
import com.raltevik.epicon.utils.extensions.loadImage
import com.raltevik.epicon.utils.extensions.notNull

/**
 * [WelcomeSlideFragment] shows one onboarding slide image
 * @property newInstance return instance of current class
 * @property layoutResId layout resource file id which is used to inflate view for this fragment
 * @property getViewDataBinding return instance of [GuidelineImageBinding]
 * @property getViewModel return [WelcomeViewModel] reference
 * @property getTAG return this class name
 * @property viewModel instance of [WelcomeViewModel]
 */
class WelcomeSlideFragment : WelcomeSlideInjectableFragment<GuidelineImageBinding>() {
    override val viewModel: WelcomeViewModel by viewModels()
    /**
     * Set only in setOnClick from the arguments. It stays null when there is no bundle or no
     * Onboard under ONBOARD_LIST, and the image view is then left untouched.
     */
    private var onboard: Onboard? = null

    companion object {
        fun newInstance(bundle: Bundle?): WelcomeSlideFragment {
            val fragment = WelcomeSlideFragment()
            // A null bundle is stored as is, so the slide never finds an Onboard to show.
            fragment.arguments = bundle
            return fragment
        }
    }

    override val layoutResId: Int get() {
        return R.layout.fragment_welcome_slide
    }


    override val TAG: String get() {
        return "WelcomeSlideFragment"
    }

    override fun service(intentAndFlag: Pair<Intent, Boolean>) {

    }

    override fun onCreateView(savedInstanceState: Bundle?) {

    }

    override fun onClick(v: View?) {

    }

    override fun openDialog(dialogData: Triple<String, Pair<Runnable, Runnable>, String>) {

    }

    override fun onResume() {
        super.onResume();
        // Reported on every resume, not only on first display.
        MyApplication.trackScreenView(TAG);
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

    override fun handleNetworkException(networkException: NetworkException) {

    }

    override fun handleNetworkSuccess(result: Success) {

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setOnClick()
    }

    override fun setOnClick() {
        val bundle = this.arguments

        if (bundle != null) {
            // On API 33 (TIRAMISU) and up, the class-typed overload is used. Older versions use
            // the untyped call with a safe cast, which gives null for a value that is not an
            // Onboard.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                onboard = bundle.getParcelable("ONBOARD_LIST", Onboard::class.java)
            else
                onboard = bundle.getParcelable("ONBOARD_LIST") as? Onboard
        }
        if (onboard != null) {
            // the slide shows the second image of the onboarding entry
            onboard?.images?.let {
                // Reads index 1, so images is expected to hold at least two entries.
                val image = notNull(it[1]);
                // Both branches use placeholder_standard: loadImage gets it as the placeholder,
                // and a null image shows it directly.
                if (image != null) loadImage(
                    viewDataBinding.imageView,
                    image,
                    R.drawable.placeholder_standard
                );
                else viewDataBinding.imageView.setImageResource(R.drawable.placeholder_standard)
            }
        }
    }

    override val viewDataBinding: GuidelineImageBinding get() {
        return binding
    }
}
