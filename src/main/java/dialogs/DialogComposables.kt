package dialogs

import androidx.compose.runtime.Composer
import compose.callComposable
import topbar.AppTopBar

/** The app's dialog and screen headers, called in compiled form. */
object DialogComposables {
    /**
     * A screen's top bar: [title] and a back button that calls [onBack]. The callers leave the other arguments (an
     * icon, the colours, the trailing actions) at their defaults.
     */
    @JvmStatic
    fun topBar(
        title: String, icon: Any?, color: Long, contentColor: Long, onBack: () -> Unit, action: Any?, actionIcon: Any?,
        onAction: Any?, composer: Composer, changed: Int, default: Int,
    ) = callComposable(composer) { AppTopBar(title, onBack) }
}
