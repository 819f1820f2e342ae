package app.deeplink

import android.os.Parcel
import android.os.Parcelable
import app.launchers.NavigationAction

/** A link to the main screen, on its first tab; also where a link that the app doesn't know leads. It carries no data: it parcels as one marker int (DeepLinkCreator kind 3). */
object HomeDeepLink : DeepLinkData() {
    override fun getUrl(): String = "home"

    override fun createNavigator(): Function1<*, *> = NavigationAction(27)

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    @Suppress("UNCHECKED_CAST")
    @JvmField
    val CREATOR: Parcelable.Creator<HomeDeepLink> = DeepLinkCreator(3) as Parcelable.Creator<HomeDeepLink>
}
