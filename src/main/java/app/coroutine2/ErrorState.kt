/*
 * Holds a failure as a ContentState, with equality, hash and text all taken from the wrapped
 * throwable.
 */
package app.coroutine2

class ErrorState(val error: Throwable) : ContentState() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ErrorState) return false

        // Throwable does not override equals, so two separately created but identical errors
        // compare unequal.
        return error == other.error
    }

    override fun hashCode(): Int {
        return error.hashCode()
    }

    override fun toString(): String {
        return "Error(error=$error)"
    }
}
