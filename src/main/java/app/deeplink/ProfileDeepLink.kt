package app.deeplink

import android.os.Parcel
import android.os.Parcelable
import app.launchers.NavigationAction

/** A link to the profile tab. It carries no data: it parcels as one marker int (DeepLinkCreator kind 7). */
object ProfileDeepLink : DeepLinkData() {
    override fun getUrl(): String = "profile"

    override fun createNavigator(): Function1<*, *> = NavigationAction(29)

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    @Suppress("UNCHECKED_CAST")
    @JvmField
    val CREATOR: Parcelable.Creator<ProfileDeepLink> = DeepLinkCreator(7) as Parcelable.Creator<ProfileDeepLink>
}
