/*
 * Lets the user pick genres of interest for suggestions and either saves them as a first choice or
 * edits an existing choice. setData reads the launch extras, wires a two-column genre grid and
 * asks the view model for the genre list. The response comes back through handleNetworkSuccess,
 * which marks genres already in the stored user interests before showing the grid. Taps on grid
 * items toggle selection up to five and keep the view model's selectedGenres in step with the item
 * flags. The submit view sends that list with the save or the edit call, chosen by the launch
 * source.
 */
package com.raltevik.epicon.ui.personalization.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.raltevik.epicon.R
import com.raltevik.epicon.ViewIds
import com.raltevik.epicon.data.model.NavIntent
import com.raltevik.epicon.data.model.Result
import com.raltevik.epicon.data.model.Signal
import com.raltevik.epicon.data.model.base.BaseResponse
import com.raltevik.epicon.databinding.RecyclerSectionBinding2
import com.raltevik.epicon.model.genre.GenreResponse
import com.raltevik.epicon.ui.main.activity.MainActivity
import com.raltevik.epicon.ui.personalization.adapter.GenreAdapter
import com.raltevik.epicon.ui.personalization.viewModel.PersonalizationViewModel
import com.raltevik.epicon.ui.plans.activity.PlansActivity
import com.raltevik.epicon.utils.MyApplication
import com.raltevik.epicon.utils.constant.ConstantFunctions
import com.raltevik.epicon.utils.customview.textview.OutfitRegularTextView
import com.raltevik.epicon.utils.customview.textview.OutfitSemiBoldTextView
import com.raltevik.epicon.utils.extensions.getStates
import com.raltevik.epicon.utils.extensions.hideKeyboard
import com.raltevik.epicon.utils.extensions.notNull
import com.raltevik.epicon.utils.extensions.notNullBoolean
import com.raltevik.epicon.utils.extensions.showSnackBar
import com.raltevik.epicon.utils.extensions.showtoast
import com.raltevik.epicon.utils.logs.LogWriter
import com.google.gson.GsonBuilder

/**
 * Fills in the base activity's hooks: layout, binding, view model, click handling and network
 * result callbacks.
 */
class PersonalizationActivity : PersonalizationBaseActivity<RecyclerSectionBinding2>() {

    private var genreAdapter: GenreAdapter? = null
    /**
     * Set from the "IS_FROM" extra in setData and may become null if that extra is absent; only
     * "CHOOSE_INTEREST" and "UPDATE_INTEREST" change the title or trigger a submit call.
     */
    private var source: String? = ""
    /**
     * Created lazily by viewModels(), so the view model is scoped to this activity and first built
     * when viewModel is read.
     */
    private val viewModelDelegate: Lazy<PersonalizationViewModel> = viewModels()
    override val layoutResId: Int get() { return R.layout.activity_personalization }
    override val viewModel: PersonalizationViewModel get() = viewModelDelegate.value
    override val viewDataBinding: RecyclerSectionBinding2 get() = binding as RecyclerSectionBinding2
    override val fragmentResId: Int get() = throw NotImplementedError()
    override val TAG: String get() = "PersonalizationActivity"

    override fun onCreated(bundle: Bundle?) {
        setData()
    }

    override fun onClick(v: View?) {
        if (v != null) { v.hideKeyboard() }
        ConstantFunctions.isDoubleClick(v)
        when (v) {
            viewDataBinding.sectionHeader.backButton -> { finish() }
            // sectionDivider acts as the submit control. Taps cap the selection at five, so a
            // selection made by tapping must reach exactly five to pass these checks; for example
            // three selected shows the "atleast 5" toast and sends nothing.
            viewDataBinding.sectionDivider -> {
                if (viewModel.selectedGenres.isEmpty()) {
                    showtoast("Please select genres")
                    return
                } else if (viewModel.selectedGenres.size < 5) {
                    showtoast("Please select atleast 5 genres")
                    return
                }
                // With any other source, including null, validation passes but no call is made.
                when (source) {
                    "CHOOSE_INTEREST" -> { viewModel.saveGenreList(ConstantFunctions.getUserId(), viewModel.selectedGenres) }
                    "UPDATE_INTEREST" -> { viewModel.editGenreList(ConstantFunctions.getUserId(), viewModel.selectedGenres) }
                }
            }
        }
    }

    override fun openDialog(triple: Triple<String, Pair<Runnable, Runnable>, String>) {}
    override fun service(pair: Pair<Intent, Boolean>) {}

    override fun setData() {
        viewDataBinding.apply {

            // userName and userId keep the "IS_FROM_TWO" and "CONTENT_URL" extras only so the
            // save-success branch can forward them to PlansActivity.
            if (intent != null) {
                source = intent.getStringExtra("IS_FROM")
                viewModel.userName = intent.getStringExtra("IS_FROM_TWO")
                viewModel.userId = intent.getStringExtra("CONTENT_URL")
            }

            when (source) {
                "CHOOSE_INTEREST" -> { viewDataBinding.sectionHeader.titleText.text = "Choose 5 genres\nfor better suggestions" }
                "UPDATE_INTEREST" -> { viewDataBinding.sectionHeader.titleText.text = "Update 5 genres\nfor better suggestions" }
            }

            // Deselecting is always allowed, while selecting is allowed only while fewer than five
            // genres are chosen. With five chosen, tapping an unselected genre shows the maximum
            // toast, and tapping a selected one clears it and the subtitle reads "4 of 5".
            genreAdapter = GenreAdapter { _, _position ->
                if (genreAdapter != null) {
                    // A stale holder can report -1 as its position, so those taps are ignored.
                    if (_position != -1) {
                        if (genreAdapter!!.currentList.isNotEmpty()) {
                            if (genreAdapter!!.currentList[_position].is_selected == true) {
                                // Inside this branch the flag is true, so the expression always
                                // sets it to false.
                                genreAdapter!!.currentList[_position].is_selected = (genreAdapter!!.currentList[_position].is_selected != true)
                                genreAdapter!!.notifyItemChanged(_position)
                                // Rather than adding or removing one name, the list is rebuilt
                                // from every item's flag, so selectedGenres always matches the
                                // grid, including genres preselected from stored interests.
                                viewModel.selectedGenres.clear()
                                for (i in 0 until(genreAdapter!!.currentList.size)) { if (genreAdapter!!.currentList[i].is_selected == true) { viewModel.selectedGenres.add("${genreAdapter!!.currentList[i].genre}") } }
                                viewDataBinding.sectionSubtitle.text = "${viewModel.selectedGenres.size} of 5"
                            } else if (viewModel.selectedGenres.size < 5) {
                                genreAdapter!!.currentList[_position].is_selected = (genreAdapter!!.currentList[_position].is_selected != true)
                                genreAdapter!!.notifyItemChanged(_position)
                                viewModel.selectedGenres.clear()
                                for (i in 0 until(genreAdapter!!.currentList.size)) { if (genreAdapter!!.currentList[i].is_selected == true) { viewModel.selectedGenres.add("${genreAdapter!!.currentList[i].genre}") } }
                                viewDataBinding.sectionSubtitle.text = "${viewModel.selectedGenres.size} of 5"
                            } else { showtoast("Maximum 5 selections allowed.") }
                        }
                    }
                }
            }
            // Two genres per row.
            viewDataBinding.sectionList.layoutManager = GridLayoutManager(this@PersonalizationActivity, 2)
            viewDataBinding.sectionList.adapter = genreAdapter

            // The adapter is attached before the request is sent, so the genre response can be
            // submitted to it when it arrives.
            viewModel.loadGenreList()
            viewDataBinding.sectionHeader.backButton.setOnClickListener(this@PersonalizationActivity)
            viewDataBinding.sectionDivider.setOnClickListener(this@PersonalizationActivity)
        }
    }

    override fun handleNetworkException(networkException: Result.NetworkException) {
        LogWriter.log(TAG, "callName:${networkException.api}, NetworkException:${networkException.error}")

        // Shows the no-internet dialog. Both buttons dismiss it, and only the retry button calls
        // retryCall.
        val dialogView = noInternetDialog()
        dialogView.show()

        dialogView.findViewById<OutfitSemiBoldTextView>(ViewIds.tv_no_internet_go_to_downloads).setOnClickListener { v ->
            v.hideKeyboard()
            ConstantFunctions.isDoubleClick(v)
            dialogView.dismiss()
        }
        dialogView.findViewById<OutfitRegularTextView>(ViewIds.tv_no_internet_tap_to_retry).setOnClickListener { v ->
            v.hideKeyboard()
            ConstantFunctions.isDoubleClick(v)
            dialogView.dismiss()
            retryCall(networkException.api)
        }
    }

    // No call of this screen is repeated on retry.
    private fun retryCall(callName: String) {}

    override fun handleNetworkSuccess(success: Result.Success) {
        // Logs the full result as pretty-printed JSON with nulls kept, then handles it according
        // to the call that produced it.
        LogWriter.log(TAG, "callName:${success.api}, Response:${GsonBuilder().disableHtmlEscaping().serializeNulls().setPrettyPrinting().create().toJson(success.serviceResult)}")

        when (success.api) {
            "https://content-api.example/index/v2profilecontent/genrelist" -> {
                val response = success.serviceResult as GenreResponse
                // The Idle branch handles an accepted response and the Done branch a rejected one,
                // in all three calls.
                when (getStates(response.success)) {
                    is Signal.Idle -> {
                        var i = 0
                        response.data?.let {

                            // When the stored user has interests, those become the initial
                            // selection. For example, stored interests Drama and Comedy mark those
                            // two grid items, and the subtitle shows "2 of 5". The flags are set
                            // before submitList so the items are first bound already selected.
                            if ((applicationContext as MyApplication).userData != null && (applicationContext as MyApplication).userData!!.user_data != null && (applicationContext as MyApplication).userData!!.user_data!!.interests != null) {
                                // Taken as is from the stored interests, so a stored list longer
                                // than five genres gives a count above five.
                                viewModel.selectedGenres = (applicationContext as MyApplication).userData!!.user_data!!.interests!!
                                while (i < it.size) {
                                    if ((applicationContext as MyApplication).userData!!.user_data!!.interests!!.contains(it[i].genre)) { it[i].is_selected = true }
                                    i++
                                }
                            }

                            genreAdapter?.submitList(it)
                            viewDataBinding.sectionSubtitle.text = "${viewModel.selectedGenres.size} of 5"
                        }
                    }
                    is Signal.Done -> {
                        response.message.notNull()?.let { showSnackBar(it, viewDataBinding.sectionRoot) }
                        // An error code that the view model treats as an expired session logs the
                        // user out, but only while a session id is still present.
                        response.errorcode.notNull()?.let { if (viewModel.handleSessionExpired(it)) { if (ConstantFunctions.getSessionId().notNullBoolean()) { viewModel.logoutUser() } } }
                    }
                }
            }

            "https://content-api.example/index/v2profilecontent/savegenrelist" -> {
                val response = success.serviceResult as BaseResponse
                when (getStates(response.success)) {
                    is Signal.Idle -> {
                        response.message.notNull()?.let { showtoast(it) }
                        // Subscribed users go to MainActivity with the task cleared, so back does
                        // not return here. Other users go to PlansActivity.
                        if (ConstantFunctions.isUserSubscribed()) { openActivity(NavIntent.Explicit(MainActivity::class, null, true, Pair(R.anim.slide_in_right, R.anim.slide_out_left), Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK)) }
                        else openActivity(
                            NavIntent.Explicit(
                            PlansActivity::class,
                            Bundle().apply {
                                // The stored userName is passed on unchanged when it is one of the
                                // two detail-screen values, and any other value, including null,
                                // becomes "VERIFY_OTP_LOGIN_TYPE".
                                putString("IS_FROM", when(viewModel.userName) { "CONTENT_DETAIL_ACTIVITY" -> "CONTENT_DETAIL_ACTIVITY"
                                    "PODCAST_DETAIL_FRAGMENT" -> "PODCAST_DETAIL_FRAGMENT"
                                    else -> "VERIFY_OTP_LOGIN_TYPE" })
                                putString("CONTENT_URL", viewModel.userId) },
                            false,
                            Pair(R.anim.slide_in_right, R.anim.slide_out_left),
                            null))
                    }
                    is Signal.Done -> {
                        response.message.notNull()?.let { showSnackBar(it, viewDataBinding.sectionRoot) }
                        response.errorcode.notNull()?.let { if (viewModel.handleSessionExpired(it)) { if (ConstantFunctions.getSessionId().notNullBoolean()) { viewModel.logoutUser() } } }
                    }
                }
            }

            "https://content-api.example/index/v2profilecontent/editgenrelist" -> {
                val response = success.serviceResult as BaseResponse
                when (getStates(response.success)) {
                    is Signal.Idle -> {
                        response.message.notNull()?.let { showtoast(it) }
                        // On a successful edit, finishing returns the user to the screen that
                        // opened this one.
                        finish()
                    }
                    is Signal.Done -> {
                        response.message.notNull()?.let { showSnackBar(it, viewDataBinding.sectionRoot) }
                        response.errorcode.notNull()?.let { if (viewModel.handleSessionExpired(it)) { if (ConstantFunctions.getSessionId().notNullBoolean()) { viewModel.logoutUser() } } }
                    }
                }
            }
        }
    }
}
