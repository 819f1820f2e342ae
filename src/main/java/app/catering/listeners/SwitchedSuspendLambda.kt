/*
 * Runs one of several suspend bodies, picked by an integer kind, against a target object given at
 * construction. Each kind casts the target to one concrete activity or view model type. It then
 * collects that screen's events, emits to a flow, fetches from a repository, or sends a charity
 * support message. A caller must pair each kind with a target of the matching type, or the cast
 * throws ClassCastException.
 */
package app.catering.listeners

import charity.CharitySupportViewModel
import com.app.tgtg.feature.catering.ui.CateringItemDetailsActivity
import com.app.tgtg.model.remote.user.requests.CharitySupportMessageRequest
import com.app.tgtg.feature.main.fragments.delivery.parcelitemdetails.ManufacturerItemDetailsActivity
import app.itemview.ItemViewModel
import payment.fetch
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.collectLatest
import app.manufacturer.ManufacturerBasketViewModel
import app.item.viewmodel.RatingViewModel
import screens.ActivityEventsLambda

/**
 * Suspending body shared by several screens and components: [switchId] picks the body,
 * [target] is the object that body works on.
 */
class SwitchedSuspendLambda(
    private val target: Any?,
    private val switchId: Int,
) : suspend (CoroutineScope) -> Any? {

    /** The form its callers use: the continuation argument of a suspend lambda's constructor is always null. */
    constructor(target: Any?, completion: Continuation<*>?, switchId: Int) : this(target, switchId)

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope): Any? {
        when (switchId) {
            0 -> {
                val activity = target as CateringItemDetailsActivity
                // collectLatest suspends until the event flow completes, and each new event
                // cancels the handler still running for the previous one.
                activity.screenEvents.collectLatest(CateringEventsLambda(activity, null, 0))
                return Unit
            }
            // Kind 1 casts to the ItemViewModel in this package, while kind 10 casts to the
            // imported app.itemview type, so they need different targets.
            1 -> return (target as app.catering.listeners.ItemViewModel).paymentRepository.fetch("Catering")
            3 -> {
                (target as RatingViewModel).photoCountValue.emit(false)
                return Unit
            }
            10 -> return (target as ItemViewModel).contentRepository.fetch("ItemViewViewModel")
            15 -> {
                val viewModel = target as CharitySupportViewModel
                viewModel.loading.value = true
                // get returns null when ORDER_ID is absent, and that null goes into the request.
                val orderId = viewModel.savedStateHandle.get<String>("ORDER_ID")
                val request = CharitySupportMessageRequest(viewModel.message.text.toString(), viewModel.contactEmail.value, orderId)
                // On success loading stays true and messageSent turns true; on failure only
                // loading goes back to false.
                if (viewModel.charityRepository.sendSupportMessage(request)) {
                    viewModel.messageSent.value = true
                } else {
                    viewModel.loading.value = false
                }
                return Unit
            }
            18 -> {
                val activity = target as ManufacturerItemDetailsActivity
                // The event handler here is ActivityEventsLambda kind 4.
                activity.screenEvents.collectLatest(ActivityEventsLambda(activity, null, 4))
                return Unit
            }
            19 -> return (target as ManufacturerBasketViewModel).contentRepository.fetch("MNU")
            // The other kinds are in SwitchedSuspendLambdaKinds.kt, which is not built.
            else -> throw IllegalArgumentException("SwitchedSuspendLambda has no kind $switchId")
        }
    }
}
