/*
 * Adapts a callback into a one-argument function that ignores its argument and always passes the
 * captured item; both kind values behave identically.
 */
package app.favorites.ui2

import com.app.tgtg.model.remote.item.response.BasicItem
import kotlin.Unit

class ItemCallbackLambda(
    val callback: Function1<BasicItem, Unit>,
    val item: BasicItem,
    val kind: Int,
) : Function1<BasicItem, Unit> {

    override fun invoke(item: BasicItem): Unit {
        when (kind) {
            0 -> {
                callback(this.item)
                return Unit
            }
            else -> {
                callback(this.item)
                return Unit
            }
        }
    }
}
