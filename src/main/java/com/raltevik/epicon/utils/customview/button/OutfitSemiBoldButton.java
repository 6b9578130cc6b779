package com.raltevik.epicon.utils.customview.button;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/**
 * A button in the Outfit SemiBold font, set after super in every constructor, like the
 * Outfit*TextView family.
 */
@SuppressLint("AppCompatCustomView")
public final class OutfitSemiBoldButton extends AppCompatButton {
    public OutfitSemiBoldButton(Context context) {
        super(context);
        this.init();
    }

    public OutfitSemiBoldButton(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.init();
    }

    public OutfitSemiBoldButton(Context context, AttributeSet attributeSet, int defStyleRes) {
        super(context, attributeSet, defStyleRes);
        this.init();
    }

    public final void init() {
        setTypeface(Typeface.createFromAsset(this.getContext().getAssets(), "fonts/Outfit-SemiBold.ttf"));
    }
}
