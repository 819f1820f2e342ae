package togglelistener

import android.widget.CompoundButton

/**
 * A toggle's checked-change listener; [kind] 2 is NotificationToggleView's: it hands each change that the user makes
 * (the button pressed) to [onChanged], and not those that the code makes through setToggle.
 */
class CheckedListener(
    private val onChanged: (Boolean) -> Unit,
    private val kind: Int,
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        if (button.isPressed) onChanged(isChecked)
    }
}
