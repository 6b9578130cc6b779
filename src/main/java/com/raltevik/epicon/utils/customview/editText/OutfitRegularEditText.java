package com.raltevik.epicon.utils.customview.editText;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * An input field in the Outfit Regular font, set after super in every constructor.
 */
@SuppressLint("AppCompatCustomView")
public final class OutfitRegularEditText extends AppCompatEditText {
    public OutfitRegularEditText(Context context) {
        super(context);
        this.init();
    }

    public OutfitRegularEditText(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.init();
    }

    public OutfitRegularEditText(Context context, AttributeSet attributeSet, int defStyleRes) {
        super(context, attributeSet, defStyleRes);
        this.init();
    }

    public final void init() {
        setTypeface(Typeface.createFromAsset(this.getContext().getAssets(), "fonts/Outfit-Regular.ttf"));
    }
}
