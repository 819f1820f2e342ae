package app.ui.wrappers

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Modifier
import compose.callComposable

/**
 * Material 3 Scaffold in compiled form (see compose/ComposeBridge.kt): the modifier, the top bar and the content; the
 * callers leave the other slots at Scaffold's defaults (bits 2 to 8 of `default`).
 */
object Scaffolds {
    @Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
    @JvmStatic fun scaffold(
        modifier: Modifier, topBar: Any?, bottomBar: Any?, snackbarHost: Any?, floatingActionButton: Any?, fabPosition: Int,
        containerColor: Long, contentColor: Long, contentWindowInsets: WindowInsets?, content: Any, composer: Composer,
        changed: Int, default: Int,
    ) = callComposable(composer) {
        // The content is a composable lambda of one argument: Kotlin's cast to a function type of arity 3 would fail on it
        // (a ComposableLambda is a Function2 too), so it is invoked as what it is.
        val body = content as ComposableLambda
        Scaffold(modifier, topBar = (topBar as (@Composable () -> Unit)?) ?: {}, content = { padding -> body.invoke(padding, currentComposer, 0) })
    }
}
