package app.itemview

import com.app.tgtg.feature.itemview.legacy.ItemViewActivityLegacy
import flow.FlowActionLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * flag 0 passes eventFlow and an action to Zi.t_2.i; any other value shows the translation prompt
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
                Zi.t_2.i(
                    eventFlow,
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
