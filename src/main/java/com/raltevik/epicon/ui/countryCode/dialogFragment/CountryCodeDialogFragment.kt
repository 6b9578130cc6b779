/*
 * Dialog that lists countries from the list held by MyApplication, highlights and scrolls to the
 * selected code, and reports the chosen country. The code comes from the "COUNTRY_CODE" argument
 * read in onCreateView and must be set before setOnClick builds the adapter, because the adapter
 * copies it once. Choosing a row calls the callback given to newInstance and then dismisses the
 * dialog.
 */
package com.raltevik.epicon.ui.countryCode.dialogFragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.media3.common.util.UnstableApi
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.raltevik.epicon.R
import com.raltevik.epicon.data.model.Result
import com.raltevik.epicon.databinding.RecyclerListBinding3
import com.raltevik.epicon.model.countryState.Country
import com.raltevik.epicon.ui.countryCode.adapter.CountryAdapter
import com.raltevik.epicon.ui.countryCode.viewModel.CountryCodeViewModel
import com.raltevik.epicon.utils.MyApplication
import com.raltevik.epicon.utils.constant.ConstantFunctions
import com.raltevik.epicon.utils.extensions.hideKeyboard
import com.raltevik.epicon.utils.extensions.notNull
import com.raltevik.epicon.utils.extensions.isNumber

@UnstableApi
class CountryCodeDialogFragment : CountryCodeDialogFragmentBase<RecyclerListBinding3>() {

    /**
     * Hides the keyboard and runs the double-click check, with no other action for a view click.
     */
    override fun onClick(v: View?) {
        v?.hideKeyboard()
        ConstantFunctions.isDoubleClick(v)
    }

    companion object {
        fun newInstance(
            data: Bundle?,
            onCountrySelected: ((Country) -> Unit)?
        ): CountryCodeDialogFragment {
            val fragment = CountryCodeDialogFragment()
            fragment.arguments = data
            // The callback is kept only on this instance and not in the arguments bundle. When it
            // is null, choosing a row only dismisses the dialog.
            fragment.onCountrySelected = onCountrySelected
            return fragment
        }
    }

    private var onCountrySelected: ((Country) -> Unit)? = null

    /**
     * The dialog, network and service hooks from the base class do nothing in this dialog.
     */
    override fun openDialog(data: Triple<String, Pair<Runnable, Runnable>, String>) {

    }

    override fun handleNetworkException(success: Result.NetworkException) {

    }

    override fun handleNetworkSuccess(success: Result.Success) {

    }

    override val TAG: String
        get() = "CountryCodeDialogFragment" 
    override val layoutResId: Int
        get() = R.layout.dialog_fragment_country_code

    private var countryAdapter: CountryAdapter? = null
    override val viewModel: CountryCodeViewModel by viewModels()
    override val viewDataBinding: RecyclerListBinding3
        get() = binding

    /**
     * This default applies only when there are no arguments. If the arguments lack the key,
     * getString returns null instead.
     */
    private var countryCode: String? = "91"

    override fun service(it: Pair<Intent, Boolean>) {

    }

   
    override fun onCreateView(savedInstanceState: Bundle?) {
        arguments?.let {
            countryCode = it.getString("COUNTRY_CODE")
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun setOnClick() {
        viewDataBinding.apply {
            countryAdapter = CountryAdapter(
                countryCode = countryCode.toString(),
                onItemClick = { country, _ ->
                    onCountrySelected?.invoke(country)
                    dismiss()
                }
            )
            recyclerView.layoutManager = LinearLayoutManager(baseActivity, RecyclerView.VERTICAL, false)
            recyclerView.setHasFixedSize(true)
            recyclerView.adapter = countryAdapter

            // Casts the application context to MyApplication, so it must be the application class.
            val myApplication = baseActivity.applicationContext as MyApplication
            val countryList = myApplication.countryList
            if(countryList!=null){
                // An empty list is not submitted, but the scroll step below still runs and stays
                // at position 0.
                if(countryList.isNotEmpty()){
                    countryAdapter?.submitList(countryList)
                }


                // Scroll to the selected code, or to the top when none matches
                notNull(countryCode.toString())?.let {
                    // Defaults to 0 and stops at the first match. For example, code "91" with ISD
                    // 91 at index 5 scrolls to 5.
                    var position = 0
                    for(i in 0 until countryList.size){
                        // Uses the same numeric-versus-display rule as the adapter, so the row
                        // scrolled to is the highlighted one.
                        if(if (isNumber(it)) {
                                countryList[i].countryisdcode.toString().equals(it, true)
                            } else {
                                countryList[i].displayisdcode.toString().equals(it, true)
                            }
                            ){
                            position = i
                            break
                        }
                    }
                    recyclerView.scrollToPosition(position)
                }
            }
        }
    }
}
