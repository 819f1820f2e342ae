package app.deeplink

import android.os.Parcel
import android.os.Parcelable
import app.launchers.RouteFactory
import com.app.tgtg.model.remote.ItemId

/** A link to a Surprise Bag's page, with the link's query parameters. Fields are written in the order that DeepLinkCreator kind 9 reads them. */
data class ItemDetailDeepLink(
    val itemId: ItemId,
    val deeplinkParametersMap: HashMap<String?, String?>?,
) : DeepLinkData() {
    override fun getUrl(): String = "item"

    override fun createNavigator(): Function1<*, *> = RouteFactory(this, 0)

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        itemId.writeToParcel(dest, flags)
        if (deeplinkParametersMap == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(deeplinkParametersMap.size)
            deeplinkParametersMap.entries.forEach { dest.writeString(it.key); dest.writeString(it.value) }
        }
    }

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR: Parcelable.Creator<ItemDetailDeepLink> = DeepLinkCreator(9) as Parcelable.Creator<ItemDetailDeepLink>
    }
}
