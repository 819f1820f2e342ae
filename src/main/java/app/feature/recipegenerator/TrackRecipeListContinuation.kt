/*
 * Runs one of two suspend steps by mode. Mode 0 reads recipe info and, when its status parses to
 * RATE_LIMIT_EXCEEDED, records the rate-limit reason and tracks a warning screen. Any other mode
 * fetches tags, publishes the items and an index-to-id map, then tracks the saved list screen. A
 * failed fetch in either step calls onLoadComplete.
 */
package app.feature.recipegenerator

import tracking.TrackingEvent
import analytics.screens.AnalyticsValue
import analytics.screens.TrackingKey
import analytics.screens.TrackingScreen
import privacy.consent.MapUtils
import app.recipe.model.RateLimitReason
import app.recipe.model.RateLimitResult
import com.app.tgtg.model.remote.RecipeId

internal class TrackRecipeListContinuation(private val mode: Int, private val viewModel: MapSheetData) {
    suspend operator fun invoke() =
        when (mode) {
            0 -> trackRateLimit()
            else -> trackRecipeList()
        }

    private suspend fun trackRateLimit() {
        val result = viewModel.repository.getRecipeInfo()
        result.onSuccess { info ->
            val reason = runCatching { RateLimitResult.valueOf(info.status) }.getOrNull()
            if (reason == RateLimitResult.RATE_LIMIT_EXCEEDED) {
                viewModel.setRateLimitReason(RateLimitReason.RATE_LIMIT_REACHED)
                viewModel.track(
                    TrackingEvent.SCREEN_FRIDGE_WARNING,
                    MapUtils.mapOfPairs(
                        TrackingKey.TYPE to AnalyticsValue(TrackingScreen.RECIPE_GENERATION_LIMIT_REACHED.value),
                        TrackingKey.SCREEN_NAME to AnalyticsValue(TrackingScreen.SCREEN_FRIDGE_INTRO.value),
                    ),
                )
            }
        }
        // Only a failed fetch ends loading here; a successful one with another status does nothing
        // more.
        result.onFailure { viewModel.onLoadComplete() }
    }

    private suspend fun trackRecipeList() {
        val ref = viewModel.recipeListFlow
        viewModel.repository.getTags().also { result ->
            result.onSuccess { paged ->
                ref.value = paged.items
                // Items without an id are skipped, and the rest keep their list position as key;
                // e.g. ids a, null, c give keys 0 and 2 only.
                val indexMap = paged.items.mapIndexedNotNull { index, item ->
                    item.id?.let { id -> index to RecipeId(id).value }
                }.toMap()
                viewModel.recipeIdsByIndex.value = indexMap
                viewModel.track(
                    TrackingEvent.SCREEN_SAVED_RECIPE_LIST,
                    MapUtils.mapOfPairs(
                        TrackingKey.RECIPE_COUNT to AnalyticsValue(ref.value.size),
                        TrackingKey.OPENED_FROM to AnalyticsValue(viewModel.resolveOpenedFrom()?.value),
                    ),
                )
            }
            result.onFailure { viewModel.onLoadComplete() }
        }
    }
}
