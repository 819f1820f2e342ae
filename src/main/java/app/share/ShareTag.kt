package app.share

/** The share targets that the share sheet offers; OTHER hands the link to the system's chooser. */
enum class ShareTag {
    FACEBOOK,
    INSTAGRAM,
    SNAPCHAT,
    OTHER,
}
