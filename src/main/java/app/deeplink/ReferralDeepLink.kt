package app.deeplink

import android.os.Parcel
import android.os.Parcelable
import app.launchers.NavigationAction

/** A link to the referral screen. Fields are written in the order that DeepLinkCreator kind 15 reads them. */
data class ReferralDeepLink(
    val code: String?,
) : DeepLinkData() {
    override fun getUrl(): String = "referral"

    override fun createNavigator(): Function1<*, *> = NavigationAction(21)

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(code)
    }

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR: Parcelable.Creator<ReferralDeepLink> = DeepLinkCreator(15) as Parcelable.Creator<ReferralDeepLink>
    }
}
