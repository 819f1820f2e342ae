package app.deeplink

import android.os.Parcel
import android.os.Parcelable
import app.launchers.RouteFactory

/** A link to the browse tab's filters: the browse tab opens. Fields are written in the order that DeepLinkCreator kind 21 reads them. */
data class FilterDeepLink(
    val filters: HashMap<String?, String?>?,
) : DeepLinkData() {
    override fun getUrl(): String = "filter"

    override fun createNavigator(): Function1<*, *> = RouteFactory(this, 6)

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (filters == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(filters.size)
            filters.entries.forEach { dest.writeString(it.key); dest.writeString(it.value) }
        }
    }

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR: Parcelable.Creator<FilterDeepLink> = DeepLinkCreator(21) as Parcelable.Creator<FilterDeepLink>
    }
}
