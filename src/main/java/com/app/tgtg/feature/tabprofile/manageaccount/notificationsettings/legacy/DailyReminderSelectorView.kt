/*
 * Builds one day cell of a daily-reminder row: a switch with a text label, inflated from a layout
 * and bound by hand. The init block inflates the layout, checks that both child views exist, then
 * reads the label text and tracking name from XML attributes. setup sets the initial state,
 * narrows the cell on small screens, wires accessibility and attaches the click listener.
 * setIsEnabled and applyChecked then keep the switch state and label style in step.
 */
package com.app.tgtg.feature.tabprofile.manageaccount.notificationsettings.legacy

import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.DailyReminderSelectorBinding
import com.app.tgtg.R
import app.util.DimensionUtils
import app.notificationsettings.DailyReminderCheckedListener
import app.di.AttrIds
import app.ui2.TextStyler
import app.compose.helpers.ViewFinder

/** Daily reminder day toggle. */
class DailyReminderSelectorView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = defaultValue
) : LinearLayout(context, attrs, defStyle) {

    lateinit var binding: DailyReminderSelectorBinding
    private var dayLabel: String = ""
    var trackingName: String = ""
        private set
    /**
     * Alias that returns the tracking name, not the visible label.
     */
    val dayName: String
        get() = trackingName
    /**
     * setup sets this, treating a null selection as unchecked, and setIsEnabled reapplies it to
     * restyle the label.
     */
    var checked: Boolean = false

    init {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.daily_reminder_selector, this, false)
        addView(view)
        val layout = view as ConstraintLayout
        // Tracks which required child is looked up, so a missing one can be reported by name.
        var missingId = R.id.toggle
        val toggle = ViewFinder.findChildViewById(R.id.toggle, view) as SwitchCompat?
        val label = if (toggle != null) {
            missingId = R.id.label
            ViewFinder.findChildViewById(R.id.label, view) as TextView?
        } else {
            null
        }
        if (toggle == null || label == null) {
            val resourceName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        binding = DailyReminderSelectorBinding(layout, layout, toggle, label)

        // Index 1 holds the visible day label and index 0 the tracking name; a missing value falls
        // back to an empty string.
        val attr = context.obtainStyledAttributes(attrs, AttrIds.sizeAttrs)
        try {
            val defaultDayName = ""
            dayLabel = attr.getString(1) ?: defaultDayName
            trackingName = attr.getString(0) ?: defaultDayName
        } finally {
            // Recycled in finally so the TypedArray is released even if reading throws.
            attr.recycle()
        }
    }

    fun setup(selected: Boolean?, onClick: (Boolean) -> Unit) {
        checked = selected ?: false
        // Runs before the listener is attached below, so on a first call the initial state is not
        // reported to onClick.
        applyChecked(checked)

        // Uses the whole display width from system metrics, not this view's parent. Below 381dp,
        // each of seven cells gets an equal share of the width left after 40dp is reserved on each
        // side; e.g. if dpToPx(80) gives 160 on a 700px screen, each cell is (700 - 160) / 7 =
        // 77px.
        val width = Resources.getSystem().displayMetrics.widthPixels
        if (width < DimensionUtils.dpToPx(381)) {
            val newLayoutParams = binding.row.layoutParams
            newLayoutParams.width = (width - DimensionUtils.dpToPx(40 + 40)) / 7
            binding.row.layoutParams = newLayoutParams
        }
        with(binding) {
            label.text = dayLabel
            label.contentDescription = trackingName
            // Links the label to the switch so accessibility services use the label to describe
            // the switch.
            label.labelFor = toggle.id
            // Accessibility: label announces the day name; the row itself stays out of the tree.
            row.importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_NO
        }
        binding.toggle.setOnCheckedChangeListener(DailyReminderCheckedListener(this, onClick))
    }

    fun setIsEnabled(isEnabled: Boolean) {
        // The enabled state is set before applyChecked so the label picks the disabled style when
        // needed.
        binding.toggle.isEnabled = isEnabled
        val accessibility =
            if (isEnabled) View.IMPORTANT_FOR_ACCESSIBILITY_YES else View.IMPORTANT_FOR_ACCESSIBILITY_NO
        binding.toggle.importantForAccessibility = accessibility
        binding.label.importantForAccessibility = accessibility
        applyChecked(checked)
    }

    /**
     * Sets the switch state and picks the label style: active or plain by checked state while
     * enabled, and the disabled style otherwise, whatever the state.
     */
    fun applyChecked(isChecked: Boolean) = with(binding) {
        toggle.isChecked = isChecked
        if (toggle.isEnabled) {
            TextStyler.applyStyle(label, if (isChecked) R.style.SmallLabel_Active else R.style.SmallLabel)
        } else {
            TextStyler.applyStyle(label, R.style.SmallLabel_Disabled)
        }
    }

    private companion object {
        private const val defaultValue = 0
    }
}
