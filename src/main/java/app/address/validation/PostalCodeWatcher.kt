/*
 * Watches a postal-code input and, when the address spec has a STATE field, derives the province
 * from the code's leading characters and writes it into the province text and the form controller.
 * onTextChanged records in the shared deletionFlag whether the latest edit inserted nothing. It
 * then compares the prefix, whose length comes from ProvinceData.countryCodeValues, with
 * state.title, so each distinct prefix is looked up once. afterTextChanged, which TextWatcher
 * calls after onTextChanged, reads that flag to add or remove a delimiter after a fixed number of
 * characters for PL, PT and GB codes.
 */
package app.address.validation

import android.text.Editable
import android.text.TextWatcher
import app.provinces.ItalianProvinces
import app.provinces.SpanishProvinces
import app.provinces.UsProvinces
import com.app.tgtg.model.remote.user.response.AddressField
import kotlin.jvm.internal.Ref

/**
 * deletionFlag is a mutable boolean box passed in from outside, so the value set in onTextChanged
 * is still there when afterTextChanged reads it for the same edit.
 */
class PostalCodeWatcher(private val state: AddressFormController, private val deletionFlag: Ref.BooleanRef) : TextWatcher {
    override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
        // count is the number of characters inserted, so zero marks a pure deletion.
        deletionFlag.element = count == 0
        if (state.addressSpec.hasField(AddressField.STATE)) {
            val binding = state.binding
            val countryCode = state.countryCode
            // Null text, empty text or a country without an entry in countryCodeValues skips the
            // lookup and falls through to clearing title and province text at the end.
            if (charSequence != null && charSequence.length != 0 && ProvinceData.countryCodeValues.containsKey(countryCode)) {
                val lengthOfPostalCode = ProvinceData.countryCodeValues.getValue(countryCode!!)
                // Input shorter than the country's length also falls through to the clearing step;
                // if that length were 2, typing a single character would clear any province shown
                // before.
                if (charSequence.length >= lengthOfPostalCode) {
                    val firstPostalCodeNumCharacters = charSequence.substring(0, lengthOfPostalCode)
                    // state.title caches the last prefix looked up, so characters typed after the
                    // prefix leave it equal and the method returns without a new lookup.
                    if (firstPostalCodeNumCharacters != state.title) {
                        state.title = firstPostalCodeNumCharacters
                        var matchingPostalCodeProvince: Pair<String?, String?>? = null
                        if (firstPostalCodeNumCharacters.length != 0 && (!ProvinceData.countryCodeValues.containsKey(
                                countryCode
                            ) || firstPostalCodeNumCharacters.length >= ProvinceData.countryCodeValues.getValue(countryCode))
                        ) {
                            val substring =
                                firstPostalCodeNumCharacters.substring(
                                    0,
                                    ProvinceData.countryCodeValues.getValue(countryCode)
                                )
                            val provincesHavingPostalCode: List<Province>
                            // A province matches when its postalCodes contain the prefix;
                            // countries other than IT, US and ES get no candidates.
                            provincesHavingPostalCode = when (countryCode) {
                                "IT" -> ItalianProvinces.provinces.filter { it.postalCodes.contains(substring) }
                                "US" -> UsProvinces.provinces.filter { it.postalCodes.contains(substring) }
                                "ES" -> SpanishProvinces.provinces.filter { it.postalCodes.contains(substring) }
                                else -> emptyList()
                            }
                            // Only a unique match fills the pair; zero or several matches leave it
                            // null, so the field is cleared below. US and IT display "name
                            // (abbreviation)", ES only the name.
                            if (provincesHavingPostalCode.size == 1) {
                                when (countryCode) {
                                    "US", "IT" -> matchingPostalCodeProvince = Pair(
                                        provincesHavingPostalCode[0].name + " (" + provincesHavingPostalCode[0].abbreviation + ")",
                                        provincesHavingPostalCode[0].abbreviation
                                    )

                                    "ES" -> matchingPostalCodeProvince = Pair(
                                        provincesHavingPostalCode[0].name,
                                        provincesHavingPostalCode[0].abbreviation
                                    )
                                }
                            }
                        }
                        if (matchingPostalCodeProvince != null) {
                            binding.provinceText.setText(matchingPostalCodeProvince.first)
                            // The controller gets the abbreviation for US and IT but the displayed
                            // name for ES, matching the two pair layouts built above.
                            state.selectProvince(
                                if ("US" == countryCode || "IT" == countryCode) matchingPostalCodeProvince.second else matchingPostalCodeProvince.first
                            )
                            return
                        }
                        // With no unique province the text and selection are reset, but title
                        // keeps the new prefix, so the same prefix is not looked up again.
                        binding.provinceText.setText("")
                        state.selectedProvince = null
                    }
                    return
                }
            }
            // Resetting title here means the next full prefix is looked up even if it equals the
            // previous one.
            state.title = ""
            binding.provinceText.setText("")
        }
    }

    override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun afterTextChanged(editable: Editable?) {
        if (state.countryCode != null) {
            val countryCode = state.countryCode
            var digitsBeforeDash = 0
            var delimiterChar = 32
            // Only PL, PT and GB are formatted: PL uses code 45 after 2 characters, PT code 45
            // after 4, and GB keeps the default code 32 after 4.
            if (countryCode == "PL" || countryCode == "PT" || countryCode == "GB") {
                if ("PL" == countryCode) {
                    digitsBeforeDash = 2
                    delimiterChar = 45
                } else {
                    digitsBeforeDash = 4
                    if ("PT" == countryCode || "PL" == countryCode) {
                        delimiterChar = 45
                    }
                }
                val binding = state.binding
                // On deletion, removeRange drops the character at index digitsBeforeDash - 1. For
                // PL, a deletion that leaves 2 characters also drops the second, leaving 1.
                if (deletionFlag.element) {
                    if (editable.toString().length == digitsBeforeDash) {
                        val text = editable?.toString()?.removeRange(digitsBeforeDash - 1, digitsBeforeDash)
                        binding.postalCodeInput.setEtText(text)
                        binding.postalCodeInput.setSelection(editable!!.length - 1)
                    }
                } else if (editable.toString().length == digitsBeforeDash && !editable.toString().contains(delimiterChar.toChar())) {
                    // Appending edits the Editable in place and runs the watcher callbacks again.
                    // The length then no longer equals digitsBeforeDash, so no second delimiter is
                    // added.
                    editable?.append(delimiterChar.toChar())
                    binding.postalCodeInput.setEtText(editable.toString())
                    binding.postalCodeInput.setSelection(editable!!.length)
                }
            }
        }
    }
}
