/*
 * Holds one item as decoded from JSON by kotlinx.serialization, and also implements Parcelable by
 * hand so it can be passed through an Android Parcel. writeToParcel and Creator.createFromParcel
 * must walk the fields in exactly the same order, because a Parcel has no field names. Each
 * nullable nested object is preceded by an int flag, 0 for null and 1 for present, which the
 * reader checks before it decodes the object.
 */
package com.app.tgtg.model.remote.item.response

import android.os.Parcel
import android.os.Parcelable
import com.app.tgtg.model.remote.ItemId
import com.app.tgtg.model.remote.item.ItemTagInfo
import com.app.tgtg.model.remote.item.Picture
import com.app.tgtg.model.remote.manufacturer.response.CateringProperties
import com.app.tgtg.model.remote.manufacturer.response.ManufacturerItemProperties
import com.app.tgtg.model.remote.payment.Price
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The last four properties default to null, so JSON that leaves them out still decodes.
 */
@Serializable
data class BaseItemMnuV2(
    @SerialName("item_id")
    val itemId: ItemId,
    @SerialName("item_type")
    val itemType: ItemType,
    @SerialName("name")
    val itemName: String?,
    val subtitle: String?,
    @SerialName("item_price")
    val itemPrice: Price?,
    @SerialName("item_value")
    val itemValue: Price?,
    @SerialName("available_stock")
    val availableStock: Int,
    @SerialName("cover_picture")
    val coverPicture: Picture?,
    @SerialName("manufacturer_properties")
    val manufacturerItemProperties: ManufacturerItemProperties? = null,
    @SerialName("catering_properties")
    val cateringProperties: CateringProperties? = null,
    val tags: List<ItemTagInfo>? = null,
    @SerialName("store_name")
    val storeName: String? = null
) : Parcelable {

  /**
   * Returns 0, meaning the parcel carries no file descriptors.
   */
  override fun describeContents() = 0

  override fun writeToParcel(dest: Parcel, flags: Int) {
    with(dest) {
      itemId.writeToParcel(this, flags)
      // Writes the enum constant's name, which the reader turns back with ItemType.valueOf, so the
      // names must match on both sides.
      writeString(itemType.name)
      writeString(itemName)
      writeString(subtitle)
      // The 0/1 flag written here is what the reader's readInt() == 0 check consumes before it
      // calls Price.CREATOR.
      if (itemPrice == null) {
        writeInt(0)
      } else {
        writeInt(1)
        itemPrice.writeToParcel(this, flags)
      }
      if (itemValue == null) {
        writeInt(0)
      } else {
        writeInt(1)
        itemValue.writeToParcel(this, flags)
      }
      writeInt(availableStock)
      if (coverPicture == null) {
        writeInt(0)
      } else {
        writeInt(1)
        coverPicture.writeToParcel(this, flags)
      }
      if (manufacturerItemProperties == null) {
        writeInt(0)
      } else {
        writeInt(1)
        manufacturerItemProperties.writeToParcel(this, flags)
      }
      if (cateringProperties == null) {
        writeInt(0)
      } else {
        writeInt(1)
        cateringProperties.writeToParcel(this, flags)
      }
      if (tags == null) {
        writeInt(0)
      } else {
        writeInt(1)
        // Size prefix lets the reader pre-size the list
        writeInt(tags.size)
        tags.forEach { it.writeToParcel(this, flags) }
      }
      // storeName is written last and read last, so any new field must be added at the same
      // position in both methods.
      writeString(storeName)
    }
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<BaseItemMnuV2> = Creator()
  }

  class Creator : Parcelable.Creator<BaseItemMnuV2> {
    override fun createFromParcel(parcel: Parcel): BaseItemMnuV2 {
      return with(parcel) {
        BaseItemMnuV2(
          itemId = ItemId.CREATOR.createFromParcel(this),
          itemType = ItemType.valueOf(parcel.readString()!!),
          itemName = readString(),
          subtitle = readString(),
          itemPrice = if (readInt() == 0) null else Price.CREATOR.createFromParcel(this),
          itemValue = if (readInt() == 0) null else Price.CREATOR.createFromParcel(this),
          availableStock = readInt(),
          coverPicture = if (readInt() == 0) null else Picture.CREATOR.createFromParcel(this),
          manufacturerItemProperties = if (readInt() == 0) null else ManufacturerItemProperties.CREATOR.createFromParcel(this),
          cateringProperties = if (readInt() == 0) null else CateringProperties.CREATOR.createFromParcel(this),
          tags = if (readInt() == 0) null else readInt().let { size ->
            ArrayList<ItemTagInfo>(size).apply {
              repeat(size) {
                add(ItemTagInfo.CREATOR.createFromParcel(parcel))
              }
            }
          },
          storeName = readString()
        )
      }
    }

    /**
     * Returns an array of nulls of the requested size.
     */
    override fun newArray(size: Int): Array<BaseItemMnuV2?> {
      return arrayOfNulls(size)
    }
  }
}
