package E9

import androidx.compose.runtime.Composer
import androidx.navigation.NavHostController
import app.compose.snapshot.ComposeUtils
import app.ui.util.AppUtils

/** A composable's restart, chosen by [kind]: 4 composes AppUtils.NavigationScreen again with the arguments it was called with. */
class C_2(
    private val navController: NavHostController,
    private val isEnabled: Boolean,
    private val onClose: kotlin.jvm.functions.Function0<*>?,
    private val changed: Int,
    private val kind: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, ignored: Int) = when (kind) {
        4 -> AppUtils.NavigationScreen(navController, isEnabled, onClose, composer, ComposeUtils.updateChangedFlags(changed or 1))
        else -> throw IllegalArgumentException("C_2 has no kind $kind")
    }
}
