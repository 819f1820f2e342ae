package semanticsblocks

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.heading

/** Semantics blocks: kind 10 marks a title (the charity card's heading) as a heading. */
class SemanticsLambda(val kind: Int) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        if (kind == 10) receiver.heading()
    }
}
