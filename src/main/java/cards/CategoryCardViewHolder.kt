/*
 * Supplies the item view's animated page body: for each ContentState that AnimatedContent hands
 * in, it draws the matching screen inside one full-size Box. The activity, the snackbar host state
 * and the list state come in as untyped fields and are cast on use, so a caller must pass an
 * ItemViewActivity, a SnackbarHostState and a LazyListState. A failed load's retry reaches the
 * activity's view model, and that view model's load then produces the next state that comes back
 * through here.
 */
package cards

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.coroutine2.ContentState
import app.coroutine2.ErrorState
import app.coroutine2.ItemLoaded
import app.experiment.formatPrice
import app.ui.util.ErrorState as ErrorStateContent
import com.app.tgtg.feature.itemview.ui.ItemViewActivity
import com.app.tgtg.model.local.GenericErrors
import compose.callComposable
import itemview.ItemViewModel
import theme.AppColors
import theme.AppTypography
import theme.Dimens

/**
 * A composable content of the screens, per kind. Kind 2: the item view's page for its view model's state (the
 * AnimatedContent of ComposeLambda kind 13): a progress indicator while the item loads, the error state with a
 * retry when it failed, and the item (its name, store, price and description) in [listState] when it loaded; the
 * screen's messages show in [snackbarHostState].
 */
class CategoryCardViewHolder(
    private val target: Any?,
    private val snackbarHostState: Any?,
    private val listState: Any?,
    private val kind: Int,
) : (AnimatedContentScope, ContentState, Composer, Int) -> Unit {
    /**
     * Any kind other than 2 throws, so callers may build this class only with kind 2.
     */
    override fun invoke(scope: AnimatedContentScope, state: ContentState, composer: Composer, changed: Int) = when (kind) {
        2 -> callComposable(composer) {
            // target is cast here, before the state is known, so it must be an ItemViewActivity
            // even when the item has loaded.
            val activity = target as ItemViewActivity
            Box(Modifier.fillMaxSize()) {
                // ItemLoaded draws the list; ErrorState draws the generic error, whose secondary
                // action calls load on the activity's view model again; every other state, loading
                // included, falls to the centred progress indicator.
                when (state) {
                    is ItemLoaded -> LazyColumn(Modifier.fillMaxSize(), state = listState as LazyListState) {
                        // The list has four rows in a fixed order: name, store, price, then
                        // description.
                        val item = state.item
                        item { Text(item.displayName, Modifier.padding(Dimens.spacingM), AppColors.textPrimary, style = AppTypography.title) }
                        // A missing store or store name shows as an empty line, so the price keeps
                        // its place in the list.
                        item {
                            Text(
                                item.store_?.storeName.orEmpty(), Modifier.padding(horizontal = Dimens.spacingM),
                                AppColors.textSecondary, style = AppTypography.body,
                            )
                        }
                        // The price is formatted from the item's information, in the primary
                        // colour.
                        item {
                            Text(
                                formatPrice(item.information.itemPrice), Modifier.padding(Dimens.spacingM),
                                AppColors.primary, style = AppTypography.subtitle,
                            )
                        }
                        // A missing description shows as an empty text rather than removing the
                        // row.
                        item {
                            Text(
                                item.information.description.orEmpty(), Modifier.padding(horizontal = Dimens.spacingM),
                                AppColors.textPrimary, style = AppTypography.body,
                            )
                        }
                    }
                    is ErrorState -> ErrorStateContent(GenericErrors.Generic, onSecondaryCtaClicked = { (activity.viewModel.value as ItemViewModel).load() })
                    else -> CircularProgressIndicator(Modifier.align(Alignment.Center), color = AppColors.primary)
                }
                // The snackbar host comes after the content in the same Box, so messages draw over
                // the page at the bottom centre in every state.
                SnackbarHost(snackbarHostState as SnackbarHostState, Modifier.align(Alignment.BottomCenter))
            }
        }
        else -> throw IllegalArgumentException("CategoryCardViewHolder has no kind $kind")
    }
}
