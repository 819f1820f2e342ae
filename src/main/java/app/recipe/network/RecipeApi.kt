package app.recipe.network

import Pj.i_2
import Pj.l_2
import Pj.o_2
import Pj.q_2
import Pj.s_2
import Pj.a_2

import app.recipe.model.RecipeGeneratorPollingResponse
import app.recipe.model.RecipeGeneratorRequest
import app.recipe.model.RecipeGeneratorUploadResponse
import app.recipe.model.RecipeItem
import app.recipe.model.RecipeUpdateRequest
import app.recipe.model.RecipeUpdateResult
import app.recipe.model.RecipeListResult
import app.recipe.model.RateLimitResponse
import app.recipe.model.RecipeSearchResult
import app.recipe.model.RecipeRequest

import rj.A_2

interface RecipeApi {
    @o_2("api/recipe/v3/listBriefRecipes")
    suspend fun listBriefRecipes(): RecipeListResult

    @o_2("api/recipe/v3/listFullRecipes")
    suspend fun listFullRecipes(): RecipeListResult

    @o_2("api/recipe/v3/saveRecipe")
    suspend fun saveRecipe(@a_2 recipeUpdateRequest: RecipeUpdateRequest): RecipeUpdateResult

    /**
     * The id fills the {recipeId} segment, with encoded set to true.
     */
    @o_2("api/recipe/v3/deleteRecipe/{recipeId}")
    suspend fun deleteRecipe(@s_2(value = "recipeId", encoded = true) recipeId: String)

    @o_2("api/recipe/v3/tags")
    suspend fun listTags(): List<RecipeItem>

    /**
     * Pictures are sent as a list of parts in one request.
     */
    @l_2
    @o_2("api/recipe/v3/uploadPictures")
    suspend fun uploadPictures(@q_2 images: List<A_2>): RecipeGeneratorUploadResponse

    /**
     * Both headers are nullable, so callers may pass null for either.
     */
    @o_2("api/recipe/v3/async/recipeGenerator/start")
    suspend fun startRecipeGenerator(
            @a_2 recipeGeneratorRequest: RecipeGeneratorRequest,
            @i_2("X-TimezoneOffset") timezoneOffset: String?,
            @i_2("X-24HourFormat") timeFormat: String?
    ): RecipeSearchResult

    /**
     * Polling takes a RecipeRequest, the same type cancel uses. It sends the same timezone and
     * 24-hour-format headers as start.
     */
    @o_2("api/recipe/v3/async/recipeGenerator/polling")
    suspend fun pollRecipeGenerator(
            @a_2 recipeRequest: RecipeRequest,
            @i_2("X-TimezoneOffset") timezoneOffset: String?,
            @i_2("X-24HourFormat") timeFormat: String?
    ): RecipeGeneratorPollingResponse

    /**
     * Cancel uses the v2 path while the other generator calls use v3. Change the two independently
     * only if the server does.
     */
    @o_2("api/recipe/v2/async/recipeGenerator/cancel")
    suspend fun cancelRecipeGenerator(@a_2 cancelRequest: RecipeRequest)

    @o_2("api/recipe/v3/currentStatus")
    suspend fun getCurrentStatus(
            @i_2("X-TimezoneOffset") timezoneOffset: String?,
            @i_2("X-24HourFormat") timeFormat: String?
    ): RateLimitResponse
}
