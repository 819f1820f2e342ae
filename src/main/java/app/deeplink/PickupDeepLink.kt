package app.deeplink

import android.os.Parcel
import android.os.Parcelable
import app.launchers.NavigationAction

/** A link to the pick-up location: the location picker opens. Fields are written in the order that DeepLinkCreator kind 13 reads them. */
data class PickupDeepLink(
    val location: String?,
) : DeepLinkData() {
    override fun getUrl(): String = "pickup"

    override fun createNavigator(): Function1<*, *> = NavigationAction(28)

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(location)
    }

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR: Parcelable.Creator<PickupDeepLink> = DeepLinkCreator(13) as Parcelable.Creator<PickupDeepLink>
    }
}
