/*
 * Holds whether and which referral popup to show, plus an optional notification id. It is decoded
 * from JSON by the companion parser and passed between Android components as a Parcelable, whose
 * writer and reader must keep the same field order.
 */
package com.app.tgtg.model.remote.user.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

@kotlinx.serialization.Serializable
data class C2CPopupDetails(
    @SerialName(value = "should_show")
    var c2cReferralPopupShouldShow: Boolean,
    @SerialName(value = "type")
    val c2cReferralPopupType: C2CPopupType = C2CPopupType.UNKNOWN,
    @SerialName(value = "notification_id")
    val notificationId: Int? = null,
) : android.os.Parcelable {
    companion object {
        /**
         * Unknown JSON keys are skipped, so extra fields don't fail decoding; an absent "type"
         * still becomes UNKNOWN only through the constructor default.
         */
        private val json = Json {
            ignoreUnknownKeys = true

        }

        @JvmStatic
        fun fromJson(s: String) = json.decodeFromString<C2CPopupDetails>(s)

        @JvmField
        val CREATOR =
            object : android.os.Parcelable.Creator<C2CPopupDetails> {
                override fun createFromParcel(parcel: android.os.Parcel): C2CPopupDetails {
                    val c2cReferralPopupShouldShow =
                        parcel.readInt() != 0
                    val c2cReferralPopupType = C2CPopupType.valueOf(parcel.readString()!!)
                    // Reads a presence flag first: 0 means null, otherwise the next int is the id,
                    // mirroring writeToParcel.
                    val notificationID: Int? = if (parcel.readInt() == 0) null else parcel.readInt()
                    return com.app.tgtg.model.remote.user.response.C2CPopupDetails(
                        c2cReferralPopupShouldShow,
                        c2cReferralPopupType,
                        notificationID
                    )
                }

                override fun newArray(size: Int): Array<C2CPopupDetails?> {
                    return arrayOfNulls(size)
                }
            }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: android.os.Parcel, flags: Int) {
        dest.writeInt(if (c2cReferralPopupShouldShow) 1 else 0)
        dest.writeString(c2cReferralPopupType.name)
        // A present id writes 1 then the id, e.g. 42 gives ints 1, 42; null writes a single 0.
        notificationId?.let { id ->
            dest.writeInt(1)
            dest.writeInt(id)
        } ?: dest.writeInt(0)
    }

    // Encodes with the default Json configuration
    fun toJson() = Json.encodeToString(this)
}
