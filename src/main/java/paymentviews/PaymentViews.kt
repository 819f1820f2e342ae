/*
 * Compose pieces of the saved-card list: the empty text, one tappable card row, and a timed
 * removal message. The message both reads and clears the state it is given. The caller shows it by
 * setting the value to true and sees it hide when the value turns false.
 */
package paymentviews

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.app.tgtg.R
import com.app.tgtg.model.remote.payment.SavedPaymentMethod
import kotlinx.coroutines.delay
import theme.AppColors
import theme.AppTypography

/** Shown when the user has no saved card. */
@Composable
fun EmptyPaymentOptions() {
    Text(
        text = stringResource(R.string.payment_options_empty),
        modifier = Modifier.padding(32.dp),
        style = AppTypography.body,
        color = AppColors.secondaryText,
    )
}

/** One saved card: its provider and the card's shown value; a tap selects it. */
@Composable
fun PaymentMethodItem(method: SavedPaymentMethod, onClick: () -> Unit) {
    // The first padding lies outside the background, which leaves 4dp between rows. Clickable
    // comes after the background, so the whole card, including its inner 16dp padding, takes the
    // tap.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 4.dp)
            .background(AppColors.surface, RoundedCornerShape(8.dp))
            .clickable(onClick = onClick)
            .padding(16.dp),
    ) {
        // A card with no display value shows an empty line rather than nothing.
        Text(text = method.displayValue.orEmpty(), style = AppTypography.bodyBold, color = AppColors.primaryText)
        // The provider line is left out when the card has no provider.
        method.paymentProvider?.let { Text(text = it.name, style = AppTypography.bodySmall, color = AppColors.secondaryText) }
    }
}

/** The message that a card was removed, shown for a few seconds; isMessageVisible turns false when it hides. */
@Composable
fun ImageSourceLoader(isMessageVisible: MutableState<Boolean>) {
    // The effect is keyed on the state object, so the three-second timer starts when this enters
    // composition. It does not start again when the value is set to true on the same object.
    LaunchedEffect(isMessageVisible) {
        delay(3000)
        isMessageVisible.value = false
    }
    if (isMessageVisible.value) {
        Box(modifier = Modifier.fillMaxSize().padding(16.dp), contentAlignment = Alignment.BottomCenter) {
            Text(
                text = stringResource(R.string.payment_options_card_removed),
                modifier = Modifier.background(AppColors.primaryText, RoundedCornerShape(8.dp)).padding(16.dp),
                style = AppTypography.body,
                color = AppColors.surface,
            )
        }
    }
}
