package app.deeplink

import android.os.Parcel
import android.os.Parcelable
import app.launchers.RouteFactory

/** A link to the help centre. It carries no data: it parcels as one marker int (DeepLinkCreator kind 29). */
object HelpDeepLink : DeepLinkData() {
    override fun getUrl(): String = "help"

    override fun createNavigator(): Function1<*, *> = RouteFactory(this, 4)

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    @Suppress("UNCHECKED_CAST")
    @JvmField
    val CREATOR: Parcelable.Creator<HelpDeepLink> = DeepLinkCreator(29) as Parcelable.Creator<HelpDeepLink>
}
