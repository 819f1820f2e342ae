package app.coroutines

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.Button
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.recipe.model.SelectableTag
import com.app.tgtg.R
import compose.callComposable

/** The recipe generator's start, preferences and status screens, in the compiled form that their callers use. */
object EmptyStateComposable {

    /**
     * The start: what the generator does, and the button that opens its camera ([onStart]); held back while the
     * generation limit is reached. [onStep] tracks the intro step shown (0).
     */
    @JvmStatic
    fun rateLimitContent(modifier: Modifier?, rateLimitReached: Boolean, onStart: () -> Unit, onStep: (Any?) -> Unit, composer: Composer, changed: Int) =
        callComposable(composer) {
            LaunchedEffect(Unit) { onStep(0) }
            Column(modifier ?: Modifier.fillMaxSize().padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
                Text(stringResource(R.string.recipe_generator_title), fontSize = 24.sp)
                Text(stringResource(R.string.recipe_generator_intro))
                if (rateLimitReached) Text(stringResource(R.string.recipe_generator_limit_reached))
                Button(onStart, enabled = !rateLimitReached) { Text(stringResource(R.string.recipe_generator_take_photos)) }
            }
        }

    /** The preferences: the tags offered, each picked or not by its text ([onToggle]), and Generate ([onOpen]). */
    @JvmStatic
    fun Content(changed: Int, composer: Composer, tags: List<*>, onOpen: Function0<*>, onToggle: Function1<*, *>) =
        callComposable(composer) {
            @Suppress("UNCHECKED_CAST")
            val toggle = onToggle as (Any?) -> Any?
            Column(Modifier.fillMaxSize().padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
                Text(stringResource(R.string.recipe_generator_preferences), fontSize = 24.sp)
                Row(Modifier.horizontalScroll(rememberScrollState()), Arrangement.spacedBy(8.dp)) {
                    tags.forEach { tag ->
                        tag as SelectableTag
                        FilterChip(tag.isSelected, { toggle(tag.tag.text) }, { Text(tag.tag.text) })
                    }
                }
                Button({ onOpen() }) { Text(stringResource(R.string.recipe_generator_generate)) }
            }
        }

    /** The status: its lines, one under the other. */
    @JvmStatic
    fun ListContent(changed: Int, composer: Composer, modifier: Modifier?, lines: List<Any?>) =
        callComposable(composer) {
            Column(modifier ?: Modifier.fillMaxSize().padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
                lines.forEach { Text(it.toString()) }
            }
        }
}
