/*
 * Holds an item, an optional review text and the link's parameters. It opens the same destination
 * as the item page link, with the same route kind 0. writeToParcel lays the fields down in a fixed
 * sequence that the shared creator must read back in step.
 */
package app.deeplink

import android.os.Parcel
import android.os.Parcelable
import app.launchers.RouteFactory
import com.app.tgtg.model.remote.ItemId

/** A link to a Surprise Bag's reviews: its page opens. Fields are written in the order that DeepLinkCreator kind 14 reads them. */
data class ItemReviewDeepLink(
    val itemId: ItemId,
    val review: String?,
    val deeplinkParametersMap: HashMap<String?, String?>?,
) : DeepLinkData() {
    override fun getUrl(): String = "item/review"

    override fun createNavigator(): Function1<*, *> = RouteFactory(this, 0)

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        itemId.writeToParcel(dest, flags)
        dest.writeString(review)
        // The leading flag makes null and empty parcel differently: null writes only 0, while an
        // empty map writes 1 and then a size of 0.
        if (deeplinkParametersMap == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(deeplinkParametersMap.size)
            // Each entry writes its key and then its value, so a map of two entries writes 1, 2
            // and then four strings.
            deeplinkParametersMap.entries.forEach { dest.writeString(it.key); dest.writeString(it.value) }
        }
    }

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR: Parcelable.Creator<ItemReviewDeepLink> = DeepLinkCreator(14) as Parcelable.Creator<ItemReviewDeepLink>
    }
}
