package app.recipe

import android.content.Context
import android.text.format.DateFormat
import app.recipe.model.RecipeCategories
import app.recipe.model.RecipeGeneratorPollingResponse
import app.recipe.model.RecipeRequest
import app.recipe.network.ServiceHolder
import java.time.ZonedDateTime
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update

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
}
