/*
 * Reacts to a province picked from a suggestion list. It can strip STATE violations from both
 * violation lists and ask the callback to refresh errors. If the province dialog is marked shown,
 * it writes the province into the form and schedules ProvinceDismissTask on the main thread after
 * 500 ms.
 */
package app.address.validation

import android.os.Handler
import android.os.Looper
import com.app.tgtg.R
import com.app.tgtg.model.remote.user.response.AddressField
import com.app.tgtg.model.remote.user.response.AddressViolation

/**
 * Handles suggestion selection: clears STATE violations and fills in the selected province.
 */
class SuggestionSelectionHandler(
    private val clearViolations: Boolean,
    private val stateViolations: MutableList<AddressViolation?>?,
    private val fieldViolations: MutableList<AddressViolation?>?,
    private val formState: AddressFormController
) : SuggestionListener {
    override fun onSuggestionSelected(item: ProvinceAdapterItem) {
        val binding = formState.binding
        val callback = formState.actionCallback

        if (clearViolations) {
            // The loop only checks whether any STATE entry exists and stops right after removeIf,
            // so the list is not iterated after it changes; removeIf drops every STATE entry at
            // once.
            if (stateViolations != null && stateViolations.isNotEmpty()) {
                for (violation in stateViolations) {
                    if (violation?.field === AddressField.STATE) {
                        stateViolations.removeIf { it!!.field === AddressField.STATE }
                        break
                    }
                }
            }
            if (fieldViolations != null && fieldViolations.isNotEmpty()) {
                for (violation in fieldViolations) {
                    if (violation?.field === AddressField.STATE) {
                        fieldViolations.removeIf { it!!.field === AddressField.STATE }
                        break
                    }
                }
            }
            callback.refreshErrors()
        }

        // dialogShown is set false below, so a repeated selection before the dismiss task runs
        // skips this block.
        if (formState.dialogShown) {
            // Update the Text of the Province TextView
            binding.provinceText.text =
                item.province?.name + " (" + item.province?.abbreviation + ")"
            binding.provinceText.setTextAppearance(R.style.Body1)
            // The text shows name and abbreviation, but only the abbreviation is passed to the
            // controller.
            formState.selectProvince(item.province?.abbreviation)

            callback.refreshErrors()
            formState.detachWatcher()
            formState.dialogShown = false

            // The task receives the controller and runs 500 ms later on the main looper.
            Handler(Looper.getMainLooper()).postDelayed(ProvinceDismissTask(this.formState), (500).toLong());
        }
    }
}
