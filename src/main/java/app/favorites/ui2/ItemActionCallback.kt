package app.favorites.ui2

import com.app.tgtg.model.remote.ItemId
import com.app.tgtg.model.remote.VoucherId
import com.app.tgtg.model.remote.item.response.BasicItem

/**
 * Forwards its argument to [callback]; [kindId] selects how the argument is read.
 */
class ItemActionCallback(
    @JvmField val kindId: Int,
    @JvmField val callback: (Any?) -> Any?
) : Function1<Any?, Any?> {

    /**
     * Kinds 1 and 6 return a computed result; every other kind returns Unit. Any kindId outside
     * 0–8 reads the argument as a VoucherId, and an argument of the wrong type fails the cast.
     * Kind 6 stands in ItemActionCallbackKinds.kt (not built).
     */
    override fun invoke(arg: Any?): Any? = when (kindId) {
        0 -> {
            val typed = arg as BasicItem
            callback(typed)
            Unit
        }
        1 -> {
            // Divides the value by one million and returns the callback's result.
            val longValue = (arg as Number).toLong()
            // Integer division truncates toward zero: 2,500,000 gives 2 and -1,500,000 gives -1.
            callback(longValue / 1000000L)
        }
        2 -> {
            val itemId = arg as ItemId
            callback(itemId)
            Unit
        }
        3 -> {
            val itemId = arg as ItemId
            callback(itemId)
            Unit
        }
        4 -> {
            val itemId = arg as ItemId
            callback(itemId)
            Unit
        }
        5 -> {
            val itemId = arg as ItemId
            callback(itemId)
            Unit
        }
        7 -> {
            val itemId = arg as ItemId
            callback(itemId)
            Unit
        }
        8 -> {
            val typed = arg as BasicItem
            callback(typed)
            Unit
        }
        else -> {
            val voucherId = arg as VoucherId
            callback(voucherId)
            Unit
        }
    }
}
