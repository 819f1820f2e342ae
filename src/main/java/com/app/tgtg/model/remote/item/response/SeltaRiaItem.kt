/*
 * A kotlinx-serializable item model that also travels between Android components as a Parcelable.
 * The class-level SerialName "FLASH_SALES" is the discriminator this subtype is matched by when
 * items are decoded polymorphically. writeToParcel writes the fields in one fixed order, and
 * Creator.createFromParcel reads them back in exactly that order, so the two must always change
 * together. Each nullable nested value is preceded by an int presence flag. equals and hashCode
 * cover every constructor field, while displayedParametersAreEqual compares a smaller,
 * display-oriented subset.
 */
package com.app.tgtg.model.remote.item.response

import android.os.Parcel
import android.os.Parcelable
import com.app.tgtg.model.remote.item.SeltaRiaItemInformation
import com.app.tgtg.model.remote.item.Ingredients
import com.app.tgtg.model.remote.item.ItemCardType
import com.app.tgtg.model.remote.item.ItemTagInfo
import com.app.tgtg.model.remote.item.PickupInterval
import com.app.tgtg.model.remote.item.PickupLocation
import com.app.tgtg.model.remote.item.StoreInformation
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property except information has a default, so kotlinx treats the others as optional JSON
 * keys and fills in the default when a key is missing; a missing "item" key makes decoding fail.
 */
@Serializable
@SerialName(value = "FLASH_SALES")
data class SeltaRiaItem(
    @SerialName(value = "display_name") override val displayName: String = "",
    @SerialName(value = "display_description") var displayDescription: String? = "",
    @SerialName(value = "distance") override var distance: Double = 0.0,
    @SerialName(value = "item") override var information: SeltaRiaItemInformation,
    @SerialName(value = "items_available") override var itemsAvailable: Int = 0,
    @SerialName(value = "new_item") override var itemIsNew: Boolean = false,
    @SerialName(value = "pickup_interval") override var pickupInterval_: PickupInterval? = null,
    @SerialName(value = "pickup_location") override val pickupLocation: PickupLocation = PickupLocation(),
    @SerialName(value = "purchase_end") override var purchaseEnd: String? = null,
    @SerialName(value = "sold_out_at") override var soldOutAt: String? = null,
    @SerialName(value = "store") override var store_: StoreInformation? = null,
    @SerialName(value = "favorite") override var favorite: Boolean = false,
    @SerialName(value = "subscribed_to_notification") override var subscribedForNotification: Boolean = false,
    @SerialName(value = "sharing_url") override var sharingUrl: String? = null,
    @SerialName(value = "user_purchase_limit") override var userPurchaseLimit: Int = 0,
    @SerialName(value = "next_sales_window_purchase_start") override var nextSalesWindowPurchaseStart: String? = null,
    @SerialName(value = "item_type") override var itemType: ItemType = ItemType.FLASH_SALES,
    @SerialName(value = "isSelected") var isSelected: Boolean = false,
    @SerialName(value = "reservation_blocked_until") val reservationBlockedUntil: String? = null,
    @SerialName(value = "item_tags") override val itemTags: List<ItemTagInfo>? = null,
    @SerialName(value = "matches_filters") override val matchesFilters: Boolean? = true,
    @SerialName(value = "item_card") override val itemCardType: ItemCardType? = null,
    @SerialName(value = "item_ingredients") override val ingredients: Ingredients? = null
) : BasicItem(), Parcelable {

    // Returning 0 declares that the parcelled form contains no file descriptors.
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // apply makes the parcel the receiver, so each bare write call below appends to dest in
        // sequence.
        dest.apply {
            // displayName is non-null here, which the reader relies on when it applies !! to the
            // first string.
            writeString(displayName)
            writeString(displayDescription)
            writeDouble(distance)
            // information is non-null, so it is written inline with no presence flag and read back
            // by SeltaRiaItemInformation.CREATOR.
            information.writeToParcel(this, flags)
            writeInt(itemsAvailable)
            // Booleans are written as 1 or 0; the reader treats any non-zero int as true.
            writeInt(if (itemIsNew) 1 else 0)
            when {
                // A 0 flag means no PickupInterval record follows, and the reader then skips
                // creating one.
                pickupInterval_ == null -> writeInt(0)
                else -> {
                    writeInt(1)
                    // pickupInterval_ is a var, so the compiler cannot smart-cast it after the
                    // null check, hence the safe call.
                    pickupInterval_?.writeToParcel(this, flags)
                }
            }
            // pickupLocation is a non-null val and, like information, is written without a flag.
            pickupLocation.writeToParcel(this, flags)
            writeString(purchaseEnd)
            writeString(soldOutAt)

            when {
                store_ == null -> writeInt(0)
                else -> {
                    writeInt(1)
                    store_?.writeToParcel(this, flags)
                }
            }

            writeInt(if (favorite) 1 else 0)
            writeInt(if (subscribedForNotification) 1 else 0)
            writeString(sharingUrl)
            writeInt(userPurchaseLimit)
            writeString(nextSalesWindowPurchaseStart)
            // The enum is stored by its name and restored with ItemType.valueOf, which throws if
            // the name no longer matches a constant.
            writeString(itemType.name)
            // isSelected is deliberately skipped between itemType and reservationBlockedUntil, so
            // the reader must not expect a slot for it.
            writeString(reservationBlockedUntil)
            // presence flag, then the size, then every tag
            if (itemTags == null) writeInt(0) else {
                writeInt(1)
                // With two tags the stream holds 1, 2 and then two tag records; itemTags is a val,
                // so the smart cast after the null check is allowed.
                writeInt(itemTags.size)
                itemTags.forEach {
                    it.writeToParcel(this, flags)
                }
            }
            // matchesFilters is tri-state: null writes 0, true writes 1 then 1, false writes 1
            // then 0.
            if (matchesFilters == null) writeInt(0) else {
                writeInt(1)
                writeInt(if (matchesFilters) 1 else 0)
            }
            if (itemCardType == null) writeInt(0) else {
                writeInt(1)
                itemCardType.writeToParcel(this, flags)
            }
            // ingredients is the last field written, so new fields must be appended in the same
            // position on both the write and read sides.
            if (ingredients == null) writeInt(0) else {
                writeInt(1)
                ingredients.writeToParcel(this, flags)
            }
        }
    }

    // Compares only the fields that are displayed, and accepts any Item, not just a
    // SeltaRiaItem. A change to favorite, store_ or purchaseEnd alone is not reported as a
    // difference here.
    override fun displayedParametersAreEqual(o: Any): Boolean {
        if (this === o) {
            return true
        }

        if (o is Item) {
            // Distance uses compareTo rather than ==, and the nested information is compared
            // through its own displayedParametersAreEqual instead of equals.
            return distance.compareTo(o.distance) == 0
                    && itemsAvailable == o.itemsAvailable
                    && information.displayedParametersAreEqual(o.information)
                    && itemIsNew == o.itemIsNew
                    && pickupInterval_ == o.pickupInterval_
                    && soldOutAt == o.soldOutAt
                    && displayName == o.displayName
                    && displayDescription == o.displayDescription
        }
        return false
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Unlike displayedParametersAreEqual, an object of any other class, even another Item, is
        // never equal here.
        if (javaClass != other?.javaClass) return false

        // After the javaClass check this cast cannot fail.
        other as SeltaRiaItem

        if (displayName != other.displayName) return false
        if (displayDescription != other.displayDescription) return false
        // compareTo is used for the Double so that this test lines up with distance.hashCode() in
        // hashCode.
        if (distance.compareTo(other.distance) != 0) return false
        if (information != other.information) return false
        if (itemsAvailable != other.itemsAvailable) return false
        if (itemIsNew != other.itemIsNew) return false
        if (pickupInterval_ != other.pickupInterval_) return false
        if (pickupLocation != other.pickupLocation) return false
        if (purchaseEnd != other.purchaseEnd) return false
        if (soldOutAt != other.soldOutAt) return false
        if (store_ != other.store_) return false
        if (favorite != other.favorite) return false
        if (subscribedForNotification != other.subscribedForNotification) return false
        if (sharingUrl != other.sharingUrl) return false
        if (userPurchaseLimit != other.userPurchaseLimit) return false
        if (nextSalesWindowPurchaseStart != other.nextSalesWindowPurchaseStart) return false
        if (itemType != other.itemType) return false
        // isSelected takes part, so toggling selection changes both equality and the hash code.
        if (isSelected != other.isSelected) return false
        if (reservationBlockedUntil != other.reservationBlockedUntil) return false
        if (itemTags != other.itemTags) return false
        if (matchesFilters != other.matchesFilters) return false
        if (itemCardType != other.itemCardType) return false
        if (ingredients != other.ingredients) return false

        return true
    }

    // Folds the same fields as equals, in the same order, with multiplier 31 and 0 for each null,
    // so equal items give equal hashes.
    override fun hashCode(): Int {
        var result = displayName.hashCode()
        result = 31 * result + (displayDescription?.hashCode() ?: 0)
        result = 31 * result + distance.hashCode()
        result = 31 * result + information.hashCode()
        // Int fields are added directly, since an Int is its own hash.
        result = 31 * result + itemsAvailable
        result = 31 * result + itemIsNew.hashCode()
        result = 31 * result + (pickupInterval_?.hashCode() ?: 0)
        result = 31 * result + pickupLocation.hashCode()
        result = 31 * result + (purchaseEnd?.hashCode() ?: 0)
        result = 31 * result + (soldOutAt?.hashCode() ?: 0)
        result = 31 * result + (store_?.hashCode() ?: 0)
        result = 31 * result + favorite.hashCode()
        result = 31 * result + subscribedForNotification.hashCode()
        result = 31 * result + (sharingUrl?.hashCode() ?: 0)
        result = 31 * result + userPurchaseLimit
        result = 31 * result + (nextSalesWindowPurchaseStart?.hashCode() ?: 0)
        result = 31 * result + itemType.hashCode()
        result = 31 * result + isSelected.hashCode()
        result = 31 * result + (reservationBlockedUntil?.hashCode() ?: 0)
        result = 31 * result + (itemTags?.hashCode() ?: 0)
        result = 31 * result + (matchesFilters?.hashCode() ?: 0)
        result = 31 * result + (itemCardType?.hashCode() ?: 0)
        result = 31 * result + (ingredients?.hashCode() ?: 0)
        return result
    }

    // Lists every constructor field, including sharingUrl and the selection state.
    override fun toString(): String =
        "SeltaRiaItem(displayName=$displayName, displayDescription=$displayDescription, distance=$distance, information=$information, " +
                "itemsAvailable=$itemsAvailable, itemIsNew=$itemIsNew, pickupInterval_=$pickupInterval_, pickupLocation=$pickupLocation, " +
                "purchaseEnd=$purchaseEnd, soldOutAt=$soldOutAt, store_=$store_, favorite=$favorite, subscribedForNotification=$subscribedForNotification, " +
                "sharingUrl=$sharingUrl, userPurchaseLimit=$userPurchaseLimit, nextSalesWindowPurchaseStart=$nextSalesWindowPurchaseStart, itemType=$itemType, " +
                "isSelected=$isSelected, reservationBlockedUntil=$reservationBlockedUntil, itemTags=$itemTags, matchesFilters=$matchesFilters, " +
                "itemCardType=$itemCardType, ingredients=$ingredients)"


    // Android looks up a static CREATOR field when unparcelling, which @JvmField exposes as a
    // plain static field.
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SeltaRiaItem> = Creator()
    }

    class Creator : Parcelable.Creator<SeltaRiaItem> {
        /**
         * Reads the values in the same order writeToParcel writes them, so each read consumes
         * exactly one written slot.
         */
        override fun createFromParcel(parcel: Parcel): SeltaRiaItem {
            // The !! on the first string throws if the parcel does not start with a non-null
            // displayName.
            return SeltaRiaItem(
                displayName = parcel.readString()!!,
                displayDescription = parcel.readString(),
                distance = parcel.readDouble(),
                information = SeltaRiaItemInformation.CREATOR.createFromParcel(parcel),
                itemsAvailable = parcel.readInt(),
                itemIsNew = parcel.readInt() != 0,
                pickupInterval_ = if (parcel.readInt() == 0) null else PickupInterval.CREATOR.createFromParcel(parcel),
                pickupLocation = PickupLocation.CREATOR.createFromParcel(parcel),
                purchaseEnd = parcel.readString(),
                soldOutAt = parcel.readString(),
                store_ = if (parcel.readInt() == 0) null else StoreInformation.CREATOR.createFromParcel(parcel),
                favorite = parcel.readInt() != 0,
                subscribedForNotification = parcel.readInt() != 0,
                sharingUrl = parcel.readString(),
                userPurchaseLimit = parcel.readInt(),
                nextSalesWindowPurchaseStart = parcel.readString(),
                itemType = ItemType.valueOf(parcel.readString()!!),
                // the selection state is not parcelled
                isSelected = false,
                reservationBlockedUntil = parcel.readString(),
                itemTags = if (parcel.readInt() == 0) null else MutableList(parcel.readInt()) { ItemTagInfo.CREATOR.createFromParcel(parcel) },
                matchesFilters = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                itemCardType = if (parcel.readInt() == 0) null else ItemCardType.CREATOR.createFromParcel(parcel),
                ingredients = if (parcel.readInt() == 0) null else Ingredients.CREATOR.createFromParcel(parcel)
            )
        }

        /**
         * Gives the framework a typed array of nulls for unparcelling arrays of items.
         */
        override fun newArray(size: Int): Array<SeltaRiaItem?> = arrayOfNulls(size)
    }
}
