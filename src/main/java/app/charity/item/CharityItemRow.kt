@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package app.charity.item

import app.favorites.ui2.CharityCardContent
import com.app.tgtg.model.remote.item.response.CharityItem
import kotlin.Function3 as TriFunction
import lambdas.ComposableLambdas
import lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState

class CharityItemRow(
    val listState: MutableState<*>,
    val startPadding: Float,
    val item: CharityItem,
    val endPadding: Float,
) : TriFunction<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) {
        // The 0x11 mask test passes unless bit 0x10 is set and bit 0x1 is clear. When
        // shouldExecute declines, the card is not rebuilt.
        if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
            CallbackManager.itemCard(
                1,
                CallbackManager.cardModifier(listState),
                ComposableLambdas.remember(
                    730993097,
                    CharityCardContent(startPadding, item, endPadding),
                    composer,
                ),
                composer,
                390,
            )
        } else {
            // Skipping leaves the previously emitted card untouched.
            composer.skipToGroupEnd()
        }
    }
}
