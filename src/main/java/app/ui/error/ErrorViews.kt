/*
 * Picks an error message and draws it centred on a full-size screen, with a retry button and a
 * back text button shown only when their callbacks are given. The composable body runs through
 * callComposable with the Composer that the caller passes in.
 */
package app.ui.error

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.app.tgtg.R
import com.app.tgtg.model.local.GenericErrors
import compose.callComposable
import theme.AppColors
import theme.AppTypography
import theme.Dimens

/** A screen's error state in compiled form (see compose/ComposeBridge.kt): what went wrong, and retry and back where given. */
object ErrorViews {
    /**
     * JvmStatic lets Java code call errorView as a static method on ErrorViews.
     */
    @JvmStatic
    fun errorView(
        errors: GenericErrors?, onBack: Function0<*>?, onRetry: Function0<*>?, composer: Composer, changed: Int, default: Int,
    ) = callComposable(composer) {
        // Only Offline and LocationServiceNotAvailable get their own text; null and every other
        // error show the generic message.
        val message = when (errors) {
            is GenericErrors.Offline -> R.string.error_offline
            is GenericErrors.LocationServiceNotAvailable -> R.string.error_location_service
            else -> R.string.err_something_went_wrong
        }
        // The vertical centring keeps the message and buttons together in the middle of the
        // screen, Dimens.medium apart.
        Column(
            modifier = Modifier.fillMaxSize().padding(Dimens.large),
            verticalArrangement = Arrangement.spacedBy(Dimens.medium, Alignment.CenterVertically),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(stringResource(message), style = AppTypography.Subtitle, color = AppColors.textPrimary, textAlign = TextAlign.Center)
            // Retry is the filled button and comes first; back is the lighter text button below
            // it.
            if (onRetry != null) Button(onClick = { onRetry.invoke() }) { Text(stringResource(R.string.error_retry)) }
            if (onBack != null) TextButton(onClick = { onBack.invoke() }) { Text(stringResource(R.string.error_back)) }
        }
    }
}
