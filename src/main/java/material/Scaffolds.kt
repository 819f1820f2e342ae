/*
 * Wraps Material 3's Scaffold in a static method with the compiled calling convention: the
 * composer and the changed and default masks follow the real arguments, and callComposable runs
 * the call within that composer.
 */
package material

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import compose.callComposable
import composition.composableAs

/** Material 3's Scaffold in compiled form (see compose/ComposeBridge.kt): the slots that the callers leave out keep its defaults. */
object Scaffolds {
    /**
     * Only the modifier, top bar, container colour and content are passed to Scaffold.
     */
    @JvmStatic
    fun scaffold(
        modifier: Modifier, topBar: ComposableLambda, bottomBar: ComposableLambda?, snackbarHost: ComposableLambda?,
        floatingActionButton: ComposableLambda?, floatingActionButtonPosition: Int, containerColor: Color, contentColor: Long,
        contentWindowInsets: Any?, content: ComposableLambda, composer: Composer, changed: Int, default: Int,
    ) = callComposable(composer) {
        // The content is cast to take PaddingValues, the padding that Scaffold leaves for its
        // bars.
        Scaffold(modifier, topBar = composableAs<@Composable () -> Unit>(topBar), containerColor = containerColor,
            content = composableAs<@Composable (PaddingValues) -> Unit>(content))
    }
}
