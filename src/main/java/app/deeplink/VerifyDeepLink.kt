package app.deeplink

import android.os.Parcel
import android.os.Parcelable
import app.launchers.NavigationAction

/** A link to the e-mail's verification: the account details open. Fields are written in the order that DeepLinkCreator kind 22 reads them. */
data class VerifyDeepLink(
    val token: String?,
    val isSignUp: Boolean,
) : DeepLinkData() {
    override fun getUrl(): String = "verify"

    override fun createNavigator(): Function1<*, *> = NavigationAction(19)

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(token)
        dest.writeInt(if (isSignUp) 1 else 0)
    }

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR: Parcelable.Creator<VerifyDeepLink> = DeepLinkCreator(22) as Parcelable.Creator<VerifyDeepLink>
    }
}
