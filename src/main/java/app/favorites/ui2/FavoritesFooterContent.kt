package app.favorites.ui2

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.app.tgtg.R
import compose.callComposable
import theme.AppTypography

/**
 * The favourites list's footer in compiled form (a lazy item's content), chosen by [kind]: 0, shown once a page came
 * back empty (no favourites, or none beyond those listed): it asks the user to mark stores as favourites, and its
 * button goes to find some ([onFindFavorites]). The user's recent items that it is handed are shown by the list's header.
 */
class FavoritesFooterContent(private val onFindFavorites: Any?, recentItems: Any?, private val kind: Int) :
    (LazyItemScope, Composer, Int) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) {
        when (kind) {
            0 -> callComposable(composer) {
                Column(Modifier.fillMaxWidth().padding(32.dp), horizontalAlignment = Alignment.CenterHorizontally) {
                    Text(stringResource(R.string.favorites_find_more_text), style = AppTypography.body, textAlign = TextAlign.Center)
                    Button(onClick = onFindFavorites as () -> Unit, modifier = Modifier.padding(top = 16.dp)) {
                        Text(stringResource(R.string.widget_no_favourites_button))
                    }
                }
            }
            else -> throw IllegalArgumentException("FavoritesFooterContent has no kind $kind")
        }
    }
}
