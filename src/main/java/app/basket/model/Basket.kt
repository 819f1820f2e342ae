package app.basket.model

import android.os.Parcelable
import com.app.tgtg.model.remote.manufacturer.request.BasketBriefItem
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The parcel basket as it goes to checkout.
 */
@Parcelize
@Serializable
data class Basket(
    @SerialName("basket_id") val basketId: String? = null,
    @SerialName("store_id") val storeId: String? = null,
    @SerialName("country_code") val countryCode: String? = null,
    @SerialName("items") val items: List<BasketBriefItem> = emptyList(),
    @SerialName("note") val note: String? = null,
) : Parcelable {
    /** The basket as the parcel basket's checkout hands it on: its items, their country and the basket's id. */
    constructor(items: List<BasketBriefItem>, countryCode: String, basketId: String) :
        this(basketId, null, countryCode, items, null)
}
