/*
 * Runs one of three suspend blocks chosen by selector, using the captured receiver, first and
 * second values: 7 sends a contact-us message, 13 removes a hidden store and then emits Unit, and
 * 27 collects navigation events without returning.
 */
package app.compose.snapshot

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import app.hiddenstores.RemoveHiddenStoreUseCase
import app.lambda.NavigationEventCollector
import app.support.ContactType
import com.app.tgtg.feature.tabprofile.manageaccount.contactus.ContactUsViewModel
import com.app.tgtg.feature.itemview.ui.ItemViewActivity
import com.app.tgtg.feature.tabprofile.manageaccount.hiddenstores.network.model.request.RemoveHiddenStoreRequest
import com.app.tgtg.model.remote.support.request.BusinessSupportRequest
import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.FlowCollector

// Suspend blocks of several screens; [selector] picks the block that runs. The blocks that the
// tree starts are here; the others are in BranchingSuspendLambdaKinds.kt, which is not built.
@Suppress("UNCHECKED_CAST")
class BranchingSuspendLambda private constructor(

    private val selector: Int,

    private val receiver: Any?,

    private val first: Any?,

    private val second: Any?,

    private val number: Int,
) : suspend (Any?) -> Any? {

    /**
     * The compiled form's constructor: the captured values, then the continuation (always null
     * here), then the selector.
     */
    constructor(first: Any?, second: Any?, continuation: Continuation<*>?, selector: Int) : this(selector, null, first, second, 0)

    /**
     * Also stores a receiver, which selectors 7 and 27 cast to their screen object; both public
     * constructors set number to 0.
     */
    constructor(receiver: Any?, first: Any?, second: Any?, continuation: Continuation<*>?, selector: Int) :
        this(selector, receiver, first, second, 0)

    override suspend fun invoke(input: Any?): Any? {
        // Any other selector throws IllegalArgumentException.
        return when (selector) {

            7 -> {
                val message = first as String
                val viewModel = receiver as ContactUsViewModel
                try {
                    // A null state or null type sends nothing; a business request also carries
                    // second and the view model's businessId.
                    when (viewModel.getContactState()?.type) {
                        null -> Unit
                        ContactType.CONSUMER -> viewModel.sendSupportMessage(message)
                        ContactType.BUSINESS -> viewModel.sendBusinessSupportRequest(
                            BusinessSupportRequest(message, second as String, viewModel.businessId),
                        )
                        else -> throw NoWhenBranchMatchedException()
                    }
                } catch (e: Throwable) {
                    // Every failure, the exhaustiveness exception included, goes into the errors
                    // state instead of being thrown, so the block still returns Unit.
                    viewModel.getErrors().value = e
                }
                Unit
            }

            13 -> {
                // Unit is emitted only after removeHiddenStore returns, so if that call throws,
                // nothing is emitted.
                val collector = input as FlowCollector<Any?>
                (first as RemoveHiddenStoreUseCase).repository.api.removeHiddenStore(second as RemoveHiddenStoreRequest)
                collector.emit(Unit)
                Unit
            }

            27 -> collectNavigation()

            else -> throw IllegalArgumentException("BranchingSuspendLambda has no selector $selector")
        }
    }

    /**
     * Declared Nothing, so it ends only by throwing or cancellation; each event goes to a
     * NavigationEventCollector built with 12, the snackbar host state and the mutable state.
     */
    private suspend fun collectNavigation(): Nothing {
        val navigationController = (receiver as ItemViewActivity).navigationController
        navigationController.events.collect(
            NavigationEventCollector(12, first as SnackbarHostState, second as MutableState<*>),
        )
    }
}
