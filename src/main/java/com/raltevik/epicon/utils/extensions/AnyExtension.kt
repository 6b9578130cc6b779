/*
 * These helpers are shared by the screens. They filter null and blank values, turn a response's
 * success text into a Signal, check digit strings, shortcut view visibility and margins, forward
 * snackbar and keyboard calls, and run fragment transactions on an activity's support
 * FragmentManager. Each extension has a plain-function twin that only forwards to it, and
 * ViewUtils repeats the null-tolerant view helpers as static calls. The fragment helpers commit
 * with state loss allowed, so they can be called after the activity has saved its state.
 */
package com.raltevik.epicon.utils.extensions

import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.raltevik.epicon.R
import com.raltevik.epicon.data.model.Signal

/*
 * Most helpers here are called both as an extension (value.notNull()) and as a plain function
 * (notNull(value)). Both forms compile to the same JVM signature, so the plain form carries its own
 * JvmName; Java callers reach the extension form through AnyExtensionKt.
 */

/**
 * The value itself, or null when it is missing. A text is missing also when it is empty, blank or
 * the word "null" (what toString() gives for an absent value).
 */
fun <T> T?.notNull(): T? = when (this) {
    // Null is checked before the CharSequence branch. Text is not trimmed: "  " and "NULL" both
    // come back as null, while " x " comes back unchanged.
    null -> null
    is CharSequence -> if (isBlank() || toString().equals("null", ignoreCase = true)) null else this
    else -> this
}

@JvmName("notNullOf")
fun <T> notNull(value: T?): T? = value.notNull()

/**
 * Runs block with the value when notNull() lets it through and returns the block's result, or null
 * without running it, so a caller can chain `?: run { }` for the missing case.
 */
inline fun <T, R> T?.notNull(block: (T) -> R): R? {
    // The elvis returns before block runs, so block never sees a missing value. A block that
    // itself returns null also gives null, the same result as the missing case.
    val value = this.notNull() ?: return null
    return block(value)
}

@JvmName("notNullOfThen")
inline fun <T, R> notNull(value: T?, block: (T) -> R): R? = value.notNull(block)

/**
 * False for null, blank text and "null". True for any other value, including 0 and false.
 */
fun Any?.notNullBoolean(): Boolean = this.notNull() != null

@JvmName("notNullBooleanOf")
fun notNullBoolean(value: Any?): Boolean = value.notNullBoolean()

fun Int?.notNullInt(): Int? = this

@JvmName("notNullIntOf")
fun notNullInt(value: Int?): Int? = value

fun Int?.notNullIntBoolean(): Boolean = this != null

/**
 * Any Number converts, so a Double 2.5 becomes 2.5f, and a Long too large for Float's precision is
 * rounded.
 */
fun Number?.notNullFloat(): Float? = this?.toFloat()

fun Number?.notNullFloatBoolean(): Boolean = this != null

/**
 * A response's success text as a Signal: "true" is Signal.Idle (the request succeeded), anything
 * else, null included, is Signal.Done (the screens show the message and check the error code).
 */
fun String?.getStates(): Signal = if (this.equals("true", ignoreCase = true)) Signal.Idle() else Signal.Done()

@JvmName("getStatesOf")
fun getStates(success: String?): Signal = success.getStates()

/**
 * Builds a new Signal object on every read, just as each getStates call does.
 */
val String?.states: Signal
    @JvmName("states") get() = getStates()

/** True for a non-empty run of digits only, such as a mobile number; "+91" or an email is not. */
fun String?.isNumber(): Boolean = !this.isNullOrEmpty() && all { it.isDigit() }

/**
 * The emptiness check is needed because all on an empty string is true. Char.isDigit also accepts
 * non-ASCII Unicode digits.
 */
@JvmName("isNumberOf")
fun isNumber(value: String?): Boolean = value.isNumber()

/**
 * The text is handed to showSnackBar on the view's context unchanged, so a null message is passed
 * on too.
 */
fun String?.snackbar(view: View) = view.context.showSnackBar(this, view)

@JvmName("snackbarOf")
fun snackbar(message: String?, view: View) = message.snackbar(view)

/* View visibility */

fun View.makeGone() {
    visibility = View.GONE
}

fun View.makeVisible() {
    visibility = View.VISIBLE
}

fun View.makeInvisible() {
    visibility = View.INVISIBLE
}

fun View.gone() = makeGone()

fun View.visible() = makeVisible()

@JvmName("makeGoneOf")
fun makeGone(view: View?) {
    view?.makeGone()
}

@JvmName("makeVisibleOf")
fun makeVisible(view: View?) {
    view?.makeVisible()
}

@JvmName("makeInvisibleOf")
fun makeInvisible(view: View?) {
    view?.makeInvisible()
}

@JvmName("goneOf")
fun gone(view: View?) {
    view?.makeGone()
}

@JvmName("visibleOf")
fun visible(view: View?) {
    view?.makeVisible()
}

/** Takes the view out of the layout, like makeGone. */
fun hide(view: View?) {
    view?.makeGone()
}

/** Sets the margins in pixels when the view's layout params carry margins; otherwise does nothing. */
fun View.setMargins(left: Int, top: Int, right: Int, bottom: Int) {
    // The as? cast yields null when the params carry no margins, so the view is left as it is
    // instead of a ClassCastException.
    val params = layoutParams as? ViewGroup.MarginLayoutParams ?: return
    params.setMargins(left, top, right, bottom)
    // Changing the params object in place does not schedule a new layout pass by itself, so one is
    // requested here.
    requestLayout()
}

fun View.hideKeyboard() {
    context.hideKeyboard(this)
}

@JvmName("hideKeyboardOf")
fun hideKeyboard(view: View?) {
    view?.hideKeyboard()
}

/** The same view helpers as static calls, for Java and for `ViewUtils.makeGone(view)`. */
object ViewUtils {
    @JvmStatic
    fun makeGone(view: View?) {
        view?.makeGone()
    }

    @JvmStatic
    fun makeVisible(view: View?) {
        view?.makeVisible()
    }

    @JvmStatic
    fun makeInvisible(view: View?) {
        view?.makeInvisible()
    }

    @JvmStatic
    fun setMargins(view: View?, left: Int, top: Int, right: Int, bottom: Int) {
        view?.setMargins(left, top, right, bottom)
    }
}

/* Fragments in an activity's container. The tag and the back-stack name are the fragment's simple
 * class name, so isFragmentExist and popFragmentStack find it by that name. */

fun AppCompatActivity.addFragment(fragment: Fragment, containerId: Int, addToBackStack: Boolean = true) {
    val tag = fragment.javaClass.simpleName
    val transaction = supportFragmentManager.beginTransaction().add(containerId, fragment, tag)
    if (addToBackStack) transaction.addToBackStack(tag)
    // commitAllowingStateLoss lets the transaction run even after the activity saved its state.
    // The cost is that the change can be lost if the activity is later restored from that state.
    transaction.commitAllowingStateLoss()
}

@JvmName("addFragmentOf")
fun addFragment(activity: AppCompatActivity, fragment: Fragment, containerId: Int, addToBackStack: Boolean = true) =
    activity.addFragment(fragment, containerId, addToBackStack)

fun AppCompatActivity.replaceFragment(fragment: Fragment, containerId: Int, addToBackStack: Boolean = true) {
    val tag = fragment.javaClass.simpleName
    // replace removes every fragment currently in the container before adding this one. When the
    // transaction is on the back stack, popping it brings them back.
    val transaction = supportFragmentManager.beginTransaction().replace(containerId, fragment, tag)
    if (addToBackStack) transaction.addToBackStack(tag)
    transaction.commitAllowingStateLoss()
}

@JvmName("replaceFragmentOf")
fun replaceFragment(activity: AppCompatActivity, fragment: Fragment, containerId: Int, addToBackStack: Boolean = true) =
    activity.replaceFragment(fragment, containerId, addToBackStack)

/** Adds the fragment sliding in from the right; popping it slides it back out to the right. */
fun AppCompatActivity.addWithCustomAnimFragment(fragment: Fragment, containerId: Int, addToBackStack: Boolean = true) {
    val tag = fragment.javaClass.simpleName
    // setCustomAnimations must come before add to apply to it. The four resources are enter, exit,
    // pop-enter and pop-exit, so the screen below slides out to the left and slides back in from
    // the left on pop.
    val transaction = supportFragmentManager.beginTransaction()
        .setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right)
        .add(containerId, fragment, tag)
    if (addToBackStack) transaction.addToBackStack(tag)
    transaction.commitAllowingStateLoss()
}

/** Pops the back stack down to and including the entry named name. */
fun AppCompatActivity.popFragmentStack(name: String) {
    // With INCLUSIVE, the named entry itself is popped as well as everything above it. A name that
    // is not on the stack pops nothing.
    supportFragmentManager.popBackStack(name, FragmentManager.POP_BACK_STACK_INCLUSIVE)
}

@JvmName("popFragmentStackOf")
fun popFragmentStack(activity: AppCompatActivity, name: String) = activity.popFragmentStack(name)

/** Pops one fragment; with nothing on the back stack the activity finishes. */
fun AppCompatActivity.goBack() {
    // popBackStack is asynchronous, so the count read here can still include an entry whose pop is
    // pending.
    if (supportFragmentManager.backStackEntryCount > 0) supportFragmentManager.popBackStack()
    else finish()
}

@JvmName("goBackOf")
fun goBack(activity: AppCompatActivity) = activity.goBack()

/** Empties the back stack. */
fun AppCompatActivity.clearAll() {
    // A null name combined with INCLUSIVE pops every entry on the stack.
    supportFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
}

@JvmName("clearAllOf")
fun clearAll(activity: AppCompatActivity) = activity.clearAll()

/**
 * The lookup is by tag, so it also finds fragments added with addToBackStack false, which have no
 * back-stack entry.
 */
fun AppCompatActivity.isFragmentExist(tag: String): Boolean = supportFragmentManager.findFragmentByTag(tag) != null

@JvmName("isFragmentExistOf")
fun isFragmentExist(activity: AppCompatActivity, tag: String): Boolean = activity.isFragmentExist(tag)
