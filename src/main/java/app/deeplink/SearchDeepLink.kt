package app.deeplink

import android.os.Parcel
import android.os.Parcelable
import app.launchers.RouteFactory

/** A link to a search: the browse tab opens. Fields are written in the order that DeepLinkCreator kind 10 reads them. */
data class SearchDeepLink(
    val query: String?,
    val category: String?,
) : DeepLinkData() {
    override fun getUrl(): String = "search"

    override fun createNavigator(): Function1<*, *> = RouteFactory(this, 6)

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(query)
        dest.writeString(category)
    }

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR: Parcelable.Creator<SearchDeepLink> = DeepLinkCreator(10) as Parcelable.Creator<SearchDeepLink>
    }
}
