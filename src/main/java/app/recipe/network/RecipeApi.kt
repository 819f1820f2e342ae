/*
 * Declares the recipe endpoints as Retrofit suspend functions. Each is a POST resolved against the
 * base URL of the Retrofit instance that builds it. The list, save, delete and tag calls take at
 * most a body or a path value. The generator calls start a job, poll it and cancel it. The start,
 * poll and status calls also carry time-zone-offset and 24-hour-format headers.
 */
package app.recipe.network

import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path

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

import okhttp3.MultipartBody

interface RecipeApi {
    @POST("api/recipe/v3/listBriefRecipes")
    suspend fun listBriefRecipes(): RecipeListResult

    @POST("api/recipe/v3/listFullRecipes")
    suspend fun listFullRecipes(): RecipeListResult

    @POST("api/recipe/v3/saveRecipe")
    suspend fun saveRecipe(@Body recipeUpdateRequest: RecipeUpdateRequest): RecipeUpdateResult

    /**
     * encoded = true puts recipeId into the path as given, without URL-encoding it, so the caller
     * must pass an id that is already encoded.
     */
    @POST("api/recipe/v3/deleteRecipe/{recipeId}")
    suspend fun deleteRecipe(@Path(value = "recipeId", encoded = true) recipeId: String)

    @POST("api/recipe/v3/tags")
    suspend fun listTags(): List<RecipeItem>

    /**
     * Sent as a multipart request, with each list element becoming one part of the body.
     */
    @Multipart
    @POST("api/recipe/v3/uploadPictures")
    suspend fun uploadPictures(@Part images: List<MultipartBody.Part>): RecipeGeneratorUploadResponse

    /**
     * Retrofit leaves a header out when its argument is null. The same holds for the polling and
     * status calls.
     */
    @POST("api/recipe/v3/async/recipeGenerator/start")
    suspend fun startRecipeGenerator(
            @Body recipeGeneratorRequest: RecipeGeneratorRequest,
            @Header("X-TimezoneOffset") timezoneOffset: String?,
            @Header("X-24HourFormat") timeFormat: String?
    ): RecipeSearchResult

    @POST("api/recipe/v3/async/recipeGenerator/polling")
    suspend fun pollRecipeGenerator(
            @Body recipeRequest: RecipeRequest,
            @Header("X-TimezoneOffset") timezoneOffset: String?,
            @Header("X-24HourFormat") timeFormat: String?
    ): RecipeGeneratorPollingResponse

    @POST("api/recipe/v2/async/recipeGenerator/cancel")
    suspend fun cancelRecipeGenerator(@Body cancelRequest: RecipeRequest)

    @POST("api/recipe/v3/currentStatus")
    suspend fun getCurrentStatus(
            @Header("X-TimezoneOffset") timezoneOffset: String?,
            @Header("X-24HourFormat") timeFormat: String?
    ): RateLimitResponse
}
