/*
 * Gives every screen a common base: it binds the layout and forwards the view model's navigation
 * events to fragment, activity, dialog, service or network handling. onCreate binds the layout,
 * runs the subclass hook, and only then starts observing viewModel.viewState. Each NavigationEvent
 * is dispatched by its subtype. Network results drive one shared progress dialog and one shared
 * message dialog, both created lazily and reused. createShortcuts turns an AppShortcuts list into
 * launcher shortcuts that open MainActivity.
 */
package com.raltevik.epicon.utils.base

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Intent
import android.content.pm.ShortcutInfo
import android.content.pm.ShortcutManager
import android.content.res.Configuration
import android.graphics.drawable.Icon
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import com.raltevik.epicon.R
import com.raltevik.epicon.ViewIds
import com.raltevik.epicon.data.model.NavIntent
import com.raltevik.epicon.data.model.NavigationEvent
import com.raltevik.epicon.data.model.Result
import com.raltevik.epicon.model.appShortcuts.AppShortcuts
import com.raltevik.epicon.ui.main.activity.MainActivity
import com.raltevik.epicon.utils.constant.ConstantFunctions
import com.raltevik.epicon.utils.customview.textview.OutfitRegularTextView
import com.raltevik.epicon.utils.customview.textview.OutfitSemiBoldTextView
import com.raltevik.epicon.utils.dialog.CustomDialogFragment
import com.raltevik.epicon.utils.extensions.addFragment
import com.raltevik.epicon.utils.extensions.createCustomMessageButtonDialog
import com.raltevik.epicon.utils.extensions.createNoContentAvailable
import com.raltevik.epicon.utils.extensions.createNoInternetDialog
import com.raltevik.epicon.utils.extensions.createProgressDialog
import com.raltevik.epicon.utils.extensions.hideKeyboard
import com.raltevik.epicon.utils.extensions.replaceFragment
import com.raltevik.epicon.utils.logs.LogWriter
import kotlin.reflect.KClass
import com.raltevik.epicon.utils.extensions.hide

/**
 * B is the generated binding type. Subclasses supply the layout, the fragment container, the view
 * model and the abstract callbacks.
 */
abstract class BaseActivity<B : ViewDataBinding> : AppCompatActivity(),View.OnClickListener {
     /**
      * Always the base class name, whatever the subclass. The loader events in handleNetworkState
      * log under the subclass TAG instead.
      */
     private val logTag = BaseActivity::class.java.simpleName
    /**
     * Read once in onCreate to inflate and attach the content view.
     */
    protected abstract val layoutResId: Int
    /**
     * Container id passed to addFragment and replaceFragment for every non-dialog fragment.
     */
    abstract val fragmentResId: Int
    /**
     * Its viewState is observed from onCreate, and its preferencesHelper supplies the subscription
     * flag in createShortcuts.
     */
    abstract val viewModel : BaseViewModel
    abstract val TAG: String
    protected abstract fun onCreated(savedInstanceState: Bundle?)
    protected abstract fun handleNetworkSuccess(obj: Result.Success)
    protected abstract fun handleNetworkException(obj: Result.NetworkException)
    protected abstract fun setData()
    abstract val viewDataBinding:ViewDataBinding
    /**
     * Assigned in onCreate. Reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: B

    @SuppressLint("CheckResult")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, layoutResId)
        init()
        // The subclass hook runs before subscribeLiveData, so subclass setup is done before any
        // navigation event can reach observeViewstates.
        onCreated(savedInstanceState)
        subscribeLiveData()
    }

    private fun init() {
        LogWriter.log(logTag,":init")
    }

    private fun subscribeLiveData() {
        // With this activity as lifecycle owner, events are delivered only while it is at least
        // started, and the observer is removed on destroy.
        viewModel.viewState.observe(this) { t ->
            observeViewstates(t)
        }
    }

    protected fun openFragment(pair: Pair<Fragment, Boolean>, addReplace: Int = 1) {

        // The dialog case is detected by the exact simple class name. A class with any other name
        // takes the add/replace path, even if it extends CustomDialogFragment.
        if (pair.first.javaClass.simpleName == "CustomDialogFragment")
            ((pair.first) as CustomDialogFragment)
                .show(supportFragmentManager, "Dialog")
        else {
            // addReplace 1 adds, 2 replaces, and any other value opens nothing. pair.second is
            // passed unchanged to the extension.
            if (addReplace == 1) {
                addFragment(pair.first, fragmentResId, pair.second)
            } else if (addReplace == 2) {
                replaceFragment(pair.first, fragmentResId, pair.second)
            }
        }

    }

    protected fun openFragment(pair: Triple<Fragment, Boolean, Int>, addReplace: Int = 1) {

        // Same dispatch as the Pair overload, with pair.second passed to the extension.
        if (pair.first.javaClass.simpleName == "CustomDialogFragment")
            ((pair.first) as CustomDialogFragment)
                .show(supportFragmentManager, "Dialog")
        else {
            if (addReplace == 1) {
                addFragment(pair.first, fragmentResId, pair.second)
            } else if (addReplace == 2) {
                replaceFragment(pair.first, fragmentResId, pair.second)
            }
        }
    }

    /**
     * Every NavigationEvent subtype is routed to exactly one handler. Fragments from this path
     * always use addReplace 2, so they replace the container's content instead of being added.
     */
    fun observeViewstates(viewState: NavigationEvent) {
        when (viewState) {
            is NavigationEvent.ActivityState -> {
                openActivity(viewState.activityToStart)
            }
            is NavigationEvent.FragmentState -> {
                openFragment(viewState.fragmentToStart, 2)
            }
            is NavigationEvent.DialogFragmentState -> {
                openDialog(viewState.dialogFragmentToStart)
            }
            is NavigationEvent.ServiceState -> {
                service(viewState.serviceToStart)
            }
            is NavigationEvent.NetworkState -> {
                handleNetworkState(viewState.networkState)
            }
        }
    }

    /**
     * Subclasses decide how dialog and service events are shown or started.
     */
    protected abstract fun openDialog(dialogIntent: Triple<String, Pair<Runnable, Runnable>, String>)
    protected abstract fun service(serviceIntent: Pair<Intent, Boolean>)

    /**
     * The lifecycle overrides below only call through to the superclass.
     */
    override fun onStart() {
        super.onStart()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Handle network state
     * @param networkState Result
     */
    private fun handleNetworkState(networkState: Result) {
        // Loading forwards its own show flag and message. The three result cases always close the
        // loader before their handler runs.
        when (networkState) {
            is Result.Loading -> {
                LogWriter.log(TAG,"handleNetworkState handleLoader: $networkState")
                // Example: Loading(show = true) shows the shared progress dialog, and a later
                // Success dismisses that same instance.
                handleLoader(networkState.show, networkState.message)
            }
            is Result.Success -> {
                // Success, Error and NetworkException all hide the loader first. Error gets no
                // subclass callback: its message is shown in the one-button dialog.
                handleLoader(false, "")
                handleNetworkSuccess(networkState)
            }
            is Result.Error -> {
                handleLoader(false, "")
                handleNetworkError(networkState.error)
            }
            is Result.NetworkException -> {
                handleLoader(false, "")
                handleNetworkException(networkState)
            }
        }
    }

    /**
     * Handle loader
     * to be shown or to hide
     * @param show Boolean
     * @param message String
     */
    private fun handleLoader(show: Boolean, message: String) {
        // Both branches go through getProgressDialog, which returns the single lazily built
        // dialog. Dismissing before any show simply creates the dialog and then dismisses it.
        if (show)
            getProgressDialog(message).show()
        else getProgressDialog(message).dismiss()
    }

    /**
     * Progress dialog
     */
    private val progressDialogDelegate: Dialog by lazy {
        // Built on first access with this activity as context. Kotlin's default lazy is
        // synchronized, so there is one instance per activity.
        createProgressDialog()
    }

    /**
     * Progress dialog
     * @return Dialog is return
     */
    private fun getProgressDialog(): Dialog = progressDialogDelegate

    /**
     * Progress dialog
     * @return Dialog is return
     */
    private fun getProgressDialog(message: String): Dialog = progressDialog()


    /**
     * No internet dialog delegate
     */

    private val noInternetDialogDelegate: Dialog by lazy {
        // Created once on first use and returned unchanged afterwards.
        createNoInternetDialog()
    } /**
     * No content available dialog delegate
     */

    private val noContentAvailableDelegate: Dialog by lazy {
        // Created once on first use and returned unchanged afterwards.
        createNoContentAvailable()
    }


    private val customMessageButtonDialogDelegate: Dialog by lazy {
        // Shared by every network error, so handleNetworkError resets its text, visibility and
        // click listener on each use.
        createCustomMessageButtonDialog()
    }

    /**
     * Custom response with button dialog delegate
     * @return Dialog is return
     */
    private fun getCustomMessageButtonDialog(): Dialog = customMessageButtonDialogDelegate


    private fun getNoContentAvailable(): Dialog = noContentAvailableDelegate

    private fun getNoInternetDialog() : Dialog = noInternetDialogDelegate

    /**
     * Public accessors expose the same lazily created instances, so subclasses and callers reuse
     * these dialogs.
     */
    fun customMessageButtonDialog(): Dialog = getCustomMessageButtonDialog()

    fun noContentAvailableDialog(): Dialog = getNoContentAvailable()

    fun noInternetDialog(): Dialog = getNoInternetDialog()

    /**
     * Progress dialog
     * @return Dialog is return
     */
    fun progressDialog(): Dialog = getProgressDialog()

    /**
     * Handle network error
     * @param message String
     */
    private fun handleNetworkError(message: String) {

        // show() is called first so the dialog's content exists before its views are looked up by
        // id.
        val dialog = customMessageButtonDialog()
        dialog.show()

        // Hides the view with id view_custom_2 and the negative button, leaving the message and
        // one positive button.
        hide(dialog.findViewById(ViewIds.view_custom_2))
        hide(dialog.findViewById<OutfitRegularTextView>(ViewIds.btn_custom_negative))

        dialog.findViewById<OutfitRegularTextView>(ViewIds.tv_custom_message)
            .text = message

        val tvPositiveButton= dialog.findViewById<OutfitSemiBoldTextView>(ViewIds.btn_custom_positive)
        // The label is set to the okay string, and the click listener is replaced on each error so
        // only the latest handler is attached.
        tvPositiveButton.text = resources.getString(R.string.okay)
        tvPositiveButton.setOnClickListener {
            // On click the keyboard is hidden, ConstantFunctions.isDoubleClick is called with the
            // view, and the dialog is dismissed.
            it.hideKeyboard()
            ConstantFunctions.isDoubleClick(it)
            dialog.dismiss()

        }
    }

    /**
     * Builds an explicit intent against the application context. Flags, extras and data are each
     * applied only when non-null.
     */
    protected fun start(
        kclass: KClass<*>,
        shouldFinish: Boolean,
        bundle: Bundle?,
        anim: Pair<Int, Int>?,/*passing resource id*/
        flags: Int?,
        data: Uri?
    ) {
        val intent = Intent(applicationContext, kclass.java).also {
            flags?.let { flag ->

                it.addFlags(flag)
            }
            bundle?.let { bu ->
                it.putExtras(bu)
            }
            data?.let { uri ->
                it.data = uri
            }
        }
        startActivity(intent)
        // The finish request comes after startActivity, and the transition override comes after
        // both.
        if (shouldFinish)
            finish()
        // anim holds enter and exit animation resource ids. When it is null the default transition
        // is used.
        anim?.let { (enterAnim, exitAnim) ->

            overridePendingTransition(enterAnim, exitAnim)
        }
    }

    fun openActivity(activityIntent: NavIntent) {
        when (activityIntent) {
            is NavIntent.Explicit -> {
                // An Explicit intent with no target starts nothing and finishes the current
                // activity.
                activityIntent.target?.let { target ->
                    start(
                        target,
                        activityIntent.finish,
                        activityIntent.bundle,
                        activityIntent.anim,
                        activityIntent.flag,
                        activityIntent.uri
                    )
                } ?: finish()
            }


            is NavIntent.Implicit -> {
                // An Implicit intent needs an action. Each optional part is applied only when
                // present.
                val intent = Intent().setAction(activityIntent.action)
                // Every entry in arrayOf is OR'ed into the intent's flags.
                activityIntent.arrayOf?.forEach { intent.addFlags(it) }
                activityIntent.packages?.let { intent.setPackage(it) }
                activityIntent.data?.let { intent.data = it }
                startActivity(intent)
            }
        }
    }

    /**
     * Builds an ACTION_VIEW intent aimed at cls, carrying type under "EXTRA_SELECTED_TAB". type
     * may be null.
     */
    private fun createIntent(cls: Class<*>, type: String?): Intent {
        return Intent(Intent.ACTION_VIEW, null, this, cls).apply {
            putExtra("EXTRA_SELECTED_TAB", type)
        }
    }

    fun createShortcuts(shortcuts: AppShortcuts) {
        // Shortcut APIs are used only on API 25 and above; on older versions the method does
        // nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            val shortcutManager = getSystemService(ShortcutManager::class.java)

            // Collects the kept shortcuts. The final assignment replaces the app's whole set of
            // dynamic shortcuts with this list.
            val dynamicShortcuts = mutableListOf<ShortcutInfo>()

            // Regular icon list
            val icons = arrayOf(
                R.drawable.shortcut_movies,
                R.drawable.shortcut_tv_shows,
            ).toMutableList()

            // Fill icon list
            val fillIcons = arrayOf(
                R.drawable.shortcut_movies_fill,
                R.drawable.shortcut_tv_shows_fill,
            ).toMutableList()

            // Check if the device is in night mode
            val isNightMode = (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
            // iconList is the same list object as fillIcons or icons, so the adds in the loop
            // below lengthen it.
            val iconList = if (isNightMode) fillIcons else icons


            // Counts only kept shortcuts, so ranks stay consecutive from 1 when an entry is
            // skipped.
            var rank = 1
            // Read from preferences under "IS_SUBSCRIBED_USER".
            val isSubscribedUser = viewModel.preferencesHelper.getBoolean2("IS_SUBSCRIBED_USER")

            // Example with three entries and two starting icons: index 0 is kept and appends the
            // subscription icon (size 3), and index 1 is kept (size 4). Index 2 is then in range
            // and gets the subscription icon.
            shortcuts.forEachIndexed { index, eachShortcut ->
                // Ensure the index doesn't go out of bounds in the icons list
                if (index < iconList.size) {
                    val intent = createIntent(MainActivity::class.java, eachShortcut.type)
                    val drawableResId = iconList[index]
                    val icon = Icon.createWithResource(this, drawableResId)

                    // The title serves as both the shortcut id and its short label. Every shortcut
                    // opens MainActivity with its type as the selected tab.
                    val shortcutInfo = ShortcutInfo.Builder(this, eachShortcut.localizedTitle)
                        .setShortLabel(eachShortcut.localizedTitle)
                        .setRank(rank)
                        .setIcon(icon)
                        .setIntent(intent)
                        .build()

                    // Only add the shortcut if it's not a subscription shortcut when the user is subscribed
                    if (isSubscribedUser && eachShortcut.localizedTitle == "Subscription") {
                        // Skip subscription shortcut for subscribed users
                        Log.d("IN10", "Skipping subscription item for subscribed user")
                    } else {
                        // Add the subscription icon to the icon list of the current mode
                        if (isNightMode) {
                            fillIcons.add(R.drawable.shortcut_subscription_fill)
                        } else {
                            icons.add(R.drawable.shortcut_subscription)
                        }
                        // The only point where a built shortcut is added to the list.
                        dynamicShortcuts.add(shortcutInfo)
                        rank++
                    }
                } else {
                    // An entry with no icon at its index is logged and left out.
                    Log.e("IN10", "Icon list is shorter than shortcuts list")
                }
            }

            // Set dynamic shortcuts
            shortcutManager?.dynamicShortcuts = dynamicShortcuts
        }
    }


}
