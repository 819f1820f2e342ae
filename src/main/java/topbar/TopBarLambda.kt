/*
 * Provides a top bar as a (Composer, Int) function object chosen by kind. Only kind 26 is handled.
 * Any other kind throws when the bar is invoked, not when the object is built.
 */
package topbar

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composer
import androidx.compose.ui.res.stringResource
import com.app.tgtg.R
import compose.callComposable

/** A screen's top bar, by kind: 26 the partner stores screen's, whose arrow goes back. */
class TopBarLambda(private val kind: Int, private val onBackPressed: () -> Unit) : (Composer, Int) -> Unit {
    /**
     * Opt-in is needed because Material 3's TopAppBar is marked experimental.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    override fun invoke(composer: Composer, changed: Int) = when (kind) {
        // The bar is drawn through callComposable with the caller's composer; changed is not read.
        26 -> callComposable(composer) {
            // The title comes from a string resource, so it follows the device's locale.
            TopAppBar(
                title = { Text(stringResource(R.string.charity_partner_stores_title)) },
                navigationIcon = { IconButton(onClick = onBackPressed) { Icon(Icons.AutoMirrored.Filled.ArrowBack, null) } },
            )
        }
        else -> throw IllegalArgumentException("TopBarLambda has no kind $kind")
    }
}
