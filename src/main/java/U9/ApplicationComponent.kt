package U9

/** The app that an order is shared to, as the share event reports it under its type key. */
enum class ApplicationComponent(val value: String) {
    FACEBOOK("facebook"),
    SNAPCHAT("snapchat"),
    OTHER("other"),
}
