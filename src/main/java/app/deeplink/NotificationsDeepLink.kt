package app.deeplink

import android.os.Parcel
import android.os.Parcelable
import app.launchers.RouteFactory

/** A link to the notification settings. It carries no data: it parcels as one marker int (DeepLinkCreator kind 17). */
object NotificationsDeepLink : DeepLinkData() {
    override fun getUrl(): String = "notifications"

    override fun createNavigator(): Function1<*, *> = RouteFactory(this, 3)

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    @Suppress("UNCHECKED_CAST")
    @JvmField
    val CREATOR: Parcelable.Creator<NotificationsDeepLink> = DeepLinkCreator(17) as Parcelable.Creator<NotificationsDeepLink>
}
