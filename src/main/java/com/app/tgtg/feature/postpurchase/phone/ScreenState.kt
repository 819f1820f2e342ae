package com.app.tgtg.feature.postpurchase.phone

/** Where the phone number's saving stands (PhoneNumberState.status). */
enum class ScreenState {
    OnCreate,
    OnLoading,
    OnFail,
    OnSuccess,
}
