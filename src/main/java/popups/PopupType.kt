package popups

/** The popups that the main screen shows at its start, as its switch maps name them. */
enum class PopupType {
    BBMSURVEY,
    USERREDEEMEDREWARDS,
    USERHASEXPIREDREWARDS,
}
