/*
 * Keeps the controller's address type in step with the work, other and home radio buttons. After
 * each change it rebinds the whole form with the violation lists and enabled flag captured at
 * construction.
 */
package app.address.validation

import android.app.Activity
import android.widget.RadioGroup
import androidx.fragment.app.FragmentActivity
import com.app.tgtg.R
import pendingaction.PendingActionType
import com.app.tgtg.model.remote.user.response.AddressViolation

class AddressTypeCheckedListener(
    val controller: AddressFormController,
    fragmentActivity: FragmentActivity,
    primaryList: MutableList<AddressViolation?>?,
    secondaryList: MutableList<AddressViolation?>?,
    val enabled: Boolean
) : RadioGroup.OnCheckedChangeListener {

    val activity: Activity = fragmentActivity
    val primaryList: MutableList<AddressViolation?>? = primaryList
    val secondaryList: MutableList<AddressViolation?>? = secondaryList
    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        val b = controller.binding
        when (checkedId) {
            R.id.btn_address_work -> {
                // The checked state is tested before assignment, so an ID whose button is not
                // checked leaves the type unchanged.
                if (b.workRadioButton.isChecked) {
                    controller.addressType = PendingActionType.WORK
                }
            }

            R.id.btn_address_other -> {
                if (b.otherRadioButton.isChecked) {
                    controller.addressType = PendingActionType.OTHER
                }
            }

            R.id.btn_address_home -> {
                if (b.homeRadioButton.isChecked) {
                    controller.addressType = PendingActionType.HOME
                }
            }
        }

        // Runs after every change, including unknown IDs, so the form always redraws for the
        // current type.
        controller.bindAddress(activity, primaryList, secondaryList, enabled)
    }
}
