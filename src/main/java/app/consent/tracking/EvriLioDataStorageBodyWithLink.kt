/*
 * Parcelable holder for three string resource IDs (body, link title, link URL), written as three
 * ints and read back in the same order; EvriLioDescription nests it behind a presence flag.
 */
package app.consent.tracking

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.StringRes

data class EvriLioDataStorageBodyWithLink(
    @StringRes val body: Int,
    @StringRes val linkTitle: Int,
    @StringRes val linkUrl: Int
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(body)
        parcel.writeInt(linkTitle)
        parcel.writeInt(linkUrl)
    }

    companion object CREATOR : Parcelable.Creator<EvriLioDataStorageBodyWithLink> {
        override fun createFromParcel(parcel: Parcel): EvriLioDataStorageBodyWithLink {
            // Arguments are evaluated left to right, so the three reads fill body, linkTitle and
            // linkUrl in write order.
            return EvriLioDataStorageBodyWithLink(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<EvriLioDataStorageBodyWithLink?> {
            return arrayOfNulls(size)
        }
    }
}
