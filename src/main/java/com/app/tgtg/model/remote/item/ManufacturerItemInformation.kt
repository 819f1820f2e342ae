/*
 * Describes a parcel item from a manufacturer. It carries the BasicItemInformation properties from
 * snake_case JSON plus the optional manufacturer_item_properties details. A nested DietCategory
 * enum lists the diets the item screens look up in dietCategories. Categories the server sends
 * that are not known decode as OTHER, and item_id and item_price must be present. Writing and
 * reading the parcel both go through the class's generated serializer().
 */
package com.app.tgtg.model.remote.item

import android.os.Parcel
import android.os.Parcelable
import com.app.tgtg.model.jsonParcelCreator
import com.app.tgtg.model.remote.ItemId
import com.app.tgtg.model.remote.item.response.AllergensInfo
import com.app.tgtg.model.remote.item.response.PackagingOptions
import com.app.tgtg.model.remote.manufacturer.response.ManufacturerItemProperties
import com.app.tgtg.model.remote.payment.Price
import com.app.tgtg.model.writeJson
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * What a parcel item tells about itself, with its parcel details.
 */
@Serializable
data class ManufacturerItemInformation(
    @SerialName("cover_picture") override val coverPicture_: Picture? = null,
    override val name: String? = null,
    override val description: String? = null,
    @SerialName("item_id") override val itemId: ItemId,
    @SerialName("item_price") override val itemPrice: Price,
    @SerialName("item_value") override val itemValue: Price? = null,
    @SerialName("logo_picture") override val logoPicture_: Picture? = null,
    @SerialName("item_category") @Serializable(with = ItemCategorySerializer::class) override val itemCategory: ItemCategory = ItemCategory.OTHER,
    @SerialName("diet_categories") override val dietCategories: List<String> = listOf(),
    @SerialName("packaging_option") override val packagingOption: PackagingOptions = PackagingOptions.UNKNOWN,
    @SerialName("positive_rating_reasons") override val positiveRatingReasons: List<String>? = null,
    @SerialName("average_overall_rating") override val averageItemRating: AverageItemRating? = null,
    @SerialName("allergens_info") override val allergensInfo: AllergensInfo? = null,
    @SerialName("price_info") override val dynamicPriceInfo: DynamicPriceInfo? = null,
    @SerialName("sold_out_at_dynamic_item_price") override val soldOutAtDynamicItemPrice: Price? = null,
    @SerialName("description_translated") override val descriptionTranslated: String? = null,
    @SerialName("collection_info") override val collectionInfo: String? = null,
    @SerialName("smiley_report_link") override val smileyReportLink: String? = null,
    @SerialName("manufacturer_item_properties") val manufacturerInformation: ManufacturerItemProperties? = null,
) : BasicItemInformation() {
    /** The diets that dietCategories names, as the item screens look them up. */
    enum class DietCategory {
        /**
         * Only these two entries exist, and dietCategories holds plain strings, so any other diet
         * name it carries has no matching entry.
         */
        VEGETARIAN, VEGAN
    }

    // Zero: the parcel carries no file descriptors.
    override fun describeContents(): Int = 0

    // Writes with the same serializer() that CREATOR reads with, so the manufacturer details
    // follow whatever that serializer covers.
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeJson(serializer(), this)

    companion object {
        // @JvmField exposes CREATOR as the static field that Android's Parcelable lookup needs.
        @JvmField
        val CREATOR: Parcelable.Creator<ManufacturerItemInformation> = jsonParcelCreator(serializer())
    }
}
