package com.app.tgtg.feature.login.terms

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatCheckBox
import com.app.tgtg.R
import com.app.tgtg.model.remote.Country

/** The sign-up's consent to the terms and the privacy policy: a box that the user ticks. */
class TermsConsentView(context: Context, attrs: AttributeSet? = null) : AppCompatCheckBox(context, attrs) {

    init {
        setText(R.string.terms_consent_text)
    }

    /** Clears what the user ticked, with no listener told. */
    fun reset() {
        setOnCheckedChangeListener(null)
        isChecked = false
    }

    /** [listener] is told each time the box is ticked or cleared. */
    fun setOnChecked(listener: (Boolean) -> Unit) {
        setOnCheckedChangeListener { _, checked -> listener(checked) }
    }

    /** The terms are those of [country]: its name stands in the text once one is chosen. */
    fun setCountry(country: Country?, context: Context) {
        text = if (country == null) context.getString(R.string.terms_consent_text)
        else context.getString(R.string.terms_consent_text_country, country.displayName)
    }
}
