package app.deeplink

import android.os.Parcel
import android.os.Parcelable
import app.launchers.NavigationAction

/** A link to the app from a partner's log-in page, with its web-to-app token (or its error): DeepLinkViewModel logs in with it. Fields are written in the order that DeepLinkCreator kind 26 reads them. */
data class PartnerLoginDeepLink(
    val token: String?,
    val error: String?,
) : DeepLinkData() {
    override fun getUrl(): String = "partnerlogin"

    override fun createNavigator(): Function1<*, *> = NavigationAction(25)

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(token)
        dest.writeString(error)
    }

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR: Parcelable.Creator<PartnerLoginDeepLink> = DeepLinkCreator(26) as Parcelable.Creator<PartnerLoginDeepLink>
    }
}
