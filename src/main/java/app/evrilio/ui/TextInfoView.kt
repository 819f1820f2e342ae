package app.evrilio.ui

import android.content.Context
import android.content.res.TypedArray
import android.text.Spanned
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import app.compose.widgets.setVisible
import app.di.AttrIds
import app.ui.binding.PageHeaderBinding
import app.ui2.TextStyler
import app.util.toPx

class TextInfoView : ConstraintLayout {
    lateinit var binding: PageHeaderBinding

    /**
     * No styled attributes are read here; the context is force-unwrapped, so a null context
     * throws.
     */
    constructor(context: Context?) : super(context!!) {
        applyAttributes(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        applyAttributes(context, context.obtainStyledAttributes(attrs, AttrIds.colorAttrs, 0, 0))
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    ) {
        applyAttributes(context, context.obtainStyledAttributes(attrs, AttrIds.colorAttrs, defStyleAttr, 0))
    }

    /**
     * Inflates and attaches the header layout, so binding is usable only after a constructor has
     * run. A null TypedArray skips all styling.
     */
    private fun applyAttributes(context: Context, a: TypedArray?) {
        binding = PageHeaderBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
        )

        a?.run {
            try {
                binding.title = a.getString(R.styleable.ColorText_text)
                // Vertical padding falls back to toPx(10) when the attribute is unset. Horizontal
                // padding is always zero.
                binding.container.setPadding(
                    0,
                    a.getDimension(
                        R.styleable.ColorText_top_container_padding,
                        toPx(10)
                    ).toInt(),
                    0,
                    a.getDimension(
                        R.styleable.ColorText_top_container_padding,
                        toPx(10)
                    ).toInt()
                )

                TextStyler.setTextAppearance(binding.messageView, a.getResourceId(
                    R.styleable.ColorText_android_textAppearance,
                    R.style.TextAppearance_BodyRegular_ChupaChup
                ))
            } finally {
                // In finally so the TypedArray is recycled even when reading an attribute throws.
                recycle()
            }
        }
    }

    /**
     * The body view is shown only once content has been set.
     */
    fun setContent(body: Spanned) {
        binding.tvBody.text = body
        binding.tvBody.setVisible(true)
    }

    fun setTitle(title: String?) {
        binding.title = title
    }

    fun setTitle(@StringRes stringRes: Int) {
        binding.title = context.getString(stringRes)
    }
}
