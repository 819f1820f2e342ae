package app.ui.compose2

import android.app.Activity
import android.view.View
import app.address.validation.AddressFormController
import com.app.tgtg.model.remote.user.response.AddressViolation

/** The address form's province row: a tap opens the province picker (the postal code's watcher stops meanwhile). */
class ProvinceClickHandler(
    private val controller: AddressFormController,
    private val activity: Activity,
    private val violations: MutableList<AddressViolation?>?,
    private val postValidateBlockers: MutableList<AddressViolation?>?,
    private val promptExtra: Boolean,
) : (View) -> Unit {
    override fun invoke(view: View) {
        controller.detachWatcher()
        controller.showProvincePicker(activity, violations, postValidateBlockers, promptExtra)
    }
}
