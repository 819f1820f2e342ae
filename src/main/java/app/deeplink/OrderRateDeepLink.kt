package app.deeplink

import android.os.Parcel
import android.os.Parcelable
import app.launchers.RouteFactory

/** A link to an order's rating: the user's order list opens. Fields are written in the order that DeepLinkCreator kind 25 reads them. */
data class OrderRateDeepLink(
    val orderId: String?,
) : DeepLinkData() {
    override fun getUrl(): String = "order/rate"

    override fun createNavigator(): Function1<*, *> = RouteFactory(this, 2)

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(orderId)
    }

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR: Parcelable.Creator<OrderRateDeepLink> = DeepLinkCreator(25) as Parcelable.Creator<OrderRateDeepLink>
    }
}
