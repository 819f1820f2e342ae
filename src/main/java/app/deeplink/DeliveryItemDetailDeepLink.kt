/*
 * Carries an item id and an optional map of extra link parameters for the delivery item route. It
 * navigates through RouteFactory and writes both values to a Parcel in the layout that
 * DeepLinkCreator kind 4 decodes.
 */
package app.deeplink

import android.os.Parcel
import android.os.Parcelable
import app.launchers.RouteFactory
import com.app.tgtg.model.remote.ItemId

data class DeliveryItemDetailDeepLink(
    val itemId: ItemId,
    val deeplinkParametersMap: HashMap<String?, String?>?,
) : DeepLinkData() {
    override fun getUrl(): String {
        return "item/delivery"
    }

    override fun createNavigator(): Function1<*, *> {
        return RouteFactory(this@DeliveryItemDetailDeepLink, 19)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        itemId.writeToParcel(dest, flags)
        // The leading flag tells a null map from an empty one. Null writes only 0, while an empty
        // map writes 1 and then a size of 0.
        if (deeplinkParametersMap == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(deeplinkParametersMap.size)
            // Keys and values may be null, because writeString accepts null and readString returns
            // it; hence the nullable map types.
            deeplinkParametersMap.entries.forEach { dest.writeString(it.key); dest.writeString(it.value) }
        }
    }

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR: Parcelable.Creator<DeliveryItemDetailDeepLink> =
            DeepLinkCreator(4) as Parcelable.Creator<DeliveryItemDetailDeepLink>
    }
}
