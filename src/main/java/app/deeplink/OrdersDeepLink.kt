package app.deeplink

import android.os.Parcel
import android.os.Parcelable
import app.launchers.RouteFactory

/** A link to the user's order list. It carries no data: it parcels as one marker int (DeepLinkCreator kind 16). */
object OrdersDeepLink : DeepLinkData() {
    override fun getUrl(): String = "orders"

    override fun createNavigator(): Function1<*, *> = RouteFactory(this, 2)

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    @Suppress("UNCHECKED_CAST")
    @JvmField
    val CREATOR: Parcelable.Creator<OrdersDeepLink> = DeepLinkCreator(16) as Parcelable.Creator<OrdersDeepLink>
}
