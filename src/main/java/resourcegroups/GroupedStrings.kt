package resourcegroups

import androidx.compose.runtime.Composer
import androidx.compose.ui.res.stringResource
import compose.composeValue

/** A string resource read in its own group, in compiled form (see compose/ComposeBridge.kt). */
object GroupedStrings {
    @JvmStatic
    fun getInGroup(key: Int, id: Int, composer: Composer, scope: Composer, default: Boolean): String {
        composer.startReplaceGroup(key)
        val text = composeValue(composer) { stringResource(id) }
        composer.endReplaceGroup()
        return text
    }
}
