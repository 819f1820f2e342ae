/*
 * Wraps one basket item with its element id as a basket element.
 */
package app.basket

import com.app.tgtg.model.remote.manufacturer.response.BasketItem

data class BasketItemElement(
    val basketItem: BasketItem,
    override val elementId: String
) : BasketElement
