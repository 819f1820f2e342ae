/*
 * Bundles many unrelated small actions behind one callable. The invoke method switches on kind,
 * casts target and argument to the types that branch needs, and returns either the action's own
 * result or Unit. Nothing is checked when an instance is built, so a kind paired with the wrong
 * target or argument types fails with a ClassCastException only when invoked. Most branches
 * resolve a ViewModel provider factory. The others run a layout pass over child nodes, pass drag
 * movement to an accessibility delegate, remove listeners or observers, open shared preferences,
 * or queue background work. Every kind outside 0 to 26 falls through to the event dispatcher
 * branch.
 */
package app.ui.lambda

import platform.AccessibilityDelegate
import platform.AttachStateListener
import platform.AttachedView
import platform.DragState
import platform.EventDispatcher
import platform.KeyEventHandler
import android.content.Context
import android.view.KeyEvent
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.Lifecycle
import app.adapters.TaskRunnable
import app.basket.ui2.HttpConfig
import app.basket.ui2.WorkScheduler
import app.checkout.ui.CheckoutFragment
import app.compose.helpers.ViewFinder
import app.delivery.feed.BasketFragment
import app.details.NotificationSettingsHolder
import app.download.MyStoreFragment
import app.favorites.ui.FavoritesFragment
import app.launchers.LifecycleObserver
import app.listeners.ListenerEvent
import app.listeners.ListenerRegistry
import app.locationpicker.SettingsViewOwner
import app.observation.Observer
import app.observation.ObserverHolder
import app.profile.ProfileFragment
import app.reminders.ReminderViewOwner
import app.server.ServerRepository
import app.tasks.WorkNameRunnable
import app.ui.compose5.ComposeUtils
import app.ui.shared.ConfigHolder
import app.workers.DeferRefresh
import com.app.tgtg.feature.postpurchase.email.AddEmailFragment
import com.app.tgtg.feature.postpurchase.notification.AddReminderFragment
import com.app.tgtg.feature.postpurchase.phone.AddPhoneNumberFragment
import com.app.tgtg.feature.postpurchase.specialrewards.SpecialRewardCelebrationFragment
import com.app.tgtg.feature.postpurchase.success.purchase.PurchaseSuccessFragment
import com.app.tgtg.feature.tabprofile.storelogin.ui.RecommendStoreFragment
import compose.layout.modifiers.ModifierNode
import delegates.Lazy2
import helpers.ModifierHelpers
import java.util.UUID

// Runs one of several small actions, chosen by [kind], on [target] and [argument].
class DispatchLambda(val kind: Int, val target: Any?, val argument: Any?) : () -> Any? {

    override fun invoke(): Any? = when (kind) {

        0 -> {
            // Kind 0 runs a pass between BeginPass and EndPass. It resets each child's index
            // bookkeeping, flushes the pending work held by argument, and then marks dirty the
            // children whose index was not set again during the flush.
            val nodeOwner = target as MeasurableNode
            val layoutNode = nodeOwner.nodeOwner
            layoutNode.pass = 0
            val children = layoutNode.layoutNode.children()
            val content = children.content
            val size = children.size
            for (index in 0 until size) {
                (content[index] as UiNode).nodeState.measurable!!.apply {
                    previousIndex = currentIndex
                    currentIndex = Integer.MAX_VALUE
                    // Only a child in InLayoutBlock is moved to NotUsed; a child in any other
                    // state keeps it.
                    if (state == CacheWriter.InLayoutBlock) {
                        state = CacheWriter.NotUsed
                    }
                }
            }
            nodeOwner.setPass(MarkerTypeMappings.BeginPass)
            // When the owner has lookahead state, its flag is copied to every child's lookahead
            // state before the flush, and each is set back to false after it, so the copied flag
            // holds only while the pending work runs. With no owner lookahead state, neither the
            // copy nor the clear happens.
            nodeOwner.owner().lookaheadState?.apply {
                val newValue = flag
                layoutNode.layoutNode.nodeList().forEachIndexed { index, child ->
                    child.lookupOwner.delegate.lookaheadState()?.apply {
                        flag = newValue
                    }
                }
            }
            (argument as DayCallbacks).pending.flush()
            nodeOwner.owner().lookaheadState?.apply {
                layoutNode.layoutNode.nodeList().forEachIndexed { index, child ->
                    child.lookupOwner.delegate.lookaheadState()?.apply {
                        flag = false
                    }
                }
            }
            // The children list is read again after the flush rather than reusing the one from the
            // first loop.
            val laterChildren = layoutNode.layoutNode.children()
            val laterContent = laterChildren.content
            val laterSize = laterChildren.size
            for (index in 0 until laterSize) {
                val placeable = (laterContent[index] as UiNode).nodeState.measurable!!
                // A child is marked dirty only when its currentIndex is still MAX_VALUE and its
                // previousIndex was something else. For example, previousIndex 3 with currentIndex
                // MAX_VALUE gives markDirty(true). A child whose indices are both MAX_VALUE is
                // skipped, and so is any child that got a real index during the flush.
                if (placeable.previousIndex == placeable.currentIndex) continue
                if (placeable.currentIndex != Integer.MAX_VALUE) continue
                placeable.markDirty(true)
            }
            nodeOwner.setPass(MarkerTypeMappings.EndPass)
            Unit
        }

        // Returns whatever the key handler returns for this event.
        1 -> (target as KeyEventHandler).invoke(argument as KeyEvent)

        2 -> {
            val accessibilityDelegate = argument as AccessibilityDelegate
            // Kind 2 compares each axis provider's current reading with the last stored value and,
            // on any movement, refreshes the accessibility info for the dragged node.
            val dragState = target as DragState
            val xProvider = dragState.xProvider
            val yProvider = dragState.yProvider
            val startX = dragState.lastX
            val startY = dragState.lastY
            // A missing provider or a missing last value gives a delta of 0 on that axis. For
            // example, with lastX 10 and a provider reading 14, deltaX is 4 and the update below
            // runs. If both deltas are 0, only the stored last values are refreshed.
            val deltaX = if (xProvider == null || startX == null) 0f else (xProvider.read.invoke() as Number).toFloat() - startX.toFloat()
            val deltaY = if (yProvider == null || startY == null) 0f else (yProvider.read.invoke() as Number).toFloat() - startY.toFloat()
            if (deltaX != 0f || deltaY != 0f) {
                val id = dragState.id
                val nodeId = accessibilityDelegate.findNodeId(id)
                // The start and end callbacks each run in their own try, so an
                // IllegalStateException from one is dropped without skipping the other callback or
                // the invalidate.
                accessibilityDelegate.semantics().get(accessibilityDelegate.rootStart)?.let { root ->
                    try {
                        accessibilityDelegate.startInfo?.f0(accessibilityDelegate.toRect(root))
                    } catch (e: IllegalStateException) {
                    }
                }
                accessibilityDelegate.semantics().get(accessibilityDelegate.rootEnd)?.let { root ->
                    try {
                        accessibilityDelegate.endInfo?.f0(accessibilityDelegate.toRect(root))
                    } catch (e: IllegalStateException) {
                    }
                }
                accessibilityDelegate.view.invalidate()
                val targetNode = accessibilityDelegate.semantics().get(nodeId)
                // The labelled do-while(false) works as an early-exit chain. Providers are stored
                // and refreshNode is called only when the node, its holder and the holder's layout
                // node are all non-null; otherwise the block ends silently.
                label@ do {
                    val node = targetNode ?: break@label
                    val holder = node.holder ?: break@label
                    val layoutNode = holder.node ?: break@label
                    if (xProvider != null) {
                        accessibilityDelegate.xProviders.put(nodeId, xProvider)
                    }
                    if (yProvider != null) {
                        accessibilityDelegate.yProviders.put(nodeId, yProvider)
                    }
                    accessibilityDelegate.refreshNode(layoutNode)
                } while (false)
            }
            // The last values are updated whether or not movement was seen, so the next invoke
            // measures its delta from this reading.
            if (xProvider != null) {
                dragState.lastX = (xProvider.read.invoke() as Float).toFloat()
            }
            if (yProvider != null) {
                dragState.lastY = (yProvider.read.invoke() as Float).toFloat()
            }
            Unit
        }

        3 -> (target as AttachedView).removeOnAttachStateChangeListener(argument as AttachStateListener)

        4 -> (target as Lifecycle).d(argument as LifecycleObserver)

        // Kinds 5, 7 to 12, 15, 17 to 21, 23 and 26 share one rule. If the value held by the Lazy2
        // implements HasDefaultViewModelProviderFactory, its factory is used; otherwise the
        // target's own default factory is.
        5 -> ((argument as Lazy2).value as? HasDefaultViewModelProviderFactory)
                ?.defaultViewModelProviderFactory ?: (target as MyStoreFragment).getDefaultViewModelProviderFactory()

        // The target lambda's result wins when the lambda exists and returns non-null. Otherwise
        // the result is packedRectPlus(0L, ViewFinder.find(node)) when the argument's config is
        // enabled, and null when it is not.
        6 -> {
            (target as (() -> Any?)?)?.invoke()
                ?: (argument as LayoutCoordinator).let { focusable ->
                    if (focusable.config().enabled) focusable else null
                }?.let { focusable -> ComposeUtils.packedRectPlus(0L, ViewFinder.find(focusable.node)) }
        }

        7 -> ((argument as Lazy2).value as? HasDefaultViewModelProviderFactory)
                ?.defaultViewModelProviderFactory ?: (target as FavoritesFragment).getDefaultViewModelProviderFactory()

        8 -> ((argument as Lazy2).value as? HasDefaultViewModelProviderFactory)
                ?.defaultViewModelProviderFactory ?: (target as AddEmailFragment).getDefaultViewModelProviderFactory()

        9 -> ((argument as Lazy2).value as? HasDefaultViewModelProviderFactory)
                ?.defaultViewModelProviderFactory ?: (target as AddReminderFragment).getDefaultViewModelProviderFactory()

        10 -> ((argument as Lazy2).value as? HasDefaultViewModelProviderFactory)
                ?.defaultViewModelProviderFactory ?: (target as AddPhoneNumberFragment).getDefaultViewModelProviderFactory()

        11 -> ((argument as Lazy2).value as? HasDefaultViewModelProviderFactory)
                ?.defaultViewModelProviderFactory ?: (target as SpecialRewardCelebrationFragment).getDefaultViewModelProviderFactory()

        12 -> ((argument as Lazy2).value as? HasDefaultViewModelProviderFactory)
                ?.defaultViewModelProviderFactory ?: (target as PurchaseSuccessFragment).getDefaultViewModelProviderFactory()

        // The preferences file is named by argument, and MODE_PRIVATE limits it to the calling
        // app.
        13 -> (target as Context).getSharedPreferences(argument as String, Context.MODE_PRIVATE)

        14 -> ModifierHelpers.create(target as Context, (argument as ConfigHolder).value)

        15 -> ((argument as Lazy2).value as? HasDefaultViewModelProviderFactory)
                ?.defaultViewModelProviderFactory ?: (target as BasketFragment).getDefaultViewModelProviderFactory()

        // Unit is returned explicitly, so the caller always gets Unit whatever the listener
        // returns.
        16 -> {
            (target as ListenerRegistry).listener.invoke(argument as ListenerEvent)
            Unit
        }

        17 -> ((argument as Lazy2).value as? HasDefaultViewModelProviderFactory)
                ?.defaultViewModelProviderFactory ?: (target as SettingsViewOwner).getDefaultViewModelProviderFactory()

        18 -> ((argument as Lazy2).value as? HasDefaultViewModelProviderFactory)
                ?.defaultViewModelProviderFactory ?: (target as ReminderViewOwner).getDefaultViewModelProviderFactory()

        19 -> ((argument as Lazy2).value as? HasDefaultViewModelProviderFactory)
                ?.defaultViewModelProviderFactory ?: (target as NotificationSettingsHolder).getDefaultViewModelProviderFactory()

        20 -> ((argument as Lazy2).value as? HasDefaultViewModelProviderFactory)
                ?.defaultViewModelProviderFactory ?: (target as ProfileFragment).getDefaultViewModelProviderFactory()

        21 -> ((argument as Lazy2).value as? HasDefaultViewModelProviderFactory)
                ?.defaultViewModelProviderFactory ?: (target as ServerRepository).getDefaultViewModelProviderFactory()

        22 -> {
            val observable = (target as ObserverHolder).observers
            val observer = argument as Observer
            // Under the observable's lock, dispose runs only when this call actually removed the
            // observer and left the set empty. With two observers, removing one keeps the
            // observable alive, while removing the last one disposes it. Removing an observer that
            // is not present disposes nothing, even if the set is already empty.
            synchronized(observable.lock) {
                if (observable.observers.remove(observer) && observable.observers.isEmpty()) {
                    observable.dispose()
                }
            }
            Unit
        }

        23 -> ((argument as Lazy2).value as? HasDefaultViewModelProviderFactory)
                ?.defaultViewModelProviderFactory ?: (target as RecommendStoreFragment).getDefaultViewModelProviderFactory()

        // Kinds 24 and 25 wrap their operation in a TaskRunnable and hand it to workDatabase.v,
        // and only afterwards ask WorkScheduler to schedule with the config's scheduler, database
        // and schedulers. Kind 24 is keyed by a work UUID, and kind 25 by a name string.
        24 -> {
            val config = target as HttpConfig
            val workDatabase = config.workDatabase
            val id = argument as UUID
            val operation = TaskRunnable(DeferRefresh(13, config, id), 27)
            workDatabase.v(operation)
            WorkScheduler.schedule(config.scheduler, config.workDatabase, config.schedulers)
            Unit
        }

        25 -> {
            val name = target as String
            val config = argument as HttpConfig
            val workDatabase = config.workDatabase
            val operation = TaskRunnable(WorkNameRunnable(workDatabase, name, config, 29), 27)
            workDatabase.v(operation)
            WorkScheduler.schedule(config.scheduler, workDatabase, config.schedulers)
            Unit
        }

        26 -> ((argument as Lazy2).value as? HasDefaultViewModelProviderFactory)
                ?.defaultViewModelProviderFactory ?: (target as CheckoutFragment).getDefaultViewModelProviderFactory()

        else -> {
            (target as EventDispatcher).dispatch(argument as ModifierNode)
            Unit
        }
    }
}
