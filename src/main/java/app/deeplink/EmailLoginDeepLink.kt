/*
 * Carries a user id and an optional token for the login accept route. It builds its navigator as
 * NavigationAction(25) without passing itself, and parcels the two strings in order for
 * DeepLinkCreator kind 6.
 */
package app.deeplink

import android.os.Parcel
import android.os.Parcelable
import app.launchers.NavigationAction

data class EmailLoginDeepLink(
    val userId: String,
    val token: String?,
) : DeepLinkData() {
    override fun getUrl(): String {
        return "login/accept"
    }

    override fun createNavigator(): Function1<*, *> {
        return NavigationAction(25)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // userId must be written before token to mirror the reads in kind 6.
        dest.writeString(userId)
        dest.writeString(token)
    }

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR: Parcelable.Creator<EmailLoginDeepLink> =
            DeepLinkCreator(6) as Parcelable.Creator<EmailLoginDeepLink>
    }
}
