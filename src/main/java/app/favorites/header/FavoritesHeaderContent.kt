package app.favorites.header

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import app.favorites.ui.FavoritesViewModel
import app.favorites.ui2.FavoritesAnimatedButton
import compose.callComposable

/**
 * The favourites list's first item in compiled form (a lazy item's content), chosen by [kind]: 2, the
 * add-to-favourites button over the user's recent items ([items]), its cards opening an item ([onCardClick]) and
 * marking one as a favourite ([onFavoriteClick]); [hideHint] holds whether its hint is left out.
 */
class FavoritesHeaderContent(
    private val viewModel: FavoritesViewModel,
    private val onCardClick: Any?,
    private val onFavoriteClick: Any?,
    private val items: Any?,
    private val hideHint: Any?,
    private val kind: Int,
) : (LazyItemScope, Composer, Int) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) {
        when (kind) {
            2 -> callComposable(composer) {
                FavoritesAnimatedButton(
                    viewModel, (items as State<List<Any>>).value, onCardClick as (Any) -> Unit,
                    onFavoriteClick as (Any) -> Unit, (hideHint as State<Boolean>).value,
                )
            }
            else -> throw IllegalArgumentException("FavoritesHeaderContent has no kind $kind")
        }
    }
}
