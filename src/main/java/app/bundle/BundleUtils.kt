package app.bundle

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.FavoriteBorder
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composer
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.app.tgtg.R
import compose.callComposable
import kotlinx.coroutines.flow.StateFlow
import theme.AppColors
import theme.AppTypography
import theme.Dimens

/** The screens after a rating, as compiled-form code calls them. */
object BundleUtils {
    /**
     * The thanks after a rating. With [showPrompt] it offers to keep the store as a favourite: the heart shows
     * [isFavorite] and toggles it ([onToggleFavorite]); once one was added ([added]) it leads to the user's profile
     * ([onOpenProfile]). "Not now" is [onNotNow], "Done" [onDone], the close button [onClose].
     */
    @JvmStatic
    fun FavoritePromptScreen(
        isFavorite: Boolean, showPrompt: Boolean, added: StateFlow<Boolean>, onClose: () -> Unit, onOpenProfile: () -> Unit,
        onToggleFavorite: () -> Unit, onNotNow: () -> Unit, onDone: () -> Unit, composer: Composer, changed: Int,
    ) = callComposable(composer) {
        val wasAdded = added.collectAsState().value
        Column(Modifier.fillMaxSize().padding(Dimens.contentPadding)) {
            IconButton(onClose) { Icon(Icons.Filled.Close, null) }
            Text(stringResource(R.string.rating_thanks), style = AppTypography.Title)
            if (showPrompt) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(stringResource(R.string.rating_favourite_prompt), Modifier.weight(1f), style = AppTypography.body)
                    IconButton(onToggleFavorite) {
                        Icon(if (isFavorite) Icons.Filled.Favorite else Icons.Filled.FavoriteBorder, null, tint = AppColors.primary)
                    }
                }
                if (wasAdded) TextButton(onOpenProfile) { Text(stringResource(R.string.rating_go_to_profile)) }
                else TextButton(onNotNow) { Text(stringResource(R.string.rating_not_now)) }
            }
            Spacer(Modifier.weight(1f))
            Button(onDone, Modifier.fillMaxWidth()) { Text(stringResource(R.string.rating_done)) }
        }
    }
}
