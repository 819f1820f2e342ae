package app.deeplink

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import app.launchers.RouteFactory

/** A link to a web page, shown in the app's web view. Fields are written in the order that DeepLinkCreator kind 19 reads them. */
data class WebLinkDeepLink(
    val uri: Uri?,
) : DeepLinkData() {
    override fun getUrl(): String = "web"

    override fun createNavigator(): Function1<*, *> = RouteFactory(this, 7)

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(uri, flags)
    }

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR: Parcelable.Creator<WebLinkDeepLink> = DeepLinkCreator(19) as Parcelable.Creator<WebLinkDeepLink>
    }
}
