@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package app.coroutines

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import app.recipe.model.SelectableRecipeItem
import callbacks.ItemClick
import content.ListItemsContent
import kotlin.Function3 as TriFunction
import layouts.ContentPadding
import layouts.LayoutUtils
import shared.SharedUi
import theme.AppColors

/** Recipe content: a flow row of items (kind 0) or a padded lazy list (other kinds). */
class RecipeFlowContent(
    private val items: List<SelectableRecipeItem>,
    private val onClick: (SelectableRecipeItem) -> Unit,
    private val kind: Int,
) : TriFunction<Any?, Any?, Any?, Unit> {

    /**
     * p2 is the composer and p3 the changed mask. p1 is the content padding and is read only by
     * the list variant.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        if (kind == 0) {
            val composer = p2 as Composer
            val changed = p3 as Int
            if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                // Remembered actions are matched by position in the loop. Each one is rebuilt when
                // the callback or the item at that position changes.
                items.forEach { item ->
                    val click = onClick
                    val invalid = composer.changed(click) or composer.changed(item)
                    var action = composer.rememberedValue()
                    if (invalid || action === androidx.compose.runtime.Composer.Empty) {
                        action = ItemClick(16, click, item)
                        composer.updateRememberedValue(action)
                    }
                    @Suppress("UNCHECKED_CAST")
                    TranslationStatus.Item(item, action as () -> Unit, composer, 0)
                }
            } else {
                composer.skipToGroupEnd()
            }
            return
        }
        val padding = p1 as ContentPadding
        val composer = p2 as Composer
        var changed = p3 as Int
        // When the caller supplied no bits for the padding, it is compared here: 4 if changed, 2
        // if not.
        if ((changed and 6) == 0) {
            changed = changed or (if (composer.changed(padding)) 4 else 2)
        }
        // The body runs when bit 0 forces it or when the masked bits differ from 18. Otherwise the
        // previous output is kept.
        if (composer.shouldExecute((changed and 0x13) != 18, changed and 1)) {
            val background = AppColors.background
            val shape = androidx.compose.ui.graphics.RectangleShape
            // The background comes before the padding, so it covers the area that the padding
            // insets.
            val listModifier = LayoutUtils.insetsPadding(
                androidx.compose.foundation.a_2.b(androidx.compose.ui.Modifier, background, shape).padding(padding).then(androidx.compose.foundation.layout.d_2.c),
            )
            val centerHorizontally = androidx.compose.ui.Alignment.CenterHorizontally
            val itemsChanged = composer.changedInstance(items)
            val click = onClick
            // The list lambda is rebuilt only when the items instance or the callback changes.
            // Otherwise the lazy column keeps its remembered content.
            val invalid = itemsChanged or composer.changed(click)
            var content = composer.rememberedValue()
            if (invalid || content === androidx.compose.runtime.Composer.Empty) {
                content = ListItemsContent(items, click, 1)
                composer.updateRememberedValue(content)
            }
            @Suppress("UNCHECKED_CAST")
            SharedUi.lazyColumn(
                listModifier, null, null, null, centerHorizontally, null, false, null,
                content as (Any?) -> Unit, composer, 196608, 478,
            )
        } else {
            composer.skipToGroupEnd()
        }
    }
}
