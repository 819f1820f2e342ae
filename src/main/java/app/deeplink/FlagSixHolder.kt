package app.deeplink

import android.os.Parcel
import android.os.Parcelable

/** A link from the favourites widget, which carries no data: it parcels as one marker int. */
object FlagSixHolder : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }
}
