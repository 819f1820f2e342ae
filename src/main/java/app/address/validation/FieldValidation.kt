/*
 * Holds one field's rules and its mutable focus and validity flags, which all start false until
 * set by other code.
 */
package app.address.validation

import androidx.compose.ui.text.input.KeyboardType

data class FieldValidation(
        val required: Boolean,
        val keyboardType: KeyboardType,
        val maxLength: Int,
        val regexValidation: String,
        var hasHadFocus: Boolean = false,
        var isValidating: Boolean = false,
        var isValid: Boolean = false,
)
