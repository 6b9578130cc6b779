package com.raltevik.epicon.ui.distro_tv.bottomSheetDialogFragment

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.fragment.app.viewModels
import com.raltevik.epicon.R
import com.raltevik.epicon.ViewIds
import com.raltevik.epicon.data.model.Result
import com.raltevik.epicon.data.model.Signal
import com.raltevik.epicon.databinding.TableCardBinding
import com.raltevik.epicon.model.content.Content
import com.raltevik.epicon.model.distro_epg.DistroEpgResponse
import com.raltevik.epicon.ui.downloads.activity.DownloadsActivity
import com.raltevik.epicon.ui.home.viewModel.HomeViewModel
import com.raltevik.epicon.utils.constant.ConstantFunctions
import com.raltevik.epicon.utils.customview.textview.OutfitRegularTextView
import com.raltevik.epicon.utils.customview.textview.OutfitSemiBoldTextView
import com.raltevik.epicon.utils.extensions.getStates
import com.raltevik.epicon.utils.extensions.hideKeyboard
import com.raltevik.epicon.utils.extensions.notNull
import com.raltevik.epicon.utils.extensions.notNullBoolean
import com.raltevik.epicon.utils.extensions.loadImage
import com.raltevik.epicon.utils.extensions.showSnackBar
import com.raltevik.epicon.utils.extensions.makeGone
import com.raltevik.epicon.utils.logs.LogWriter
import com.google.gson.GsonBuilder

class DistroEpgBottomSheetDialogFragment : DistroEpgBaseBottomSheetFragment<TableCardBinding>() {
    override val layoutResId: Int
        get() = R.layout.bottomsheet_distro_epg
    override val TAG: String
        get() = "DistroEpgBottomSheetDialogFragment"
    override val viewDataBinding: TableCardBinding
        get() = binding
    override val viewModel: HomeViewModel by viewModels()

    override fun onCreateView(savedInstanceState: Bundle?) {
        arguments?.let {
            // Android 13 and up read CONTENT with the typed getParcelable. Older versions read it
            // untyped and cast safely, so a value of another type becomes null.
            val content = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) it.getParcelable(
                "CONTENT", Content::class.java
            ) else it.getParcelable<Parcelable>("CONTENT") as? Content

            // Stored on the view model so setOnClick can read it. With no arguments,
            // featuredContent keeps whatever value it had.
            viewModel.featuredContent = content
        }
    }

    override fun setOnClick() {
        // Without featured content, no EPG request is sent and the header stays unbound.
        viewModel.featuredContent?.let {
            requestDistroEpg(it)
            bindContent(it)
        }
    }

    private fun bindContent(content: Content) {
        viewDataBinding.apply {
            // A missing thumbnail falls back to the podcast placeholder instead of leaving the old
            // image.
            content.episodes_img_thumbh.notNull()?.let { imageUrl ->
                cardImage.loadImage(
                    imageUrl, R.drawable.placeholder_podcast
                )
            } ?: run {
                cardImage.setImageResource(R.drawable.placeholder_podcast)
            }
            // Title and description views are hidden rather than left empty when their value is
            // missing.
            content.root_title.notNull()?.let { boldValueText.text = it } ?: run {
                boldValueText.makeGone()
            }
            content.root_description.notNull()?.let { labelText.text = it } ?: run {
                labelText.makeGone()
            }
            leftIcon.setOnClickListener(this@DistroEpgBottomSheetDialogFragment)
        }
    }

    // Repeats the request for the given call name after a network failure
    private fun fetchEpgForUrl(url: String) {
        // Only the EPG call name triggers a retry. Failures of any other call name are ignored
        // here.
        if (url.equals("https://api.example/index/pages/distrotv/EPGcontent")) {
            viewModel.featuredContent?.let { requestDistroEpg(it) }
        }
    }

    private fun requestDistroEpg(content: Content) {
        // Both the provider and the episode id are required. If either is missing, no request is
        // made.
        content.root_content_provider.notNull()?.let { contentProvider ->
            content.episodes_id.notNull()?.let { contentId ->
                viewModel.distroEpgData(contentProvider, contentId)
            }
        }
    }

    override fun service(serviceInfo: Pair<Intent, Boolean>) {
    }

    override fun openDialog(dialogInfo: Triple<String, Pair<Runnable?, Runnable?>, String>) {
    }

    override fun handleNetworkException(exception: Result.NetworkException) {
        LogWriter.log(
            TAG, "callName:${exception.api}" + ", " + "NetworkException: ${exception.error}"
        )

        getNoInternetDialog().apply {
            show()
            findViewById<OutfitSemiBoldTextView>(ViewIds.tv_no_internet_go_to_downloads).setOnClickListener {
                it.hideKeyboard()
                ConstantFunctions.isDoubleClick(it)
                openFragment(Pair(DownloadsActivity.newInstance(Bundle()), true), 2)
                dismiss()
            }
            findViewById<OutfitRegularTextView>(ViewIds.tv_no_internet_tap_to_retry).setOnClickListener {
                it.hideKeyboard()
                ConstantFunctions.isDoubleClick(it)
                // The dialog is closed before the retry starts, so it is not left open while the
                // new request runs.
                dismiss()
                fetchEpgForUrl(exception.api)
            }
        }
    }

    override fun handleNetworkSuccess(success: Result.Success) {
        LogWriter.log(
            TAG,
            "callName:${success.api}" + ", " + "Response:${
                GsonBuilder().disableHtmlEscaping().serializeNulls().setPrettyPrinting().create()
                    .toJson(success.serviceResult)
            }"
        )
        // Only the EPG call is handled. Other successful calls are only logged.
        when (success.api) {
            "https://api.example/index/pages/distrotv/EPGcontent" -> {
                // This cast throws if the EPG call returns a result of any other type.
                val response: DistroEpgResponse =
                    success.serviceResult as DistroEpgResponse
                when (response.success.getStates()) {
                    is Signal.Idle -> {
                        viewDataBinding.apply {
                            // A missing programme list leaves the table as it was.
                            response.data?.tv?.programme?.let { programme ->
                                ConstantFunctions.populateDistroEpgTable(
                                    programme,
                                    detailsTable,
                                    baseActivity
                                )
                            }
                        }
                    }

                    is Signal.Done -> {
                        val msg = response.message
                        baseActivity.showSnackBar(msg, viewDataBinding.root)
                        response.errorcode.notNull()?.let {
                            // Logs out only when the view model treats the error code as an
                            // expired session and a session id is present.
                            if (viewModel.handleSessionExpired(it) && ConstantFunctions.sessionId.notNullBoolean()) viewModel.logoutUser()
                        }
                    }

                    else -> {}
                }
            }
        }
    }

    override fun onClick(view: View) {
        view.apply {
            when (this) {
                // Only the left icon reacts. Clicks on any other view do nothing.
                viewDataBinding.leftIcon -> {
                    this@DistroEpgBottomSheetDialogFragment.dismiss()
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        /**
         * The bundle may be null, in which case onCreateView reads no content.
         */
        fun newInstance(bundle: Bundle?) = DistroEpgBottomSheetDialogFragment().apply {
            arguments = bundle
        }
    }
}
