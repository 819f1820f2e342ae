package com.app.tgtg.model.local

import app.coroutine.lambda.PreferenceStore
import app.item.ui.getOrCreateStoreInformation
import com.app.tgtg.model.remote.item.response.ManufacturerItem
import com.app.tgtg.model.remote.manufacturer.request.BasketBriefItem
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

/**
 * The user's parcel basket: the items and how many of each, kept in the app's storage per user key
 * so that it outlives the screens, and the last change made to it for tracking.
 */
@Serializable
class BasketManager(
    var basketKey: String? = null,
    var countryId: String? = null,
    var basketItems: List<BasketBriefItem>? = null,
    var itemsLimit: Int = 0,
    var latestBasketInteraction: LatestBasketInteraction? = null,
    var latestInteractionOrigin: LatestInteractionOrigin? = null,
    /** When the basket was made (epoch millis). */
    var createdAt: Long = System.currentTimeMillis(),
) {
    val totalBasketItems: Int get() = basketItems?.sumOf { it.quantity } ?: 0

    /**
     * The stored basket of userKey, or an empty one when it has none; null when the stored basket
     * can't be read.
     */
    fun restoreBasketManager(userKey: String, itemsLimit: Int): BasketManager? {
        val stored = PreferenceStore.appDataStorage.getString(PREFIX + userKey, null)
        val basket = if (stored == null) {
            BasketManager(basketKey = userKey)
        } else {
            runCatching { Json.decodeFromString(serializer(), stored) }.getOrNull() ?: return null
        }
        basket.itemsLimit = itemsLimit
        return basket
    }

    fun getBasketId(userId: String?): String = "$userId-$basketKey"

    fun getQuantity(itemId: String): Int = basketItems?.firstOrNull { it.itemId == itemId }?.quantity ?: 0

    /**
     * Sets how many of the item the basket holds (0 takes it out), records the change and stores
     * the basket.
     */
    fun setQuantity(itemId: String, quantity: Int, interaction: LatestBasketInteraction, origin: LatestInteractionOrigin) {
        val others = basketItems.orEmpty().filter { it.itemId != itemId }
        basketItems = if (quantity > 0) others + BasketBriefItem(itemId, quantity) else others
        latestBasketInteraction = interaction
        latestInteractionOrigin = origin
        basketKey?.let { PreferenceStore.appDataStorage.edit().putString(PREFIX + it, Json.encodeToString(serializer(), this)).apply() }
    }

    /**
     * Sets how many of a parcel item the basket of userKey holds; the first item gives the basket its country (the
     * item's pickup country), which the basket's requests name.
     */
    fun updateBasketItem(
        item: ManufacturerItem,
        userKey: String,
        quantity: Int,
        interaction: LatestBasketInteraction,
        origin: LatestInteractionOrigin,
    ) {
        if (basketKey == null) basketKey = userKey
        if (countryId == null) countryId = item.getOrCreateStoreInformation().storeLocation.address.pickupCountry.isoCode
        setQuantity(item.information.itemId.value, quantity, interaction, origin)
    }

    /**
     * Whether one more of an item that the basket holds quantity of may be added: the item has
     * stock left and the basket is under its limit.
     */
    fun canAddItemToBasket(quantity: Int, availableLimit: Int): Boolean =
        quantity < availableLimit && totalBasketItems < itemsLimit

    companion object {
        private const val PREFIX = "basket_"

        /** Forgets every stored basket, as on log-out. */
        fun deleteBasket() {
            val storage = PreferenceStore.appDataStorage
            val editor = storage.edit()
            storage.all.keys.filter { it.startsWith(PREFIX) }.forEach(editor::remove)
            editor.apply()
        }

        fun matchesItem(itemId: String?, item: BasketBriefItem): Boolean = item.itemId == itemId

        /** True for the basket's other items: those that stay when the item is taken out. */
        fun matchesBasket(itemId: String?, item: BasketBriefItem): Boolean = item.itemId != itemId
    }
}
