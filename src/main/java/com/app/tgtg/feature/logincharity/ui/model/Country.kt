package com.app.tgtg.feature.logincharity.ui.model

/**
 * A country where charities can log in, with the charity terms and the privacy policy that apply
 * there.
 */
data class Country(
    val iso: String,
    val charityTermsUrl: String,
    val displayName: String?,
    val privacyUrl: String,
)
