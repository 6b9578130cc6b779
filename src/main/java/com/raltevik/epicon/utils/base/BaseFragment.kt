package com.raltevik.epicon.utils.base

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import com.raltevik.epicon.R
import com.raltevik.epicon.ViewIds
import com.raltevik.epicon.data.model.NavIntent
import com.raltevik.epicon.data.model.NavigationEvent
import com.raltevik.epicon.data.model.NavigationEvent.ActivityState
import com.raltevik.epicon.data.model.NavigationEvent.DialogFragmentState
import com.raltevik.epicon.data.model.NavigationEvent.FragmentState
import com.raltevik.epicon.data.model.NavigationEvent.NetworkState
import com.raltevik.epicon.data.model.NavigationEvent.ServiceState
import com.raltevik.epicon.data.model.Result
import com.raltevik.epicon.data.model.Result.Error
import com.raltevik.epicon.data.model.Result.Loading
import com.raltevik.epicon.data.model.Result.NetworkException
import com.raltevik.epicon.data.model.Result.Success
import com.raltevik.epicon.utils.constant.ConstantFunctions
import com.raltevik.epicon.utils.customview.textview.OutfitRegularTextView
import com.raltevik.epicon.utils.customview.textview.OutfitSemiBoldTextView
import com.raltevik.epicon.utils.dialog.CustomDialogFragment
import com.raltevik.epicon.utils.extensions.addFragment
import com.raltevik.epicon.utils.extensions.addWithCustomAnimFragment
import com.raltevik.epicon.utils.extensions.clearAll
import com.raltevik.epicon.utils.extensions.goBack
import com.raltevik.epicon.utils.extensions.hideKeyboard
import com.raltevik.epicon.utils.extensions.isFragmentExist
import com.raltevik.epicon.utils.extensions.popFragmentStack
import com.raltevik.epicon.utils.extensions.printLog
import com.raltevik.epicon.utils.extensions.replaceFragment
import com.raltevik.epicon.utils.logs.LogWriter
import kotlin.reflect.KClass
import com.raltevik.epicon.utils.extensions.makeGone

abstract class BaseFragment<B : ViewDataBinding> : Fragment(), View.OnClickListener {

    /**
     * Resolved on first use, not at construction, so it is read only after the fragment is
     * attached. A host activity that is not a BaseActivity makes this cast throw.
     */
    val baseActivity: BaseActivity<*> by lazy { activity as BaseActivity<*> }

    /**
     * ### layoutResId
     *    subclass of base fragment should provide valid fragment layout file via this field
     *
     */
    protected abstract val layoutResId: Int

    private fun handleNetworkError(errorMsg: String) {
        // The second view and the negative button are hidden, so the dialog shows the message with
        // a single OK button.
        customMessageButtonDialog().apply {
            show()
            findViewById<View>(ViewIds.view_custom_2).makeGone()
            findViewById<OutfitRegularTextView>(ViewIds.btn_custom_negative).makeGone()
            findViewById<OutfitRegularTextView>(ViewIds.tv_custom_message).text = errorMsg
            findViewById<OutfitSemiBoldTextView>(ViewIds.btn_custom_positive).text =
                resources.getString(R.string.okay)
            findViewById<OutfitSemiBoldTextView>(ViewIds.btn_custom_positive).setOnClickListener {
                // The keyboard is hidden before the dialog is dismissed, so it does not stay open
                // over the screen underneath.
                hideKeyboard(it)
                ConstantFunctions.isDoubleClick(it)
                dismiss()
            }
        }
    }

    fun goBack() {
        // If there is a back stack entry, one is popped. On an empty stack the host activity
        // finishes instead of leaving a blank container.
        return if (baseActivity.supportFragmentManager.backStackEntryCount > 0) {
            baseActivity.goBack()
        } else baseActivity.finish()
    }

    val noContentAvailableDialog
        get():
        Dialog = baseActivity.noContentAvailableDialog()

    val noInternetDialog
        get():
        Dialog = baseActivity.noInternetDialog()

    fun handleLoader(isShow: Boolean, message: String) {
        if (isShow) getProgressDialog(message).show()
        else getProgressDialog(message).dismiss()
    }

    fun getProgressDialog(message: String): Dialog = baseActivity.progressDialog()

    protected abstract fun setOnClick()

    fun handleNetworkState(networkState: Result) {

        when (networkState) {
            is Loading -> {
                context?.printLog(TAG, "handleNetworkState handleLoader: $networkState")
                // The loader is shown or hidden depending on the show flag carried by the Loading
                // state.
                handleLoader(networkState.show, networkState.message)
            }
            is Success -> {
                handleNetworkSuccess(networkState)
            }
            is Error -> {
                // An API error is logged with its call name, the loader is hidden, and the server
                // message is shown in the one-button dialog.
                LogWriter.log(TAG, "callName:" + networkState.api + ", Error: " + networkState.error)
                handleLoader(false, "")
                handleNetworkError(networkState.error)
            }
            is NetworkException -> {
                // The loader is hidden before the subclass handles the exception, so a spinner
                // never stays on screen behind its handling.
                handleLoader(false, "")
                handleNetworkException(networkState)
            }
        }
    }

    /**
     * ### handleNetworkException this will handle a network call that ended with an exception
     * @param networkState refers the state of the network call.
     */
    protected abstract fun handleNetworkException(networkState: NetworkException)

    protected abstract fun handleNetworkSuccess(networkState: Success)

    /**
     * ### openFragment this will opens the fragment as required
     * @param fragmentToStart refers the fragmentToStart
     * @param openFlag  1 adds the fragment, 2 replaces it
     */
    protected fun openFragment(fragmentToStart: Triple<Fragment, Boolean, Int>, openFlag: Int = 1) {
        // This matches the exact simple class name only. A subclass of CustomDialogFragment has a
        // different simple name, so it goes through the add or replace path below instead of being
        // shown as a dialog.
        if (fragmentToStart.first.javaClass.simpleName == "CustomDialogFragment") {
            activity?.let { (fragmentToStart.first as CustomDialogFragment).show(it.supportFragmentManager, "Dialog") }
        } else {
            // Any openFlag other than 1 or 2 opens nothing.
            when (openFlag) {
                1 -> {
                    baseActivity.addFragment(
                        fragmentToStart.first,
                        baseActivity.fragmentResId,
                        fragmentToStart.second
                    )
                }
                2 -> {
                    baseActivity.replaceFragment(
                        fragmentToStart.first,
                        baseActivity.fragmentResId,
                        fragmentToStart.second
                    )
                }
            }
        }
    }

    /**
     * ### open this fun will opens the fragment as required
     * @param fragmentToStart refers the fragmentToStart
     * @param openFlag  1 adds the fragment, 2 replaces it, 3 adds it with a custom animation
     */
    protected fun openFragment(fragmentToStart: Pair<Fragment, Boolean>, openFlag: Int = 1) {
        if (fragmentToStart.first.javaClass.simpleName == "CustomDialogFragment") {
            activity?.let { (fragmentToStart.first as CustomDialogFragment).show(it.supportFragmentManager, "Dialog") }
        } else {
            // Any openFlag other than 1, 2 or 3 opens nothing.
            when (openFlag) {
                1 -> {

                    baseActivity.addFragment(
                        fragmentToStart.first,
                        baseActivity.fragmentResId,
                        fragmentToStart.second
                    )
                }
                2 -> {

                    baseActivity.replaceFragment(
                        fragmentToStart.first,
                        baseActivity.fragmentResId,
                        fragmentToStart.second
                    )
                }
                //Add With Custom Animation Extra Fragment
                3 -> {
                    baseActivity.addWithCustomAnimFragment(
                        fragmentToStart.first,
                        baseActivity.fragmentResId,
                        fragmentToStart.second
                    )
                }
            }
        }
    }

    /**
     * ### openActivity this will opens the activity as required
     * @param activityToStart refers the flow from the Activity file
     */
    fun openActivity(activityToStart: NavIntent): Unit? {
        return when (activityToStart) {
            is NavIntent.Explicit -> activity?.run {
                // A null target means there is no activity to open, so the current activity is
                // finished instead. If the fragment is detached, nothing happens and null is
                // returned.
                activityToStart.target?.let {
                    start(
                        it,
                        activityToStart.finish,
                        activityToStart.bundle,
                        activityToStart.anim,
                        activityToStart.flag
                    )
                } ?: kotlin.run { finish() }
            }
            is NavIntent.Implicit -> {
                Intent().apply {
                    action = activityToStart.action
                    // Every flag in the list is added, and setting the same flag more than once
                    // has no further effect. Package and data are set only when they are non-null.
                    activityToStart.arrayOf?.forEach {
                        addFlags(it)
                    }
                    activityToStart.packages?.let {
                        setPackage(it)
                    }
                    activityToStart.data?.let {
                        data = it
                    }
                }.let {
                    startActivity(it)
                }
            }
        }
    }

    /**
     * ### start this will start the activity as required
     * @param clazz refers the activity class to start
     * @param finish  whether the current activity is finished
     * @param bundle  refers the extras
     * @param anim  refers the enter and exit animations
     * @param flag  refers the intent flags
     */
    protected fun start(
        clazz: KClass<*>,
        finish: Boolean,
        bundle: Bundle?,
        anim: Pair<Int, Int>?,
        flag: Int?
    ) {
        Intent(activity, clazz.java).apply {
            flag?.let {
                addFlags(it)
            }
            bundle?.let {
                putExtras(it)
            }
        }.also {
            startActivity(it)
        }
        // The current activity is finished only after the new one has been started, so the host is
        // never closed without a successor.
        if (finish) activity?.finish()

        // Android applies overridePendingTransition only right after startActivity or finish, so
        // this call must stay directly after them.
        anim?.let {
            activity?.overridePendingTransition(
                it.first,
                it.second
            )
        }
    }

    /**
     * ### service this will start the service as required
     * @param serviceToStart refer the Intent function
     */
    protected abstract fun service(serviceToStart: Pair<Intent, Boolean>)

    /**The viewDataBinding.
     */
    abstract val viewDataBinding: ViewDataBinding

    /**The tag used for logging.
     */
    abstract val TAG: String

    lateinit var binding: B

    protected abstract fun onCreateView(savedInstanceState: Bundle?)

    /**The viewModel.
     * This viewModel will be provided by the Sub Class object.
     */
    abstract val viewModel: BaseViewModel

    /**
     *   The functionality is full based on the viewState, no matter how much error and callback will be there we
     *   will check for the the observer through the viewState and then according to the viewState(class) we will
     *   give the response the user on the ui.
     */
    fun observeViewstates(viewstate: NavigationEvent): Unit? {
        return viewstate.let {
            when (it) {
                is NetworkState -> handleNetworkState(it.networkState)
                is DialogFragmentState -> {
                    openDialog(it.dialogFragmentToStart)
                }
                is FragmentState -> {
                    // Fragments requested through the view state always replace the current one
                    // (flag 2) and are never added on top.
                    openFragment(it.fragmentToStart, 2)
                }
                is ActivityState -> {
                    openActivity(it.activityToStart)
                }
                is ServiceState -> {
                    service(it.serviceToStart)
                }
            }
        }
    }

    protected abstract fun openDialog(dialogToStart: Triple<String, Pair<Runnable, Runnable>, String>)


    @SuppressLint("CheckResult")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = androidx.databinding.DataBindingUtil.inflate(inflater, layoutResId, container, false)
        // The subclass hook runs after the binding is inflated, so it can use binding, but before
        // observing starts.
        onCreateView(savedInstanceState)
        // The observer is tied to the view lifecycle. It is removed at onDestroyView and added
        // again each time the view is recreated, so a fragment whose view is rebuilt never holds
        // two observers.
        subscribeLiveData()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Lets LiveData expressions in the layout update while the view is alive.
        // executePendingBindings then applies the bindings at once instead of on the next frame.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.executePendingBindings()
    }

    private fun subscribeLiveData() {
        viewModel.viewState.observe(viewLifecycleOwner) { viewState ->
            observeViewstates(viewState)
        }
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * ### isFragmentExist this will helps to know that particular fragment
     *      is available in the stack or not
     * @param sTag refers the tag
     */
    fun isFragmentExist(sTag: String): Boolean = baseActivity.isFragmentExist(sTag)

    fun clearAll() {
        baseActivity.clearAll()
    }

    /**
     * ### popFragmentStack this will helps to remove the fragments
     * from the stack according to expected fragment
     * @param backFragmentName refers the fragment
     */
    fun popFragmentStack(backFragmentName: String) {
        baseActivity.popFragmentStack(backFragmentName)
    }

    /**
     * ### customMessageButtonDialog this will provide the basic dialog
     * which can customize accordingly that is used everywhere.
     */
    fun customMessageButtonDialog(): Dialog {
        return baseActivity.customMessageButtonDialog()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
