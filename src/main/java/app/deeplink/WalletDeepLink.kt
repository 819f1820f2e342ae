package app.deeplink

import android.os.Parcel
import android.os.Parcelable
import app.launchers.NavigationAction

/** A link to the user's vouchers and payment methods, on the profile tab. It carries no data: it parcels as one marker int (DeepLinkCreator kind 18). */
object WalletDeepLink : DeepLinkData() {
    override fun getUrl(): String = "wallet"

    override fun createNavigator(): Function1<*, *> = NavigationAction(29)

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    @Suppress("UNCHECKED_CAST")
    @JvmField
    val CREATOR: Parcelable.Creator<WalletDeepLink> = DeepLinkCreator(18) as Parcelable.Creator<WalletDeepLink>
}
