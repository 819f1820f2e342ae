package basketviews

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.res.stringResource
import com.app.tgtg.R
import compose.callComposable

/** The parcel basket's warnings in compiled form (see compose/ComposeBridge.kt); acknowledging one closes it. */
object BasketViews {
    /** The basket holds the most items it may. */
    @JvmStatic
    fun maxItemCountWarning(onAcknowledge: Function0<*>, composer: Composer, changed: Int) = callComposable(composer) {
        Warning(R.string.basket_max_items_title, R.string.basket_max_items_body, onAcknowledge)
    }

    /** What the basket's delivery takes: where it goes and when. */
    @JvmStatic
    fun deliveryInfoWarning(onAcknowledge: Function0<*>, composer: Composer, changed: Int) = callComposable(composer) {
        Warning(R.string.basket_delivery_info_title, R.string.basket_delivery_info_body, onAcknowledge)
    }

    @Composable
    private fun Warning(title: Int, body: Int, onAcknowledge: Function0<*>) {
        AlertDialog(
            onDismissRequest = { onAcknowledge.invoke() },
            confirmButton = { TextButton(onClick = { onAcknowledge.invoke() }) { Text(stringResource(R.string.basket_warning_ok)) } },
            title = { Text(stringResource(title)) },
            text = { Text(stringResource(body)) },
        )
    }
}
