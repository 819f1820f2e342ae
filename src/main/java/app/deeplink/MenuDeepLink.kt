package app.deeplink

import android.os.Parcel
import android.os.Parcelable
import app.launchers.NavigationAction

/** A link to the settings menu, on the profile tab. It carries no data: it parcels as one marker int (DeepLinkCreator kind 27). */
object MenuDeepLink : DeepLinkData() {
    override fun getUrl(): String = "menu"

    override fun createNavigator(): Function1<*, *> = NavigationAction(29)

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    @Suppress("UNCHECKED_CAST")
    @JvmField
    val CREATOR: Parcelable.Creator<MenuDeepLink> = DeepLinkCreator(27) as Parcelable.Creator<MenuDeepLink>
}
