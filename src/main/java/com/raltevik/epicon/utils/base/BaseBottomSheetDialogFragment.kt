/*
 * Base for bottom-sheet dialog fragments that inflate a data-binding layout and react to a view
 * model's viewState. onCreateView inflates the binding, runs the subclass hook and subscribes to
 * viewState. Each NavigationEvent is routed to an activity launch, a fragment transaction, a
 * dialog, a service or network-result handling. Network results drive the host activity's progress
 * dialog and a one-button error dialog, both taken from BaseActivity. The host must be a
 * BaseActivity, because baseActivity casts activity on first access.
 */
package com.raltevik.epicon.utils.base

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import com.raltevik.epicon.R
import com.raltevik.epicon.ViewIds
import com.raltevik.epicon.data.model.NavIntent
import com.raltevik.epicon.data.model.NavigationEvent
import com.raltevik.epicon.data.model.Result
import com.raltevik.epicon.utils.constant.ConstantFunctions
import com.raltevik.epicon.utils.customview.textview.OutfitRegularTextView
import com.raltevik.epicon.utils.customview.textview.OutfitSemiBoldTextView
import com.raltevik.epicon.utils.dialog.CustomDialogFragment
import com.raltevik.epicon.utils.extensions.addFragment
import com.raltevik.epicon.utils.extensions.hideKeyboard
import com.raltevik.epicon.utils.extensions.printLog
import com.raltevik.epicon.utils.extensions.replaceFragment
import com.raltevik.epicon.utils.logs.LogWriter
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.raltevik.epicon.utils.extensions.makeGone
import kotlin.reflect.KClass

abstract class BaseBottomSheetDialogFragment<B : ViewDataBinding> : BottomSheetDialogFragment(),
    View.OnClickListener {

    abstract val viewModel: BaseViewModel

    /**
     * Lazy, so the cast runs on first use; it throws ClassCastException if the host is not a
     * BaseActivity, and fails if it is read before the fragment is attached.
     */
    val baseActivity: BaseActivity<*> by lazy { activity as BaseActivity<*> }

    /**
     * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: B

    /* Get the resource ID of a layout */
    @get: LayoutRes
    protected abstract val layoutResId: Int

    abstract val TAG: String

    abstract val viewDataBinding: ViewDataBinding

    fun clearAll() {
        com.raltevik.epicon.utils.extensions.clearAll(baseActivity)
    }

    protected abstract fun handleNetworkException(networkException: Result.NetworkException)

    protected abstract fun handleNetworkSuccess(success: Result.Success)

    /* General handling of Network States */
    fun handleNetworkState(result: Result) {
        // Every non-loading result hides the loader before delegating, so an in-flight progress
        // dialog is never left open behind a success, error or exception.
        when (result) {
            is Result.Success -> {
                handleLoader(false, "")
                handleNetworkSuccess(result)
            }

            is Result.Error -> {
                // Errors are logged with the API call name, then shown to the user through
                // handleNetworkError.
                LogWriter.log(TAG, "callName:" + result.api + ", Error: " + result.error)
                handleLoader(false, "")
                handleNetworkError(result.error)
            }

            is Result.NetworkException -> {
                handleLoader(false, "")
                handleNetworkException(result)
            }

            is Result.Loading -> {
                printLog(baseActivity, TAG, "handleNetworkState handleLoader: " + result)
                // Loading both shows and hides: result.show true opens the progress dialog and
                // false dismisses it.
                handleLoader(result.show, result.message)
            }
        }
    }

    /*Dialog Methods*/
    private fun handleNetworkError(s: String) {
        // The dialog is shown before its views are looked up, so the lookups below run against the
        // displayed content.
        val dialog = customMessageButtonDialog()
        dialog.show()
        // Hiding the second divider and the negative button leaves a single OK button under the
        // message.
        dialog.findViewById<View>(ViewIds.view_custom_2).makeGone()
        dialog.findViewById<OutfitRegularTextView>(ViewIds.btn_custom_negative).makeGone()
        dialog.findViewById<OutfitRegularTextView>(ViewIds.tv_custom_message).text = s
        dialog.findViewById<OutfitSemiBoldTextView>(ViewIds.btn_custom_positive)
            .setText(resources.getString(R.string.okay))
        // The OK click hides the keyboard, calls ConstantFunctions.isDoubleClick and then
        // dismisses the dialog.
        dialog.findViewById<OutfitSemiBoldTextView>(ViewIds.btn_custom_positive).setOnClickListener {
            hideKeyboard(it)
            ConstantFunctions.isDoubleClick(it)
            dialog.dismiss()
        }
    }

    /* Shows or hides the progress view */
    fun handleLoader(show: Boolean, message: String) {
        // Show and dismiss both go through baseActivity.progressDialog(); getProgressDialog does
        // not read the message argument.
        if (show) {
            getProgressDialog(message).show()
        } else {
            getProgressDialog(message).dismiss()
        }
    }

    fun observeViewStates(it: NavigationEvent): Unit? {
        // FragmentState always uses rootFragment 2, so it replaces the current fragment rather
        // than adding one. The result is null only when openActivity finds no attached activity.
        return when (it) {
            is NavigationEvent.ActivityState -> openActivity(it.activityToStart)
            is NavigationEvent.DialogFragmentState -> openDialog(it.dialogFragmentToStart)
            is NavigationEvent.FragmentState -> openFragment(it.fragmentToStart, 2)
            is NavigationEvent.NetworkState -> handleNetworkState(it.networkState)
            is NavigationEvent.ServiceState -> service(it.serviceToStart)
        }
    }

    protected abstract fun openDialog(params: Triple<String, Pair<Runnable?, Runnable?>, String>)

    protected abstract fun service(params: Pair<Intent, Boolean>)

    /* Applies the up/down animation to the dialog window */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The safe calls skip this when there is no dialog or window. onStart sets the same
        // animation again each time the sheet starts.
        try {
            val window = dialog?.window
            val layoutParams = window?.attributes
            layoutParams?.windowAnimations = R.style.DialogUpDownAnimation
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @SuppressLint("CheckResult")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run before the dialog is created, which happens after onCreate.
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialogStyle)
    }

    /* Initializes the fragment's UI and returns the root view for the fragment */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The super result is discarded; the binding root is returned instead. The subclass hook
        // runs after the binding is assigned and before viewState is observed, so events arrive
        // only once setup is done.
        super.onCreateView(inflater, container, savedInstanceState)

        /* Initialize data binding */
        binding = DataBindingUtil.inflate(inflater, layoutResId, container, false)

        /* Subclasses can implement this function to perform any other
        * UI initialization actions like setting listeners, etc. */
        onCreateView(savedInstanceState)

        /* Listens to the fragment UI action */
        viewModel.viewState.observe(viewLifecycleOwner) { t ->
            observeViewStates(t)
        }

        return binding.root
    }

    /**
     * Runs after binding is inflated, so implementations can use binding here.
     */
    protected abstract fun onCreateView(savedInstanceState: Bundle?)

    /* Called when the Fragment's view has been destroyed */
    override fun onDestroyView() {
        super.onDestroyView()
    }

    /* Called when the Fragment is visible to the user */
    override fun onResume() {
        super.onResume()
    }

    override fun onStart() {
        super.onStart()
        // Repeats the animation setup from onActivityCreated on every start.
        try {
            val window = dialog?.window
            val layoutParams = window?.attributes
            layoutParams?.windowAnimations = R.style.DialogUpDownAnimation
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /* Called immediately after onCreateView(LayoutInflater, ViewGroup, Bundle)
    * has returned, but before any saved state has been restored in to the view.
    * This gives subclasses a chance to initialize themselves once they know their
    * view hierarchy has been completely created. The fragment's view hierarchy is not
    * however attached to its parent at this point. */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A lifecycle owner lets LiveData-backed bindings update. executePendingBindings applies
        // them immediately, before setOnClick attaches listeners.
        binding.lifecycleOwner = this
        binding.executePendingBindings()

        /* Setting onClick Listener */
        setOnClick()
    }

    /**
     * Called from onViewCreated after the bindings have been executed.
     */
    protected abstract fun setOnClick()

    /*OpenActivity*/
    fun openActivity(navIntent: NavIntent): Unit? {
        // An Implicit intent gets its action, optional flags, package and data, then starts; the
        // branch yields Unit. Explicit with a null target finishes the activity, otherwise it
        // calls start. Both Explicit cases yield null when no activity is attached.
        return when (navIntent) {
            is NavIntent.Implicit -> {
                Intent().also { intent ->
                    intent.action = navIntent.action
                    navIntent.arrayOf?.forEach {
                        intent.addFlags(it)
                    }
                    navIntent.packages?.let {
                        intent.setPackage(it)
                    }
                    navIntent.data?.let {
                        intent.data = it
                    }
                    startActivity(intent)
                }
                Unit
            }

            is NavIntent.Explicit -> {
                activity?.let {
                    when (val target = navIntent.target) {
                        null -> it.finish()
                        else -> {
                            this.start(target, navIntent.finish, navIntent.bundle, navIntent.anim, navIntent.flag)
                        }
                    }
                }
            }
        }
    }

    protected fun openFragment(params: Pair<Fragment, Boolean>, rootFragment: Int = 1) {
        // The check compares the simple class name, so only the exact CustomDialogFragment class
        // is shown as a dialog, under tag "Dialog". Other fragments are added for rootFragment 1,
        // replaced for 2, and ignored for any other value.
        if (params.first.javaClass.simpleName == "CustomDialogFragment") {
            activity?.supportFragmentManager?.let {
                (params.first as CustomDialogFragment).show(it, "Dialog")
            }
        } else {
            when (rootFragment) { /* Insert new fragment on top */
                1 -> addFragment(baseActivity, params.first, (activity as BaseActivity<*>).fragmentResId, params.second)
                2 -> replaceFragment(baseActivity, params.first, (activity as BaseActivity<*>).fragmentResId, params.second)
            }
        }
    }

    /* Starts the target activity with optional extras, flags and transition */
    protected fun start(
        target: KClass<*>,
        finish: Boolean,
        bundle: Bundle?,
        anim: Pair<Int, Int>?,
        flag: Int?
    ) {
        // Flags and extras go on before startActivity. The activity is finished after launching.
        // overridePendingTransition comes last, so anim = Pair(enter, exit) applies to this
        // switch.
        val intent = Intent(activity, target.java)
        flag?.let { intent.addFlags(it) }
        bundle?.let { intent.putExtras(it) }
        startActivity(intent)
        if (finish) activity?.finish()
        anim?.let {
            activity?.overridePendingTransition(
                it.first,
                it.second
            )
        }
    }

    /**
     * Same routing as the Pair overload; the third element of the Triple is not read.
     */
    protected fun openFragment(params: Triple<Fragment, Boolean, Int>, rootFragment: Int = 1) {
        if (params.first.javaClass.simpleName == "CustomDialogFragment") {
            activity?.supportFragmentManager?.let {
                (params.first as CustomDialogFragment).show(it, "Dialog")
            }
        } else {
            when (rootFragment) { /* Insert new fragment on top */
                1 -> addFragment(baseActivity, params.first, baseActivity.fragmentResId, params.second)
                2 -> replaceFragment(baseActivity, params.first, baseActivity.fragmentResId, params.second)
            }
        }
    }

    /**
     * Delegates back navigation to the shared goBack extension with the host activity.
     */
    fun goBack() {
        com.raltevik.epicon.utils.extensions.goBack(baseActivity)
    }

    /**
     * The dialog comes from the host activity; handleNetworkError configures its views after
     * showing it.
     */
    fun customMessageButtonDialog(): Dialog {
        return baseActivity.customMessageButtonDialog()
    }

    /**
     * Returns the host activity's no-internet dialog without showing it.
     */
    fun getNoInternetDialog(): Dialog {
        return baseActivity.noInternetDialog()
    }

    /* Returns the activity's progress dialog */
    fun getProgressDialog(message: String): Dialog {
        return baseActivity.progressDialog()
    }

}
