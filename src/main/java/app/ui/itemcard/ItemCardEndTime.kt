package app.ui.itemcard

import androidx.compose.runtime.Composer
import compose.callComposable

/** A flash sale's card: the time left until its pickup ends (CountdownComposables' banner). */
object ItemCardEndTime {
    @JvmStatic
    fun endTimeText(end: String?, composer: Composer, changed: Int) = callComposable(composer) {
        CountdownComposables.showCountdownBanner(end)
    }
}
