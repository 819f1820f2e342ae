package k6

import androidx.compose.runtime.Composer
import app.compose.ComposeResources

/** Shared steps of the screens' compiled code that stand under this name. */
object e_2 {
    /** The string resource [id], looked up in a group of its own under [key]. */
    @JvmStatic fun r(key: Int, id: Int, composer: Composer, groupComposer: Composer, unused: Boolean): String {
        groupComposer.startReplaceGroup(key)
        val text = ComposeResources.stringResource(id, composer)
        groupComposer.endReplaceGroup()
        return text
    }
}
