package dismiss

import androidx.compose.material3.SwipeToDismissBoxState
import androidx.compose.runtime.Composer
import app.basket.ui2.ContentBinding
import app.compose.snapshot.ComposeUtils.updateChangedFlags

/** Composes a basket row's swipe background again when its scope is invalidated (kind 11), with its state. */
class DismissRestart(
    @JvmField val dismissState: SwipeToDismissBoxState,
    @JvmField val changed: Int,
    @JvmField val kind: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, ignored: Int) {
        ContentBinding.ArchiveSwipeBackground(dismissState, composer, updateChangedFlags(changed or 1))
    }
}
