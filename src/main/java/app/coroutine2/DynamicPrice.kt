/*
 * Wraps one Int, description, as a Parcelable ItemInfoType. writeToParcel writes that single Int
 * and CREATOR reads it back, so both sides must keep this one-int layout.
 */
package app.coroutine2

import android.os.Parcel
import android.os.Parcelable

data class DynamicPrice(val description: Int) : ItemInfoType, Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(description)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<DynamicPrice> {
            override fun createFromParcel(parcel: Parcel): DynamicPrice {
                val description = parcel.readInt()
                return DynamicPrice(description)
            }

            override fun newArray(size: Int): Array<DynamicPrice?> {
                return arrayOfNulls(size)
            }
        }
    }
}
