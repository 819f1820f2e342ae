/*
 * Holds a postal address decoded from snake_case JSON and writes it to a parcel by hand. In the
 * parcel the nested country is flattened into two strings and rebuilt on read. The pickupCountry
 * getter returns an empty PickupCountry when none is set, so callers can read isoCode without
 * first checking the country for null.
 */
package com.app.tgtg.model.remote.item

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The postal address of a store or a pickup point. The country getter never returns null.
 */
@Serializable
data class Address(
    @SerialName("address_line") val streetAddress: String? = null,
    val city: String? = null,
    val county: String? = null,
    @SerialName("postal_code") val postalCode: String? = null,
    @SerialName("state_or_province") val stateOrProvince: String? = null,
    @SerialName("country") val pickupCountry_: PickupCountry? = null,
) : Parcelable {
    /**
     * Builds a fresh PickupCountry() with both fields null each time the raw country is null.
     */
    val pickupCountry: PickupCountry get() = pickupCountry_ ?: PickupCountry()

    override fun describeContents(): Int = 0

    /**
     * Writes seven strings in a fixed order that createFromParcel reads back one for one; adding a
     * field means changing both sides in step.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(streetAddress)
        dest.writeString(city)
        dest.writeString(county)
        dest.writeString(postalCode)
        dest.writeString(stateOrProvince)
        dest.writeString(pickupCountry_?.isoCode)
        dest.writeString(pickupCountry_?.countryName)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Address> = object : Parcelable.Creator<Address> {
            override fun createFromParcel(parcel: Parcel): Address {
                val streetAddress = parcel.readString()
                val city = parcel.readString()
                val county = parcel.readString()
                val postalCode = parcel.readString()
                val stateOrProvince = parcel.readString()
                val isoCode = parcel.readString()
                val countryName = parcel.readString()
                // A country whose code and name are both null comes back as null:
                // PickupCountry(null, null) written out reads back as no country, while ("DK",
                // null) reads back as PickupCountry("DK", null).
                val country = if (isoCode == null && countryName == null) null else PickupCountry(isoCode, countryName)
                return Address(streetAddress, city, county, postalCode, stateOrProvince, country)
            }

            // Returns an array of the requested size filled with nulls, as the Creator contract
            // asks.
            override fun newArray(size: Int): Array<Address?> = arrayOfNulls(size)
        }
    }
}
