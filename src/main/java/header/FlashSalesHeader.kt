package header

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.FavoriteBorder
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import app.item.ui.getOrCreateStoreInformation
import coil.compose.AsyncImage
import com.app.tgtg.R
import com.app.tgtg.model.remote.item.response.SeltaRiaItem
import theme.AppColors
import theme.AppTypography
import theme.Dimens

/**
 * The flash-sale page's collapsing header: the item's cover (faded out as the header collapses, [expandedFraction]
 * 1 when fully open), the back and favourite buttons below the status bar ([topInset]), the store's name and the
 * sale's banner: sold out, over once the item can't be had, else [bannerText]. A tap on the banner opens or closes
 * it and reports the new state with the item to [onBannerClick].
 */
@Composable
fun FlashSalesHeader(
    modifier: Modifier, isAvailable: Boolean, topInset: Dp, expandedFraction: Float, item: SeltaRiaItem,
    isSoldOut: Boolean, bannerText: String, onFavoriteClick: () -> Unit, onBack: () -> Unit,
    onBannerClick: (Any?, Any?) -> Unit,
) {
    val expanded = remember { mutableStateOf(false) }
    Box(modifier.background(AppColors.primary)) {
        AsyncImage(
            item.information.coverPicture.currentUrl, null,
            Modifier.fillMaxSize().alpha(expandedFraction.coerceIn(0f, 1f)), contentScale = ContentScale.Crop,
        )
        Row(Modifier.fillMaxWidth().padding(top = topInset)) {
            IconButton(onBack) { Icon(Icons.Filled.ArrowBack, null, tint = Color.White) }
            Spacer(Modifier.weight(1f))
            IconButton(onFavoriteClick) { Icon(Icons.Filled.FavoriteBorder, null, tint = Color.White) }
        }
        Column(Modifier.align(Alignment.BottomStart).padding(Dimens.contentPadding)) {
            Text(item.getOrCreateStoreInformation().storeNameAndBranch, color = Color.White, style = AppTypography.Title)
            val banner = when {
                isSoldOut -> stringResource(R.string.flash_sale_sold_out)
                !isAvailable -> stringResource(R.string.flash_sale_over)
                else -> bannerText
            }
            if (banner.isNotEmpty()) {
                Text(
                    banner,
                    Modifier.clickable {
                        expanded.value = !expanded.value
                        onBannerClick(expanded.value, item)
                    },
                    color = Color.White, style = AppTypography.body, maxLines = if (expanded.value) Int.MAX_VALUE else 1,
                )
            }
        }
    }
}
