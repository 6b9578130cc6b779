/*
 * Fills every hook of HiltSpotLightFragment with nothing. It binds fragment_spotlight through
 * MainPageBinding2 and obtains SpotLightViewModel through by viewModels(). It sets no listeners,
 * makes no request, and ignores network results as well as dialog and service requests. Any
 * behaviour has to go into these empty overrides.
 */
package com.raltevik.epicon.ui.spotLight.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import com.raltevik.epicon.R
import com.raltevik.epicon.data.model.Result
import com.raltevik.epicon.databinding.MainPageBinding2
import com.raltevik.epicon.ui.spotLight.viewModel.SpotLightViewModel

/**
 * The spotlight page of the older navigation (fragment_spotlight); its view model loads nothing,
 * so it shows its layout only. The Hot & New tab is SpotLightNewFragment.
 */
class SpotLightFragment : HiltSpotLightFragment<MainPageBinding2>() {

    /**
     * Scoped to this fragment, so the view model lives as long as the fragment does.
     */
    private val spotLightViewModel: SpotLightViewModel by viewModels()

    override val viewModel: SpotLightViewModel
        get() = spotLightViewModel

    override val viewDataBinding: MainPageBinding2
        get() = binding

    override val layoutResId: Int
        get() = R.layout.fragment_spotlight

    override val TAG: String
        get() = "SpotLightFragment"

    override fun onCreateView(savedInstanceState: Bundle?) {}

    override fun setOnClick() {}

    override fun onClick(view: View?) {}

    override fun handleNetworkSuccess(networkState: Result.Success) {}

    override fun handleNetworkException(networkState: Result.NetworkException) {}

    override fun openDialog(dialogToStart: Triple<String, Pair<Runnable, Runnable>, String>) {}

    override fun service(serviceToStart: Pair<Intent, Boolean>) {}
}
