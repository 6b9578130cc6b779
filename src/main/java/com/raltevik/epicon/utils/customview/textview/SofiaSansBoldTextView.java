/*
 * A text view that always uses the Sofia Sans Bold font loaded from the app assets. The three
 * constructors each call init after the superclass constructor, so the font set here overrides any
 * typeface that came from layout attributes.
 */
package com.raltevik.epicon.utils.customview.textview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

@SuppressLint("AppCompatCustomView")
public final class SofiaSansBoldTextView extends AppCompatTextView {
    public SofiaSansBoldTextView(Context context) {
        super(context);
        this.init();
    }

    public SofiaSansBoldTextView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.init();
    }

    public SofiaSansBoldTextView(Context context, AttributeSet attributeSet, int defStyleRes) {
        super(context, attributeSet, defStyleRes);
        this.init();
    }

    public final void init() {
        // Creates a separate Typeface from the asset for each call, and loading fails if no font
        // file exists at this path.
        setTypeface(Typeface.createFromAsset(this.getContext().getAssets(), "fonts/SofiaSans-Bold.ttf"));
    }
}
