package app.ui.actions

import androidx.compose.runtime.Composer
import app.compose.ComposeResources
import app.ui.wrappers.IconComposable
import com.app.tgtg.R
import theme.AppColors

/**
 * A button's content in compiled form, by [kind]: 12 is the close mark of a header row's button that stands after
 * its title (InvitationComposables.ActionButton, expanded); [onClick] is that button's action.
 */
class ActionLambda(private val kind: Int, private val onClick: () -> Unit) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
            IconComposable.icon(ComposeResources.painterResource(R.drawable.ic_sheet_close, 0, composer), null, null, AppColors.headerText, composer, 48, 4)
        } else {
            composer.skipToGroupEnd()
        }
    }
}
