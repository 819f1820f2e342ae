/*
 * Handles keyboard actions from the country input: Next opens the province picker for IT or US,
 * and Done hands off to the form's done action.
 */
package app.address.validation

import android.app.Activity
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo.IME_ACTION_DONE
import android.view.inputmethod.EditorInfo.IME_ACTION_NEXT
import android.widget.TextView
import com.app.tgtg.model.remote.user.response.AddressViolation

class CountryEditorActionListener(
    val controller: AddressFormController,
    val activity: Activity,
    val primaryList: MutableList<AddressViolation?>?,
    val secondaryList: MutableList<AddressViolation?>?,
    val enabled: Boolean
) : TextView.OnEditorActionListener {

    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        val code = controller.countryCode
        when (actionId) {
            IME_ACTION_NEXT -> {
                // Any other country code, including ES, leaves Next to its default behaviour.
                if (code == "IT" || code == "US") {
                    controller.detachWatcher()
                    controller.showProvincePicker(activity, primaryList, secondaryList, enabled)
                }
            }

            IME_ACTION_DONE -> {
                controller.actionCallback.onDoneAction()
            }
        }
        // Returning false leaves the action unconsumed, so the system's default handling still
        // runs.
        return false
    }
}
