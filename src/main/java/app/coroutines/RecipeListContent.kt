/*
 * Shows selectable recipes in a lazy column with large top padding, passing the rows and the three
 * callbacks to a remembered RecipeListContentLambda. showRecipes keeps one three-bit slot of
 * change flags for each argument and asks the composer about any argument the caller left unknown.
 * It skips its body only when all five arguments report unchanged. After the restart group ends,
 * it registers a RecomposeLambda so the composer can run showRecipes again with the same
 * arguments.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package app.coroutines

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import app.recipe.model.SelectableRecipeItem
import app.settings.RecipeListContentLambda
import androidx.compose.ui.Modifier as Modifier2
import material.RecomposeLambda
import shared.SharedUi
import theme.Dimens

object RecipeListContent {
    @JvmStatic
    fun showRecipes(
        modifier: Modifier2,
        recipes: List<SelectableRecipeItem>,
        onRecipeClick: (SelectableRecipeItem) -> Unit,
        onBookmarkClick: (SelectableRecipeItem) -> Unit,
        onEmptyStateCTAClicked: () -> Unit,
        composer: Composer,
        changed: Int,
    ) {
        composer.startRestartGroup(-1375040616)
        // Bit flags recording which arguments changed since the last composition
        var dirty = if ((changed and 6) == 0) (if (composer.changed(modifier)) 4 else 2) or changed else changed
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composer.changedInstance(recipes)) 32 else 16)
        }
        if ((changed and 0x180) == 0) {
            dirty = dirty or (if (composer.changedInstance(onRecipeClick)) 256 else 128)
        }
        if ((changed and 0xc00) == 0) {
            dirty = dirty or (if (composer.changedInstance(onBookmarkClick)) 2048 else 1024)
        }
        if ((changed and 0x6000) == 0) {
            dirty = dirty or (if (composer.changedInstance(onEmptyStateCTAClicked)) 16384 else 8192)
        }
        // Mask 0x2493 keeps the unchanged bit of each of the five slots plus flag 1, and 9362
        // means all five are unchanged. Example: changed 0 with equal arguments gives dirty
        // 2|16|128|1024|8192 = 9362, so the composer may skip.
        if (composer.shouldExecute((dirty and 0x2493) != 9362, dirty and 1)) {
            val listModifier = modifier.then(androidx.compose.foundation.layout.d_2.c).padding(top = compose.dp(Dimens.spacingLarge))
            // The modifier is left out because the content lambda does not take it. A callback
            // counts as changed when its slot holds exactly its changed value.
            val invalid = composer.changedInstance(recipes) or ((dirty and 0x380) == 256) or
                ((dirty and 0x1c00) == 2048) or ((dirty and 0xe000) == 16384)
            var content = composer.rememberedValue()
            if (invalid || content === androidx.compose.runtime.Composer.Empty) {
                val lambda = RecipeListContentLambda(recipes, onRecipeClick, onBookmarkClick, onEmptyStateCTAClicked, 14)
                composer.updateRememberedValue(lambda)
                content = lambda
            }
            @Suppress("UNCHECKED_CAST")
            SharedUi.lazyColumn(
                listModifier, null, null, null, null, null, false, null, content as (Any?) -> Unit, composer, 0, 510,
            )
        } else {
            composer.skipToGroupEnd()
        }
        val scope = composer.endRestartGroup()
        // endRestartGroup returns null when nothing needs to restart this group. Otherwise the
        // update block is given the original changed flags, not dirty.
        if (scope != null) {
            scope.updateScope = RecomposeLambda(
                modifier, recipes, onRecipeClick, onBookmarkClick, onEmptyStateCTAClicked, changed, 3,
            )
        }
    }
}
