package com.app.tgtg.feature.recipegenerator.network

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.recipe.RecipeRepository
import kotlinx.coroutines.delay

/**
 * Polls a started recipe generation, named by the work's input, for as long as the server asks to be
 * polled again (its answer gives an interval); RecipeRepository keeps each answer for the screens.
 */
class RecipeGeneratorPollingHelper(
    context: Context,
    params: WorkerParameters,
    private val recipeRepository: RecipeRepository
) : CoroutineWorker(context, params) {

    override suspend fun doWork(): Result = poll()

    suspend fun poll(): Result {
        val id = inputData.getString(KEY_ID) ?: return Result.failure()
        while (true) {
            val answer = recipeRepository.pollRecipe(id).getOrElse { return Result.retry() }
            delay(answer.pollingIntervalMilliseconds ?: return Result.success())
        }
    }

    companion object {
        const val KEY_ID = "id"
    }
}
