/*
 * Provides an abstract DialogFragment base that inflates a data-binding layout, observes the
 * subclass's view model and turns each NavigationEvent into a loader change, an error dialog, an
 * activity launch, a fragment transaction, a dialog or a service start. onCreateView inflates the
 * binding, runs the subclass's onCreateView(bundle) hook, then subscribes to viewModel.viewState,
 * so the hook always runs before any state arrives. onViewCreated then attaches the lifecycle
 * owner and calls setOnClick. Progress and message dialogs, the fragment container id and the
 * back-stack helpers all come from the host, so the fragment must be attached to a BaseActivity or
 * the lazy cast fails on first use.
 */
package com.raltevik.epicon.utils.base

import android.annotation.SuppressLint
import android.content.Intent
import android.content.res.Resources
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment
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
import com.raltevik.epicon.utils.extensions.clearAll
import com.raltevik.epicon.utils.extensions.goBack
import com.raltevik.epicon.utils.extensions.hideKeyboard
import com.raltevik.epicon.utils.extensions.isFragmentExist
import com.raltevik.epicon.utils.extensions.popFragmentStack
import com.raltevik.epicon.utils.extensions.printLog
import com.raltevik.epicon.utils.extensions.replaceFragment
import com.raltevik.epicon.utils.extensions.makeGone
import com.raltevik.epicon.utils.logs.LogWriter
import kotlin.reflect.KClass

/**
 * *****************************************************************************
 * Purpose: Common class for fragment
 * *****************************************************************************
 **/
@Suppress("UNCHECKED_CAST")
abstract class BaseDialogFragment<B : ViewDataBinding> : DialogFragment(), View.OnClickListener {

    /* Binding for layout */
    lateinit var binding: B

    /* get activity instance from caller Activity */
    val baseActivity: BaseActivity<*> by lazy { activity as BaseActivity<*> }

    /**
     * @property layoutResId
     * Get layout from caller's class
     */
    @get:LayoutRes
    protected abstract val layoutResId: Int

    /**
     * @property TAG
     * Get tag from caller's class
     */
    abstract val TAG: String

    /**
     * @property viewModel
     * Get viewModel from caller's class
     */
    abstract val viewModel: BaseViewModel

    /**
     * @property viewDataBinding
     * Get viewDataBinding from caller's class
     */
    abstract val viewDataBinding: ViewDataBinding

    /**
     * Called after the binding is inflated
     *
     * @param bundle
     */
    protected abstract fun onCreateView(bundle: Bundle?)

    /**
     * Called from onViewCreated after the binding has its lifecycle owner and pending bindings are
     * applied, so listeners attach to fully bound views.
     */
    protected abstract fun setOnClick()

    /**
     * Handle the success response by child fragment
     *
     * @param result
     */
    protected abstract fun handleNetworkSuccess(result: Result.Success)
    /**
     * Handle the exception response by child fragment
     *
     * @param result
     */
    protected abstract fun handleNetworkException(result: Result.NetworkException)
    /**
     * Start a service from the fragment
     *
     * @param serviceToStart
     */
    protected abstract fun service(serviceToStart: Pair<Intent, Boolean>)
    /**
     * Open Dialog Fragment
     *
     * @param dialogFragmentToStart
     */
    protected abstract fun openDialog(dialogFragmentToStart: Triple<String, Pair<Runnable, Runnable>, String>)

    @SuppressLint("CheckResult")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The view returned by super is discarded; the binding root is returned instead.
        super.onCreateView(inflater, container, savedInstanceState)
        // The binding is created without attaching to the container, since the returned view is
        // added by the fragment framework; binding is lateinit, so reading it before this line
        // throws.
        binding = DataBindingUtil.inflate(inflater,
                layoutResId, container,
                false)
        // The subclass hook runs after binding exists but before the observer is registered.
        onCreateView(savedInstanceState)
        // Observing with viewLifecycleOwner stops delivery when the view is destroyed and gives a
        // fresh observer when the view is recreated.
        viewModel.viewState.observe(viewLifecycleOwner, { state ->
            observeViewStates(state)
        })
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The fragment is the binding's lifecycle owner so LiveData used in layout expressions
        // updates the views, and executePendingBindings applies those expressions now rather than
        // on the next frame.
        binding.lifecycleOwner = this
        binding.executePendingBindings()
        setOnClick()

    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        try {
            // Each step uses a safe call, so a missing dialog or window leaves the animation
            // unset; any exception is printed and ignored.
            dialog?.window?.attributes?.windowAnimations = R.style.DialogUpDownAnimation
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onStart() {
        super.onStart()
        try {
            // The same animation style is applied again on every start.
            dialog?.window?.attributes?.windowAnimations = R.style.DialogUpDownAnimation
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Handle the method called by observe
     *
     * @param state
     * @return
     */
    fun observeViewStates(state: NavigationEvent) = when (state) {
        is NavigationEvent.NetworkState -> {
            // The when is used as an expression, so it must cover every NavigationEvent subtype.
            handleNetworkState(state.networkState)
        }
        is NavigationEvent.ActivityState -> {
            openActivity(state.activityToStart)
        }
        is NavigationEvent.FragmentState -> {
            // Fragment events always pass type 2, so they replace the container's fragment rather
            // than adding over it.
            openFragment(state.fragmentToStart, 2)
        }
        is NavigationEvent.DialogFragmentState -> {
            openDialog(state.dialogFragmentToStart)
        }
        is NavigationEvent.ServiceState -> {
            service(state.serviceToStart)
        }
    }


    /**
     * Handle the network state with respect to success, exception, loading
     *
     * @param result
     */
    fun handleNetworkState(result: Result) {
        // Every branch except Loading hides the loader before handing off. For example, Error(api,
        // "Timeout") is logged with its api name, the loader is dismissed and "Timeout" is shown
        // in a one-button dialog.
        when (result) {
            is Result.Success -> {
                handleLoader(false, "")
                handleNetworkSuccess(result)
            }
            is Result.Error -> {
                LogWriter.log(TAG, "callName:${result.api}, " + "Error: ${result.error}")
                handleLoader(false, "")
                handleNetworkError(result.error)
            }
            is Result.Loading -> {
                printLog(baseActivity, TAG, "handleNetworkState handleLoader: $result")
                // Loading(show = true, message) shows the progress dialog and Loading(show =
                // false, ...) dismisses it.
                handleLoader(result.show, result.message)
            }
            is Result.NetworkException -> {
                handleLoader(false, "")
                handleNetworkException(result)
            }
        }
    }

    /**
     * Handle the network loader with respect to show/hide and message wants to show on it
     *
     * @param result
     */
    fun handleLoader(result: Boolean, message:String) {
        if (result)
            // The dialog is fetched from the host on each call and shown or dismissed according to
            // the flag.
            getProgressDialog(message).show()
        else
            getProgressDialog(message).dismiss()
    }

    /**
     * Handle the errors on api call response, which is directly wants to show to user
     *
     * @param error
     */
    private fun handleNetworkError(error: String) {
        val dialog = customMessageButtonDialog()
        // The dialog is shown before its views are looked up, so the lookups run against a created
        // dialog.
        dialog.show()
        // The second divider and the negative button are hidden, leaving the error text and a
        // single positive button labelled with the okay string.
        dialog.findViewById<View>(ViewIds.view_custom_2).makeGone()
        dialog.findViewById<OutfitRegularTextView>(ViewIds.btn_custom_negative).makeGone()
        dialog.findViewById<OutfitRegularTextView>(ViewIds.tv_custom_message).text = error
        dialog.findViewById<OutfitSemiBoldTextView>(ViewIds.btn_custom_positive).text = resources.getString(R.string.okay)
        dialog.findViewById<OutfitSemiBoldTextView>(ViewIds.btn_custom_positive).setOnClickListener { view ->
            view.hideKeyboard()
            // Tapping the positive button hides the keyboard and runs the double-click check
            // before dismissing.
            ConstantFunctions.isDoubleClick(view)
            dialog.dismiss()
        }
    }

    /**
     * Delegates to the goBack extension with the host activity.
     */
    fun goBack() = goBack(baseActivity)

    /**
     * Open Activity Fragment
     *
     * @param activityToStart
     */
    fun openActivity(action: NavIntent): Unit? = when (action) {
        is NavIntent.Explicit -> {
            // Returns null when the fragment is detached; otherwise starts the target, or finishes
            // the host activity when target is null.
            val activity = this.activity
            if (activity != null) {
                action.target?.let {
                    start(it, action.finish, action.bundle, action.anim, action.flag)
                }
                    ?: activity.finish()
            } else null
        }
        is NavIntent.Implicit -> {
            // Each int in arrayOf is added as an intent flag; package and data are set only when
            // present.
            val intent = Intent().setAction(action.action)
            for (data in action.arrayOf.orEmpty())
                intent.addFlags(data)
            action.packages?.let{
                intent.setPackage(action.packages)
            }
            action.data?.let {
                intent.data = action.data
            }
            startActivity(intent)
        }
    }

    protected fun start(
        activity: KClass<*>, finish: Boolean, bundle: Bundle?,
        action: Pair<Int, Int>?, flag: Int?
    ) {
        // The intent targets the Java class of the given KClass; flag and bundle are optional.
        val intent = Intent(this.activity, activity.java)
        flag?.let {
            intent.addFlags(it)
        }
        bundle?.let { intent.putExtras(it) }
        startActivity(intent)
        // The host is finished after the launch when finish is true, then the enter/exit animation
        // pair, if any, is applied to the transition.
        if (finish) getActivity()?.finish()
        action?.let { getActivity()?.overridePendingTransition(it.first, action.second) }
    }


    /**
     * Open Fragment Fragment
     *
     * @param fragmentToStart
     */
    protected fun openFragment(fragmentToStart: Triple<Fragment, Boolean, Int>, typeOfFragment: Int = 1) {
        // The type is matched by its simple class name; a match is shown on the activity's
        // supportFragmentManager with tag "Dialog", and the Boolean and Int are not used.
        if (fragmentToStart.first.javaClass.simpleName == "CustomDialogFragment") {
            activity?.apply {
                (fragmentToStart.first as CustomDialogFragment).show(supportFragmentManager, "Dialog")
            }
        } else {
            // Type 1 adds the fragment, type 2 replaces it, and any other value does nothing; the
            // Boolean is passed through to the extension.
            when (typeOfFragment) {
                1 -> {
                    addFragment(
                        baseActivity,
                        fragmentToStart.first,
                        baseActivity.fragmentResId,
                        fragmentToStart.second
                    )
                }
                2 -> {
                    replaceFragment(baseActivity, fragmentToStart.first, baseActivity.fragmentResId, fragmentToStart.second)
                }
            }

        }
    }

    /**
     * Open Fragment Fragment
     *
     * @param fragmentToStart
     */
    protected fun openFragment(fragmentToStart: Pair<Fragment, Boolean>, typeOfFragment: Int = 1) {
        // Same as the Triple version, with the container id read through a fresh cast of the
        // activity.
        if (fragmentToStart.first.javaClass.simpleName == "CustomDialogFragment") {
            activity?.apply {
                (fragmentToStart.first as CustomDialogFragment).show(supportFragmentManager, "Dialog")
            }
        } else {
            when (typeOfFragment) {
                1 -> {
                    addFragment(
                        baseActivity,
                        fragmentToStart.first,
                        (activity as BaseActivity<*>).fragmentResId,
                        fragmentToStart.second
                    )
                }
                2 -> {
                    replaceFragment(baseActivity, fragmentToStart.first, (activity as BaseActivity<*>).fragmentResId, fragmentToStart.second)
                }
            }
        }
    }

    /**
     * Back-stack helpers forward to the host activity's extensions.
     */
    fun popFragmentStack(tag:String) = baseActivity.popFragmentStack(tag)
    fun clearAll() = baseActivity.clearAll()
    fun isFragmentExist(tag:String) = isFragmentExist(baseActivity, tag)

    /*Custom message button dialog*/
    fun customMessageButtonDialog() = baseActivity.customMessageButtonDialog()
    /*No Internet Connection dialog*/
    fun getNoInternetDialog() = baseActivity.noInternetDialog()

    /*Add Progress Dialog*/
    fun getProgressDialog(progressText: String) = baseActivity.progressDialog()



    override fun onResume() {
        super.onResume()
        // The size is reapplied on every resume.
        setLayoutWidthAndHeight()
    }
    /**
     * Set Layout width and height of custom dialog
     *
     */
    private fun setLayoutWidthAndHeight() {

        // dialog!! throws when the fragment has no dialog; a dialog without a window just returns.
        val window = dialog!!.window ?: return
        // Store dimensions of the screen in `rect`
        val displayMetrics = Resources.getSystem().displayMetrics
        // Uses the system display metrics, so the width is the full screen's, not the host
        // window's.
        val rect = Rect(0, 0, displayMetrics.widthPixels, displayMetrics.heightPixels)
        // Store the width of the screen into `width`
        val width = rect.width()

        // Width is 90% of the screen width, e.g. 1080 px gives 972 px, while the height wraps the
        // content; the transparent background leaves only the layout's own drawing visible.
        window.setLayout((width * 0.90f).toInt(), WindowManager.LayoutParams.WRAP_CONTENT)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

}
