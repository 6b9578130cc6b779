/*
 * Shows a bottom sheet where the user picks one of three download qualities and then confirms a
 * download. onCreateView copies the content item and the download type from the arguments bundle
 * into the EpisodesViewModel. Each row click stores the chosen quality string in viewModel.slug
 * and restyles the rows. The submit click then picks a branch by download type and hands the slug
 * to the listener kept in the companion object. That listener is shared by every instance, so
 * assignListener must be called before submit is pressed.
 */
package com.raltevik.epicon.ui.contentDetail.bottomSheetDialogFragment

import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import com.raltevik.epicon.R
import com.raltevik.epicon.data.model.Result
import com.raltevik.epicon.databinding.OptionsListBinding
import com.raltevik.epicon.model.content.Content
import com.raltevik.epicon.ui.contentDetail.viewModel.EpisodesViewModel
import com.raltevik.epicon.utils.constant.ConstantFunctions
import com.raltevik.epicon.utils.extensions.hideKeyboard
import com.raltevik.epicon.utils.extensions.showtoast
import com.raltevik.epicon.utils.extensions.makeGone
import com.raltevik.epicon.utils.extensions.makeVisible

class DownloadQualityBottomSheetDialogFragment : HiltDownloadQualityBottomSheetDialogFragment<OptionsListBinding>() {

    /**
     * The viewModels delegate scopes the view model to this fragment and keeps it across
     * configuration changes, so the chosen slug and the loaded content survive a rotation.
     */
    private val viewModelDelegate by viewModels<EpisodesViewModel>()

    /**
     * The three select methods differ only in which row they highlight: each stores its localized
     * label as the slug, turns its own label white, greys the other two, and leaves exactly one
     * check image visible.
     */
    private fun selectHighQuality() {
        viewModel.slug = getString(R.string.high)
        viewDataBinding.labelOne.setTextColor(Color.WHITE)
        viewDataBinding.labelTwo.setTextColor(ContextCompat.getColor(baseActivity, R.color.grey_8))
        viewDataBinding.labelSix.setTextColor(ContextCompat.getColor(baseActivity, R.color.grey_8))
        makeVisible(viewDataBinding.firstImage)
        makeGone(viewDataBinding.secondImage)
        makeGone(viewDataBinding.thirdImage)
    }

    private fun selectMediumQuality() {
        viewModel.slug = getString(R.string.medium)
        viewDataBinding.labelTwo.setTextColor(Color.WHITE)
        viewDataBinding.labelOne.setTextColor(ContextCompat.getColor(baseActivity, R.color.grey_8))
        viewDataBinding.labelSix.setTextColor(ContextCompat.getColor(baseActivity, R.color.grey_8))
        makeGone(viewDataBinding.firstImage)
        makeVisible(viewDataBinding.secondImage)
        makeGone(viewDataBinding.thirdImage)
    }

    private fun selectLowQuality() {
        viewModel.slug  = getString(R.string.low)
        viewDataBinding.labelSix.setTextColor(Color.WHITE)
        viewDataBinding.labelTwo.setTextColor(ContextCompat.getColor(baseActivity, R.color.grey_8))
        viewDataBinding.labelOne.setTextColor(ContextCompat.getColor(baseActivity, R.color.grey_8))
        makeGone(viewDataBinding.firstImage)
        makeGone(viewDataBinding.secondImage)
        makeVisible(viewDataBinding.thirdImage)
    }

    /**
     * All five views registered in setOnClick send their clicks here, and the when block compares
     * the clicked view by identity to decide what to do.
     */
    override fun onClick(v: View?) {

        v?.let { hideKeyboard(it) }
        ConstantFunctions.isDoubleClick(v)
        when (v) {
            viewDataBinding.leadingIcon -> dismiss()
            // If episodeUrl is null or matches none of the three types, submit does nothing; if no
            // quality has been picked yet, a toast is shown and the sheet stays open.
            viewDataBinding.submitButton ->
                when (viewModel.episodeUrl) {
                    "MOVIE" -> {
                        viewModel.slug?.let {
                            listener.onDownloadRequested("ID", it)
                            dismiss()
                        } ?: baseActivity.showtoast(getString(R.string.please_select_a_quality))
                    }
                    "EPISODES" -> viewModel.content?.ID?.let { id ->
                        viewModel.slug?.let {
                            listener.onDownloadRequested(id, it)
                            dismiss()
                        } ?: baseActivity.showtoast(getString(R.string.please_select_a_quality))
                    }
                    "SEASON" -> {
                        viewModel.slug?.let {
                            listener.onSeasonDownloadRequested(it)
                            dismiss()
                        } ?: baseActivity.showtoast(getString(R.string.please_select_a_quality))
                    }
                }
            viewDataBinding.rowOne -> selectHighQuality()
            viewDataBinding.rowTwo -> selectMediumQuality()
            viewDataBinding.rowThree -> selectLowQuality()
        }
    }

    override fun onCreateView(savedInstanceState: Bundle?) {

        // If the fragment has no arguments, content and episodeUrl keep their earlier values,
        // which are null on a fresh view model.
        arguments?.let { data ->
            viewModel.content = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                data.getParcelable("CONTENT_EPISODE_DETAIL", Content::class.java)
            else
                data.getParcelable<Parcelable>("CONTENT_EPISODE_DETAIL") as? Content

            // episodeUrl holds the download type string that onClick compares against "MOVIE",
            // "EPISODES" and "SEASON".
            viewModel.episodeUrl = data.getString("CONTENT_DOWNLOAD_TYPE")
        }
    }

    /**
     * Any view that is not registered here never reaches onClick.
     */
    override fun setOnClick() {
        viewDataBinding.run {
            leadingIcon.setOnClickListener(this@DownloadQualityBottomSheetDialogFragment)
            submitButton.setOnClickListener(this@DownloadQualityBottomSheetDialogFragment)
            rowOne.setOnClickListener(this@DownloadQualityBottomSheetDialogFragment)
            rowTwo.setOnClickListener(this@DownloadQualityBottomSheetDialogFragment)
            rowThree.setOnClickListener(this@DownloadQualityBottomSheetDialogFragment)
        }
    }

    override val layoutResId: Int get() = R.layout.bottom_sheet_dailog_fragment_download_qulaity

    override val TAG: String get() = "DownloadQualityBottomSheetDialogFragment"

    override fun handleNetworkException(e: Result.NetworkException) {}

    override fun handleNetworkSuccess(result: Result.Success) {}

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun openDialog(update: Triple<String, Pair<Runnable?, Runnable?>, String>) {}

    override fun service(update: Pair<Intent, Boolean>) {}

    override val viewDataBinding: OptionsListBinding get() = binding

    override val viewModel: EpisodesViewModel get() = viewModelDelegate

    companion object {
        /**
         * There is only one listener slot for every instance, so the most recent assignListener
         * call wins. Reading it before any assignment throws UninitializedPropertyAccessException.
         */
        lateinit var listener: DownloadQualityListener

        /**
         * The bundle should carry the "CONTENT_EPISODE_DETAIL" and "CONTENT_DOWNLOAD_TYPE" keys
         * that onCreateView reads.
         */
        fun newInstance(bundle: Bundle?): DownloadQualityBottomSheetDialogFragment =
            DownloadQualityBottomSheetDialogFragment().apply { arguments = bundle }

        interface DownloadQualityListener {
            fun onDownloadRequested(episodeUrl: String, quality: String)
            fun onSeasonDownloadRequested(quality: String)
        }

        fun assignListener(listener: DownloadQualityListener) {
            this.listener =listener
        }
    }
}
