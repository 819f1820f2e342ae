/*
 * Runs one of two suspend steps chosen by mode: mode 0 fetches recipes, publishes them with their
 * selected ids and launches a SuspendTaskRunner for the urls. Any other mode uploads the urls and
 * re-enters this class in mode 0 with the uploaded urls. Each empty or failed upload path ends in
 * onLoadComplete.
 */
package app.feature.recipegenerator

import androidx.lifecycle.viewModelScope
import app.checkout.SuspendTaskRunner
import app.recipe.model.SelectableRecipeItem
import kotlinx.coroutines.launch

internal class LoadUrlsContinuation(
    private val mode: Int,
    private val viewModel: MapSheetData,
    private val urls: List<String>,
) {
    // Mode 0 loads the recipes; any other mode uploads the images first.
    suspend operator fun invoke() =
        when (mode) {
            0 -> loadRecipes()
            else -> uploadAndLoad()
        }

    private suspend fun loadRecipes() {
        viewModel.repository.getAllRecipes().apply {
            if (isSuccess) {
                val recipes = getOrThrow()
                val recipeItems = recipes.map { recipe ->
                    SelectableRecipeItem(
                        recipe = recipe,
                        selected = recipe.isSelected,
                    )
                }
                viewModel.selectableRecipes.value = recipeItems

                // Built from the same items pushed to selectableRecipes, so the ids match what is
                // shown; e.g. three recipes with only the second selected give a one-id list.
                viewModel.selectedRecipeIds = recipeItems.filter { it.selected }.map {
                    it.recipe.id
                }

                viewModel.urls = urls
                // Launched in viewModelScope rather than awaited, so loadRecipes returns before
                // the runner runs.
                viewModel.viewModelScope.launch(block = SuspendTaskRunner(viewModel, null, urls, null, null, 16))
            }
            onFailure {
                // A failed fetch still starts the same runner, leaving recipes and selection
                // unchanged.
                viewModel.viewModelScope.launch(block = SuspendTaskRunner(viewModel, null, urls, null, null, 16))
            }
        }
    }

    private suspend fun uploadAndLoad() {
        // Emitted before the try, so observers get the urls even if the upload fails.
        viewModel.imageUrls.emit(urls)
        try {
            val requestList = viewModel.buildRequestList(urls)
            // No requests means nothing to upload, so loading ends here.
            if (requestList.isEmpty()) {
                viewModel.onLoadComplete()
                return
            }
            viewModel.repository.uploadImages(requestList).apply {
                if (isSuccess) {
                    val uploadedUrls = getOrThrow().urls
                    if (uploadedUrls.isNotEmpty()) {
                        // Launched separately, so this call returns without waiting for the mode 0
                        // load.
                        viewModel.viewModelScope.launch { LoadUrlsContinuation(0, viewModel, uploadedUrls)() }
                    } else {
                        viewModel.onLoadComplete()
                    }
                }
                onFailure { viewModel.onLoadComplete() }
            }
        } catch (e: Exception) {
            viewModel.onLoadComplete()
        }
    }
}
