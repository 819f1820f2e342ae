package app.feature.recipegenerator

import android.net.Uri
import android.provider.OpenableColumns
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import analytics.screens.TrackingKey
import analytics.screens.TrackingScreen
import app.recipe.RecipeRepository
import app.recipe.model.RecipeGeneratorPollingResponse
import app.recipe.model.RecipeItem
import app.recipe.model.RateLimitReason
import app.recipe.model.RecipeListRoute
import app.recipe.model.RecipeSource
import app.recipe.model.ResultsRoute
import app.recipe.model.SavedRecipesRoute
import app.recipe.model.SelectableRecipeItem
import app.recipe.model.SelectableTag
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import photos.PhotoActions
import tracking.EventTrackingManager
import tracking.TrackingEvent

/**
 * The recipe generator's view model (view-model key Z9.t, under its class name; its screens also name it MapSheetData and
 * RecipeHost): the photos and tags chosen, a generation requested from them (pictures uploaded, generation started, its
 * polling left to RecipeGeneratorPollingHelper), the recipes that it gave, all the user's recipes and the saved ones,
 * and the routes that its navigation host opens next ([events]).
 */
class DateSelectionHandler(
    val recipeRepository: RecipeRepository,
    private val eventTrackingManager: EventTrackingManager,
) : ViewModel(), PhotoActions {
    val photos = MutableStateFlow<List<Uri>>(emptyList())
    val generating = MutableStateFlow(false)
    /** True when the last generation failed or gave no recipe. */
    val failed = MutableStateFlow(false)
    val ingredients = MutableStateFlow<List<String>>(emptyList())
    val recipes = MutableStateFlow<List<RecipeItem>>(emptyList())
    val savedRecipes = MutableStateFlow<List<RecipeItem>>(emptyList())
    /** The tags offered, each picked or not (TagSelectionHandler kind 0 flips one): the next generation's. */
    val tagStates = MutableStateFlow<List<SelectableTag>>(emptyList())
    /** Every recipe generated for the user (the recipe list). */
    val allRecipes = MutableStateFlow<List<RecipeItem>>(emptyList())
    /** What holds the user back, if anything (the start screen says so). */
    val rateLimitReason = MutableStateFlow<RateLimitReason?>(null)
    /** The recipe whose details show. */
    val recipeSelection = RecipeSelection()
    /** Where the generator was opened from, for its tracking. */
    var origin: TrackingScreen? = null
    /** The routes that the navigation host opens next: the results once a generation ends, a list's other page. */
    val events = MutableSharedFlow<String>(extraBufferCapacity = 4)

    class RecipeSelection {
        val selected = MutableStateFlow<RecipeItem?>(null)
        fun select(recipe: RecipeItem) {
            selected.value = recipe
        }
    }

    fun openedFrom(): TrackingScreen? = origin

    fun resolveOpenedFrom(): TrackingScreen? = origin

    /** The recipe generator's own name for its repository, and for its tracking. */
    val repository: RecipeRepository get() = recipeRepository

    fun track(event: TrackingEvent, properties: Map<TrackingKey, *>?) = trackEvent(event, properties)

    /** The saved recipes (TrackRecipeListContinuation mode 1 loads them), and each one's id by its place in the list. */
    val recipeListFlow: MutableStateFlow<List<RecipeItem>> get() = savedRecipes
    val recipeIdsByIndex = MutableStateFlow<Map<Int, String>>(emptyMap())

    fun setRateLimitReason(reason: RateLimitReason?) {
        rateLimitReason.value = reason
    }

    /** A load that gave nothing ended: a generation that waited for it gave no recipe. */
    fun onLoadComplete() {
        if (!generating.value) return
        generating.value = false
        failed.value = true
        recipes.value = emptyList()
        events.tryEmit(ResultsRoute.route)
    }

    /** Whether the user may start another generation today (TrackRecipeListContinuation mode 0); the start screen says so. */
    fun checkRateLimit() {
        viewModelScope.launch { TrackRecipeListContinuation(0, this@DateSelectionHandler)() }
    }

    override fun onAction(event: TrackingEvent, properties: Map<TrackingKey, analytics.screens.AnalyticsValue>?) = trackEvent(event, properties)

    /** The photos that the camera or the gallery gave go to the next generation's; offline, there is none. */
    fun handleImages(images: List<Uri>, online: Boolean, source: RecipeSource) {
        if (!online) {
            failed.value = true
            return
        }
        submitImages(images)
    }

    /** The lists' pages: the user's recipes (0) and the saved ones (1); another page than [route]'s opens its route. */
    fun onPageSelected(page: Int, route: String) {
        val target = if (page == 0) RecipeListRoute.route else SavedRecipesRoute.route
        if (target != route) events.tryEmit(target)
    }

    fun loadAllRecipes() {
        viewModelScope.launch {
            recipeRepository.getAllRecipes().onSuccess { allRecipes.value = it }
        }
    }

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

    /** One upload part a picture (given by its URI's text), named by the picture's file name. */
    fun buildRequestList(images: List<String>): List<MultipartBody.Part> = images.map { Uri.parse(it) }.map { uri ->
        val resolver = recipeRepository.context.contentResolver
        val name = resolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)
            ?.use { if (it.moveToFirst()) it.getString(0) else null } ?: uri.lastPathSegment ?: "picture.jpg"
        val bytes = resolver.openInputStream(uri)!!.use { it.readBytes() }
        MultipartBody.Part.createFormData("images", name, bytes.toRequestBody("image/jpeg".toMediaType()))
    }

    /** The pictures of the generation under way, as they go to the upload; the uploaded ones' URLs. */
    val imageUrls = MutableSharedFlow<List<String>>(replay = 1)
    var urls: List<String> = emptyList()
    /** The user's recipes, the saved ones picked, as the generation's upload left them (LoadUrlsContinuation mode 0). */
    val selectableRecipes = MutableStateFlow<List<SelectableRecipeItem>>(emptyList())
    var selectedRecipeIds: List<String?> = emptyList()

    /** The generation's polling answers, followed (SuspendTaskLambda kind 11) until one asks for no further poll. */
    private var polling: Job? = null

    fun follow(job: Job) {
        polling?.cancel()
        polling = job
    }

    /**
     * Uploads the photos and starts a generation from them and the tags picked (LoadUrlsContinuation mode 1, then
     * SuspendTaskRunner kind 16), whose polling RecipeGeneratorPollingHelper does.
     */
    fun generate() {
        if (generating.value) return
        generating.value = true
        failed.value = false
        viewModelScope.launch { LoadUrlsContinuation(1, this@DateSelectionHandler, photos.value.map { it.toString() })() }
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
            events.tryEmit(ResultsRoute.route)
            checkRateLimit()
        }
    }

    /** Saves the recipe: it shows as saved, and among the saved recipes. */
    fun saveRecipe(recipe: RecipeItem) {
        viewModelScope.launch {
            recipeRepository.saveRecipe(recipe.id ?: return@launch).onSuccess { saved ->
                recipes.value = recipes.value.map { if (it.id == saved.id) saved else it }
                if (recipeSelection.selected.value?.id == saved.id) recipeSelection.select(saved)
                loadSavedRecipes()
                loadAllRecipes()
            }
        }
    }

    fun loadSavedRecipes() {
        viewModelScope.launch { TrackRecipeListContinuation(1, this@DateSelectionHandler)() }
    }
}
