/*
 * Handles focus for the two phone inputs that share one label: type 0 is the country code input,
 * and any other type is the number input. Gaining focus flags a server-reported violation for that
 * field when asked, records the focus with the address spec and restyles the label. Losing focus
 * restyles the label and may show an error, but only when the other phone input does not hold
 * focus. Moving between the two inputs therefore does not count as leaving the pair.
 */
package app.address.validation

import android.view.View
import app.ui2.TextStyler
import com.app.tgtg.model.remote.user.response.AddressField
import com.app.tgtg.model.remote.user.response.AddressViolation

class PhoneFocusListener(
    val validateOnFocus: Boolean,
    val violations: List<AddressViolation?>?,
    val controller: AddressFormController,
    val type: Int
) : View.OnFocusChangeListener {

    override fun onFocusChange(
        view: View?,
        hasFocus: Boolean
    ) {
        when (type) {
            0 -> {
                val callback = controller.actionCallback
                val b = controller.binding
                if (hasFocus) {
                    // Only the first violation naming the country code triggers an error, and null
                    // entries are skipped.
                    if (validateOnFocus && violations != null && violations.isNotEmpty()) {
                        for (violation in violations) {
                            val field = violation?.field
                            if (field === AddressField.PHONE_COUNTRY_CODE) {
                                callback.showFieldError(AddressField.PHONE_COUNTRY_CODE)
                                break
                            }
                        }
                    }
                    // Focus is recorded on every gain, after any violation error has been shown.
                    controller.addressSpec.onFieldFocused(AddressField.PHONE_COUNTRY_CODE)
                    TextStyler.setTextAppearance(b.phoneLabel, 2132083186)
                    return
                }
                // If focus went to the number input, the label keeps its current style and
                // validation waits until the pair is left.
                if (!b.phoneNumberInput.hasFocus()) {
                    TextStyler.setTextAppearance(b.phoneLabel, 2132083173)
                    val h = controller.addressSpec
                    val field = AddressField.PHONE_COUNTRY_CODE
                    // An error needs both conditions: the spec wants this field validated and
                    // finds it invalid.
                    if (h.shouldValidate(field) && !controller.addressSpec.isFieldValid(
                            field
                        )
                    ) {
                        callback.showFieldError(field)
                    }
                    return
                }
                return
            }

            else -> {
                val callback = controller.actionCallback
                val b = controller.binding
                if (hasFocus) {
                    if (validateOnFocus && violations != null && violations.isNotEmpty()) {
                        for (violation in violations) {
                            val field = violation?.field
                            if (field === AddressField.PHONE_NUMBER) {
                                callback.showFieldError(AddressField.PHONE_NUMBER)
                                break
                            }
                        }
                    }
                    controller.addressSpec.onFieldFocused(AddressField.PHONE_NUMBER)
                    TextStyler.setTextAppearance(b.phoneLabel, 2132083186)
                    return
                }
                // Mirror of the country code branch: blur is ignored while the country code input
                // holds focus.
                if (!b.phoneCountryCodeInput.hasFocus()) {
                    TextStyler.setTextAppearance(b.phoneLabel, 2132083173)
                    val h = controller.addressSpec
                    val field = AddressField.PHONE_NUMBER
                    if (h.shouldValidate(field) && !controller.addressSpec.isFieldValid(
                            field
                        )
                    ) {
                        callback.showFieldError(field)
                    }
                    return
                }
                return
            }
        }
    }
}
