package app.itemview

import com.app.tgtg.feature.itemview.legacy.ItemViewActivityLegacy
import flow.FlowActionLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest

/**
 * flag 0 collects eventFlow with an action (the latest event only); any other value shows the translation prompt
 * after a delay.
 */
class ItemViewLoadCoroutine(
    private val activity: ItemViewActivityLegacy,
    private val flag: Int
) : suspend (CoroutineScope) -> Unit {

    /** The launcher's form: the continuation is not kept. */
    constructor(activity: ItemViewActivityLegacy, continuation: Any?, flag: Int) : this(activity, flag)

    override suspend fun invoke(coroutineScope: CoroutineScope) {
        when (flag) {
            0 -> {
                val eventFlow = activity.eventFlow
                val action = FlowActionLambda(activity, null, 23)
                eventFlow.collectLatest(
                    action
                )
            }
            else -> {
                // delay is cancellable, so if the scope is cancelled within this second the prompt
                // is never shown.
                delay(1000L)
                activity.viewModel.showTranslationPrompt()
            }
        }
    }
}
