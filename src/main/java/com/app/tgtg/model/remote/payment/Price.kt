package com.app.tgtg.model.remote.payment

import android.os.Parcel
import android.os.Parcelable
import kotlin.math.pow
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * An amount of money: minorUnits in the currency's smallest unit, with decimals giving where the
 * point goes (minorUnits 1250 and decimals 2 is 12.50).
 */
@Serializable
data class Price(
    @SerialName("code") val currency: String = "",
    val decimals: Int = 0,
    @SerialName("minor_units") val minorUnits: Long = 0,
) : Parcelable {
    /**
     * The amount in whole units of the currency.
     */
    val value: Double get() = minorUnits / 10.0.pow(decimals)

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(currency)
        dest.writeInt(decimals)
        dest.writeLong(minorUnits)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Price> = object : Parcelable.Creator<Price> {
            override fun createFromParcel(parcel: Parcel) = Price(parcel.readString()!!, parcel.readInt(), parcel.readLong())

            override fun newArray(size: Int): Array<Price?> = arrayOfNulls(size)
        }
    }
}
