/*
 * Parcelable for one description block under a category: a required header resource ID plus four
 * optional parts, namely a link body, bullet-point resource IDs, service descriptions and storage
 * descriptions. writeToParcel emits the header and then each optional part in field order, each
 * behind a flag and, for lists, an element count. createFromParcel consumes the same sequence and
 * hands nested items to their own CREATOR objects. Changing the order or the flags on one side
 * alone shifts every later read.
 */
package app.consent.tracking

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.StringRes

data class EvriLioDescription(
    @StringRes val header: Int,
    val linkBody: EvriLioDataStorageBodyWithLink? = null,
    val bulletPoints: java.util.ArrayList<Int>? = null,
    val serviceDescriptions: java.util.ArrayList<EvriLioServiceDescription>? = null,
    val storageDescriptions: java.util.ArrayList<EvriLioDataStorageDescription>? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    // Each optional field is written after a presence flag (0 = null, 1 = present).
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(header)
        if (linkBody == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            linkBody.writeToParcel(parcel, flags)
        }
        if (bulletPoints == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The size is written after the flag so the reader knows how many ints follow: [a, b]
            // becomes 1, 2, a, b, while an empty list becomes 1, 0 and reads back as an empty list
            // rather than null.
            parcel.writeInt(bulletPoints.size)
            for (point in bulletPoints) {
                parcel.writeInt(point)
            }
        }
        if (serviceDescriptions == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(serviceDescriptions.size)
            for (description in serviceDescriptions) {
                description.writeToParcel(parcel, flags)
            }
        }
        if (storageDescriptions == null) {
            parcel.writeInt(0)
            // This early return works like an else branch, because the storage block is the last
            // thing written.
            return
        }
        parcel.writeInt(1)
        parcel.writeInt(storageDescriptions.size)
        for (description in storageDescriptions) {
            description.writeToParcel(parcel, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<EvriLioDescription> {
        override fun createFromParcel(parcel: Parcel): EvriLioDescription {
            val headerValue = parcel.readInt()
            // Only a flag of exactly 1 means present; 0 or any other value yields null, and
            // nothing more is read for that part.
            val linkValue = if (parcel.readInt() == 1) {
                EvriLioDataStorageBodyWithLink.createFromParcel(parcel)
            } else {
                null
            }
            val bulletValue = if (parcel.readInt() == 1) {
                val list = ArrayList<Int>()
                repeat(parcel.readInt()) {
                    list.add(parcel.readInt())
                }
                list
            } else {
                null
            }
            val servicesValue = if (parcel.readInt() == 1) {
                val list = ArrayList<EvriLioServiceDescription>()
                repeat(parcel.readInt()) {
                    list.add(EvriLioServiceDescription.createFromParcel(parcel))
                }
                list
            } else {
                null
            }
            val storageValue = if (parcel.readInt() == 1) {
                val list = ArrayList<EvriLioDataStorageDescription>()
                repeat(parcel.readInt()) {
                    list.add(EvriLioDataStorageDescription.createFromParcel(parcel))
                }
                list
            } else {
                null
            }
            return EvriLioDescription(headerValue, linkValue, bulletValue, servicesValue, storageValue)
        }

        override fun newArray(size: Int): Array<EvriLioDescription?> {
            return arrayOfNulls(size)
        }
    }
}
