/*
 * Styles a clickable text span in the white color resource with no underline; its click handler is
 * empty, so the span only changes how the covered text looks.
 */
package com.raltevik.epicon.utils.customview.textview;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.raltevik.epicon.R;

public class NoUnderlineClickSpan extends ClickableSpan {

    private final Context context;

    public NoUnderlineClickSpan(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(@NonNull View widget) {
        // Handle click event if needed
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        // Because super is not called, the default link color and underline are never applied to
        // the span's text.
        ds.setUnderlineText(false);
        ds.setColor(ContextCompat.getColor(context, R.color.white));
    }

    public final Context getContext() {
        return this.context;
    }

}
