/*
 * Copies the slider value into the range label. The value is truncated by toInt before formatRange
 * formats it, so 4.7 shows as 4.
 */
package app.locationpicker

import app.slider.OnSliderChangeListener
import app.slider.SliderView
import app.ui.binding.LocationSearchBinding
import com.google.android.material.slider.Slider

class RangeSliderListener(
   val owner: ContentBinding
) : OnSliderChangeListener {

    override fun onValueChanged(slider: SliderView, value: Float) {
        val rangeSlider = slider as Slider
        (owner.binding.panelView as LocationSearchBinding).rangeLabel.setText(ContentBinding.formatRange(value.toInt()))
    }

}
