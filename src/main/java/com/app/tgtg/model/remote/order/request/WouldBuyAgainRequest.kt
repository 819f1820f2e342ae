/*
 * Sends the would-buy-again answer as a JSON body under would_buy_again, and packs that one flag
 * into a Parcel as an int that Creator reads back.
 */
package com.app.tgtg.model.remote.order.request

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class WouldBuyAgainRequest(

    @SerialName("would_buy_again")
    var wouldBuyAgain: Boolean

) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Stored as 1 or 0; createFromParcel treats any non-zero int as true.
        parcel.writeInt(if (wouldBuyAgain) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<WouldBuyAgainRequest> {
        override fun createFromParcel(parcel: Parcel): WouldBuyAgainRequest {
            return WouldBuyAgainRequest(parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<WouldBuyAgainRequest?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField makes CREATOR a static field, which Android looks up by name to rebuild
         * instances.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<WouldBuyAgainRequest> = Creator()
    }
}
