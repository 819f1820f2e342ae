package app.recipe

import android.content.Context
import android.text.format.DateFormat
import app.recipe.model.RecipeCategories
import app.recipe.model.RecipeGeneratorPollingResponse
import app.recipe.model.RecipeGeneratorRequest
import app.recipe.model.RateLimitResponse
import app.recipe.model.RecipeItem
import app.recipe.model.RecipeListResult
import app.recipe.model.RecipeRequest
import app.recipe.model.RecipeUpdateRequest
import app.recipe.network.ServiceHolder
import java.time.ZonedDateTime
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import okhttp3.MultipartBody

/** The recipe generator's calls, and the latest polling answer of each generation, which screens observe. */
class RecipeRepository(
    val context: Context,
    private val serviceHolder: ServiceHolder
) {
    private val pollingAnswers = MutableStateFlow<Map<String, RecipeGeneratorPollingResponse>>(emptyMap())

    /** The latest polling answer of the generation, null until it has one. */
    fun observeRecipe(id: String): Flow<RecipeGeneratorPollingResponse?> = pollingAnswers.map { it[id] }

    /** Polls the generation once, with the device's time zone and clock format, and keeps the answer. */
    suspend fun pollRecipe(id: String): Result<RecipeGeneratorPollingResponse> = runCatching {
        serviceHolder.service.pollRecipeGenerator(
            RecipeRequest(id),
            ZonedDateTime.now().offset.toString(),
            DateFormat.is24HourFormat(context).toString()
        )
    }.onSuccess { answer -> pollingAnswers.update { it + (id to answer) } }

    /** The tags that the generator offers. */
    suspend fun getCategories(): Result<RecipeCategories> = runCatching {
        RecipeCategories(serviceHolder.service.listTags())
    }

    /** Uploads the pictures, one part each: the answer names each picture's URL. */
    suspend fun uploadImages(parts: List<MultipartBody.Part>) = runCatching { serviceHolder.service.uploadPictures(parts) }

    /** Starts a generation from the uploaded pictures and the chosen tags: the answer names the generation. */
    suspend fun startRecipeGenerator(request: RecipeGeneratorRequest) = runCatching {
        serviceHolder.service.startRecipeGenerator(
            request,
            ZonedDateTime.now().offset.toString(),
            DateFormat.is24HourFormat(context).toString()
        )
    }

    /** Every recipe generated for the user, each marked isSelected while saved. */
    suspend fun getAllRecipes(): Result<List<RecipeItem>> = runCatching { serviceHolder.service.listFullRecipes().recipes }

    /** Whether the user may start another generation today. */
    suspend fun getRecipeInfo(): Result<RateLimitResponse> = runCatching {
        serviceHolder.service.getCurrentStatus(ZonedDateTime.now().offset.toString(), DateFormat.is24HourFormat(context).toString())
    }

    /** The user's saved recipes, as a list's page. */
    suspend fun getTags(): Result<RecipeListResult> = runCatching { serviceHolder.service.listBriefRecipes() }


    /** Saves the recipe (or takes it off the saved ones): the answer is the recipe as kept. */
    suspend fun saveRecipe(recipeId: String, selected: Boolean = true): Result<RecipeItem> = runCatching {
        serviceHolder.service.saveRecipe(RecipeUpdateRequest(recipeId, selected)).recipe
    }
}
