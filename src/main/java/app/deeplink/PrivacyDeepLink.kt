package app.deeplink

import android.os.Parcel
import android.os.Parcelable
import app.launchers.RouteFactory

/** A link to the legal pages (privacy). It carries no data: it parcels as one marker int (DeepLinkCreator kind 24). */
object PrivacyDeepLink : DeepLinkData() {
    override fun getUrl(): String = "privacy"

    override fun createNavigator(): Function1<*, *> = RouteFactory(this, 5)

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    @Suppress("UNCHECKED_CAST")
    @JvmField
    val CREATOR: Parcelable.Creator<PrivacyDeepLink> = DeepLinkCreator(24) as Parcelable.Creator<PrivacyDeepLink>
}
