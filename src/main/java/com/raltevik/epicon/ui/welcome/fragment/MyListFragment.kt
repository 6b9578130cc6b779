/*
 * Supplies the my-list screen to its base fragment: a layout id, a LibraryViewModel, a tag and a
 * binding accessor, with most base-class hooks left empty. Each time it resumes, it reports a
 * screen view under TAG to MyApplication. After the view is created it runs setOnClick, which
 * reads the POSITION argument.
 */
package com.raltevik.epicon.ui.welcome.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import com.raltevik.epicon.R
import com.raltevik.epicon.data.model.Result.NetworkException
import com.raltevik.epicon.data.model.Result.Success
import com.raltevik.epicon.databinding.RecyclerListBinding2
import com.raltevik.epicon.ui.library.viewModel.LibraryViewModel
import com.raltevik.epicon.utils.MyApplication

/**
 * [MyListFragment] is the fragment for the MyList screen
 * @property layoutResId layout resource file id which used to inflate view for this fragment
 * @property getViewModel return [LibraryViewModel] reference
 * @property getTAG return this class name
 * @property viewModel instance of [LibraryViewModel]
 */
class MyListFragment : MyListInjectableFragment<RecyclerListBinding2>() {
    /**
     * Created lazily by viewModels() on first access and scoped to this fragment, so it survives
     * configuration changes.
     */
    override val viewModel: LibraryViewModel by viewModels()

    companion object {}

    override val layoutResId: Int get() {
        return R.layout.fragment_my_list
    }

    override fun service(intentAndFlag: Pair<Intent, Boolean>) {

    }

    override fun onCreateView(savedInstanceState: Bundle?) {

    }


    override val TAG: String get() {
        return "MyListFragment"
    }

    override fun onClick(v: View?) {

    }

    override fun openDialog(dialogData: Triple<String, Pair<Runnable, Runnable>, String>) {

    }

    override fun onResume() {
        super.onResume();
        // This runs on every resume, so returning to this screen records another view.
        MyApplication.trackScreenView(TAG);
    }

    override fun handleNetworkException(networkException: NetworkException) {

    }

    override fun handleNetworkSuccess(result: Success) {

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // setOnClick runs again every time the view is recreated.
        setOnClick()
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

    override fun setOnClick() {
       // This is null when the fragment has no arguments, and 0 when arguments exist but lack
       // POSITION.
       val position = arguments?.getInt("POSITION", 0)
    }

    override val viewDataBinding: RecyclerListBinding2 get() {
        return binding
    }
}
