/*
 * Consent state that carries a failure and prints itself as Error(...).
 */
package app.consent

data class ErrorState(val throwable: Throwable) : ConsentState() {
    override fun toString(): String = "Error(throwable=$throwable)"
}
