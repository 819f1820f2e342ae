/*
 * Starts two collections that share the same three dependencies. Each builds a flow with
 * ComposeUtils.stateFlow from a source object and passes it to FlowUtils.collectWith along with a
 * collector object.
 */
package app.ui.sheet

import app.account.StateValueSupplier
import app.charity.item.DispatchingAction
import composestate.ComposeStateKey
import app.discover.CheckoutCoroutine
import flows.FlowUtils
import app.misc.ScrollState
import app.settings.ToggleJob
import app.compose.snapshot.ComposeUtils

class StoreLoader(
    private val dataSource: ComposeStateKey,
    private val repository: OrderCallbacks,
    private val viewMap: ScrollState,
) {

    suspend fun loadStore() {
        val flow = ComposeUtils.stateFlow(StateValueSupplier(dataSource, 4))
        FlowUtils.collectWith(flow, CheckoutCoroutine(repository, viewMap, null, 11))
    }

    /**
     * Here the flow's source uses repository, and the collector also receives dataSource.
     */
    suspend fun loadToggle() {
        val flow = ComposeUtils.stateFlow(DispatchingAction(repository, 14))
        FlowUtils.collectWith(flow, ToggleJob(dataSource, repository, viewMap, null))
    }
}
