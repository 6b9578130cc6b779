/*
 * An EditText that loads its typeface from the app's assets when its XML attributes name a font.
 * Both XML constructors pass their attributes to init. The code-only constructor passes null, so
 * it keeps the default typeface.
 */
package com.raltevik.epicon.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.raltevik.epicon.R;

public class MyEditText extends AppCompatEditText {

    public MyEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs);
    }

    public MyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public MyEditText(Context context) {
        super(context);
        init(null);
    }

    private void init(AttributeSet attrs) {
        if (attrs != null) {


            TypedArray a = getContext().obtainStyledAttributes(attrs,
                    R.styleable.MyEditText);


            // Index 0 is the first attribute in the MyEditText styleable. A value of Bold loads
            // fonts/Bold.ttf, and a missing asset makes createFromAsset throw.
            String fontName = a.getString(0);
            if (fontName != null) {

                Typeface myTypeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/" + fontName + ".ttf");
                setTypeface(myTypeface);
            }
            // Recycled whether or not a font was found, since a TypedArray must be released once
            // it has been read.
            a.recycle();
        }
    }

}
