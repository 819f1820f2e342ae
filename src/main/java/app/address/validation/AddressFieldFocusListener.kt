/*
 * Reacts to focus changes on one address input. On gain it records the focus with the address
 * spec, flags a server-reported violation for this field when validation is on, and restyles a
 * field already marked valid. On loss it shows an error for a field the spec wants validated but
 * finds invalid. CITY and STREET1 inputs are ignored entirely.
 */
package app.address.validation

import android.view.View
import app.ui2.TextStyler
import com.app.tgtg.customview.manufactureaddressfragment.AddressEditText
import com.app.tgtg.model.remote.user.response.AddressField
import com.app.tgtg.model.remote.user.response.AddressViolation

class AddressFieldFocusListener(
    val field: AddressField,
    val editText: AddressEditText,
    val presenter: AddressFormController,
    val validate: Boolean,
    val violations: List<AddressViolation?>?
) : View.OnFocusChangeListener {

    override fun onFocusChange(
        view: View?,
        hasFocus: Boolean
    ) {
        when (field) {
            AddressField.CITY, AddressField.STREET1 -> {
                // no-op
            }
            else -> {
                editText.setFocus(hasFocus)
                // Fails with a null-pointer exception if focus is reported without a view.
                view!!
                val callback = presenter.actionCallback
                if (hasFocus) {
                    presenter.addressSpec.onFieldFocused(field)
                    if (validate) {
                        // Only the first violation naming this field raises an error, so duplicate
                        // entries show it once and null entries are skipped.
                        if (violations != null && violations!!.isNotEmpty()) {
                            for (violation in violations) {
                                if (violation?.field == field) {
                                    callback.showFieldError(field)
                                    break
                                }
                            }
                        }
                    }
                    val validation = presenter.addressSpec.fieldValidations[field]
                    // Styling changes only when the spec already holds a validation entry marked
                    // valid; a field with no entry keeps its current look.
                    if (validation != null && validation!!.isValid) {
                        TextStyler.setTextAppearance(
                            editText.labelTv, 2132083186
                        )
                        view.setBackgroundResource(2131230976)
                        TextStyler.setTextAppearance(
                            editText.helperTv, 2132083173
                        )
                    }
                } else {
                    // The error appears on leaving a field, not while it has focus, and only if
                    // shouldValidate allows it.
                    if (presenter.addressSpec.shouldValidate(field) && !presenter.addressSpec.isFieldValid(field)) {
                        callback.showFieldError(field)
                    }
                    val validation = presenter.addressSpec.fieldValidations[field]
                    if (validation != null && validation!!.isValid) {
                        TextStyler.setTextAppearance(
                            editText.labelTv, 2132083173
                        )
                        TextStyler.setTextAppearance(editText.helperTv, 2132083186)
                    }
                }
            }
        }
    }
}
