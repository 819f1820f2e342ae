/*
 * Forwards user taps on a daily reminder toggle to the selector view and to a callback.
 */
package app.notificationsettings

import android.widget.CompoundButton
import com.app.tgtg.feature.tabprofile.manageaccount.notificationsettings.legacy.DailyReminderSelectorView

class DailyReminderCheckedListener(
    private val view: DailyReminderSelectorView,
    private val onChanged: (Boolean) -> Unit
): CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        // Only user presses count; a programmatic setChecked leaves isPressed false and is
        // ignored.
        if (button.isPressed) {
            view.checked = !view.checked
            view.applyChecked(isChecked)
            onChanged(isChecked)
        }
    }
}
