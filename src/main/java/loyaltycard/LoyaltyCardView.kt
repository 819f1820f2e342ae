/*
 * Draws the loyalty card as one Compose column: a title, then, when revealed, a row of round
 * stamps and a line counting them, and last a line with the validity date. The column's laid-out
 * height is converted to dp and passed to the caller's callback, and the whole card is one tap
 * target.
 */
package loyaltycard

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.experiment.DateFormatter
import com.app.tgtg.R
import com.app.tgtg.model.remote.profile.response.ProfileFeatureState
import theme.AppColors
import theme.AppTypography

/**
 * The loyalty card itself: a stamp for each of [orderCount] orders out of [maxPoints] (shown once [isRevealed]) and
 * until when it holds; its measured height goes to [onHeightMeasured], a tap to [onClick].
 */
@Suppress("UNUSED_PARAMETER")
@Composable
fun LoyaltyCardView(
    modifier: Modifier?,
    title: String?,
    state: ProfileFeatureState,
    orderCount: Int,
    maxPoints: Int,
    expiryDate: String,
    onHeightMeasured: (Dp) -> Unit,
    onClick: () -> Unit,
    hasVouchers: Boolean,
    isRevealed: Boolean
) {
    // The density is read here because LocalDensity can only be read during composition, and the
    // positioning callback runs outside it.
    val density = LocalDensity.current
    // Modifier order counts: onGloballyPositioned sits before padding, so the reported height
    // includes the 16dp padding, and clickable sits before padding, so the padded area takes taps
    // too.
    Column(
        (modifier ?: Modifier).fillMaxWidth()
            .onGloballyPositioned { onHeightMeasured(with(density) { it.size.height.toDp() }) }
            .background(AppColors.cardBackground, RoundedCornerShape(12.dp))
            .border(1.dp, AppColors.cardBorder, RoundedCornerShape(12.dp))
            .clickable(onClick = onClick)
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // A null title falls back to the feature's default title string.
        Text(title ?: stringResource(R.string.loyalty_feature_title), style = AppTypography.Subtitle, color = AppColors.primary)
        if (isRevealed) {
            Row(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                // Stamps are numbered from 0. With orderCount 3 and maxPoints 5, stamps 0 to 2 get
                // the primary colour and 3 to 4 surfaceVariant. An orderCount above maxPoints
                // fills them all, and a maxPoints of 0 or less draws none.
                repeat(maxPoints) { stamp ->
                    val color = if (stamp < orderCount) AppColors.primary else AppColors.surfaceVariant
                    Box(Modifier.size(20.dp).background(color, CircleShape))
                }
            }
            Text(stringResource(R.string.loyalty_card_stamps, orderCount, maxPoints), style = AppTypography.body)
        }
        // Only EXPIRED picks the expired wording; every other state gets the expires wording, both
        // filled with the same formatted date.
        val validity = if (state == ProfileFeatureState.EXPIRED) R.string.loyalty_card_expired else R.string.loyalty_card_expires
        Text(stringResource(validity, DateFormatter.formatDate(expiryDate)), style = AppTypography.caption, color = AppColors.secondaryText)
    }
}
