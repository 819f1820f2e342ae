package com.app.tgtg.feature.postpurchase.phone

/** The post-purchase phone prompt's state: how saving the number stands, the number saved, or why it failed. */
data class PhoneNumberState(
    val status: ScreenState = ScreenState.OnCreate,
    val phoneNumber: PhoneNumber? = null,
    val error: Throwable? = null,
)
