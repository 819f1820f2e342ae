package app.orderview.surprisebag

import com.app.tgtg.feature.orderview.surprisebag.SurpriseBagOrderActivity
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** Loads the order of the screen again, when an order event asks for it (SurpriseBagActionHandler kind 0). */
class SurpriseBagReloader(private val activity: SurpriseBagOrderActivity, completion: Continuation<*>?, kind: Int) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = activity.refresh()
}
