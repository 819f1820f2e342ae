package app.deeplink

import android.os.Parcel
import android.os.Parcelable
import app.launchers.NavigationAction

/** A link to the parcel shop's tab, with its basket. It carries no data: it parcels as one marker int (DeepLinkCreator kind 11). */
object CartDeepLink : DeepLinkData() {
    override fun getUrl(): String = "cart"

    override fun createNavigator(): Function1<*, *> = NavigationAction(23)

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    @Suppress("UNCHECKED_CAST")
    @JvmField
    val CREATOR: Parcelable.Creator<CartDeepLink> = DeepLinkCreator(11) as Parcelable.Creator<CartDeepLink>
}
