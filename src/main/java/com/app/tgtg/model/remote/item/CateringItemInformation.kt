/*
 * Describes one catering item as received from the remote API, decoded by kotlinx.serialization
 * and passed between Android components through Parcelable. Each SerialName binds a property to
 * its snake_case JSON key, and defaults fill keys the payload leaves out. Equality and hashing are
 * narrowed to a shared subset of values, so the data-class versions of equals and hashCode are not
 * used.
 */
package com.app.tgtg.model.remote.item

import android.os.Parcelable
import com.app.tgtg.model.remote.ItemId
import com.app.tgtg.model.remote.item.response.AllergensInfo
import com.app.tgtg.model.remote.item.response.PackagingOptions
import com.app.tgtg.model.remote.manufacturer.response.CateringItemProperties
import com.app.tgtg.model.remote.payment.Price
import java.util.Objects
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * itemId and itemPrice are non-null and have no default, so a payload without them cannot be
 * decoded; itemCategory is read through ItemCategorySerializer and falls back to OTHER when the
 * key is missing.
 */
@Serializable
@Parcelize
data class CateringItemInformation(
    @SerialName("cover_picture")
    override val coverPicture_: Picture? = null,
    @SerialName("name")
    override val name: String? = null,
    @SerialName("description")
    override val description: String? = null,
    @SerialName("item_id")
    override val itemId: ItemId,
    @SerialName("item_price")
    override val itemPrice: Price,
    @SerialName("item_value")
    override val itemValue: Price?,
    @SerialName("logo_picture")
    override val logoPicture_: Picture? = null,
    @SerialName("item_category")
    @Serializable(with = ItemCategorySerializer::class)
    override val itemCategory: ItemCategory = ItemCategory.OTHER,
    @SerialName("diet_categories")
    override val dietCategories: List<String> = listOf(),
    @SerialName("packaging_option")
    override val packagingOption: PackagingOptions = PackagingOptions.UNKNOWN,
    @SerialName("positive_rating_reasons")
    override val positiveRatingReasons: List<String>? = null,
    @SerialName("average_overall_rating")
    override val averageItemRating: AverageItemRating? = null,
    @SerialName("catering_item_properties")
    val cateringItemProperties: CateringItemProperties? = null,
    @SerialName("allergens_info")
    override val allergensInfo: AllergensInfo? = null,
    @SerialName("price_info")
    override val dynamicPriceInfo: DynamicPriceInfo? = null,
    @SerialName("sold_out_at_dynamic_item_price")
    override val soldOutAtDynamicItemPrice: Price? = null,
    @SerialName("subtitle")
    val subtitle: String? = null,
    @SerialName("description_translated")
    override val descriptionTranslated: String? = null,
    @SerialName("collection_info")
    override val collectionInfo: String? = null,
    @SerialName("smiley_report_link")
    override val smileyReportLink: String? = null
) : BasicItemInformation(), Parcelable {

    enum class DietCategory {
        VEGETARIAN, VEGAN
    }

    // Equality only considers the identifying and displayed fields.
    override fun equals(other: Any?): Boolean {
        // Identity check skips the field comparison when both references are the same instance.
        if (this === other) {
            return true
        }
        // The type check also rejects null and other BasicItemInformation subclasses, even when
        // their values match.
        if (other !is CateringItemInformation) {
            return false
        }
        // Fields such as subtitle, cateringItemProperties, ratings and allergens are not compared,
        // so two items that differ only in those fields are equal.
        return coverPicture == other.coverPicture &&
            description == other.description &&
            itemId == other.itemId &&
            name == other.name &&
            displayPrice == other.displayPrice &&
            displayValue == other.displayValue &&
            logoPicture == other.logoPicture
    }

    override fun hashCode(): Int {
        // The same seven values as in equals are hashed, so equal items always give equal hashes;
        // Objects.hash accepts null entries, and the order differs from equals without effect.
        return Objects.hash(
            coverPicture,
            description,
            itemId,
            displayPrice,
            displayValue,
            name,
            logoPicture
        )
    }

}
