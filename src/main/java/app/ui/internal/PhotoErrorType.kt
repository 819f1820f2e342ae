package app.ui.internal

/** Why a photo that the user picked can't be attached: none, an unreadable file, or one over the size limit. */
enum class PhotoErrorType {
    NONE,
    GENERIC,
    TOO_BIG,
}
