/*
 * Shows an about sheet for one content item by filling labels from the content detail held on the
 * application object. onCreateView copies that detail into the view model, and setOnClick then
 * reads it back, so labels are filled only once the detail has been stored. Each label pair is
 * made visible only when its value passes notNull. Genres are joined with bullets, seasons are
 * shown as a count, and cast and director are parsed with Gson. Tapping the cover image closes the
 * sheet.
 */
package com.raltevik.epicon.ui.contentDetail.bottomSheetDialogFragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import com.raltevik.epicon.R
import com.raltevik.epicon.data.model.Result
import com.raltevik.epicon.databinding.DetailInfoBinding
import com.raltevik.epicon.model.content.Cast
import com.raltevik.epicon.ui.contentDetail.viewModel.ContentDetailViewModel
import com.raltevik.epicon.utils.MyApplication
import com.raltevik.epicon.utils.Utils
import com.raltevik.epicon.utils.constant.ConstantFunctions.isDoubleClick
import com.raltevik.epicon.utils.extensions.hideKeyboard
import com.raltevik.epicon.utils.extensions.notNull
import com.raltevik.epicon.utils.extensions.makeVisible
import com.raltevik.epicon.utils.logs.LogWriter
import com.google.gson.Gson
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class AboutBottomSheetDialogFragment : HiltAboutBottomSheetDialogFragment<DetailInfoBinding>(){

    /**
     * The viewModels delegate scopes this view model to the fragment, and it is exposed to the
     * base class through the viewModel override.
     */
    private val viewModelLazy by viewModels<ContentDetailViewModel>()

    companion object {
        // The bundle is set as the arguments unchanged, so a null bundle leaves the fragment with
        // no arguments.
        fun newInstance(bundle: Bundle?) =
            AboutBottomSheetDialogFragment().apply {
                arguments = bundle
            }
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onClick(view: View?) {
        view?.hideKeyboard()
        view.isDoubleClick()
        // Only the cover image is handled here, and a tap on it dismisses the sheet; clicks on
        // other views do nothing.
        when (view) {
            viewDataBinding.coverImage -> {
                dismiss()
            }
        }
    }

    /**
     * If the application holds no content detail, the view model is not updated and setOnClick
     * finds nothing to show.
     */
    override fun onCreateView(savedInstanceState: Bundle?) {
        (baseActivity.applicationContext as MyApplication).contentDetail?.let { viewModel.setContentDetail(it) }
    }

    override fun setOnClick() {
        viewDataBinding.apply {
            coverImage.setOnClickListener(this@AboutBottomSheetDialogFragment)

            // When contentDetail is null, only the click listener is set and every label keeps its
            // layout default.
            viewModel.contentDetail?.let { model ->
                model.description.notNull()?.let {
                    label3.text = it
                }
                model.language.notNull()?.let {
                    label9.text = it
                    label8.makeVisible()
                    label9.makeVisible()
                }
                // Genres are joined with a bullet separator
                val stringBuilder = StringBuilder()
                model.genres_assign?.let { genresAssignList ->
                    if (genresAssignList.isNotEmpty()) {
                        val count = genresAssignList.size
                        // A separator is added before every entry after the first, whether or not
                        // its name is present. For example, ["Drama","Comedy","Crime"] gives
                        // "Drama • Comedy • Crime", and a single ["Drama"] gives "Drama".
                        for (i in 0 until count) {
                            val responseModel = genresAssignList[i]
                            if (genresAssignList.size == 1) {
                                responseModel.name.notNull()?.let { stringBuilder.append(it) }
                            } else {
                                if (i != 0) {
                                    stringBuilder.append(" \u2022 ")
                                }
                                responseModel.name.notNull()?.let { stringBuilder.append(it) }
                            }
                        }
                        label7.text = stringBuilder.toString()
                        label6.makeVisible()
                        label7.makeVisible()
                    }
                }

                model.release_date.notNull()?.let {
                    LogWriter.log("MORGAN", "Check: $it")
                    label15.text = Utils.convertToDateT(it,"VALIDITY")
                    label14.makeVisible()
                    label15.makeVisible()
                }
                model.production.notNull()?.let {
                    label11.text = it
                    label10.makeVisible()
                    label11.makeVisible()
                }
                model.origin_region.notNull()?.let {
                    label13.text = it
                    label12.makeVisible()
                    label13.makeVisible()
                }
                // takeIf drops both null and empty lists, so the season row appears only when
                // there is at least one season; a list of 3 shows "3".
                model.season?.takeIf { !it.isNullOrEmpty() }?.let {list->
                    label17.text = list.size.toString()
                    label16.makeVisible()
                    label17.makeVisible()
                }
                try {
                    // castncrew is turned into a JSON tree and read back as Cast. If this throws,
                    // the exception is logged under TAG, the cast and director rows stay hidden,
                    // and the labels already filled above are kept.
                    val cast  = Gson().fromJson(Gson().toJsonTree(model.castncrew), Cast::class.java)
                    cast?.Cast.notNull()?.let {
                        label2.text = it
                        label1.makeVisible()
                        label2.makeVisible()
                    }

                    cast?.Director.notNull()?.let {
                        label5.text = it
                        label4.makeVisible()
                        label5.makeVisible()
                    }
                }catch (e:Exception){
                    LogWriter.log(TAG, "castncrew Exception: $e")
                }

            }


        }
    }

    override val layoutResId: Int get() = R.layout.bottom_sheet_dialog_fragment_about
    override val viewDataBinding: DetailInfoBinding get() = binding

    /**
     * The empty overrides below mean that network results, service requests and dialog requests
     * reaching this fragment are ignored.
     */
    override fun handleNetworkException(error: Result.NetworkException) {
    }

    override fun handleNetworkSuccess(success: Result.Success) {
    }

    override val viewModel: ContentDetailViewModel get() = viewModelLazy

    override fun service(service: Pair<Intent, Boolean>) {
    }

    override fun openDialog(requestCode: Triple<String, Pair<Runnable?, Runnable?>, String>) {
    }

    override val TAG: String get() = "AboutBottomSheetDialogFragment"
}
