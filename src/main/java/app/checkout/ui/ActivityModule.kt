package app.checkout.ui

/** The checkout sheet's routes that its steps navigate to (PaymentMethodsCoroutine: the error view). */
enum class ActivityModule(val route: String) {
    ERROR_VIEW("error_view"),
}
