/*
 * Shows a one-choice language list whose contents depend on the "IS_FROM" intent extra: display
 * languages or content languages. setData, run from onCreated, fills both lists, marks the row
 * matching the saved preference and hands that list to LanguageAdapter. A tap moves the selection
 * flag, saves the chosen name under the matching preference key, switches the app locale for
 * display language only, and restarts MainActivity in a cleared task.
 */
package com.raltevik.epicon.ui.language.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.raltevik.epicon.R
import com.raltevik.epicon.data.model.NavIntent
import com.raltevik.epicon.data.model.Result
import com.raltevik.epicon.databinding.RecyclerContentBinding
import com.raltevik.epicon.model.displayContentLanguage.DisplayContentLanguage
import com.raltevik.epicon.ui.language.adapter.LanguageAdapter
import com.raltevik.epicon.ui.language.viewModel.DisplayContentLanguageSelectionViewModel
import com.raltevik.epicon.ui.main.activity.MainActivity
import com.raltevik.epicon.utils.MyApplication
import com.raltevik.epicon.utils.constant.ConstantFunctions
import com.raltevik.epicon.utils.extensions.hideKeyboard

class DisplayContentLanguageSelectionActivity : DisplayContentLanguageSelectionActivityBase<RecyclerContentBinding>() {

    private var languageAdapter: LanguageAdapter? = null
    /**
     * Position of the row currently flagged selected. If no saved name matches a row it stays 0,
     * so the first tap clears row 0's flag, which is already false.
     */
    var selectedIndex = 0
    private val displayLanguages: ArrayList<DisplayContentLanguage> = ArrayList()
    private val contentLanguages: ArrayList<DisplayContentLanguage> = ArrayList()
    /**
     * Holds the "IS_FROM" extra and is null when that extra is absent; then neither branch in
     * setData runs, no list is submitted and no title is set.
     */
    var source: String? = ""
        private set

    private val selectionViewModel: DisplayContentLanguageSelectionViewModel by viewModels()

    override val TAG: String get() {
        return "DisplayContentLanguageSelectionActivity"
    }

    override fun handleNetworkSuccess(success: Result.Success) {

    }

    override fun handleNetworkException(exception: Result.NetworkException) {

    }

    override fun service(pair: Pair<Intent, Boolean>) {

    }

    override val fragmentResId: Int get() {
        throw NotImplementedError()
    }

    override val layoutResId: Int get() {
        return R.layout.activity_display_content_language_selection
    }

    override val viewModel: DisplayContentLanguageSelectionViewModel get() {
        return selectionViewModel
    }

    /**
     * binding comes from the base class; this cast throws ClassCastException if it is any other
     * binding type.
     */
    override val viewDataBinding: RecyclerContentBinding get() {
        return binding as RecyclerContentBinding
    }

    override fun openDialog(responseTriple: Triple<String, Pair<Runnable, Runnable>, String>) {
    }

    override fun onCreated(savedInstanceState: Bundle?) {
        setData()
    }

    /**
     * Row order fixes the positions the click callback receives. Each call appends, so running
     * setData again would list every language twice.
     */
    private fun addDisplayLanguages() {
        displayLanguages.add(DisplayContentLanguage("English"))
        displayLanguages.add(DisplayContentLanguage("Hindi"))
    }

    private fun addContentLanguages() {
        contentLanguages.add(DisplayContentLanguage("All"))
        contentLanguages.add(DisplayContentLanguage("English"))
        contentLanguages.add(DisplayContentLanguage("Hindi"))
    }

    /**
     * Only the toolbar back button has a case here; clicks from any other view just hide the
     * keyboard.
     */
    override fun onClick(view: View?) {
        view?.hideKeyboard()
        ConstantFunctions.isDoubleClick(view)
        when (view) {
            viewDataBinding.toolbar.backButton -> finish()
        }
    }

    override fun onResume() {
        super.onResume()
        // Reports a screen view on every resume, not only the first.
        MyApplication.trackScreenView(TAG)
    }

    override fun setData() {
        addDisplayLanguages()
        addContentLanguages()
        if (intent != null) source = intent.getStringExtra("IS_FROM")
        viewDataBinding.apply {
            // Clears the old flag, sets the new one, then saves. For example, with "Hindi" saved
            // in the display list, selectedIndex starts at 1; tapping English (position 0) clears
            // row 1, flags row 0 and sets selectedIndex to 0. The flags change on the objects
            // already in the list, so notifyDataSetChanged is what makes the rows redraw.
            languageAdapter = LanguageAdapter { language, position ->
                languageAdapter?.currentList?.get(selectedIndex)?.isLanguageSelected =
                    false
                selectedIndex = position
                languageAdapter?.currentList?.get(position)?.isLanguageSelected =
                    true
                languageAdapter?.notifyDataSetChanged()

                // The display branch saves the name and sets the locale; the content branch only
                // saves the name.
                when (source) {
                    "DISPLAY_LANGUAGE" -> {
                        selectionViewModel.preferencesHelper.saveString(
                            "SELECTED_DISPLAY_LANGUAGE",
                            language.languageName
                        )
                        // "Hindi" in any letter case selects "hi"; every other name selects "en".
                        if (language.languageName.equals("hindi", ignoreCase = true)) ConstantFunctions.setLocale(
                                "hi"
                        )
                        else ConstantFunctions.setLocale(
                            "en"
                        )
                    }

                    "CONTENT_LANGUAGE" -> selectionViewModel.preferencesHelper.saveString(
                        "SELECTED_CONTENT_LANGUAGE",
                        language.languageName
                    )

                    else -> {}
                }

                // Runs on every tap, including a tap on the row already selected, and clears the
                // task so MainActivity starts afresh with the new setting.
                openActivity(
                    NavIntent.Explicit(
                        MainActivity::class, null, true, Pair(
                                R.anim.slide_in_right,
                                R.anim.slide_out_left
                            ),
                        Intent.FLAG_ACTIVITY_CLEAR_TASK
                    )
                )
            }

            recyclerView.layoutManager =
                LinearLayoutManager(this@DisplayContentLanguageSelectionActivity, LinearLayoutManager.VERTICAL, false)
            recyclerView.adapter = languageAdapter
            // Without a saved value, "English" or "All" is matched, so the first row of that list
            // starts flagged.
            when (source) {
                "DISPLAY_LANGUAGE" -> {
                    toolbar.titleText.text = "Display Language"
                    val savedLanguage = selectionViewModel.preferencesHelper.getString(
                        "SELECTED_DISPLAY_LANGUAGE",
                        "English"
                    )
                    // Matching ignores case and stops at the first hit, so at most one row gets
                    // flagged.
                    for (i in displayLanguages.indices) {
                        if (displayLanguages[i].languageName.equals(
                                savedLanguage,
                                ignoreCase = true
                            )
                        ) {
                            displayLanguages[i].isLanguageSelected = true
                            selectedIndex = i
                            break
                        }
                    }
                    // The adapter receives this list's own objects, so the click callback's flag
                    // changes through currentList land on these same items.
                    languageAdapter?.submitList(displayLanguages)
                }

                "CONTENT_LANGUAGE" -> {
                    toolbar.titleText.text = "Content Language"
                    val savedLanguage = selectionViewModel.preferencesHelper.getString(
                        "SELECTED_CONTENT_LANGUAGE",
                        "All"
                    )
                    for (i in contentLanguages.indices) {
                        if (contentLanguages[i].languageName.equals(
                                savedLanguage,
                                ignoreCase = true
                            )
                        ) {
                            contentLanguages[i].isLanguageSelected = true
                            selectedIndex = i
                            break
                        }
                    }
                    languageAdapter?.submitList(contentLanguages)
                }
            }

            toolbar.backButton.setOnClickListener(this@DisplayContentLanguageSelectionActivity)
        }
    }
}
