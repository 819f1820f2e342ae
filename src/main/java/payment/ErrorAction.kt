/*
 * Serializable checkout action that carries a Throwable as its only value.
 */
package payment

import annotations.Serializable2

@Serializable2
class ErrorAction(val throwable: Throwable) : CheckoutAction()
