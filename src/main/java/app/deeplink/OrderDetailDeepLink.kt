package app.deeplink

import android.os.Parcel
import android.os.Parcelable
import app.launchers.RouteFactory

/** A link to an order: the user's order list opens. Fields are written in the order that DeepLinkCreator kind 8 reads them. */
data class OrderDetailDeepLink(
    val orderId: String?,
) : DeepLinkData() {
    override fun getUrl(): String = "order"

    override fun createNavigator(): Function1<*, *> = RouteFactory(this, 2)

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(orderId)
    }

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR: Parcelable.Creator<OrderDetailDeepLink> = DeepLinkCreator(8) as Parcelable.Creator<OrderDetailDeepLink>
    }
}
