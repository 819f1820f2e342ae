package app.ui2

import android.widget.TextView
import androidx.annotation.StyleRes
import androidx.core.widget.TextViewCompat

/** Gives a text view a text appearance style; the names differ by caller, the work is one. */
object TextStyler {

    @JvmStatic
    fun setTextAppearance(view: TextView, @StyleRes style: Int) = TextViewCompat.setTextAppearance(view, style)

    @JvmStatic
    fun applyTextAppearance(view: TextView, @StyleRes style: Int) = setTextAppearance(view, style)

    @JvmStatic
    fun applyStyle(view: TextView, @StyleRes style: Int) = setTextAppearance(view, style)
}
