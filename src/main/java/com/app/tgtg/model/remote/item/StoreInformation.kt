/*
 * Describes a store as the server sends it, with every field optional, and gives non-null views
 * over the nullable logo and location. It parcels through its own serializer, like the item
 * classes.
 */
package com.app.tgtg.model.remote.item

import android.os.Parcel
import android.os.Parcelable
import com.app.tgtg.model.jsonParcelCreator
import com.app.tgtg.model.remote.StoreId
import com.app.tgtg.model.remote.item.response.BasicItem
import com.app.tgtg.model.writeJson
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A store as items and orders show it. The logo and location getters never return null.
 */
@Serializable
data class StoreInformation(
    @SerialName("store_id") val storeId: StoreId? = null,
    @SerialName("store_name") val storeName: String? = null,
    val branch: String? = null,
    val description: String? = null,
    val website: String? = null,
    @SerialName("logo_picture") val logoPicture_: Picture? = null,
    @SerialName("store_location") val storeLocation_: PickupLocation? = null,
    @SerialName("store_time_zone") val storeTimezone: String? = null,
    val distance: Double = 0.0,
    @SerialName("we_care") val weCare: Boolean = false,
    val milestones: List<StoreMilestone>? = null,
    @SerialName("store_legal_information") val storeLegalInformation: StoreLegalInformation? = null,
    /** The store's items, as its page lists them; null when the answer gave none. */
    val items: List<BasicItem>? = null,
) : Parcelable {
    /**
     * Returns a fresh Picture() on each read when the logo is absent, so callers need no null
     * check.
     */
    val logoPicture: Picture get() = logoPicture_ ?: Picture()

    val storeLocation: PickupLocation get() = storeLocation_ ?: PickupLocation()

    /**
     * Drops a null or blank branch. "Bakery" and "North" give "Bakery - North", a branch of "  "
     * gives "Bakery", and both null give an empty string.
     */
    val storeNameAndBranch: String
        get() = listOfNotNull(storeName, branch?.takeIf { it.isNotBlank() }).joinToString(" - ")

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeJson(serializer(), this)

    companion object {
        // Built from the same serializer that writeToParcel uses, so a parcelled store reads back
        // whole.
        @JvmField
        val CREATOR: Parcelable.Creator<StoreInformation> = jsonParcelCreator(serializer())
    }
}
