/*
 * Runs the two-argument function picked by functionReference on the receiver, casting both
 * arguments to the types that branch expects. The branches either call a view model (fetching
 * favourites, or launching an analytics or contact-us coroutine in its viewModelScope) or update a
 * focus node when its focus changes. One returns whether a serial descriptor's element is
 * required. The view model branches return Unit without waiting, because their coroutines run
 * later and end with the view model's scope.
 */
package app.login.charity

import androidx.lifecycle.viewModelScope
import seltaria.item.SeltaRiaItemViewModel
import seltaria.item.SendAnalyticsCoroutine
import app.state.UserInputGuard
import app.state.UserInputGuardState
import app.ui.focus.FocusTrackingNode
import com.app.tgtg.feature.logincharity.ui.model.Country
import com.app.tgtg.model.remote.item.response.BasicItem
import contact.ContactUsCoroutine
import coroutines.CoroutineLauncher
import decoding.ElementPresenceTracker
import tracking.TrackingEvent
import interactions.FocusedInteraction
import interactions.UnfocusedInteraction
import kotlin.jvm.internal.Ref
import kotlinx.serialization.descriptors.SerialDescriptor
import app.ui5.SwitchLambda
import app.ui.lambda.ComposeUtils
import orders.OrderViewModel
import pinning.PinnedItem
import tasks.FocusGainedCoroutine
import analytics.screens.AnalyticsValue
import analytics.screens.TrackingKey
import analytics.screens.TrackingScreen

/**
 * OblaRelFunction's indices that the tree does not start: the favourites' fetch (1), the Selta Ria item's analytics (2),
 * the charity log-in's contact request (3), a focus node's focus change (4) and a serial descriptor's element check (5),
 * over classes that no file declares or builds yet and library internals under renamed names. Left out of the build
 * (build/excluded.txt): OblaRelFunction holds the partner log-in (0).
 */
internal fun OblaRelFunction.oblaRelFunctionKind(p1: Any?, p2: Any?): Any? {
        // Any index other than 1 to 4 reaches else. Every branch returns Unit except else, which
        // returns a Boolean.
        return when (functionReference) {
            1 -> {
                val success = p1 as Boolean
                val action = p2 as Boolean
                (receiver as FavoritesViewModel).fetchFavorites(success, action)
                Unit
            }

            2 -> {
                val firstBool = p1 as Boolean
                val basicItem = p2 as BasicItem
                val viewModel = receiver as SeltaRiaItemViewModel
                // The coroutine runs in the view model's scope, so it ends if the view model is
                // cleared.
                CoroutineLauncher.launch(
                    viewModel.viewModelScope,
                    null,
                    null,
                    SendAnalyticsCoroutine(viewModel, firstBool, basicItem, null),
                    3
                )
                Unit
            }

            3 -> {
                val email = p1 as String
                val country = p2 as Country
                val viewModel = receiver as OrderViewModel
                val params = mapOf(
                    TrackingKey.CHARITY_LOGIN_SECTION to AnalyticsValue(TrackingScreen.LOGIN_LANDING.trackingName())
                )
                // The click is tracked, with the log-in landing screen as its section, before the
                // request starts. It is tracked even if the request later fails.
                viewModel.analytics.trackEvent(TrackingEvent.CHARITY_LOGIN_CONTACT_US_CLICKED, params)
                CoroutineLauncher.launch(
                    viewModel.viewModelScope,
                    null,
                    null,
                    ContactUsCoroutine(email, viewModel, country, null),
                    3
                )
                Unit
            }

            4 -> {
                val oldSnapshot = p1 as UserInputGuard
                val newSnapshot = p2 as UserInputGuard
                val node = receiver as FocusTrackingNode
                // A detached node ignores the change. An attached one reacts only when the focus
                // value differs between the old and new snapshots.
                if (node.attached) {
                    val focused = (newSnapshot as UserInputGuardState).isFocused()
                    // Only react when the focus state actually changed
                    if (focused != (oldSnapshot as UserInputGuardState).isFocused()) {
                        node.onFocusChanged?.invoke(focused)
                        if (focused) {
                            // On gaining focus, a coroutine is launched in the node's scope before
                            // the pinned item is read.
                            CoroutineLauncher.launch(node.coroutineScope(), null, null, FocusGainedCoroutine(node, null, 20), 3)
                            val ref = Ref.ObjectRef<PinnedItem?>()
                            // The observed lambda fills ref. If it leaves ref null, nothing is
                            // pinned and pinnedItem becomes null.
                            ComposeUtils.observe(node, SwitchLambda(15, ref, node))
                            val element = ref.element
                            element?.pin()
                            node.pinnedItem = element
                            val coordinates = node.layoutCoordinates
                            if (coordinates != null && coordinates.isAttached()) {
                                // The bounds observer hears of the node only while its coordinates
                                // exist and are attached.
                                node.findBoundsObserver()?.onCoordinatesChanged(node.layoutCoordinates)
                            }
                        } else {
                            // Losing focus releases the pin and tells the bounds observer there
                            // are no coordinates.
                            node.pinnedItem?.release()
                            node.pinnedItem = null
                            node.findBoundsObserver()?.onCoordinatesChanged(null)
                        }
                        // The node is invalidated after every change of focus, gained or lost.
                        ComposeUtils.invalidate(node)
                        val source = node.interactionSource
                        if (source != null) {
                            if (focused) {
                                val previous = node.focusedInteraction
                                // A focus still open is ended first, so each FocusedInteraction is
                                // followed by exactly one UnfocusedInteraction before a new one
                                // starts.
                                if (previous != null) {
                                    node.emitInteraction(source, UnfocusedInteraction(previous))
                                    node.focusedInteraction = null
                                }
                                val interaction = FocusedInteraction()
                                node.emitInteraction(source, interaction)
                                node.focusedInteraction = interaction
                            } else {
                                val previous = node.focusedInteraction
                                // Without a remembered focus, losing it emits nothing.
                                if (previous != null) {
                                    node.emitInteraction(source, UnfocusedInteraction(previous))
                                    node.focusedInteraction = null
                                }
                            }
                        }
                    }
                }
                Unit
            }

            else -> {
                val serialDescriptor = p1 as SerialDescriptor
                // Any Number is accepted and truncated to an Int; for example, 2.7 becomes 2.
                val integer = (p2 as Number).toInt()
                val tracker = receiver as ElementPresenceTracker
                // An optional element gives false without its descriptor being read, because the
                // check stops at the first false. The result is both stored on the tracker and
                // returned.
                val result = !serialDescriptor.isElementOptional(integer) &&
                        serialDescriptor.getElementDescriptor(integer).c()
                tracker.isRequiredNullable = result
                result
            }
        }
}
