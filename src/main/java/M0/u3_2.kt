package M0

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.SwipeToDismissBox
import androidx.compose.material3.SwipeToDismissBoxState
import androidx.compose.material3.SwipeToDismissBoxValue
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import compose.callComposable

/** Material 3's swipe-to-dismiss row, as compiled-form code calls it (compose/ComposeBridge.kt). */
object u3_2 {
    /**
     * The row's content over its background, swiped with [state]. The flags of the call are the defaults' places:
     * the row swipes from the end only (the start-to-end flag is kept, the others stay at their defaults).
     */
    @JvmStatic
    fun a(
        state: SwipeToDismissBoxState,
        backgroundContent: Any,
        modifier: Modifier,
        enableDismissFromStartToEnd: Boolean,
        enableDismissFromEndToStart: Boolean,
        gesturesEnabled: Boolean,
        onDismiss: ((SwipeToDismissBoxValue) -> Unit)?,
        content: Any,
        composer: Composer,
        changed: Int,
    ) = callComposable(composer) {
        SwipeToDismissBox(
            state,
            composition.plainAs<@androidx.compose.runtime.Composable RowScope.() -> Unit>(backgroundContent),
            modifier,
            enableDismissFromStartToEnd = enableDismissFromStartToEnd,
            content = composition.plainAs<@androidx.compose.runtime.Composable RowScope.() -> Unit>(content),
        )
    }
}
