/*
 * Builds a Compose column inside callComposable with one row per item and a closing button below
 * them. Each row shows a BasicItem's name and a heart icon, and hands the item itself to the
 * select or remove callback. The callbacks come in untyped and are cast once, before any row is
 * built.
 */
package app.ui.list

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.FavoriteBorder
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.app.tgtg.R
import com.app.tgtg.model.remote.item.response.BasicItem
import compose.callComposable
import theme.AppColors
import theme.AppTypography
import theme.Dimens

/** The app's list composables in compiled form (see compose/ComposeBridge.kt). */
object ListComposables {
    /**
     * Items to pick from: each row opens its item ([onSelect]) or switches it as a favourite ([onRemove]); the
     * button below ends the picking ([onDone]).
     */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic fun selectableList(
        items: List<*>?, onSelect: Function1<*, *>, onRemove: Function1<*, *>, onDone: Function0<*>, composer: Composer, changed: Int,
    ) = callComposable(composer) {
        // The casts are unchecked, so a callback that expects a narrower type throws only when a
        // row calls it with an item of another type.
        val select = onSelect as (Any?) -> Any?
        val remove = onRemove as (Any?) -> Any?
        Column(Modifier.fillMaxWidth()) {
            // A null list draws no rows, leaving only the done button.
            items.orEmpty().forEach { item ->
                Row(
                    Modifier.fillMaxWidth().clickable { select(item) }.padding(horizontal = Dimens.spacingM),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // A non-BasicItem or a null displayName shows empty text. weight(1f) gives the
                    // name whatever width the icon button leaves.
                    Text((item as? BasicItem)?.displayName.orEmpty(), Modifier.weight(1f), AppColors.textPrimary, style = AppTypography.body)
                    IconButton(onClick = { remove(item) }) {
                        // The filled heart shows only when favorite is exactly true. A false or
                        // null value, or a non-BasicItem, shows the outline.
                        Icon(
                            if ((item as? BasicItem)?.favorite == true) Icons.Filled.Favorite else Icons.Filled.FavoriteBorder,
                            stringResource(R.string.favorites_selectable_list_favorite), tint = AppColors.primary,
                        )
                    }
                }
            }
            // Alignment.End follows layout direction, so the button sits at the trailing edge.
            TextButton(onClick = { onDone() }, Modifier.align(Alignment.End)) {
                Text(stringResource(R.string.favorites_selectable_list_done), color = AppColors.primary)
            }
        }
    }
}
