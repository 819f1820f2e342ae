/*
 * Picks one of two bodies by index and throws IllegalArgumentException for any other. Index 3
 * turns a HeightRangeState into a saveable map of its min and max heights and its scroll value.
 * Index 22 is a composable body that shows a styled string resource.
 */
package app.notifications.settings

import androidx.compose.runtime.Composer as r_2
import androidx.compose.runtime.saveable.SaverScope
import app.compose.ComposeResources
import app.ui7.HeightRangeState
import texts.TextComponents

/** Compose slot lambda or helper callback handled by [index]. */
class ComposeSlotLambda(val index: Int) : Function2<Any?, Any?, Any?> {

    constructor(unused: Int, index: Int) : this(index)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(first: Any?, second: Any?): Any? = when (index) {
        3 -> (first as SaverScope).let { (second as HeightRangeState).let { mapOf("MinHeight" to it.minHeight, "MaxHeight" to it.maxHeight, "ScrollValue" to it.animatable.intValue) } }
        22 -> (first as r_2).run {
            val changed = second as Int
            // When the low two bits of changed are 2, the caller reports unchanged inputs, so
            // shouldExecute may skip the group; otherwise the text is composed.
            if (shouldExecute((changed and 3) != 2, changed and 1)) {
                TextComponents.StyledText(ComposeResources.stringResource(2132019545, this), null, 0L, 0L, null, null, null, null, this, 0, 254)
            } else {
                skipToGroupEnd()
            }
            Unit
        }
        // The other indexes are in ComposeSlotLambdaKinds.kt, which is not built.
        else -> throw IllegalArgumentException("ComposeSlotLambda has no index $index")
    }
}
