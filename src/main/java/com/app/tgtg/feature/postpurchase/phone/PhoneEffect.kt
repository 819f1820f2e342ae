package com.app.tgtg.feature.postpurchase.phone

/** Where the phone prompt goes next (phone.NumberViewModel.navigation). */
enum class PhoneEffect {
    AddPhoneNumber,
    FromSpecialReward,
    FromReserve,
}
