/*
 * Holds a loyalty card's expiry date, voucher value, order count, point cap, optional notification
 * and optional voucher id. It is decoded from and encoded to JSON with kotlinx.serialization, and
 * passed through an Android Parcel. writeToParcel and Creator.createFromParcel must handle the
 * fields in the same order.
 */
package com.app.tgtg.model.remote.profile.response

import android.os.Parcel
import android.os.Parcelable
import com.app.tgtg.model.remote.VoucherId
import com.app.tgtg.model.remote.payment.Price
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

@Serializable
data class LoyaltyCardDetails(
    @SerialName("expiry_date")
    val expiryDate: String,
    @SerialName("voucher_value")
    val voucherValue: Price,
    @SerialName("order_count")
    val orderCount: Int,
    @SerialName("max_points")
    val maxPoints: Int,
    val notification: LoyaltyCardNotification?,
    @SerialName("voucher_id")
    val voucherId: VoucherId?,
    @SerialName("voucher_usage_duration_in_days")
    val voucherUsageDuration: Int = 0
) : Parcelable {

    /**
     * Uses the default Json settings, not the ignoreUnknownKeys instance that fromJson uses.
     */
    fun toJson(): String {
        return Json.encodeToString(serializer(), this)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(expiryDate)
        voucherValue.writeToParcel(dest, flags)
        dest.writeInt(orderCount)
        dest.writeInt(maxPoints)
        // A nullable field is written as an int flag: 0 alone means null, and 1 is followed by the
        // object's own fields.
        if (notification == null) dest.writeInt(0) else {
            dest.writeInt(1)
            notification.writeToParcel(dest, flags)
        }
        if (voucherId == null) dest.writeInt(0) else {
            dest.writeInt(1)
            voucherId.writeToParcel(dest, flags)
        }
        dest.writeInt(voucherUsageDuration)
    }

    class Creator : Parcelable.Creator<LoyaltyCardDetails> {
        /**
         * Reads fields in the exact write order. The !! throws if the parcel holds a null expiry
         * string.
         */
        override fun createFromParcel(parcel: Parcel) = LoyaltyCardDetails(
            expiryDate = parcel.readString()!!,
            voucherValue = Price.CREATOR.createFromParcel(parcel),
            orderCount = parcel.readInt(),
            maxPoints = parcel.readInt(),
            notification = if (parcel.readInt() == 0) null else LoyaltyCardNotification.CREATOR.createFromParcel(parcel),
            voucherId = if (parcel.readInt() == 0) null else VoucherId.CREATOR.createFromParcel(parcel),
            voucherUsageDuration = parcel.readInt()
        )

        override fun newArray(size: Int) = arrayOfNulls<LoyaltyCardDetails>(size)
    }

    companion object {

        /**
         * Skips input keys that have no matching property instead of failing the decode.
         */
        private val json: Json = Json { ignoreUnknownKeys = true }

        @JvmField
        val CREATOR: Parcelable.Creator<LoyaltyCardDetails> = Creator()

        @JvmStatic
        fun fromJson(s: String): LoyaltyCardDetails = json.decodeFromString(serializer(), s)
    }
}
