/*
 * Renders the recipe generator's list, results and details screens, each run through
 * callComposable with the caller's composer and changed flags. Both list screens share the private
 * Screen header and RecipeRow, while the results and details screens share RecipeCard, whose save
 * button calls the view model's saveRecipe. Data comes from DateSelectionHandler flows collected
 * as Compose state, so each screen redraws when a flow emits. From the results screen, navigation
 * goes back to the generator route or forward to the saved recipes route.
 */
package app.ui.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import app.feature.recipegenerator.DateSelectionHandler
import app.recipe.model.GeneratorRoute
import app.recipe.model.RecipeItem
import app.recipe.model.SavedRecipesRoute
import com.app.tgtg.R
import compose.callComposable

/** The recipe generator's lists, results and details screens, in the compiled form that their callers use. */
object ScreenComposableUtils {

    /** All the user's recipes, each opening its details; the lists' pages; back. */
    @JvmStatic
    fun RecipeList(
        viewModel: DateSelectionHandler, onRecipeClick: Function1<*, *>, onBack: Function0<*>, onStateChange: Function1<*, *>,
        onPageSelected: Function1<*, *>, composer: Composer, changed: Int,
    ) = callComposable(composer) {
        // Collecting as state redraws the list whenever allRecipes emits a new value.
        val recipes by viewModel.allRecipes.collectAsState()
        Screen(onBack, onPageSelected) { recipes.forEach { RecipeRow(it, onRecipeClick) } }
    }

    /** The saved recipes, each opening its details, or that there are none yet; the lists' pages; back. */
    @JvmStatic
    fun SavedRecipeList(recipes: List<*>, onRecipeClick: Function1<*, *>, onPageSelected: Function1<*, *>, onBack: Function0<*>, composer: Composer, changed: Int) =
        callComposable(composer) {
            Screen(onBack, onPageSelected) {
                // The empty message appears above the rows, and the forEach that follows draws
                // nothing for an empty list, so the two never show together.
                if (recipes.isEmpty()) {
                    Text(stringResource(R.string.error_state_no_saved_recipes_title), fontSize = 20.sp)
                    Text(stringResource(R.string.error_state_no_saved_recipes_body))
                }
                // Each element is cast to RecipeItem, so a list holding any other type throws
                // ClassCastException while drawing.
                recipes.forEach { RecipeRow(it as RecipeItem, onRecipeClick) }
            }
        }

    /** A generation's outcome: the ingredients found and its recipes, each to save, or that it gave none. */
    @JvmStatic
    fun Results(recipes: List<RecipeItem>, navController: NavController, viewModel: DateSelectionHandler, onClose: () -> Unit, composer: Composer, changed: Int) =
        callComposable(composer) {
            val ingredients by viewModel.ingredients.collectAsState()
            Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp)) {
                // With no recipes, the ingredients are not shown, only the message and a way back.
                if (recipes.isEmpty()) {
                    Text(stringResource(R.string.error_state_no_recipe_title), fontSize = 20.sp)
                    Text(stringResource(R.string.error_state_no_recipe_body))
                    // Passing false as inclusive keeps the generator screen and pops only what is
                    // above it, so the user lands back on the generator.
                    Button({ navController.popBackStack(GeneratorRoute.route, false) }) { Text(stringResource(R.string.error_state_no_recipe_button)) }
                } else {
                    // The ingredient list is joined into one argument, for example ["egg", "milk"]
                    // becomes "egg, milk", and inserted into the formatted string.
                    if (ingredients.isNotEmpty()) Text(stringResource(R.string.recipe_generator_found, ingredients.joinToString(", ")))
                    // The save label on the card changes only when the recipes passed in report
                    // isSelected, not as a direct result of this call.
                    recipes.forEach { RecipeCard(it) { viewModel.saveRecipe(it) } }
                }
                // Both buttons show whether or not recipes were found.
                TextButton({ navController.navigate(SavedRecipesRoute.route) }) { Text(stringResource(R.string.recipe_generator_saved_recipes)) }
                TextButton(onClose) { Text(stringResource(R.string.recipe_generator_close)) }
            }
        }

    /** The selected recipe, to save. */
    @JvmStatic
    fun Details(viewModel: DateSelectionHandler, composer: Composer, changed: Int) = callComposable(composer) {
        // The selected recipe can be null, and then the column stays empty.
        val recipe by viewModel.recipeSelection.selected.collectAsState()
        Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp)) {
            recipe?.let { RecipeCard(it) { viewModel.saveRecipe(it) } }
        }
    }

    @Composable
    private fun Screen(onBack: Function0<*>, onPageSelected: Function1<*, *>, content: @Composable () -> Unit) {
        // The cast lets the page index be passed as Any?, so a callback that expects another
        // argument type fails only when it is clicked.
        @Suppress("UNCHECKED_CAST")
        val select = onPageSelected as (Any?) -> Any?
        Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp)) {
            Row {
                TextButton({ onBack() }) { Text(stringResource(R.string.recipe_generator_back)) }
                // Page 0 is the list of all recipes, and page 1 (next line) is the saved recipes.
                TextButton({ select(0) }) { Text(stringResource(R.string.recipe_generator_all_recipes)) }
                TextButton({ select(1) }) { Text(stringResource(R.string.recipe_generator_saved_recipes)) }
            }
            content()
        }
    }

    @Composable
    private fun RecipeRow(recipe: RecipeItem, onClick: Function1<*, *>) {
        // The clicked recipe itself is passed to the callback.
        @Suppress("UNCHECKED_CAST")
        val click = onClick as (Any?) -> Any?
        Text(recipe.title, Modifier.clickable { click(recipe) }.padding(vertical = 12.dp), fontSize = 20.sp)
        HorizontalDivider()
    }

    /** A recipe: its title, ingredients and steps, and its save button or that it is saved. */
    @Composable
    private fun RecipeCard(recipe: RecipeItem, onSave: () -> Unit) {
        Text(recipe.title, Modifier.padding(top = 16.dp), fontSize = 20.sp)
        recipe.ingredients.forEach { Text(it.amount + " " + it.name) }
        // Steps are numbered from one, so index 0 shows as "1. " followed by the step.
        recipe.instructions.forEachIndexed { index, step -> Text("${index + 1}. $step") }
        // isSelected is read as "already saved" and replaces the save button with a label.
        if (recipe.isSelected) Text(stringResource(R.string.recipe_generator_saved))
        else Button(onSave) { Text(stringResource(R.string.recipe_generator_save)) }
        HorizontalDivider()
    }
}
