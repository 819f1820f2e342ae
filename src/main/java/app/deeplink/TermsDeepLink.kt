package app.deeplink

import android.os.Parcel
import android.os.Parcelable
import app.launchers.RouteFactory

/** A link to the legal pages (terms). It carries no data: it parcels as one marker int (DeepLinkCreator kind 23). */
object TermsDeepLink : DeepLinkData() {
    override fun getUrl(): String = "terms"

    override fun createNavigator(): Function1<*, *> = RouteFactory(this, 5)

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    @Suppress("UNCHECKED_CAST")
    @JvmField
    val CREATOR: Parcelable.Creator<TermsDeepLink> = DeepLinkCreator(23) as Parcelable.Creator<TermsDeepLink>
}
