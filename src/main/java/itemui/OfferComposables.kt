package itemui

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composer
import androidx.compose.ui.res.stringResource
import com.app.tgtg.R
import com.app.tgtg.model.remote.item.response.BasicItem
import compose.callComposable
import theme.AppColors

/** The item view's offer composables in compiled form (see compose/ComposeBridge.kt). */
object OfferComposables {
    /** Tells that the offer of [offer] (the shown item) has run out; its button and dismissing call [onDismiss]. */
    @JvmStatic fun offerDialog(offer: BasicItem?, onDismiss: () -> Unit, composer: Composer, changed: Int) = callComposable(composer) {
        AlertDialog(
            onDismissRequest = onDismiss,
            confirmButton = { TextButton(onDismiss) { Text(stringResource(R.string.item_offer_expired_ok), color = AppColors.primary) } },
            title = { Text(stringResource(R.string.item_offer_expired_title)) },
            text = offer?.let { { Text(it.displayName) } },
        )
    }
}
