/*
 * Row content driven by a shared Ref. Mode 0 draws the archive swipe background from the swipe
 * state stored in the ref, and every other mode shows the ref's value as text.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package app.basket.compose

import androidx.compose.material3.SwipeToDismissBoxState as x3_2
import app.basket.ui2.ContentBinding
import app.ui.wrappers.TextComposable
import kotlin.jvm.internal.Ref
import androidx.compose.foundation.layout.RowScope as p0_2

// Mode 0 draws the swipe-to-dismiss background, other modes draw a button label
class SwipeDismissContent(private val ref: Ref.ObjectRef<Any?>, private val mode: Int) : kotlin.Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(o: Any?, o1: Any?, o2: Any?): Any? {
        val scope = o as p0_2
        val composer = o1 as androidx.compose.runtime.Composer
        val changed = o2 as Int
        // The content is skipped only when bit 4 is set and bit 0 is clear, which is the same skip
        // test BasketItemContent uses.
        if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
            if (mode != 0) {
                TextComposable.text(
                    (ref.element as String?).orEmpty(), null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                    composer, 0, 0, 262142,
                )
            } else {
                ContentBinding.ArchiveSwipeBackground(ref.element as x3_2, composer, 8)
            }
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }
}
