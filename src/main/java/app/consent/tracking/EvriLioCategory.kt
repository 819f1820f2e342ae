/*
 * Hand-written Parcelable for a consent category: the enum is stored by its constant name, the two
 * string resource IDs as ints, then the descriptions as a count followed by each description's own
 * nested encoding. createFromParcel must read in exactly the order writeToParcel writes, because
 * parcel fields carry no tags.
 */
package app.consent.tracking

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.StringRes

data class EvriLioCategory(
    val category: InitialStates,
    @StringRes val title: Int,
    @StringRes val header: Int,
    val descriptions: java.util.ArrayList<EvriLioDescription>
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(category.name)
        parcel.writeInt(title)
        parcel.writeInt(header)
        // The count goes first so the reader's repeat knows how many nested blocks follow; two
        // descriptions give 2 and then two back-to-back description blocks.
        parcel.writeInt(descriptions.size)
        for (description in descriptions) {
            description.writeToParcel(parcel, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<EvriLioCategory> {
        override fun createFromParcel(parcel: Parcel): EvriLioCategory {
            // Kotlin evaluates these arguments left to right, which keeps the reads in write
            // order; valueOf throws if the stored name matches no InitialStates constant.
            return EvriLioCategory(
                InitialStates.valueOf(parcel.readString()!!),
                parcel.readInt(),
                parcel.readInt(),
                ArrayList<EvriLioDescription>().apply {
                    repeat(parcel.readInt()) {
                        add(EvriLioDescription.createFromParcel(parcel))
                    }
                }
            )
        }

        override fun newArray(size: Int): Array<EvriLioCategory?> {
            return arrayOfNulls(size)
        }
    }
}
