/*
 * Returns a composed modifier factory that makes a node clickable, taking its interaction source
 * from the composer's current slot or creating one when the slot is empty, and routing clicks to a
 * callback built from the scope, handler, both texts and platform service.
 */
package app.ingredients.ui

import androidx.compose.foundation.clickable
import E1.y0_2
import Ze.c_2
import kotlinx.coroutines.CoroutineScope

/**
 * The click callback r7.l_2 is rebuilt on every invocation from all five captured arguments, and
 * clickable gets null indication.
 */
internal fun composedClickable(
    onClickLabel: String?,
    coroutineScope: CoroutineScope,
    clickHandler: c_2,
    primaryText: String,
    platformService: y0_2,
    secondaryText: String,
): d1.t_2.(androidx.compose.runtime.Composer, Int) -> d1.t_2 = { composer, _ ->
    composer.startReplaceGroup(-310878134)
    val role = L1.h_2(0)
    // the role is only set when a click label is given
    val clickRole = if (onClickLabel == null) null else role
    val remembered = composer.rememberedValue()
    val interactionSource = (if (remembered === androidx.compose.runtime.Composer.Empty) app.compose.snapshot.ComposeUtils.rememberInteractionSource(composer) else remembered) as n0.l_2
    val onClick = r7.l_2(coroutineScope, clickHandler, primaryText, platformService, secondaryText)
    val modifier = this.clickable(interactionSource, null, onClickLabel = onClickLabel, role = clickRole, onClick = (onClick) as () -> Unit)
    composer.endReplaceGroup()
    modifier
}
