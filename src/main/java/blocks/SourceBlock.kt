package blocks

import app.badges.model.BadgesHolder
import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.FlowCollector

/**
 * A flow's body that reads one source, chosen by [kind]: 17 the user's badges (badgemodel.PageLoader) through the
 * badges holder's api, or null when they can't be had.
 */
class SourceBlock(
    private val source: Any?,
    completion: Continuation<*>?,
    private val kind: Int,
) : suspend (FlowCollector<Any?>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>) {
        when (kind) {
            17 -> collector.emit((source as BadgesHolder).badgesApi.getBadges().getOrNull())
            else -> throw IllegalArgumentException("SourceBlock has no kind $kind")
        }
    }
}
