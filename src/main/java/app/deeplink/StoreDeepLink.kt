package app.deeplink

import android.os.Parcel
import android.os.Parcelable
import app.launchers.RouteFactory

/** A link to a store's page. Fields are written in the order that DeepLinkCreator kind 12 reads them. */
data class StoreDeepLink(
    val storeId: String?,
) : DeepLinkData() {
    override fun getUrl(): String = "store"

    override fun createNavigator(): Function1<*, *> = RouteFactory(this, 1)

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(storeId)
    }

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR: Parcelable.Creator<StoreDeepLink> = DeepLinkCreator(12) as Parcelable.Creator<StoreDeepLink>
    }
}
