package rating

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.app.tgtg.model.remote.item.AverageItemRating
import theme.AppTypography
import theme.Dimens

/** The item's average rating and how many ratings it rests on ("★ 4.6 (128)"); nothing when it has none. */
@Composable
fun AverageRating(rating: AverageItemRating?) {
    if (rating == null) return
    Text("★ ${rating.displayValue} (${rating.ratingCount})", Modifier.padding(Dimens.contentPadding), style = AppTypography.bodyStrong)
}
