package app.ui.internal

/** What is wrong with the photo picked for a rating: nothing, it can't be read, or it is over the size limit. */
enum class PhotoErrorType {
    NONE,
    GENERIC,
    TOO_BIG,
}
