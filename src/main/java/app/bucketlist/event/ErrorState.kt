/*
 * A UI state that wraps a failure and prints it as Error.
 */
package app.bucketlist.event

data class ErrorState(val error: Throwable): UiState(){
    override fun toString(): String = "Error(error=$error)"
}
