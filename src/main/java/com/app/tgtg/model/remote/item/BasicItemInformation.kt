package com.app.tgtg.model.remote.item

import android.os.Parcelable
import com.app.tgtg.model.remote.ItemId
import com.app.tgtg.model.remote.item.response.AllergensInfo
import com.app.tgtg.model.remote.item.response.PackagingOptions
import com.app.tgtg.model.remote.payment.Price

/**
 * What every kind of item tells about itself. The pictures and prices have getters that never
 * return null pictures, and that give the price to show.
 */
abstract class BasicItemInformation : Parcelable {
    abstract val coverPicture_: Picture?
    abstract val name: String?
    abstract val description: String?
    abstract val itemId: ItemId
    abstract val itemPrice: Price
    abstract val itemValue: Price?
    abstract val logoPicture_: Picture?
    abstract val itemCategory: ItemCategory
    abstract val dietCategories: List<String>
    abstract val packagingOption: PackagingOptions
    abstract val positiveRatingReasons: List<String>?
    abstract val averageItemRating: AverageItemRating?
    abstract val allergensInfo: AllergensInfo?
    abstract val dynamicPriceInfo: DynamicPriceInfo?
    abstract val soldOutAtDynamicItemPrice: Price?
    abstract val descriptionTranslated: String?
    abstract val collectionInfo: String?
    abstract val smileyReportLink: String?

    /** Whether the price has lately become a dynamic one; only a Surprise Bag's information tells. */
    open val priceRecentlyBecameDynamic: Boolean? get() = null

    val coverPicture: Picture get() = coverPicture_ ?: Picture()

    val logoPicture: Picture get() = logoPicture_ ?: Picture()

    /**
     * The price to pay: the price at which the item sold out when it has a dynamic price and sold
     * out, else its price.
     */
    val displayPrice: Price get() = soldOutAtDynamicItemPrice ?: itemPrice

    /**
     * The worth of the item before the discount.
     */
    val displayValue: Price? get() = itemValue

    /**
     * Whether other shows the same name, description, pictures and prices.
     */
    fun displayedParametersAreEqual(other: BasicItemInformation): Boolean =
        name == other.name && description == other.description && coverPicture == other.coverPicture &&
            logoPicture == other.logoPicture && displayPrice == other.displayPrice && displayValue == other.displayValue
}
