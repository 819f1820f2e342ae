/*
 * Parcel details of an item, decoded from snake_case keys. Brand has no @SerialName, so its key is
 * the property name. Parcelling goes through writeJson and jsonParcelCreator with the generated
 * serializer instead of @Parcelize, so the parcel carries what that serializer writes.
 */
package com.app.tgtg.model.remote.manufacturer.response

import android.os.Parcel
import android.os.Parcelable
import com.app.tgtg.model.jsonParcelCreator
import com.app.tgtg.model.remote.payment.Price
import com.app.tgtg.model.writeJson
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The parcel details of a parcel item.
 */
@Serializable
data class ManufacturerItemProperties(
    val brand: Brand? = null,
    @SerialName("parcel_type") val parcelType: String? = null,
    @SerialName("product_count") val productCount: Int? = null,
    @SerialName("items_sold_today") val itemsSoldToday: Int? = null,
    @SerialName("estimated_delivery") val estimatedDelivery: String? = null,
    @SerialName("is_free_delivery") val isFreeDelivery: Boolean = false,
    @SerialName("bottle_deposit") val bottleDeposit: Price? = null,
    @SerialName("price_before_discount") val priceBeforeDiscount: Price? = null,
    @SerialName("faq_list") val faqList: List<ItemDetailsFaqItem>? = null,
) : Parcelable {
    /**
     * Returns 0 because the parcel carries no file descriptors.
     */
    override fun describeContents(): Int = 0

    /**
     * Writing must stay paired with the CREATOR below, since both use serializer().
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeJson(serializer(), this)

    companion object {
        // @JvmField exposes CREATOR as a static field, which Android's Parcelable lookup requires.
        @JvmField
        val CREATOR: Parcelable.Creator<ManufacturerItemProperties> = jsonParcelCreator(serializer())
    }
}
