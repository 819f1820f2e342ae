package app.checkout.ui

/** What a screen hands its payment fragment to capture the payment's state; the payment stand-in declares no use. */
interface CaptureState
