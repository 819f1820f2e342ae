package app.deeplink

import android.os.Parcel
import android.os.Parcelable
import app.launchers.NavigationAction

/** A link to the favourites tab. It carries no data: it parcels as one marker int (DeepLinkCreator kind 5). */
object FavoritesDeepLink : DeepLinkData() {
    override fun getUrl(): String = "favorites"

    override fun createNavigator(): Function1<*, *> = NavigationAction(26)

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    @Suppress("UNCHECKED_CAST")
    @JvmField
    val CREATOR: Parcelable.Creator<FavoritesDeepLink> = DeepLinkCreator(5) as Parcelable.Creator<FavoritesDeepLink>
}
