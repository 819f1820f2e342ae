package app.checkout

import androidx.lifecycle.viewModelScope
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.workDataOf
import app.coroutine.SuspendTaskLambda
import app.feature.recipegenerator.DateSelectionHandler
import app.recipe.model.RecipeGeneratorRequest
import app.recipe.model.RecipeRequest
import com.app.tgtg.feature.recipegenerator.network.RecipeGeneratorPollingHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** A task of a screen's view model; [kind] selects it. */
class SuspendTaskRunner(
    private val target: Any?,
    private val selectedIds: List<*>?,
    private val urls: List<String>?,
    private val pending: List<*>?,
    private val completion: Any?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            // The recipe generator's generation, from the uploaded pictures and the tags picked: RecipeGeneratorPollingHelper
            // polls it, and the view model follows its answers (SuspendTaskLambda kind 11); a generation that doesn't
            // start ends the load.
            16 -> {
                val viewModel = target as DateSelectionHandler
                val repository = viewModel.repository
                val tags = viewModel.tagStates.value.filter { it.isSelected }.map { it.tag.text }
                repository.startRecipeGenerator(RecipeGeneratorRequest(urls.orEmpty(), tags)).onSuccess { started ->
                    WorkManager.getInstance(repository.context).enqueue(
                        OneTimeWorkRequest.Builder(RecipeGeneratorPollingHelper::class.java)
                            .setInputData(workDataOf(RecipeGeneratorPollingHelper.KEY_ID to started.id)).build()
                    )
                    viewModel.follow(viewModel.viewModelScope.launch(
                        block = SuspendTaskLambda(viewModel, RecipeRequest(started.id), null, 11) as suspend CoroutineScope.() -> Unit
                    ))
                }.onFailure { viewModel.onLoadComplete() }
            }
            else -> throw IllegalArgumentException("SuspendTaskRunner has no kind $kind")
        }
    }
}
