/*
 * A text view that always shows its text in the Outfit Bold font loaded from the app assets. Each
 * constructor calls init after the superclass has applied the XML attributes, so this font
 * replaces any typeface set in a layout.
 */
package com.raltevik.epicon.utils.customview.textview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

@SuppressLint("AppCompatCustomView")
public final class OutfitBoldTextView extends AppCompatTextView {
    public OutfitBoldTextView(Context context) {
        super(context);
        this.init();
    }

    public OutfitBoldTextView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.init();
    }

    public OutfitBoldTextView(Context context, AttributeSet attributeSet, int defStyleRes) {
        super(context, attributeSet, defStyleRes);
        this.init();
    }

    public final void init() {
        // Creates a new Typeface on each call, so every instance reads the font file; the asset
        // must exist at this path or creation fails.
        setTypeface(Typeface.createFromAsset(this.getContext().getAssets(), "fonts/Outfit-Bold.ttf"));
    }
}
