/*
 * Models a pickup spot that is read from JSON under the keys address, information and location,
 * and passed between Android components as a Parcelable. The address getter fills its backing
 * field on first use, so equals and hashCode compare an empty Address rather than null, and
 * calling them can change both objects. writeToParcel and Creator must keep the same order: a 0/1
 * flag and the address, then the information string, then a 0/1 flag and the LatLngInfo.
 */
package com.app.tgtg.model.remote.item

import android.os.Parcel
import android.os.Parcelable
import java.util.Objects
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PickupLocation(
    @SerialName("address")
    private var address_: Address? = null,
    @SerialName("information")
    var information: String? = null,
    @SerialName("location")
    var latLngInfo: LatLngInfo? = null
) : Parcelable {

    // Created on first access so callers never get a null address.
    val address: Address
        get() {
            if (address_ == null) {
                address_ = Address()
            }
            return address_!!
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PickupLocation) return false

        return (address == other.address && information == other.information && latLngInfo == other.latLngInfo)
    }

    override fun hashCode(): Int {
        return Objects.hash(address, information, latLngInfo)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Reads the backing field rather than the getter, so a null address is written as flag 0
        // and comes back null instead of as an empty Address.
        val address = address_
        if (address == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            address.writeToParcel(parcel, flags)
        }
        parcel.writeString(information)
        // The local copy of the mutable property lets Kotlin smart-cast it to non-null for the
        // call below.
        val latLngInfo = latLngInfo
        if (latLngInfo == null) {
            parcel.writeInt(0)
            return
        }
        parcel.writeInt(1)
        latLngInfo.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<PickupLocation> {
        override fun createFromParcel(parcel: Parcel): PickupLocation {
            // Arguments are evaluated left to right, so the reads happen in the written order;
            // reading a field out of order would shift every later value.
            return PickupLocation(
                if (parcel.readInt() == 0) null else Address.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                if (parcel.readInt() != 0) LatLngInfo.CREATOR.createFromParcel(parcel) else null)
        }

        override fun newArray(size: Int): Array<PickupLocation?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PickupLocation> = Creator()
    }
}
