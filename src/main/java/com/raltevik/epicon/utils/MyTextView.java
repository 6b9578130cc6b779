/*
 * Adds no behaviour to AppCompatTextView: each of the three constructors passes its arguments
 * straight to the matching parent constructor, covering creation in code, inflation from a layout,
 * and inflation with a default style attribute.
 */
package com.raltevik.epicon.utils;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/** The older screens' text view, as their layouts and bindings name it. */
public class MyTextView extends AppCompatTextView {

    public MyTextView(Context context) {
        super(context);
    }

    public MyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
