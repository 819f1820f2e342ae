package com.app.tgtg.feature.postpurchase.phone

/** A phone number as the prompt takes it: the country's calling code and the number itself. */
data class PhoneNumber(val countryCode: String, val number: String) {
    val completeNumber: String get() = "+$countryCode$number"
}
