/*
 * Pairs an ItemTagInfo with its BasicItem as a Parcelable ItemInfoType. The tag info writes itself
 * directly and the item is written as a nested parcelable; CREATOR reads them back in that order.
 */
package app.coroutine2

import android.os.Parcel
import android.os.Parcelable
import com.app.tgtg.model.remote.item.ItemTagInfo
import com.app.tgtg.model.remote.item.response.BasicItem

data class ItemTag2(
    val tagInfo: ItemTagInfo,
    val item: BasicItem
) : ItemInfoType, Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        tagInfo.writeToParcel(dest, flags)
        dest.writeParcelable(item, flags)

    }

    /**
     * The printed prefix is Tag, not the class name.
     */
    override fun toString(): String = "Tag(tagInfo=$tagInfo, item=$item)"

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ItemTag2> {
            override fun createFromParcel(parcel: Parcel): ItemTag2 {
                // The item is loaded with this class's class loader. If it reads back as null, the
                // !! throws instead of building an ItemTag2.
                return ItemTag2(
                    tagInfo = ItemTagInfo.CREATOR.createFromParcel(parcel),
                    item = parcel.readParcelable(ItemTag2::class.java.classLoader)!!
                )
            }

            override fun newArray(size: Int): Array<ItemTag2?> {
                return arrayOfNulls(size)
            }
        }
    }
}
