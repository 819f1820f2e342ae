/*
 * A page header view that inflates its layout into itself and, when XML attributes are given,
 * styles it from the ColorText attributes: title, vertical padding and message text appearance.
 * Every constructor ends in applyAttributes, so binding is assigned before any setter can run.
 */
package app.evrilio.ui

import android.content.Context
import android.content.res.TypedArray
import android.text.Spanned
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import app.ui.binding.PageHeaderBinding
import app.ui2.TextStyler
import app.util.DimensionUtils.toPx
import com.app.tgtg.R

class TextInfoView : ConstraintLayout {
    lateinit var binding: PageHeaderBinding

    /**
     * Without an attribute set only the layout is inflated; a null context fails here with a
     * NullPointerException.
     */
    constructor(context: Context?) : super(context!!) {
        applyAttributes(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        applyAttributes(context, context.obtainStyledAttributes(attrs, R.styleable.ColorText, 0, 0))
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    ) {
        applyAttributes(context, context.obtainStyledAttributes(attrs, R.styleable.ColorText, defStyleAttr, 0))
    }

    private fun applyAttributes(context: Context, a: TypedArray?) {
        binding = PageHeaderBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
        )

        a?.run {
            try {
                binding.setTitle(a.getString(R.styleable.ColorText_text))
                // Top and bottom padding both come from top_container_padding and default to 10
                // converted by toPx; left and right are set to 0.
                binding.relativeLayout.setPadding(
                    0,
                    a.getDimension(
                        R.styleable.ColorText_top_container_padding,
                        toPx(10).toFloat()
                    ).toInt(),
                    0,
                    a.getDimension(
                        R.styleable.ColorText_top_container_padding,
                        toPx(10).toFloat()
                    ).toInt()
                )

                // Without a textAppearance attribute, the message uses
                // TextAppearance_BodyRegular_ChupaChup.
                TextStyler.setTextAppearance(binding.messageView, a.getResourceId(
                    R.styleable.ColorText_android_textAppearance,
                    R.style.TextAppearance_BodyRegular_ChupaChup
                ))
            } finally {
                // Recycling in finally returns the TypedArray even when reading an attribute
                // throws.
                recycle()
            }
        }
    }

    fun setContent(body: Spanned) {
        binding.textView.text = body
        binding.textView.isVisible = true
    }

    fun setTitle(title: String?) {
        binding.setTitle(title)
    }

    fun setTitle(@StringRes stringRes: Int) {
        binding.setTitle(context.getString(stringRes))
    }
}
