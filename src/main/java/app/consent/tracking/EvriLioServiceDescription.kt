/*
 * Parcelable for one tracking service entry: header, purpose, expiry and provider resource IDs, a
 * literal policy link string, and an optional name resource ID. The nullable name is written last
 * behind a 0/1 flag, so the reader consumes the flag and reads one more int only when the flag is
 * 1.
 */
package app.consent.tracking

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.StringRes

data class EvriLioServiceDescription(
    @StringRes val header: Int,
    @StringRes val purpose: Int,
    val policyLink: String,
    @StringRes val expiry: Int,
    @StringRes val provider: Int,
    @StringRes val name: Int?
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(header)
        parcel.writeInt(purpose)
        parcel.writeString(policyLink)
        parcel.writeInt(expiry)
        parcel.writeInt(provider)
        if (name == null) {
            parcel.writeInt(0)
            return
        }
        parcel.writeInt(1)
        parcel.writeInt(name)
    }

    companion object CREATOR : Parcelable.Creator<EvriLioServiceDescription> {
        override fun createFromParcel(parcel: Parcel): EvriLioServiceDescription {
            // readString()!! throws if that slot holds null; writeToParcel always puts the
            // non-null policyLink there.
            return EvriLioServiceDescription(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                if (parcel.readInt() == 1) parcel.readInt() else null
            )
        }

        override fun newArray(size: Int): Array<EvriLioServiceDescription?> {
            return arrayOfNulls(size)
        }
    }
}
