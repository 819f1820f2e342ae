package itemdetails

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.coroutine2.ItemLoaded
import app.itemview.listeners.TranslationState
import theme.AppColors

/** The item page's description section: the item's description, in the user's language where it is translated. */
object AppLog {
    @Composable
    @JvmStatic
    fun showItem(state: ItemLoaded) {
        val information = state.item.information
        val translated = information.descriptionTranslated.takeIf { state.translationStatus == TranslationState.TRANSLATED }
        (translated ?: information.description)?.let { Text(it, color = AppColors.textPrimary) }
    }
}
