package com.app.tgtg.feature.postpurchase.phone

/** The user as the phone prompt last saw it: the number it added (the backend keeps it with the user). */
class PhoneUser {
    var phone: String? = null
}

val user = PhoneUser()
