/*
 * Renders a filter chip made of an icon, a label and a container, built from the inflated
 * filter_selector_button layout and set up from XML attributes. updateSelectedState swaps the
 * text/icon colour and the background colour, so a selected chip shows the inverse palette of an
 * unselected one.
 */
package com.app.tgtg.feature.filter

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.view.ViewCompat
import androidx.core.widget.ImageViewCompat
import app.ui.binding.FilterSelectorButtonBinding
import com.app.tgtg.R
import androidx.core.content.ContextCompat as ColorResources

class FilterSelectorButtonView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {
    var binding : FilterSelectorButtonBinding

    init {

        // Inflated without attaching so the root can be added here and then handed to the binding,
        // which binds to that exact root view.
        val root = LayoutInflater.from(context).inflate(R.layout.filter_selector_button, this, false)
        addView(root)
        binding = FilterSelectorButtonBinding.bind(root)

        if (attrs != null) {
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.FilterSelectorButtonView, 0, 0)
            binding.apply {
                // -1 marks a missing icon attribute, and the icon is then hidden instead of
                // keeping whatever image the layout gives it.
                val iconId = typedArray.getResourceId(R.styleable.FilterSelectorButtonView_icon, -1)

                if (iconId == -1) {
                    icon.visibility = View.GONE
                } else {
                    icon.setImageResource(iconId)
                }
                // A missing text attribute gives null, which leaves the label empty.
                label.text = typedArray.getString(R.styleable.FilterSelectorButtonView_text)
            }
            typedArray.recycle()
        }

    }


    /**
     * Selected gives brandBrandGreen text and icon on a lifeLowMain background with elevation 0.
     * Unselected reverses the two colours and raises the container to 10 pixels of elevation.
     */
    fun updateSelectedState(isSelected: Boolean){
        binding.apply {
            val textAndIconColorId = if (isSelected) R.color.brandBrandGreen else R.color.lifeLowMain
            val backgroundId = if (isSelected) R.color.lifeLowMain else R.color.brandBrandGreen

            label.setTextColor(ColorResources.getColor(context, textAndIconColorId))
            ImageViewCompat.setImageTintList(icon, ColorStateList.valueOf(ColorResources.getColor(context, textAndIconColorId)))
            ViewCompat.setBackgroundTintList(container, ColorStateList.valueOf(ColorResources.getColor(context, backgroundId)))
            ViewCompat.setElevation(container, if (!isSelected) 10f else 0f)
        }

    }

}
