/*
 * Shows one notification category as a title, a description and either a switch or a check box,
 * chosen by an XML attribute. The constructors inflate the binding and, when attributes are given,
 * pass them to applyAttributes, which fills the texts, sets useCheckBox and hides the unused
 * control. getToggle then routes setListener, setToggle and setIsEnabled to whichever control is
 * active.
 */
package com.app.tgtg.feature.tabprofile.manageaccount.notificationsettings.legacy

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.CompoundButton
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.NotificationToggleBinding
import app.di.AttrIds
import togglelistener.CheckedListener

/** Single notification category toggle — switch or check box, plus title + description. */
class NotificationToggleView : ConstraintLayout {

    lateinit var binding: NotificationToggleBinding
    /**
     * Picks the active control; set only by applyAttributes and read through getToggle.
     */
    private var useCheckBox: Boolean = false

    /**
     * Reads no attributes, so useCheckBox stays false and the switch is the active control; a null
     * context fails at the !! before inflation.
     */
    constructor(context: Context?) : super(context!!) {
        binding = NotificationToggleBinding.inflate(LayoutInflater.from(this.context), this)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        binding = NotificationToggleBinding.inflate(LayoutInflater.from(this.context), this)
        // Default style and resource are 0 here; the three-argument constructor passes defStyle
        // instead.
        val a: TypedArray = context.obtainStyledAttributes(attrs, AttrIds.borderAttrs, 0, 0)
        applyAttributes(a)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        binding = NotificationToggleBinding.inflate(LayoutInflater.from(this.context), this)
        val a: TypedArray = context.obtainStyledAttributes(attrs, AttrIds.borderAttrs, defStyle, 0)
        applyAttributes(a)
    }

    fun setListener(onClick: (Boolean) -> Unit) {
        // Attaches to the control that is active now; if applyAttributes later changes
        // useCheckBox, the listener stays on the old control.
        getToggle().setOnCheckedChangeListener(CheckedListener(onClick, 2))
    }

    fun setToggle(isChecked: Boolean) {
        getToggle().isChecked = isChecked
    }

    fun setIsEnabled(isEnabled: Boolean) {
        getToggle().isEnabled = isEnabled
        getToggle().importantForAccessibility = viewAccessibility(isEnabled)
        // Only in check-box mode are the title and description hidden from accessibility; with the
        // switch they are left as they are.
        if (useCheckBox) {
            binding.title.importantForAccessibility = viewAccessibility(isEnabled)
            binding.description.importantForAccessibility = viewAccessibility(isEnabled)
        }
    }

    /**
     * Index 0 is the check-box flag, 1 the title and 2 the description. The array is recycled in
     * finally, so a caller must not use it afterwards.
     */
    fun applyAttributes(attributes: TypedArray) = with(binding) {
        try {
            title.text = attributes.getString(1)
            description.text = attributes.getString(2)
            useCheckBox = attributes.getBoolean(0, false)
            // The title labels whichever control is visible, for accessibility.
            title.setLabelFor(if (useCheckBox) categoryCheckBox.id else categorySwitch.id)
            categorySwitch.visibility = if (!useCheckBox) View.VISIBLE else View.GONE
            categoryCheckBox.visibility = if (!useCheckBox) View.GONE else View.VISIBLE
        } finally {
            attributes.recycle()
        }
    }

    private fun getToggle(): CompoundButton = if (useCheckBox) binding.categoryCheckBox else binding.categorySwitch

    private companion object {
        private const val viewAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
        private const val viewAccessibilityNo = View.IMPORTANT_FOR_ACCESSIBILITY_NO

        /**
         * Maps the enabled flag to YES or NO for importantForAccessibility.
         */
        private fun viewAccessibility(isEnabled: Boolean) =
            if (isEnabled) viewAccessibility else viewAccessibilityNo
    }
}
