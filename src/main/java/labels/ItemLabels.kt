package labels

import android.content.Context
import com.app.tgtg.R
import com.app.tgtg.model.remote.item.ItemCategory
import com.app.tgtg.model.remote.item.response.BasicItem

// The labels that the item page's description shows as chips.

/** A description that says nothing: absent or only white space. */
fun String?.isBlankDescription(): Boolean = isNullOrBlank()

/** The item's diet, vegan before vegetarian, or null when it names neither. */
fun getPrimaryTag(context: Context, item: BasicItem): String? {
    val diets = item.information.dietCategories
    return when {
        "VEGAN" in diets -> context.getString(R.string.preferences_vegan)
        "VEGETARIAN" in diets -> context.getString(R.string.preferences_vegetarian)
        else -> null
    }
}

/** The kind of food the item holds, or null for other goods. */
fun getSecondaryTag(context: Context, item: BasicItem): String? = when (item.information.itemCategory) {
    ItemCategory.MEAL -> context.getString(R.string.item_category_meal)
    ItemCategory.BAKED_GOODS -> context.getString(R.string.item_category_baked_goods)
    ItemCategory.BAKERY -> context.getString(R.string.item_category_bakery)
    ItemCategory.GROCERIES -> context.getString(R.string.item_category_groceries)
    ItemCategory.RESTAURANT -> context.getString(R.string.item_category_restaurant)
    ItemCategory.FLOWERS_PLANTS -> context.getString(R.string.item_category_flowers_plants)
    ItemCategory.PET_FOOD -> context.getString(R.string.item_category_pet_food)
    ItemCategory.OTHER -> null
}
