/*
 * A text view that renders in the Outfit Medium font from the app assets. All three constructors
 * run init after the superclass constructor, so the asset font overrides any typeface given
 * through layout attributes or styles.
 */
package com.raltevik.epicon.utils.customview.textview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

@SuppressLint("AppCompatCustomView")
public final class OutfitMediumTextView extends AppCompatTextView {
    public OutfitMediumTextView(Context context) {
        super(context);
        this.init();
    }

    public OutfitMediumTextView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.init();
    }

    public OutfitMediumTextView(Context context, AttributeSet attributeSet, int defStyleRes) {
        super(context, attributeSet, defStyleRes);
        this.init();
    }

    public final void init() {
        // Builds a fresh Typeface from the asset each time it is called; a missing font file at
        // this path makes the call fail.
        setTypeface(Typeface.createFromAsset(this.getContext().getAssets(), "fonts/Outfit-Medium.ttf"));
    }
}
