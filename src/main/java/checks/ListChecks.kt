package checks

/** Checks on lists that may be missing. */
object ListChecks {
    @JvmStatic
    fun isNotNullOrEmpty(list: List<*>?): Boolean = !list.isNullOrEmpty()
}
