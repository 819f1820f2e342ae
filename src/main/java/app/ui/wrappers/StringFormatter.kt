package app.ui.wrappers

/** String building that several classes share. */
object StringFormatter {
    /** A path: [parent] followed by [child] (which starts with its separator). */
    @JvmStatic
    fun combinePath(parent: String, child: String): String = parent + child
}
