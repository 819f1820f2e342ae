package com.app.tgtg.customview

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.textfield.TextInputLayout

/**
 * A TextInputLayout whose field keeps its own background: the error state tints only the box, not the field.
 */
class NoChangingBackgroundTextInputLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = com.google.android.material.R.attr.textInputStyle,
) : TextInputLayout(context, attrs, defStyleAttr) {
    override fun setError(errorText: CharSequence?) {
        super.setError(errorText)
        editText?.background?.clearColorFilter()
    }

    override fun drawableStateChanged() {
        super.drawableStateChanged()
        editText?.background?.clearColorFilter()
    }
}
