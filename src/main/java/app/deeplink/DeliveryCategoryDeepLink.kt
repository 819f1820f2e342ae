/*
 * Carries a category query for the delivery category route and passes itself with a fixed code to
 * RouteFactory for navigation. It is parceled as one string, which DeepLinkCreator kind 2 reads
 * back.
 */
package app.deeplink

import android.os.Parcel
import android.os.Parcelable
import app.launchers.RouteFactory

data class DeliveryCategoryDeepLink(
    val query: String,
) : DeepLinkData() {
    override fun getUrl(): String {
        return "delivery/category"
    }

    override fun createNavigator(): Function1<*, *> {
        return RouteFactory(this@DeliveryCategoryDeepLink, 18)
    }

    /**
     * Zero means the parcel holds no file descriptors or other special objects.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(query)
    }

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR: Parcelable.Creator<DeliveryCategoryDeepLink> =
            DeepLinkCreator(2) as Parcelable.Creator<DeliveryCategoryDeepLink>
    }
}
