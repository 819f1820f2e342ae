package com.app.tgtg.feature.postpurchase.phone

/** What the phone prompt asks of its view models. */
sealed interface PhoneEvent {
    /** Saves the number with the user. */
    data class Save(val phoneNumber: PhoneNumber) : PhoneEvent

    /** Goes on without a number. */
    data object Skip : PhoneEvent

    /** Leaves the prompt for the flow that opened it. */
    data object NavigateToReserve : PhoneEvent
}
