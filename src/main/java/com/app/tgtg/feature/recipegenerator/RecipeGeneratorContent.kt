package com.app.tgtg.feature.recipegenerator

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.feature.recipegenerator.DateSelectionHandler
import app.feature.recipegenerator.RecipeNavigationCoroutine
import app.feature.recipegenerator.TagSelectionHandler
import app.recipe.model.RecipeItem
import com.app.tgtg.R
import kotlinx.coroutines.CoroutineScope
import tracking.TrackingEvent

/**
 * The recipe generator's screens: the photos and tags chosen and the generation that they start, the recipes that it gave
 * (each to save), and the saved recipes ([openSaved] opens these first).
 */
@Composable
fun RecipeGeneratorContent(viewModel: DateSelectionHandler, openSaved: Boolean, onAddPhotos: () -> Unit, onClose: () -> Unit) {
    var showSaved by remember { mutableStateOf(openSaved) }
    BackHandler { if (showSaved && !openSaved) showSaved = false else onClose() }
    Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp)) {
        if (showSaved) SavedRecipes(viewModel) { showSaved = false } else Generator(viewModel, onAddPhotos) { showSaved = true }
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Suppress("UNCHECKED_CAST")
@Composable
private fun Generator(viewModel: DateSelectionHandler, onAddPhotos: () -> Unit, onOpenSaved: () -> Unit) {
    LaunchedEffect(Unit, block = RecipeNavigationCoroutine(viewModel, null, 0) as suspend CoroutineScope.() -> Unit)
    LaunchedEffect(viewModel) { viewModel.loadTags() }
    val tags by viewModel.tagStates.collectAsState()
    val photos by viewModel.photos.collectAsState()
    val generating by viewModel.generating.collectAsState()
    val failed by viewModel.failed.collectAsState()
    val ingredients by viewModel.ingredients.collectAsState()
    val recipes by viewModel.recipes.collectAsState()
    Text(stringResource(R.string.recipe_generator_title), fontSize = 24.sp)
    when {
        generating -> Text(stringResource(R.string.recipe_generator_generating))
        failed -> {
            Text(stringResource(R.string.error_state_no_recipe_title), fontSize = 20.sp)
            Text(stringResource(R.string.error_state_no_recipe_body))
            Button({ viewModel.failed.value = false }) { Text(stringResource(R.string.error_state_no_recipe_button)) }
        }
        else -> {
            Text(stringResource(R.string.recipe_generator_photos, photos.size))
            Button(onAddPhotos) { Text(stringResource(R.string.recipe_generator_add_photos)) }
            Row(Modifier.horizontalScroll(rememberScrollState()), Arrangement.spacedBy(8.dp)) {
                tags.forEach { state ->
                    FilterChip(state.isSelected, { TagSelectionHandler(viewModel, 0).invoke(state.tag.text) }, { Text(state.tag.text) })
                }
            }
            Button(viewModel::generate) { Text(stringResource(R.string.recipe_generator_generate)) }
        }
    }
    if (ingredients.isNotEmpty()) Text(stringResource(R.string.recipe_generator_found, ingredients.joinToString(", ")))
    recipes.forEach { recipe -> RecipeCard(recipe) { viewModel.saveRecipe(recipe) } }
    TextButton(onOpenSaved) { Text(stringResource(R.string.recipe_generator_saved_recipes)) }
}

@Composable
private fun SavedRecipes(viewModel: DateSelectionHandler, onCreate: () -> Unit) {
    LaunchedEffect(Unit) {
        viewModel.trackEvent(TrackingEvent.SCREEN_SAVED_RECIPE_LIST, null)
        viewModel.loadSavedRecipes()
    }
    val saved by viewModel.savedRecipes.collectAsState()
    Text(stringResource(R.string.recipe_generator_saved_recipes), fontSize = 24.sp)
    if (saved.isEmpty()) {
        Text(stringResource(R.string.error_state_no_saved_recipes_title), fontSize = 20.sp)
        Text(stringResource(R.string.error_state_no_saved_recipes_body))
        Button(onCreate) { Text(stringResource(R.string.error_state_create_recipe)) }
    }
    saved.forEach { RecipeCard(it, null) }
}

/** A recipe: its title, ingredients and steps, and, where [onSave] is given, its save button or that it is saved. */
@Composable
private fun RecipeCard(recipe: RecipeItem, onSave: (() -> Unit)?) {
    Text(recipe.title, Modifier.padding(top = 16.dp), fontSize = 20.sp)
    recipe.ingredients.forEach { Text(it.amount + " " + it.name) }
    recipe.instructions.forEachIndexed { index, step -> Text("${index + 1}. $step") }
    if (onSave != null) {
        if (recipe.isSelected) Text(stringResource(R.string.recipe_generator_saved))
        else Button(onSave) { Text(stringResource(R.string.recipe_generator_save)) }
    }
    HorizontalDivider()
}
