@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package app.basket.compose

import app.basket.BasketState
import app.basket.ui2.ContentBinding
import com.app.tgtg.model.local.BasketManager
import com.app.tgtg.model.remote.manufacturer.response.BasketItem
import androidx.compose.foundation.layout.RowScope as p0_2

// Mode 0 renders a basket item row, mode 1 renders a card with a title, a message and two buttons
class BasketItemContent private constructor(
    private val mode: Int,
    private val count: Int,
    private val item: Any?,
    private val basketManager: Any?,
    private val callback: Any?,
    private val action: Function<*>?,
) : kotlin.Function3<Any?, Any?, Any?, Any?> {
    /**
     * Mode 1 reuses the fields: item holds adds, basketManager holds cost, and callback and action
     * hold the two Function0 values.
     */
    constructor(count: Int, adds: String?, cost: String?, function0: Function0<*>?, function1: Function0<*>?) :
        this(1, count, adds, cost, function0, function1)

    /**
     * Mode 0 casts item, basketManager and callback without null checks, so passing null for any
     * of them throws when this composes.
     */
    constructor(item: BasketItem?, basketManager: BasketManager?, count: Int, callback: BasketState?, action: kotlin.Function3<Any?, Any?, Any?, Any?>?) :
        this(0, count, item, basketManager, callback, action)

    override fun invoke(o: Any?, o1: Any?, o2: Any?): Any? {
        if (mode != 0) {
            // Mode 1 (the card with a title, a message and two buttons) is in BasketItemContentKinds.kt, which is
            // not built: nothing in the tree starts it.
            throw IllegalArgumentException("BasketItemContent has no mode $mode")
        } else {
            val itemBasket = item as BasketItem
            val basketManage = basketManager as BasketManager
            val scope = o as p0_2
            val composer = o1 as androidx.compose.runtime.Composer
            val changed = o2 as Int
            if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                ContentBinding.BasketItemCounter(
                    itemBasket,
                    basketManage,
                    count,
                    callback as BasketState,
                    action as kotlin.Function3<Any?, Any?, Any?, Any?>?,
                    composer,
                    0,
                )
            } else {
                composer.skipToGroupEnd()
            }
        }
        return Unit
    }
}
