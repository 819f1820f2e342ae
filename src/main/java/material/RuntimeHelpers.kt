package material

import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.mutableIntStateOf
import compose.callComposable

/** Compose runtime steps in compiled form (see compose/ComposeBridge.kt). */
object RuntimeHelpers {
    /** A new int state, kept in the slot just read. */
    @JvmStatic
    fun rememberIntState(value: Int, composer: Composer): MutableIntState =
        mutableIntStateOf(value).also { composer.updateRememberedValue(it) }

    /** The loading indicator, in its own group [key]. */
    @JvmStatic
    fun loadingIndicatorGroup(key: Int, changed: Int, composer: Composer, scope: Composer, default: Boolean) {
        composer.startReplaceGroup(key)
        callComposable(composer) { CircularProgressIndicator() }
        composer.endReplaceGroup()
    }

    /** A `when` over all of an enum's values found none: closes the branch's group [key] and fails. */
    @JvmStatic
    fun unexpectedBranch(key: Int, composer: Composer, default: Boolean): Throwable {
        composer.startReplaceGroup(key)
        composer.endReplaceGroup()
        return NoWhenBranchMatchedException()
    }
}
