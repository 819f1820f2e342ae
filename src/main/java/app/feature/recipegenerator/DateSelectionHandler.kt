package app.feature.recipegenerator

import android.net.Uri
import android.provider.OpenableColumns
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.workDataOf
import analytics.screens.TrackingKey
import app.coroutine.SuspendTaskLambda
import app.recipe.RecipeRepository
import app.recipe.model.RecipeGeneratorPollingResponse
import app.recipe.model.RecipeGeneratorRequest
import app.recipe.model.RecipeItem
import app.recipe.model.RecipeRequest
import app.recipe.model.SelectableTag
import com.app.tgtg.feature.recipegenerator.network.RecipeGeneratorPollingHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import tracking.EventTrackingManager
import tracking.TrackingEvent

/**
 * The recipe generator's view model (view-model key Z9.t, under its class name; the tree also names it MapSheetData):
 * the photos and tags chosen, a generation requested from them (pictures uploaded, generation started, its polling
 * left to RecipeGeneratorPollingHelper), the recipes that it gave and the saved recipes.
 */
class DateSelectionHandler(
    val recipeRepository: RecipeRepository,
    private val eventTrackingManager: EventTrackingManager,
) : ViewModel() {
    val photos = MutableStateFlow<List<Uri>>(emptyList())
    val generating = MutableStateFlow(false)
    /** True when the last generation failed or gave no recipe. */
    val failed = MutableStateFlow(false)
    val ingredients = MutableStateFlow<List<String>>(emptyList())
    val recipes = MutableStateFlow<List<RecipeItem>>(emptyList())
    val savedRecipes = MutableStateFlow<List<RecipeItem>>(emptyList())
    /** The tags offered, each picked or not (TagSelectionHandler kind 0 flips one): the next generation's. */
    val tagStates = MutableStateFlow<List<SelectableTag>>(emptyList())

    fun trackEvent(event: TrackingEvent, properties: Map<TrackingKey, *>?) = eventTrackingManager.trackEvent(event, properties)

    fun loadTags() {
        viewModelScope.launch {
            recipeRepository.getCategories().onSuccess { categories ->
                tagStates.value = categories.mainCategories.map { SelectableTag(it, false) }
            }
        }
    }

    /** Adds the pictures that the photo picker gave to the next generation's. */
    fun submitImages(images: List<Uri>) {
        photos.value = photos.value + images
    }

    /** One upload part a picture, named by the picture's file name. */
    fun buildRequestList(images: List<Uri>): List<MultipartBody.Part> = images.map { uri ->
        val resolver = recipeRepository.context.contentResolver
        val name = resolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)
            ?.use { if (it.moveToFirst()) it.getString(0) else null } ?: uri.lastPathSegment ?: "picture.jpg"
        val bytes = resolver.openInputStream(uri)!!.use { it.readBytes() }
        MultipartBody.Part.createFormData("images", name, bytes.toRequestBody("image/jpeg".toMediaType()))
    }

    /** The generation's polling answers, followed (SuspendTaskLambda kind 11) until one asks for no further poll. */
    private var polling: Job? = null

    /** Uploads the photos and starts a generation from them and the tags picked, whose polling RecipeGeneratorPollingHelper does. */
    @Suppress("UNCHECKED_CAST")
    fun generate() {
        val images = photos.value
        if (generating.value) return
        // No photo gives no recipe, as the upload of an empty list ends the load (LoadUrlsContinuation).
        if (images.isEmpty()) {
            failed.value = true
            return
        }
        generating.value = true
        failed.value = false
        viewModelScope.launch {
            runCatching {
                val urls = recipeRepository.uploadImages(buildRequestList(images)).getOrThrow().urls
                val id = recipeRepository.startRecipeGenerator(RecipeGeneratorRequest(urls, tagStates.value.filter { it.isSelected }.map { it.tag.text })).getOrThrow().id
                WorkManager.getInstance(recipeRepository.context).enqueue(
                    OneTimeWorkRequest.Builder(RecipeGeneratorPollingHelper::class.java)
                        .setInputData(workDataOf(RecipeGeneratorPollingHelper.KEY_ID to id)).build()
                )
                polling?.cancel()
                polling = viewModelScope.launch(
                    block = SuspendTaskLambda(this@DateSelectionHandler, RecipeRequest(id), null, 11) as suspend CoroutineScope.() -> Unit
                )
            }.onFailure {
                failed.value = true
                generating.value = false
            }
        }
    }

    /** A polling answer of the generation: the last one (no further poll asked) names the recipes, which show. */
    fun handleRecipe(answer: RecipeGeneratorPollingResponse?) {
        if (answer == null || answer.pollingIntervalMilliseconds != null) return
        polling?.cancel()
        viewModelScope.launch {
            val ids = answer.recipes.orEmpty()
            ingredients.value = answer.ingredientsFoundInPictures.orEmpty()
            recipeRepository.getAllRecipes().onSuccess { all ->
                recipes.value = all.filter { it.id in ids }
                failed.value = recipes.value.isEmpty()
                photos.value = emptyList()
            }.onFailure { failed.value = true }
            generating.value = false
        }
    }

    /** Saves the recipe: it shows as saved, and among the saved recipes. */
    fun saveRecipe(recipe: RecipeItem) {
        viewModelScope.launch {
            recipeRepository.saveRecipe(recipe.id ?: return@launch).onSuccess { saved ->
                recipes.value = recipes.value.map { if (it.id == saved.id) saved else it }
                loadSavedRecipes()
            }
        }
    }

    fun loadSavedRecipes() {
        viewModelScope.launch {
            recipeRepository.getSavedRecipes().onSuccess { savedRecipes.value = it }
        }
    }
}
