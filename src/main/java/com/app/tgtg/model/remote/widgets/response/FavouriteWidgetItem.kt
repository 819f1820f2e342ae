/*
 * Holds one favourite item for a widget, decoded by kotlinx.serialization from snake_case JSON
 * keys and passed between Android components as a Parcelable. The cover picture, logo picture and
 * pickup interval live in private nullable fields. Their public getters store and return an empty
 * default the first time they find null. writeToParcel and Creator.createFromParcel must handle
 * the same fields in the same order with the same presence markers. equals and hashCode read the
 * private fields, so calling a getter on a copy whose field is null can make it unequal to the
 * original.
 */
package com.app.tgtg.model.remote.widgets.response

import android.os.Parcel
import android.os.Parcelable
import com.app.tgtg.model.remote.ItemId
import com.app.tgtg.model.remote.item.PickupInterval
import com.app.tgtg.model.remote.item.Picture
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class FavouriteWidgetItem(
    @SerialName("item_id")
    var itemId: ItemId? = null,

    @SerialName("display_name")
    var displayName: String? = null,

    @SerialName("cover_picture")
    private var _coverPicture: Picture? = null,

    @SerialName("logo_picture")
    private var _logoPicture: Picture? = null,

    @SerialName("pickup_interval")
    private var _pickupInterval: PickupInterval? = null,

    @SerialName("store_name")
    var storeName: String? = null,

    @SerialName("item_name")
    var itemName: String? = null,

    @SerialName("branch_name")
    var branch: String? = null
) : Parcelable {

    // Missing pictures and pickup interval are replaced by empty ones on first access
    val coverPicture: Picture
        get() {
            // The default is written back, so later calls return the same instance and the item
            // now writes it to a parcel as present.
            if (_coverPicture == null) {
                _coverPicture = Picture()
            }
            return _coverPicture!!
        }

    val logoPicture: Picture
        get() {
            if (_logoPicture == null) {
                _logoPicture = Picture()
            }
            return _logoPicture!!
        }

    val pickupInterval: PickupInterval
        get() {
            if (_pickupInterval == null) {
                _pickupInterval = PickupInterval()
            }
            return _pickupInterval!!
        }

    /**
     * Prints "EmptyItem" when there is no id, and an empty string when there is an id but no
     * display name.
     */
    override fun toString(): String = if (itemId == null) "EmptyItem" else
        displayName ?: ""

    /**
     * For example, store "Cafe" with branch "North" gives "Cafe - North", and a blank branch gives
     * "Cafe". A blank store gives null even when a branch is set.
     */
    fun getStoreNameAndBranch(): String? {
        if (storeName.isNullOrBlank())
            return null

        return if (branch.isNullOrBlank()) storeName else
            "$storeName - $branch"
    }

    final override fun describeContents() = 0

    // Nullable parcelable values are preceded by a 0 (absent) or 1 (present) marker
    final override fun writeToParcel(dest: Parcel, flags: Int) {
        // Write order: id, display name, cover, logo, pickup interval, store name, item name,
        // branch. Creator reads the fields back in exactly this order.
        if (itemId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            itemId?.writeToParcel(dest, flags)
        }
        dest.writeString(displayName)
        // The private fields are used instead of the getters, so an absent value is written as
        // absent and not as a default.
        if (_coverPicture == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            _coverPicture?.writeToParcel(dest, flags)
        }

        if (_logoPicture == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            _logoPicture?.writeToParcel(dest, flags)
        }

        if (_pickupInterval == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            _pickupInterval?.writeToParcel(dest, flags)
        }
        dest.writeString(storeName)
        dest.writeString(itemName)
        dest.writeString(branch)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FavouriteWidgetItem) return false

        if (itemId != other.itemId) return false
        if (displayName != other.displayName) return false
        if (_coverPicture != other._coverPicture) return false
        if (_logoPicture != other._logoPicture) return false
        if (_pickupInterval != other._pickupInterval) return false
        if (storeName != other.storeName) return false
        if (itemName != other.itemName) return false
        if (branch != other.branch) return false

        return true
    }

    override fun hashCode(): Int {
        // Each null field adds 0, and each step multiplies the running value by 31 before adding
        // the next field's hash.
        var result = itemId?.hashCode() ?: 0
        result = 31 * result + (displayName?.hashCode() ?: 0)
        result = 31 * result + (_coverPicture?.hashCode() ?: 0)
        result = 31 * result + (_logoPicture?.hashCode() ?: 0)
        result = 31 * result + (_pickupInterval?.hashCode() ?: 0)
        result = 31 * result + (storeName?.hashCode() ?: 0)
        result = 31 * result + (itemName?.hashCode() ?: 0)
        result = 31 * result + (branch?.hashCode() ?: 0)
        return result
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FavouriteWidgetItem> = Creator()
    }

    class Creator : Parcelable.Creator<FavouriteWidgetItem> {
        override fun createFromParcel(parcel: Parcel): FavouriteWidgetItem {
            // A marker of 0 means null. Any other value means the object's own parcel data
            // follows.
            val itemId: ItemId? = if (parcel.readInt() == 0) {
                null
            } else {
                ItemId.CREATOR.createFromParcel(parcel)
            }

            val displayName = parcel.readString()

            val coverPicture: Picture? = if (parcel.readInt() == 0) {
                null
            } else {
                Picture.CREATOR.createFromParcel(parcel)
            }

            val logoPicture: Picture? = if (parcel.readInt() == 0) {
                null
            } else {
                Picture.CREATOR.createFromParcel(parcel)
            }

            val pickupInterval: PickupInterval? = if (parcel.readInt() == 0) {
                null
            } else {
                PickupInterval.CREATOR.createFromParcel(parcel)
            }

            val storeName = parcel.readString()
            val itemName = parcel.readString()
            val branch = parcel.readString()

            // Arguments are positional in constructor order, so null pictures and interval stay
            // null until their getters run.
            return FavouriteWidgetItem(
                itemId, displayName, coverPicture, logoPicture, pickupInterval,
                storeName, itemName, branch
            )
        }

        override fun newArray(size: Int): Array<FavouriteWidgetItem?> {
            return arrayOfNulls(size)
        }
    }
}
