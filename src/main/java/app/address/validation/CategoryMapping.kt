/*
 * Builds one country's address form spec when constructed. It chooses the enabled fields from the
 * country, the item type and the backend requirements. It then creates one FieldValidation per
 * enabled field from isRequired, keyboardType, getMaxLength and regexFor. Later calls to
 * onFieldFocused, validate, shouldValidate and isFieldValid read and update those validation
 * objects. A field outside the enabled set has no validation, and those calls treat it as valid.
 */
package app.address.validation

import android.content.Context
import android.text.InputType
import androidx.compose.ui.text.input.KeyboardType
import com.app.tgtg.R
import com.app.tgtg.model.remote.item.response.ItemType
import com.app.tgtg.model.remote.user.response.AddressField
import com.app.tgtg.model.remote.user.response.AddressFieldRequirement

/**
 * The delivery address form's spec for one country: which fields it shows, their labels, lengths and keyboards, and
 * the checks that a field's text must pass (the backend's requirements, by field name, override the country's own).
 */
class CategoryMapping(
    val country: String?,
    private val requirements: Map<String, AddressFieldRequirement>,
    private val context: Context,
    private val itemType: ItemType?,
) {
    /**
     * NL, DE and BE use street, house number and addition fields instead of a second address line.
     * A null country is not in the list, so it gets the second line.
     */
    private val houseNumbers = country in listOf("NL", "DE", "BE")
    /**
     * Backend requirement keys are added last, so a field that the country lacks still appears
     * when the backend asks for it. Example: "GB" with a non-catering item and no requirements
     * gives the seven base fields plus ADDRESS_LINE2, which is eight in all.
     */
    private val enabled = buildSet {
        addAll(listOf(AddressField.NAME, AddressField.EMAIL, AddressField.PHONE_COUNTRY_CODE, AddressField.PHONE_NUMBER,
            AddressField.ADDRESS_LINE1, AddressField.POSTAL_CODE, AddressField.CITY))
        if (houseNumbers) addAll(listOf(AddressField.STREET_NAME, AddressField.HOUSE_NUMBER, AddressField.HOUSE_NUMBER_ADDITION))
        else add(AddressField.ADDRESS_LINE2)
        if (country in listOf("US", "IT", "ES")) add(AddressField.STATE)
        if (itemType == ItemType.CATERING) add(AddressField.DELIVERY_INSTRUCTIONS)
        addAll(AddressField.entries.filter { requirements.containsKey(it.name) })
    }
    /**
     * Property initializers run in declaration order. This set must stay above fieldValidations,
     * whose initializer calls isRequired, or that call would read an uninitialized set.
     */
    private val optional = setOf(AddressField.ADDRESS_LINE2, AddressField.HOUSE_NUMBER_ADDITION,
        AddressField.DELIVERY_ACCESS_CODE, AddressField.DELIVERY_INSTRUCTIONS)

    val subtitle: String? = null
    val hints = mapOf<AddressField, String>()
    /**
     * Helper texts exist for all four optional fields, including ones the country does not enable.
     */
    val helperTexts = optional.associateWith { context.getString(R.string.address_field_optional) }
    /**
     * Nothing in this class adds entries here. validate removes a field's entry.
     */
    val fieldErrors = LinkedHashMap<AddressField, String>()
    /**
     * This map is built once at construction. Fields that are not enabled have no entry.
     */
    val fieldValidations = enabled.associateWith {
        FieldValidation(isRequired(it), keyboardType(it), getMaxLength(it), regexFor(it))
    }

    fun hasField(field: AddressField) = field in enabled

    fun isFieldEnabled(field: AddressField) = hasField(field)

    /**
     * A requirement's value wins. Without one, a field is required unless it is optional: STATE
     * with no requirement is required, and ADDRESS_LINE2 is not.
     */
    fun isRequired(field: AddressField) = requirements[field.name]?.required ?: (field !in optional)

    /**
     * A missing requirement, or one without a max length, falls back to these defaults.
     * PHONE_COUNTRY_CODE's limit of 4 fits "+123".
     */
    fun getMaxLength(field: AddressField): Int = requirements[field.name]?.maxLength ?: when (field) {
        AddressField.PHONE_COUNTRY_CODE -> 4
        AddressField.PHONE_NUMBER -> 15
        AddressField.POSTAL_CODE -> 10
        AddressField.HOUSE_NUMBER, AddressField.HOUSE_NUMBER_ADDITION -> 6
        else -> 100
    }

    fun getInputType(field: AddressField): Int = when (keyboardType(field)) {
        KeyboardType.Email -> InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
        KeyboardType.Phone -> InputType.TYPE_CLASS_PHONE
        KeyboardType.Number -> InputType.TYPE_CLASS_NUMBER
        else -> InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_WORDS
    }

    /**
     * Both phone fields share one label, and US uses its own labels for state and postal code.
     * ADDRESS_LINE1 and any unlisted field fall to the else branch.
     */
    fun getLabel(field: AddressField): String = context.getString(when (field) {
        AddressField.NAME -> R.string.address_field_name
        AddressField.EMAIL -> R.string.address_field_email
        AddressField.PHONE_COUNTRY_CODE, AddressField.PHONE_NUMBER -> R.string.address_field_phone
        AddressField.ADDRESS_LINE2 -> R.string.address_field_address2
        AddressField.STREET_NAME -> R.string.address_field_street
        AddressField.HOUSE_NUMBER -> R.string.address_field_house_number
        AddressField.HOUSE_NUMBER_ADDITION -> R.string.address_field_house_number_addition
        AddressField.CITY -> R.string.address_field_city
        AddressField.STATE -> if (country == "US") R.string.address_field_state else R.string.address_field_province
        AddressField.POSTAL_CODE -> if (country == "US") R.string.address_field_zip else R.string.address_field_postal_code
        AddressField.DELIVERY_ACCESS_CODE -> R.string.address_field_access_code
        AddressField.DELIVERY_INSTRUCTIONS -> R.string.address_field_instructions
        else -> R.string.address_field_address1
    })

    fun onFieldFocused(field: AddressField) {
        fieldValidations[field]?.hasHadFocus = true
    }

    /** Checks [text] for [field] and keeps the result; the field's server error goes once it is edited. */
    fun validate(field: AddressField, text: String): Boolean {
        // A field without a validation counts as valid, and nothing is changed.
        val validation = fieldValidations[field] ?: return true
        // The error is removed even if the new text fails the check below.
        fieldErrors.remove(field)
        // Blank text passes only for fields that are not required. Otherwise the trimmed text must
        // match the whole pattern: for "PL", "12-345" passes and "12345" fails.
        validation.isValid = if (text.isBlank()) !validation.required else Regex(validation.regexValidation).matches(text.trim())
        return validation.isValid
    }

    /**
     * True only after onFieldFocused has run for the field.
     */
    fun shouldValidate(field: AddressField) = fieldValidations[field]?.hasHadFocus == true

    fun isFieldValid(field: AddressField) = fieldValidations[field]?.isValid ?: true

    private fun keyboardType(field: AddressField) = when (field) {
        AddressField.EMAIL -> KeyboardType.Email
        AddressField.PHONE_NUMBER, AddressField.PHONE_COUNTRY_CODE -> KeyboardType.Phone
        // The patterns for NL and GB contain letters, so those countries keep the text keyboard.
        AddressField.POSTAL_CODE -> if (country in listOf("US", "DE", "IT", "ES", "FR", "DK", "AT", "BE")) KeyboardType.Number else KeyboardType.Text
        else -> KeyboardType.Text
    }

    private fun regexFor(field: AddressField): String = when (field) {
        AddressField.EMAIL -> "[^@\\s]+@[^@\\s]+\\.[^@\\s]+"
        AddressField.PHONE_COUNTRY_CODE -> "\\+?[0-9]{1,3}"
        // The pattern allows digits and spaces, 6 to 15 characters. This matches the default max
        // length of 15.
        AddressField.PHONE_NUMBER -> "[0-9 ]{6,15}"
        // A null or unlisted country accepts any non-blank postal code.
        AddressField.POSTAL_CODE -> when (country) {
            "GB" -> "[A-Za-z]{1,2}[0-9][A-Za-z0-9]? ?[0-9][A-Za-z]{2}"
            "NL" -> "[0-9]{4} ?[A-Za-z]{2}"
            "PL" -> "[0-9]{2}-[0-9]{3}"
            "PT" -> "[0-9]{4}-[0-9]{3}"
            "US" -> "[0-9]{5}(-[0-9]{4})?"
            "DK", "AT", "BE" -> "[0-9]{4}"
            "DE", "IT", "ES", "FR" -> "[0-9]{5}"
            else -> ".+"
        }
        else -> ".+"
    }
}
