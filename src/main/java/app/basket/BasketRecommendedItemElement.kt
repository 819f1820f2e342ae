/*
 * Wraps a recommended manufacturer item response with its element id as one basket element.
 */
package app.basket

import com.app.tgtg.model.remote.manufacturer.response.GetRecommendedManufacturerItemResponse

data class BasketRecommendedItemElement(
    val basketItem: GetRecommendedManufacturerItemResponse,
    override val elementId: String
) : BasketElement
