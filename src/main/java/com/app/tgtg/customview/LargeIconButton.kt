package com.app.tgtg.customview

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.button.MaterialButton

/**
 * A large button with its icon above the text, for choosing between a few options.
 */
class LargeIconButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = com.google.android.material.R.attr.materialButtonStyle,
) : MaterialButton(context, attrs, defStyleAttr) {
    init {
        iconGravity = ICON_GRAVITY_TOP
    }
}
