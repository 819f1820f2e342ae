package app.ui.invitation

import androidx.compose.runtime.Composer
import app.compose.snapshot.ComposeUtils

/**
 * The restart block of the header row (InvitationComposables.ActionButton): draws the row again with the title
 * [labelResId], the button's [onClick] and its place ([isExpanded]), and the caller's [changed] flags.
 */
class ApplicationComponent(
    private val isExpanded: Boolean,
    private val labelResId: Int,
    private val onClick: () -> Unit,
    private val changed: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, force: Int) =
        InvitationComposables.ActionButton(labelResId, ComposeUtils.updateChangedFlags(changed or 1), composer, onClick, isExpanded)
}
