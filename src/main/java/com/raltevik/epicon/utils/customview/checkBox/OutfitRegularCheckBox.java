package com.raltevik.epicon.utils.customview.checkBox;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;

/**
 * A check box whose label is in the Outfit Regular font, set after super in every constructor.
 */
@SuppressLint("AppCompatCustomView")
public final class OutfitRegularCheckBox extends AppCompatCheckBox {
    public OutfitRegularCheckBox(Context context) {
        super(context);
        this.init();
    }

    public OutfitRegularCheckBox(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.init();
    }

    public OutfitRegularCheckBox(Context context, AttributeSet attributeSet, int defStyleRes) {
        super(context, attributeSet, defStyleRes);
        this.init();
    }

    public final void init() {
        setTypeface(Typeface.createFromAsset(this.getContext().getAssets(), "fonts/Outfit-Regular.ttf"));
    }
}
