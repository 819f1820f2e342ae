package app.deeplink

import android.os.Parcel
import android.os.Parcelable
import app.launchers.RouteFactory

/** A shared order's link: the invitation (by its external id) that a friend opens to collect the order. */
data class InvitationDeepLink(
    val externalId: String,
) : DeepLinkData() {
    override fun getUrl(): String = "invitation"

    override fun createNavigator(): Function1<*, *> = RouteFactory(this, 21)

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(externalId)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<InvitationDeepLink> {
            override fun createFromParcel(source: Parcel) = InvitationDeepLink(source.readString()!!)
            override fun newArray(size: Int) = arrayOfNulls<InvitationDeepLink>(size)
        }
    }
}
