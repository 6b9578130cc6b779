package com.raltevik.epicon.utils.customview.editText;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * An input field in the Outfit Regular font that refuses paste, so a password has to be typed.
 * Paste and paste-as-plain-text from the context menu do nothing; other text actions work.
 */
@SuppressLint("AppCompatCustomView")
public final class NoPasteOutfitRegularEditText extends AppCompatEditText {
    public NoPasteOutfitRegularEditText(Context context) {
        super(context);
        this.init();
    }

    public NoPasteOutfitRegularEditText(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.init();
    }

    public NoPasteOutfitRegularEditText(Context context, AttributeSet attributeSet, int defStyleRes) {
        super(context, attributeSet, defStyleRes);
        this.init();
    }

    public final void init() {
        setTypeface(Typeface.createFromAsset(this.getContext().getAssets(), "fonts/Outfit-Regular.ttf"));
    }

    @Override
    public boolean onTextContextMenuItem(int id) {
        if (id == android.R.id.paste || id == android.R.id.pasteAsPlainText) {
            return false;
        }
        return super.onTextContextMenuItem(id);
    }
}
