/*
 * Number-only edit text that hides its own display, with no cursor, no background and text drawn
 * in a transparent colour. The caret is pinned after the last digit, so input is only typed or
 * deleted at the end.
 */
package com.raltevik.epicon.utils.customview.otptextview

import android.annotation.SuppressLint
import android.content.Context
import android.text.InputType
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText
import com.raltevik.epicon.R

internal class OTPChildEditText : AppCompatEditText {
  constructor(context: Context) : super(context) {
    init(context)
  }

  constructor(context: Context, isPassword: Boolean) : super(context) {
    init(context, isPassword)
  }

  constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
    init(context)
  }

  constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
    init(context)
  }

  /**
   * Init styles
   *
   * @param context Activity/Fragment context
   * @param isPassword otp is password or not
   */
  @SuppressLint("ObsoleteSdkInt")
  private fun init(context: Context, isPassword: Boolean? = false) {
    isCursorVisible = false
    setTextColor(context.resources.getColor(R.color.transparent))
    setBackgroundDrawable(null)
    // A null or false isPassword gives plain digits; true masks them as a password.
    inputType = if (isPassword == true) {
      InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_VARIATION_PASSWORD
    } else InputType.TYPE_CLASS_NUMBER
    setSelectAllOnFocus(false)
    setTextIsSelectable(false)
  }

  public override fun onSelectionChanged(selStart: Int, selEnd: Int) {
    val text = text
    // Any selection not collapsed at the end is moved there, so a tap giving 1..1 in "123" becomes
    // 3..3; that setSelection re-enters this method, which then passes on to super.
    if (text != null && (selStart != text.length || selEnd != text.length)) {
      setSelection(text.length, text.length)
      return
    }
    super.onSelectionChanged(selStart, selEnd)
  }
}
