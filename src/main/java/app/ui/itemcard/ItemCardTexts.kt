package app.ui.itemcard

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.app.tgtg.model.remote.item.ItemTagInfo
import compose.callComposable
import theme.AppColors
import theme.AppTypography

/** The texts of an item card (ItemCardContent), which calls them in compiled form. */
object ItemCardTexts {
    /** The card's title (the store's name), on one line. */
    @JvmStatic
    fun title(text: String, composer: Composer, changed: Int) = callComposable(composer) {
        Text(text, color = AppColors.cardTitle, style = AppTypography.cardTitle, maxLines = 1, overflow = TextOverflow.Ellipsis)
    }

    /** When the item can be picked up. */
    @JvmStatic
    fun pickupText(text: String, composer: Composer, changed: Int) = callComposable(composer) {
        Text(text, color = AppColors.cardDescription, style = AppTypography.cardDescription, maxLines = 1, overflow = TextOverflow.Ellipsis)
    }

    /** The item's average rating, after a star. */
    @JvmStatic
    fun rating(changed: Int, default: Int, composer: Composer, displayValue: String) = callComposable(composer) {
        Text("★ $displayValue", color = AppColors.cardDescription, style = AppTypography.cardDescription)
    }

    /** The item's price, after the [icon] that marks a special price (none for a plain one). */
    @JvmStatic
    fun priceLabel(modifier: Modifier, price: String, icon: Int?, composer: Composer, changed: Int) = callComposable(composer) {
        Row(modifier, verticalAlignment = Alignment.CenterVertically) {
            if (icon != null) Icon(painterResource(icon), null, Modifier.size(16.dp), tint = AppColors.primary)
            Text(price, color = AppColors.primary, style = AppTypography.cardTitle)
        }
    }

    /** One of the item's tags, as a chip. */
    @JvmStatic
    fun tag(tag: ItemTagInfo, modifier: Modifier, composer: Composer) = callComposable(composer) {
        Text(
            tag.text, modifier.background(AppColors.chipBackground, RoundedCornerShape(4.dp)).padding(horizontal = 6.dp, vertical = 2.dp),
            color = AppColors.textPrimary, style = AppTypography.caption,
        )
    }
}
