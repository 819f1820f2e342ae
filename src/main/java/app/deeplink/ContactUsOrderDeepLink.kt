/*
 * Carries an order id for the contact-us order route and passes itself with a fixed code to
 * RouteFactory for navigation. It parcels as a single string.
 */
package app.deeplink

import android.os.Parcel
import android.os.Parcelable
import app.launchers.RouteFactory

data class ContactUsOrderDeepLink(
    val orderId: String,
) : DeepLinkData() {
    override fun getUrl(): String {
        return "contactus/order"
    }

    override fun createNavigator(): Function1<*, *> {
        return RouteFactory(this@ContactUsOrderDeepLink, 17)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(orderId)
    }

    companion object {
        /**
         * Kind 1 must match the ContactUsOrderDeepLink branch of DeepLinkCreator, or unparceling
         * builds the wrong type.
         */
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR: Parcelable.Creator<ContactUsOrderDeepLink> =
            DeepLinkCreator(1) as Parcelable.Creator<ContactUsOrderDeepLink>
    }
}
