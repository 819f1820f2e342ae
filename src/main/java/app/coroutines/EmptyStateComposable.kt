package app.coroutines

import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.Button
import androidx.compose.material3.FilterChip
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.recipe.model.SelectableTag
import com.app.tgtg.R
import compose.callComposable
import theme.AppTypography
import theme.Dimens

/** The profile's recipe generator entries (ProfileScreenKt.showActionButtons and showFooter) and the recipe generator's start, preferences and status screens, in the compiled form that their callers use. */
object EmptyStateComposable {
    /** The saved recipes, which open while the generator's banner shows. */
    @Suppress("UNUSED_PARAMETER")
    @JvmStatic fun actionRow(enabled: Boolean, onClick: () -> Unit, composer: Composer, changed: Int) = callComposable(composer) {
        entry(stringResource(R.string.recipe_generator_saved_recipes), enabled, onClick)
    }

    /** The generator itself. */
    @Suppress("UNUSED_PARAMETER")
    @JvmStatic fun secondaryAction(onClick: () -> Unit, composer: Composer, changed: Int) = callComposable(composer) {
        entry(stringResource(R.string.recipe_generator_title), true, onClick)
    }

    /** The generator's onboarding card: try it ([onAction]) or dismiss it ([onDismiss]). */
    @Suppress("UNUSED_PARAMETER")
    @JvmStatic fun footerActions(modifier: Modifier, title: String?, onAction: () -> Unit, onDismiss: () -> Unit, showClose: Boolean,
                                 composer: Composer, changed: Int, default: Int) = callComposable(composer) {
        Row(modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(Dimens.small)) {
            Button(onClick = onAction) { Text(title ?: stringResource(R.string.recipe_generator_title)) }
            TextButton(onClick = onDismiss) { Text(stringResource(R.string.referral_dismiss)) }
        }
    }

    @androidx.compose.runtime.Composable
    private fun entry(label: String, enabled: Boolean, onClick: () -> Unit) {
        Text(label, Modifier.fillMaxWidth().padding(horizontal = Dimens.medium).clickable(enabled = enabled, onClick = onClick)
            .padding(vertical = Dimens.medium), style = AppTypography.body)
        HorizontalDivider()
    }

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
