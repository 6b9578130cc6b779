/*
 * Draws text with an outline by rendering it twice, first filled in the normal text color and then
 * stroked in a separate outline color. The stroke color and width are read from the styleable
 * attributes at construction. They default to the current text color and zero, and the width is
 * converted from dp to pixels once. A width of zero falls back to the ordinary single draw.
 */
package com.raltevik.epicon.utils.customview.textview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.raltevik.epicon.R;

public class BorderTextView extends AppCompatTextView {

    private int _strokeColor;
    private float _strokeWidth;
    private static final int DEFAULT_STROKE_WIDTH = 0;

    public BorderTextView(Context context) {
        this(context, null);
    }

    public BorderTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BorderTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.StrokedTextAttrs);
            // index 2: stroke color, index 3: stroke width (dp)
            _strokeColor = a.getColor(2, getCurrentTextColor());
            _strokeWidth = a.getFloat(3, DEFAULT_STROKE_WIDTH);
            a.recycle();
        } else {
            _strokeColor = getCurrentTextColor();
            _strokeWidth = DEFAULT_STROKE_WIDTH;
        }
        // Converts once here, so _strokeWidth holds pixels from now on; for example 2 dp at
        // density 2.75 gives (int)(5.5 + 0.5) = 6.
        _strokeWidth = dpToPx(context, _strokeWidth);
    }

    public static int dpToPx(Context context, float dp) {
        // Adding 0.5 before the int cast rounds non-negative values to the nearest pixel, e.g. 1.5
        // dp at density 1.5 is 2.25 + 0.5, which truncates to 2.
        return (int) ((dp * context.getResources().getDisplayMetrics().density) + 0.5f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (_strokeWidth > 0) {

            TextPaint textPaint = getPaint();
            // The paint is shared across frames and the stroke pass below leaves it in STROKE
            // style, so it must be reset to FILL first.
            textPaint.setStyle(Paint.Style.FILL);
            super.onDraw(canvas);

            int textColor = getCurrentTextColor();
            textPaint.setStyle(Paint.Style.STROKE);
            textPaint.setStrokeWidth(_strokeWidth);

            // Swaps in the outline color only for this pass, then restores the saved color so the
            // next frame's fill pass uses the real text color.
            setTextColor(_strokeColor);
            super.onDraw(canvas);
            setTextColor(textColor);
        } else {
            super.onDraw(canvas);
        }
    }

    public void setStrokeColor(int color) {
        _strokeColor = color;
    }
    public void setStrokeWidth(int width) {
        // Stores the value as pixels with no dp conversion, and neither setter asks the view to
        // redraw.
        _strokeWidth = width;
    }
}
