package app.ingredients.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.coroutine2.ItemLoaded
import app.ui.invitation.stringId
import com.app.tgtg.model.remote.item.response.PackagingOptions
import theme.AppColors

/** The item page's packaging section: what the store asks its customers to bring (none for an unknown option). */
object PackagingSection {
    @Composable
    @JvmStatic
    fun showPackagingOptions(state: ItemLoaded) {
        val option = state.item.information.packagingOption
        if (option != PackagingOptions.UNKNOWN) Text(stringResource(option.stringId), color = AppColors.textPrimary)
    }
}
