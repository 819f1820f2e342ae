package common

object TextChecks {
    /** Whether a text the user should have given is absent: null, empty or only blanks. */
    fun isMissing(text: String?): Boolean = text.isNullOrBlank()
}
