/*
 * Parcelable pair of string resource IDs, a header and a body, flattened to two ints;
 * EvriLioDescription writes a counted list of these as its last optional block.
 */
package app.consent.tracking

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.StringRes

data class EvriLioDataStorageDescription(
    @StringRes val header: Int,
    @StringRes val body: Int
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(header)
        parcel.writeInt(body)
    }

    companion object CREATOR : Parcelable.Creator<EvriLioDataStorageDescription> {
        override fun createFromParcel(parcel: Parcel): EvriLioDataStorageDescription {
            // The first read fills header, matching the order writeToParcel writes.
            return EvriLioDataStorageDescription(parcel.readInt(), parcel.readInt())
        }

        override fun newArray(size: Int): Array<EvriLioDataStorageDescription?> {
            return arrayOfNulls(size)
        }
    }
}
