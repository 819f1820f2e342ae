/*
 * Carries an order id for the contact-us follow-up route. It builds its navigator by handing
 * itself and a fixed code to RouteFactory. It is parceled as one string, which DeepLinkCreator
 * kind 0 reads back.
 */
package app.deeplink

import android.os.Parcel
import android.os.Parcelable
import app.launchers.RouteFactory

data class ContactUsFollowUpDeepLink(
    val orderId: String,
) : DeepLinkData() {
    override fun getUrl(): String {
        return "contactus/order/followup"
    }

    override fun createNavigator(): Function1<*, *> {
        return RouteFactory(this@ContactUsFollowUpDeepLink, 16)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(orderId)
    }

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR: Parcelable.Creator<ContactUsFollowUpDeepLink> =
            DeepLinkCreator(0) as Parcelable.Creator<ContactUsFollowUpDeepLink>
    }
}
