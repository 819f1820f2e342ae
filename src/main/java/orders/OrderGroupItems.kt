package orders

import androidx.compose.runtime.Composer
import app.history.addListSeparator
import app.history.monthHeader
import compose.callComposable

/** The order history's month header and the divider between its orders (app/history), in compiled form. */
object OrderGroupItems {
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun groupHeader(pair: Pair<*, *>, composer: Composer, changed: Int) =
        callComposable(composer) { monthHeader(pair as Pair<String, *>) }

    @JvmStatic
    fun itemSeparator(index: Int, list: List<*>, composer: Composer, changed: Int) =
        callComposable(composer) { addListSeparator(index, list) }
}
