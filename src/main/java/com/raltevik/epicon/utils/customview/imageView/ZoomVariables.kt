/*
 * Holds a zoom scale, its focus point and an optional scale type.
 */
package com.raltevik.epicon.utils.customview.imageView

import android.widget.ImageView

data class ZoomVariables(
    var scale: Float,
    var focusX: Float,
    var focusY: Float,
    var scaleType: ImageView.ScaleType?
)
