/*
 * Holds a short summary of a store, read from JSON through kotlinx.serialization using the keys in
 * SerialName, and passed between Android components as a Parcelable. writeToParcel and
 * CREATOR.createFromParcel must handle the same fields in the same order.
 */
package com.app.tgtg.model.remote.brief

import android.os.Parcel
import android.os.Parcelable
import com.app.tgtg.model.remote.StoreId
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class BriefStoreInfo(
    @SerialName("store_id")
    val storeId: StoreId? = null,

    @SerialName("store_display_name")
    val storeDisplayName: String? = null,

    @SerialName("country_iso_code")
    val countryIsoCode: String?,

    @SerialName("logo_url")
    val storeLogoUrl: String?,

    @SerialName("storeTimeZone")
    val storeTimezone: String?,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The store id is preceded by a marker int. A 0 means null, and nothing else is written
        // for the id. A 1 means the id's own parcel data follows, and the creator reads it back
        // with StoreId.CREATOR.
        if (storeId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            storeId.writeToParcel(dest, flags)
        }
        // Parcel.writeString accepts null, so these nullable strings need no marker, but their
        // order must match the reads in createFromParcel.
        dest.writeString(storeDisplayName)
        dest.writeString(countryIsoCode)
        dest.writeString(storeLogoUrl)
        dest.writeString(storeTimezone)
    }
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BriefStoreInfo> =
            object : Parcelable.Creator<BriefStoreInfo> {
                override fun createFromParcel(parcel: Parcel) = BriefStoreInfo(
                    storeId = if (parcel.readInt() == 0) null else StoreId.CREATOR.createFromParcel(parcel),
                    storeDisplayName = parcel.readString(),
                    countryIsoCode = parcel.readString(),
                    storeLogoUrl = parcel.readString(),
                    storeTimezone = parcel.readString(),
                )

                override fun newArray(size: Int) = arrayOfNulls<BriefStoreInfo?>(size)
            }
    }
}
