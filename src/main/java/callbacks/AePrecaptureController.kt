package callbacks

/** The theme that the app's screens were started with, set by the splash screen. */
object AePrecaptureController {
    @JvmStatic
    var themeId: Int = 0
}
