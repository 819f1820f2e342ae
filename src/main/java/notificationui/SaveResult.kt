package notificationui

/** What the legacy notification settings screen asked of the save that runs: whether the screen closes after it. */
class SaveResult(@JvmField var closeAfterSave: Boolean = false)
