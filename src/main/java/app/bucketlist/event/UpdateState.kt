/*
 * A UI state with an optional description and an untyped item list.
 */
package app.bucketlist.event

data class UpdateState(val description: String?, val items: ArrayList<*>): UiState() {
    override fun toString(): String = "Update(description=$description, items=$items)"
}
