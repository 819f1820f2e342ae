/*
 * Describes a hero carousel feed element that kotlinx.serialization decodes under the
 * HERO_CAROUSEL type tag, and that can also be passed through an Android Parcel. writeToParcel and
 * Creator.createFromParcel must handle the fields in the same order: item count, items,
 * elementType, title, subtitle, action. Each nullable object is preceded by a 0/1 presence flag.
 */
package com.app.tgtg.model.remote.item.response

import android.os.Parcel
import android.os.Parcelable
import com.app.tgtg.model.remote.manufacturer.request.AdapterItemType
import com.app.tgtg.model.remote.manufacturer.request.AdapterItemTypeSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("HERO_CAROUSEL")
data class HeroCarouselMnu(
  val items: List<BaseItemMnuV2>,
  @SerialName("type")
  @Serializable(with = AdapterItemTypeSerializer::class)
  override val elementType: AdapterItemType?,
  val title: String?,
  val subtitle: String?,
  @SerialName("action") val modularFeedAction: ModularFeedAction?,
) : ElementMnuV2(), Parcelable {
  class Creator : Parcelable.Creator<HeroCarouselMnu> {
    override fun createFromParcel(parcel: Parcel): HeroCarouselMnu =
      HeroCarouselMnu(
        items = ArrayList<BaseItemMnuV2>().also { list ->
          repeat(parcel.readInt()) {
            // Each item reads exactly the data its own writeToParcel wrote, so a count of 0 leaves
            // the list empty.
            list.add(BaseItemMnuV2.CREATOR.createFromParcel(parcel))
          }
        },
        elementType =
        parcel.readInt().takeIf { it != 0 }?.let {
          AdapterItemType.valueOf(parcel.readString()!!)
        },
        title = parcel.readString(),
        subtitle = parcel.readString(),
        modularFeedAction = parcel.readInt().takeIf { it != 0 }
          ?.let {
            ModularFeedAction.CREATOR.createFromParcel(parcel)
          },
      )

    override fun newArray(size: Int): Array<HeroCarouselMnu?> = arrayOfNulls(size)
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<HeroCarouselMnu> = Creator()
  }

  override fun describeContents(): Int = 0

  override fun writeToParcel(
    dest: Parcel,
    flags: Int,
  ) {
    // The item count precedes the items so the creator knows how many to read.
    dest.writeInt(items.size)
    for (element in (items)) element.writeToParcel(
      dest,
      flags
    )
    // Writes 0 for null, or 1 followed by the constant name, which the creator turns back into the
    // enum with valueOf.
    elementType.also { if (it == null) dest.writeInt(0) else {
      dest.writeInt(1)
      dest.writeString(it.name)
    }}
    dest.writeString(title)
    dest.writeString(subtitle)
    // The action goes last behind the same 0/1 flag, so the creator reads it after subtitle.
    modularFeedAction.also {
      if (it == null) dest.writeInt(0) else {
        dest.writeInt(1)
        it.writeToParcel(dest, flags)
      }
    }
  }
}
