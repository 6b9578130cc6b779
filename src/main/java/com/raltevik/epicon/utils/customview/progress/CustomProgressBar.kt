/*
 * Draws a circular progress indicator: a stroked ring with a filled pie wedge that grows clockwise
 * from the top, or, once complete, the ring with a tick drawn inside it. Each constructor calls
 * init, which reads the color and stroke width from styled attributes and sets up all three
 * paints. Calling setProgress with 100 shrinks the view to nothing and grows it back, and marks it
 * complete on the way back up.
 */
package com.raltevik.epicon.utils.customview.progress

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.annotation.TargetApi
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.os.Build
import android.util.AttributeSet
import android.view.View
import com.raltevik.epicon.R
import kotlin.properties.Delegates

class CustomProgressBar : View {
    private var progress: Float = 0.toFloat()
    private val progressPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    private val tickPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG)

    /**
     * Lazy, so the view's size is read on the first draw, after layout has run; it is computed
     * once and does not follow later size changes.
     */
    private val rect by lazy {
        RectF(
                0f,
                0f,
                width - strokePaint.strokeWidth,
                height - strokePaint.strokeWidth)
    }

    /**
     * Setting this to true redraws the view; setting it to false does not trigger a redraw.
     */
    var isCompleted by Delegates.observable(false) { _, _, new ->
        if (new) invalidate()
    }

    constructor(context: Context) : super(context) {
        init(context, null, -1, -1)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(context, attrs, -1, -1)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(context, attrs, defStyleAttr, -1)
    }


    @TargetApi(Build.VERSION_CODES.M)
    private fun init(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) {
        val a = context.theme
                .obtainStyledAttributes(attrs, R.styleable.CustomProgress, defStyleAttr, defStyleRes)
        try {
            // Indices 0 and 1 are positions in the CustomProgress styleable array, with grey_8 and
            // dp2 as defaults. Resources.getColor with a theme argument needs API 23, hence the
            // TargetApi annotation.
            val colorResId =
                    a.getColor(0, context.resources.getColor(R.color.grey_8, context.theme))


            val strokeWidth =
                    a.getDimension(
                            1, context.resources.getDimension(R.dimen.dp2))

            progressPaint.color = colorResId
            tickPaint.color = colorResId
            tickPaint.style = Paint.Style.STROKE
            tickPaint.strokeCap = Paint.Cap.ROUND
            tickPaint.strokeWidth = strokeWidth

            strokePaint.color = colorResId
            strokePaint.style = Paint.Style.STROKE
            strokePaint.strokeWidth = strokeWidth
        } finally {
            a.recycle()
        }
    }


    override fun onDraw(canvas: Canvas) {
        if (!isCompleted) {
            canvas.drawCircle(
                    rect.centerX(), rect.centerY(), (width / 2 - strokePaint.strokeWidth), strokePaint)
            // The sweep is progress times 3.6 degrees, so 25 gives a 90° quarter wedge starting at
            // 12 o'clock (270°); useCenter fills it as a pie slice.
            canvas.drawArc(rect, 270F, (progress * 3.6).toFloat(), true, progressPaint)
        } else {
            canvas.drawCircle(
                    rect.centerX(), rect.centerY(), (width / 2 - strokePaint.strokeWidth), strokePaint)
            // The tick points are fractions of the view size plus a fixed 10 px downward shift. On
            // an 80x80 view this stroke runs from (20,50) to (35,60), and the next one runs from
            // (35,60) to (60,30).
            canvas.drawLine(width / 8F * 2, (height / 8F * 4) + 10F, width / 8F * 3.5F, (height / 8F * 5) + 10F, tickPaint)
            canvas.drawLine(width / 8F * 3.5F, (height / 8F * 5) + 10F, width / 4F * 3, (height / 4F * 1) + 10F, tickPaint)
        }
        super.onDraw(canvas)
    }

    fun setProgress(progress: Float) {
        this.progress = progress
        invalidate()

        // toInt truncates, so 99.9 does not start the animation but 100.5 does. Every such call
        // starts a new animation.
        if (progress.toInt() == 100) {
            val growShrinkAnimation = ObjectAnimator.ofPropertyValuesHolder(this,
                    PropertyValuesHolder.ofFloat(View.SCALE_X, 0F),
                    PropertyValuesHolder.ofFloat(View.SCALE_Y, 0F)).setDuration(200)

            val shrinkGrowAnimation = ObjectAnimator.ofPropertyValuesHolder(this,
                    PropertyValuesHolder.ofFloat(View.SCALE_X, 1F),
                    PropertyValuesHolder.ofFloat(View.SCALE_Y, 1F)).setDuration(200)
            // isCompleted flips as the grow-back starts, while the view is at zero scale, so the
            // tick appears as the view grows back instead of the wedge.
            shrinkGrowAnimation.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    isCompleted = true
                }

                override fun onAnimationEnd(animation: Animator) {

                }

                override fun onAnimationCancel(animation: Animator) {

                }

                override fun onAnimationRepeat(animation: Animator) {

                }
            })
            AnimatorSet().apply {
                playSequentially(growShrinkAnimation, shrinkGrowAnimation)
                start()
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension(widthMeasureSpec, heightMeasureSpec)
    }
}
