package app.helpdesk

/** What a help desk object is about; it travels in a parcel by name. */
enum class HelpTopic {
    FAQ,
    ORDER;

    /** The help center category that the screens' tracking reports. */
    fun categoryValue(): String = name.lowercase()
}
