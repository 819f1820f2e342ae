package payment

/** What the user or the payment provider did in the payment: a method picked or switched, an error. */
abstract class CheckoutAction
