/*
 * Shows a list of feed entries in a RecyclerView using four row layouts: a category card and three
 * item layouts. getItemViewType turns each entry's ListItemType into an int code,
 * onCreateViewHolder inflates the matching binding and wraps it in a holder that carries the
 * shared ItemChangedCallback, and onBindViewHolder fills that holder from the entry at the same
 * position. Each bind builds a fresh handler object from the entry, the binding and the callback,
 * and one clickable view forwards taps to that handler's onClick. The adapter keeps the list
 * reference it was given and reads it by position, so whoever changes that list must also send the
 * matching RecyclerView notify call.
 */
package app.delivery.feed

import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import binding.CategoryCardBinding
import binding.CategoryCardContentBinding
import app.ui.binding.HeroItemBinding
import app.ui.binding.ItemDetailBinding
import app.ui.binding.ItemListBinding
import category.SuspendingHandler
import com.app.tgtg.model.remote.item.response.ItemType
import app.experiment.formatPrice
import delivery.formatEstimatedDelivery
import dimens.px
import images.clearImage
import images.loadCoverImage
import images.loadImage
import v2.ColorResources
import app.item.ui2.MultiRoleHolder
import app.item.ui2.MultiTypeHolder
import app.item.ui2.TaggedHolder

/**
 * Both constructor values are shared by every row: each holder created below receives the same
 * itemChangedCallback, and each bind reads itemList directly by adapter position.
 */
class ItemListAdapter(
    private val itemChangedCallback: ItemChangedCallback,
    private val itemList: ArrayList<ListItemModel>
) : RecyclerView.Adapter<BaseItemViewHolder>() {
    /**
     * These four codes link getItemViewType, onCreateViewHolder and onBindViewHolder. They must
     * stay distinct and agree across all three methods. Otherwise onBindViewHolder would cast a
     * holder to a class that onCreateViewHolder never built for it, and the cast would throw
     * ClassCastException.
     */
    private val categoryCardViewType = 1
    private val originalItemViewType = 2
    private val standardItemViewType = 3
    private val heroItemViewType = 4

    override fun getItemCount(): Int = itemList.size

    /**
     * This when expression has no else branch, so every ListItemType value must be mapped here for
     * it to compile, and each value gives exactly one layout code.
     */
    override fun getItemViewType(position: Int): Int {
        return when (itemList[position].itemType) {
            ListItemType.ORIGINAL_ITEM -> originalItemViewType
            ListItemType.FLAT_CATEGORY_CARD -> categoryCardViewType
            ListItemType.BASKET_STANDARD -> standardItemViewType
            ListItemType.BASKET_HERO -> heroItemViewType
        }
    }

    /**
     * The method asks getItemViewType again instead of reading the holder's type, so the cast in
     * each branch matches the holder that onCreateViewHolder built for this position. An entry
     * that lacks its card or item returns early and leaves the recycled views as the last bind
     * left them.
     */
    override fun onBindViewHolder(holder: BaseItemViewHolder, position: Int) {
        when (getItemViewType(position)) {
            categoryCardViewType -> {
                val cardHolder = holder as ItemCardViewHolder
                // Category rows read only the card field of the entry. A null card skips the whole
                // bind.
                val cardItem = itemList[position].card ?: return
                // A new handler is built on every bind, and the click listener set further down
                // captures this instance, so taps always act on the entry bound last.
                val handler = SuspendingHandler(
                    cardItem,
                    cardHolder.binding,
                    cardHolder.itemChangedCallback
                )
                val title = cardItem.title
                // A card without a title is not touched at all: its content, padding and click
                // listener stay as they were.
                if (title != null) {
                    val cardView = cardHolder.binding.cardView
                    // The card content is inflated separately and added to the card view.
                    val cardContent = CategoryCardContentBinding.inflate(LayoutInflater.from(cardView.context))
                    cardContent.cardTitle.text = title
                    // A missing body shows as an empty subtitle rather than hiding the view.
                    cardContent.cardSubtitle.text = cardItem.body ?: ""
                    val categoryImage = cardItem.categoryImage
                    // The icon is shown only when both the image object and its current URL exist.
                    // With an icon, the content gets 8.px() left padding; without an image object,
                    // the icon is GONE and the left padding is 0. Top and bottom stay at 2.px() in
                    // both cases.
                    if (categoryImage != null) {
                        val imageUrl = categoryImage.currentUrl
                        if (imageUrl != null) {
                            cardContent.categoryIconIv.visibility = View.VISIBLE
                            cardContent.llCardContent.setPadding(8.px(), 2.px(), 0, 2.px())
                            loadImage(imageUrl, cardContent.categoryIconIv, 2131231065)
                        }
                    } else {
                        cardContent.categoryIconIv.visibility = View.GONE
                        cardContent.llCardContent.setPadding(0, 2.px(), 0, 2.px())
                    }
                    // Old content is cleared before the new content is added, so a recycled card
                    // shows only this bind's content and does not stack one layer per bind.
                    cardView.removeAllViews()
                    cardView.addView(cardContent.root)
                    cardView.setOnClickListener { handler.onClick() }
                }
            }
            originalItemViewType -> {
                val mainHolder = holder as ItemListViewHolder
                // Original rows read the item field of the entry. A null item skips the bind.
                val item = itemList[position].item ?: return
                val handler = MultiRoleHolder(item, mainHolder.binding, mainHolder.itemChangedCallback)
                val itemPhotoUrl = item.coverPicture?.currentUrl
                val itemPhoto = mainHolder.binding.ivStoreCoverImage
                val bottleDepositContainer = mainHolder.binding.bottleDepositContainer
                val originalPrice = mainHolder.binding.originalItemPrice
                val title = mainHolder.binding.normalItemPrice
                val featuredTag = mainHolder.binding.featuredTag
                val itemTags = mainHolder.binding.cvTags
                val subtitleInfo = mainHolder.binding.ivBrandLogo
                val valueViewState = mainHolder.binding.itemValuePriceTaxViewState
                // The previous cover image is cleared before the new load starts, so the view does
                // not keep the picture from an earlier bind. A null URL is passed on to
                // loadCoverImage unchanged.
                clearImage(itemPhoto)
                loadCoverImage(itemPhotoUrl, itemPhoto)
                // Only MANUFACTURER items (brand logo) and CATERING items (store logo) can have a
                // logo. Every other type gets null, which hides the logo view just below.
                val brandUrl: String? = when (item.itemType) {
                    ItemType.MANUFACTURER -> item.manufacturerItemProperties?.brand?.brandLogo?.currentUrl
                    ItemType.CATERING -> item.cateringProperties?.storeLogo?.currentUrl
                    else -> null
                }
                val cateringDelivery = mainHolder.binding.cateringDelivery
                // Visibility is set on both paths because the view may be recycled from a row that
                // showed a logo.
                subtitleInfo.visibility = if (brandUrl != null) View.VISIBLE else View.GONE
                if (brandUrl != null) loadImage(brandUrl, subtitleInfo, 2131231065)
                // For example, a MANUFACTURER item with brandName "Acme" and itemName "Box" gives
                // "Acme - Box", while a null or empty brand name gives just "Box". CATERING
                // prefers storeName and falls back to itemName. If the chosen value is null, the
                // result is "".
                val subtitleText = when (item.itemType) {
                    ItemType.MANUFACTURER -> {
                        val bName = item.manufacturerItemProperties?.brand?.brandName
                        if (bName != null && bName.isNotEmpty()) bName + " - " + item.itemName else item.itemName
                    }
                    ItemType.CATERING -> item.storeName ?: item.itemName
                    else -> item.itemName
                } ?: ""
                // The view bound as normalItemPrice receives the name text built above, not a
                // price.
                title.text = subtitleText
                // MANUFACTURER rows show the subtitle and CATERING rows repeat itemName in this
                // second line. Any other type, or a null value, hides the view.
                val mainText: String? = when (item.itemType) {
                    ItemType.MANUFACTURER -> item.subtitle
                    ItemType.CATERING -> item.itemName
                    else -> null
                }
                originalPrice.text = mainText
                originalPrice.visibility = if (mainText != null) View.VISIBLE else View.GONE
                // Only CATERING items with an estimated delivery show the delivery line. The value
                // is read without a safe call inside the block, which relies on the null check in
                // this condition.
                if (item.itemType == ItemType.CATERING
                    && item.cateringProperties?.estimatedDelivery != null
                ) {
                    cateringDelivery.visibility = View.VISIBLE
                    cateringDelivery.text = formatEstimatedDelivery(
                        mainHolder.binding.root.context,
                        item.cateringProperties.estimatedDelivery
                    )
                } else {
                    cateringDelivery.visibility = View.GONE
                }
                // The price text color is one of two fixed colors, picked by
                // MultiRoleHolder.isAvailable.
                featuredTag.text = formatPrice(item.itemPrice)
                featuredTag.setTextColor(
                    ColorResources.getColor(
                        mainHolder.binding.root.context,
                        if (MultiRoleHolder.isAvailable(item)) 2131100677 else 2131100675
                    )
                )
                // Null or empty tags hide the tag view. The inner isEmpty check decides visibility
                // for the list that was actually set.
                if (!item.tags.isNullOrEmpty()) {
                    val validTags = item.tags
                    itemTags.setTags(validTags)
                    itemTags.visibility = if (validTags.isEmpty()) View.GONE else View.VISIBLE
                } else {
                    itemTags.visibility = View.GONE
                }
                // The struck-through value is shown only when itemValue exists and its minorUnits
                // is nonzero, so a value of 0 minor units hides it like a missing one. The flag is
                // OR-ed into the existing paint flags, which keeps any flags already set.
                if (item.itemValue != null && item.itemValue.minorUnits != 0) {
                    valueViewState.text = formatPrice(item.itemValue)
                    valueViewState.paintFlags = valueViewState.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                    valueViewState.visibility = View.VISIBLE
                } else {
                    valueViewState.visibility = View.GONE
                }
                // Unavailable items are dimmed to 40% opacity on six views. Each line calls
                // isAvailable again, so the six values agree only while the item's availability
                // does not change during the bind.
                itemPhoto.alpha = if (MultiRoleHolder.isAvailable(item)) 1f else 0.4f
                valueViewState.alpha = if (MultiRoleHolder.isAvailable(item)) 1f else 0.4f
                featuredTag.alpha = if (MultiRoleHolder.isAvailable(item)) 1f else 0.4f
                title.alpha = if (MultiRoleHolder.isAvailable(item)) 1f else 0.4f
                originalPrice.alpha = if (MultiRoleHolder.isAvailable(item)) 1f else 0.4f
                subtitleInfo.alpha = if (MultiRoleHolder.isAvailable(item)) 1f else 0.4f
                // A bottle deposit is shown only in this layout and only when the manufacturer
                // properties have a non-null deposit.
                if (item.manufacturerItemProperties?.bottleDeposit != null) {
                    bottleDepositContainer.visibility = View.VISIBLE
                } else {
                    bottleDepositContainer.visibility = View.GONE
                }
                // In this layout the add-to-cart button takes taps, not the whole row.
                mainHolder.binding.cirAddToCartButton
                    .setOnClickListener { handler.onClick() }
            }
            // Standard rows bind like original rows, with three differences: the second line
            // always uses item.subtitle whatever the type, availability comes from
            // TaggedHolder.isAvailable, and there is no bottle-deposit view.
            standardItemViewType -> {
                val detailHolder = holder as ItemDetailViewHolder
                val item = itemList[position].item ?: return
                val handler = TaggedHolder(
                    item,
                    detailHolder.binding,
                    detailHolder.itemChangedCallback
                )
                val itemPhotoUrl = item.coverPicture?.currentUrl
                val itemPhoto2 = detailHolder.binding.ivStoreCoverImage
                val title2 = detailHolder.binding.normalItemPrice2
                val originalPrice2 = detailHolder.binding.cardSubTitle
                val featuredTag2 = detailHolder.binding.featuredTag2
                val itemTags2 = detailHolder.binding.cvTags
                val subtitleInfo2 = detailHolder.binding.ivBrandLogo
                val valueViewState2 = detailHolder.binding.itemValuePriceTaxViewState2
                // The cover is cleared before loading, as in the original branch, so a recycled
                // view drops the previous item's image.
                clearImage(itemPhoto2)
                loadCoverImage(itemPhotoUrl, itemPhoto2)
                val brandUrl: String? = when (item.itemType) {
                    ItemType.MANUFACTURER -> item.manufacturerItemProperties?.brand?.brandLogo?.currentUrl
                    ItemType.CATERING -> item.cateringProperties?.storeLogo?.currentUrl
                    else -> null
                }
                val cateringDelivery2 = detailHolder.binding.cateringDelivery
                subtitleInfo2.visibility = if (brandUrl != null) View.VISIBLE else View.GONE
                if (brandUrl != null) loadImage(brandUrl, subtitleInfo2, 2131231065)
                // The name text follows the same rules as the original branch, for example "Acme -
                // Box" for a branded MANUFACTURER item.
                val subtitleText = when (item.itemType) {
                    ItemType.MANUFACTURER -> {
                        val bName = item.manufacturerItemProperties?.brand?.brandName
                        if (bName != null && bName.isNotEmpty()) bName + " - " + item.itemName else item.itemName
                    }
                    ItemType.CATERING -> item.storeName ?: item.itemName
                    else -> item.itemName
                } ?: ""
                title2.text = subtitleText
                // A null subtitle hides the view, for any item type.
                val mainText = item.subtitle
                if (mainText != null) {
                    originalPrice2.text = mainText
                    originalPrice2.visibility = View.VISIBLE
                } else originalPrice2.visibility = View.GONE
                // As in the original branch, the delivery line appears only for CATERING items
                // with an estimated delivery.
                if (item.itemType == ItemType.CATERING
                    && item.cateringProperties?.estimatedDelivery != null
                ) {
                    cateringDelivery2.visibility = View.VISIBLE
                    cateringDelivery2.text = formatEstimatedDelivery(
                        detailHolder.binding.root.context,
                        item.cateringProperties.estimatedDelivery
                    )
                } else {
                    cateringDelivery2.visibility = View.GONE
                }
                featuredTag2.text = formatPrice(item.itemPrice)
                featuredTag2.setTextColor(
                    ColorResources.getColor(
                        detailHolder.binding.root.context,
                        if (TaggedHolder.isAvailable(item)) 2131100677 else 2131100675
                    )
                )
                // Tags hide when null or empty, as in the original branch.
                if (!item.tags.isNullOrEmpty()) {
                    val validTags = item.tags
                    itemTags2.setTags(validTags)
                    itemTags2.visibility = if (validTags.isEmpty()) View.GONE else View.VISIBLE
                } else {
                    itemTags2.visibility = View.GONE
                }
                // A value with 0 minor units is hidden. Otherwise the value is struck through and
                // shown.
                if (item.itemValue != null && item.itemValue.minorUnits != 0) {
                    valueViewState2.text = formatPrice(item.itemValue)
                    valueViewState2.paintFlags = valueViewState2.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                    valueViewState2.visibility = View.VISIBLE
                } else {
                    valueViewState2.visibility = View.GONE
                }
                // Unavailable items are dimmed to 40% opacity, with availability taken from
                // TaggedHolder.isAvailable.
                itemPhoto2.alpha = if (TaggedHolder.isAvailable(item)) 1f else 0.4f
                valueViewState2.alpha = if (TaggedHolder.isAvailable(item)) 1f else 0.4f
                featuredTag2.alpha = if (TaggedHolder.isAvailable(item)) 1f else 0.4f
                title2.alpha = if (TaggedHolder.isAvailable(item)) 1f else 0.4f
                originalPrice2.alpha = if (TaggedHolder.isAvailable(item)) 1f else 0.4f
                subtitleInfo2.alpha = if (TaggedHolder.isAvailable(item)) 1f else 0.4f
                // In this layout the trash button is the only view wired to the handler's onClick.
                detailHolder.binding.cirTrashButton
                    .setOnClickListener { handler.onClick() }
            }
            // Hero rows bind like standard rows, with MultiTypeHolder for the handler and the
            // availability check. There is no catering delivery line.
            heroItemViewType -> {
                val compactVH = holder as ItemCompactViewHolder
                val item = itemList[position].item ?: return
                val handler = MultiTypeHolder(item, compactVH.binding, compactVH.itemChangedCallback)
                val itemPhotoUrl = item.coverPicture?.currentUrl
                val itemPhoto3 = compactVH.binding.ivStoreCoverImage
                val title3 = compactVH.binding.normalItemPrice3
                val originalPrice3 = compactVH.binding.cardSubTitle
                val featuredTag3 = compactVH.binding.featuredTag3
                val itemTags3 = compactVH.binding.cvTags
                val subtitleInfo3 = compactVH.binding.ivBrandLogo
                val valueViewState3 = compactVH.binding.itemValuePriceTaxViewState3
                // The cover is cleared before loading so a recycled hero view drops the old image.
                clearImage(itemPhoto3)
                loadCoverImage(itemPhotoUrl, itemPhoto3)
                val brandUrl: String? = when (item.itemType) {
                    ItemType.MANUFACTURER -> item.manufacturerItemProperties?.brand?.brandLogo?.currentUrl
                    ItemType.CATERING -> item.cateringProperties?.storeLogo?.currentUrl
                    else -> null
                }
                subtitleInfo3.visibility = if (brandUrl != null) View.VISIBLE else View.GONE
                if (brandUrl != null) loadImage(brandUrl, subtitleInfo3, 2131231065)
                // Same name rules as the other item branches: brand-prefixed for MANUFACTURER,
                // storeName first for CATERING, and "" when nothing is found.
                val subtitleText = when (item.itemType) {
                    ItemType.MANUFACTURER -> {
                        val bName = item.manufacturerItemProperties?.brand?.brandName
                        if (bName != null && bName.isNotEmpty()) bName + " - " + item.itemName else item.itemName
                    }
                    ItemType.CATERING -> item.storeName ?: item.itemName
                    else -> item.itemName
                } ?: ""
                title3.text = subtitleText
                val mainText = item.subtitle
                if (mainText != null) {
                    originalPrice3.text = mainText
                    originalPrice3.visibility = View.VISIBLE
                } else originalPrice3.visibility = View.GONE
                // The price color switches between the same two colors as the other branches,
                // based on MultiTypeHolder.isAvailable.
                featuredTag3.text = formatPrice(item.itemPrice)
                featuredTag3.setTextColor(
                    ColorResources.getColor(
                        compactVH.binding.root.context,
                        if (MultiTypeHolder.isAvailable(item)) 2131100677 else 2131100675
                    )
                )
                if (!item.tags.isNullOrEmpty()) {
                    val validTags = item.tags
                    itemTags3.setTags(validTags)
                    itemTags3.visibility = if (validTags.isEmpty()) View.GONE else View.VISIBLE
                } else {
                    itemTags3.visibility = View.GONE
                }
                // The struck-through value appears only when itemValue is present and its
                // minorUnits is nonzero.
                if (item.itemValue != null && item.itemValue.minorUnits != 0) {
                    valueViewState3.text = formatPrice(item.itemValue)
                    valueViewState3.paintFlags = valueViewState3.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                    valueViewState3.visibility = View.VISIBLE
                } else {
                    valueViewState3.visibility = View.GONE
                }
                // Dimming to 40% opacity uses MultiTypeHolder.isAvailable for all six views.
                itemPhoto3.alpha = if (MultiTypeHolder.isAvailable(item)) 1f else 0.4f
                valueViewState3.alpha = if (MultiTypeHolder.isAvailable(item)) 1f else 0.4f
                featuredTag3.alpha = if (MultiTypeHolder.isAvailable(item)) 1f else 0.4f
                title3.alpha = if (MultiTypeHolder.isAvailable(item)) 1f else 0.4f
                originalPrice3.alpha = if (MultiTypeHolder.isAvailable(item)) 1f else 0.4f
                subtitleInfo3.alpha = if (MultiTypeHolder.isAvailable(item)) 1f else 0.4f
                // In this layout the whole card container forwards taps to the handler.
                compactVH.binding.cardContainer
                    .setOnClickListener { handler.onClick() }
            }
        }
    }

    /**
     * Every binding is inflated with a null parent and attachToParent false, and RecyclerView
     * attaches the root itself. Each holder gets the adapter's shared callback.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseItemViewHolder {
        return when (viewType) {
            categoryCardViewType -> {
                val binding = CategoryCardBinding.inflate(
                    LayoutInflater.from(parent.context),
                    null, false
                )
                ItemCardViewHolder(binding, itemChangedCallback)
            }
            originalItemViewType -> {
                val binding = ItemListBinding.inflate(LayoutInflater.from(parent.context), null, false)
                ItemListViewHolder(binding, itemChangedCallback)
            }
            standardItemViewType -> {
                val binding = ItemDetailBinding.inflate(LayoutInflater.from(parent.context), null, false)
                ItemDetailViewHolder(binding, itemChangedCallback)
            }
            heroItemViewType -> {
                val binding = HeroItemBinding.inflate(LayoutInflater.from(parent.context), null, false)
                ItemCompactViewHolder(binding, itemChangedCallback)
            }
            else -> {
                val binding = ItemListBinding.inflate(LayoutInflater.from(parent.context), null, false)
                ItemListViewHolder(binding, itemChangedCallback)
            }
        }
    }
}
