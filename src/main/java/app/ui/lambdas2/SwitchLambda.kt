/*
 * Runs one of thirty zero-argument behaviours picked by kind, each casting the single captured
 * payload to the type its branch expects. Several branches act on Compose layout state:
 * deactivating an inactive composition, flagging subcompose holders and requesting remeasure,
 * passing modifier-local changes to consumers, marking child delegates dirty, computing a layer
 * outline and dispatching positioned callbacks. Others report payment or credential errors, build
 * input-method objects, cancel a scope, drop a file path under a lock, or return or re-invoke the
 * payload cast to a result type. A payload of the wrong type fails with a ClassCastException.
 */
package app.ui.lambdas2

import android.os.Trace
import android.view.View
import android.view.inputmethod.BaseInputConnection
import android.view.inputmethod.InputMethodManager
import androidx.credentials.exceptions.ClearCredentialUnsupportedException
import androidx.credentials.exceptions.GetCredentialUnsupportedException
import androidx.lifecycle.p0_2
import app.cash.paykit.core.exceptions.CashAppPayNetworkException
import app.compose.snapshot.CompositionImpl
import androidx.compose.runtime.MutableState
import app.helpers.AppHelpers
import camera.viewfinder.ScopeHolder
import com.amplitude.android.internal.locators.ComposeViewTargetLocator
import com.app.tgtg.feature.postpurchase.specialrewards.SpecialRewardCelebrationFragment
import content.ContentArgs
import coroutines.ScopeUtils
import credentialclear.ClearCredentialCallback
import credentialget.GetCredentialCallback
import factories.OwnerFactory
import files.FileRegistry
import host.HostRef
import input.InputTarget
import modifierlocal.ModifierLocalKey
import modifierlocal.ModifierLocalManager
import node.BackwardsCompatNode
import app.ui.lambda.LayoutNode
import node.NodeCoordinator
import payclient.PayClient
import payerrors.NetworkErrorKind
import paystate.PayErrorState
import paystate.PayState
import positioning.OnPositionedDispatcher
import producers.OwnerProducer
import providers.OwnerProvider
import requests.Request
import screens.ScreenHolder
import sources.Source
import state.StateValue
import suppliers.OwnerSupplier
import unnamed.LocatorHelper
import app.item.ui2.ViewRef
import vector.NodeVector
import vector.VectorList
import wrappers.SourceWrapper
import java.io.File
import java.util.HashSet
import kotlin.jvm.internal.Lambda

class SwitchLambda(val payload: Any?, val kind: Int) : Lambda<Any?>(0), Function0<Any?> {

    override fun invoke(): Any? = when (kind) {
        0 -> {
            // The composition is deactivated only when the holder's active flag is false and a
            // composition exists; an active holder or a null composition is left alone.
            val a = payload as ContentHolder
            val p = a.active.value as Boolean
            if (!p) {
                val q = a.composition
                if (q != null) {
                    (q as CompositionImpl).deactivate()
                }
            }
            Unit
        }
        1 -> {
            // This branch does work only when the recorded child count differs from the root's
            // current child count; equal counts leave holders and measurement untouched.
            val state = (payload as SubcomposeStateOwner).state()
            val root = state.root
            val count = ((root.childList() as VectorList).vector as NodeVector).size
            if (state.childCount != count) {
                val holders = state.holders
                val elements = holders.elements
                val metadata = holders.metadata
                // Each metadata word covers eight slots, one byte per slot, and byte j of word g
                // maps to element g*8+j. The final word of the array is never walked, and an array
                // of one word skips the walk.
                val lastIndex = metadata.size - 2
                if (lastIndex >= 0) {
                    var group = 0
                    // Walk the set's metadata words and flag every stored holder
                    while (true) {
                        var slot = metadata[group]
                        // A word is passed over when every byte has its top bit set and bit 6
                        // clear; otherwise each byte below 128 marks a holder to flag.
                        if ((slot.inv() shl 7 and slot and -0x7f7f7f7f7f7f7f80L) != -9187201950435737472L) {
                            // The last walked word scans seven bytes and every earlier one scans
                            // eight. For example, with lastIndex 2, words 0 and 1 scan eight
                            // bytes, word 2 scans seven, and the loop then stops.
                            val slots = 8 - ((group - lastIndex).inv() ushr 31)
                            var j = 0
                            while (j < slots) {
                                if ((slot and 0xffL) < 128L) {
                                    (elements[(group shl 3) + j] as ContentHolder).needsUpdate = true
                                }
                                slot = slot shr 8
                                j++
                            }
                            if (slots != 8) {
                                break
                            }
                        }
                        if (group == lastIndex) {
                            break
                        }
                        group++
                    }
                }
                // A root with a lookahead root gets a lookahead remeasure, and any other root gets
                // a normal one. Either request is skipped when one is already pending.
                if (root.lookaheadRoot != null) {
                    if (!root.layoutDelegate.lookaheadMeasurePending) {
                        LayoutNode.requestLookaheadRemeasure(root, false, 7)
                    }
                } else if (!root.isMeasurePending()) {
                    LayoutNode.requestRemeasure(root, false, 7)
                }
            }
            Unit
        }
        2 -> {
            val manager = payload as ModifierLocalManager
            val removedKeys = manager.removedKeys
            val removedNodes = manager.removedNodes
            val insertedKeys = manager.insertedKeys
            manager.scheduled = false
            // Consumers are gathered into a set, so a node reached through several keys is updated
            // only once, after both lists are drained.
            val consumers = HashSet<BackwardsCompatNode>()
            val insertedNodes = manager.insertedNodes
            val inserted = insertedNodes.content
            val insertedCount = insertedNodes.size
            // insertedNodes and insertedKeys are read as index-aligned pairs, and so are
            // removedNodes and removedKeys. Entries for detached nodes are skipped but still
            // cleared afterwards.
            for (i in 0 until insertedCount) {
                val layoutNode = inserted[i] as LayoutNode
                val key = insertedKeys.content[i] as ModifierLocalKey
                val head = layoutNode.nodes.head
                if (head.isAttached) {
                    ModifierLocalManager.invalidateConsumers(head, key, consumers)
                }
            }
            insertedNodes.clear()
            insertedKeys.clear()
            val removed = removedNodes.content
            val removedCount = removedNodes.size
            for (i in 0 until removedCount) {
                val node = removed[i] as BackwardsCompatNode
                val key = removedKeys.content[i] as ModifierLocalKey
                if (node.isAttached) {
                    ModifierLocalManager.invalidateConsumers(node, key, consumers)
                }
            }
            removedNodes.clear()
            removedKeys.clear()
            for (node in consumers) {
                node.updateModifierLocalConsumer()
            }
            Unit
        }
        3 -> {
            val list = payload as List<*>
            var result: Any? = null
            // Returns the first entry whose status is active; an empty list or one with no active
            // entry gives null.
            for (item in list) {
                if ((item as ListEntry).status.isActive()) {
                    result = item
                    break
                }
            }
            result as ListEntry?
        }
        4 -> {
            val layoutDelegate = (payload as LayoutNode).layoutDelegate
            // Both the measure and the lookahead child delegate lists are marked dirty; the
            // lookahead delegate may be null and is then left out.
            layoutDelegate.measurePassDelegate.childDelegatesDirty = true
            val q = layoutDelegate.lookaheadPassDelegate
            if (q != null) {
                q.childDelegatesDirty = true
            }
            Unit
        }
        5 -> {
            val body = payload as Function1<Any?, Any?>
            val layerScope = NodeCoordinator.graphicsLayerScope
            // The body runs on the shared graphicsLayerScope first, so the outline is built from
            // the shape, size, direction and density it leaves set.
            body.invoke(layerScope)
            layerScope.outline = layerScope.shape.createOutline(layerScope.size, layerScope.layoutDirection, layerScope.density)
            Unit
        }
        6 -> {
            val scope = (payload as ScopeHolder).scope
            ScopeUtils.cancel(scope, null)
            Unit
        }
        7 -> Unit
        8 -> {
            (payload as MutableState<*>).value as StateValue?
        }
        // Casting branches return the payload itself as the result type. Kinds 10, 13 and 25
        // instead invoke another SwitchLambda and cast its result to p0_2, so that lambda's kind
        // must yield such a value or null.
        9 -> payload as ScreenHolder?
        10 -> (payload as SwitchLambda).invoke() as p0_2?
        11 -> {
            val wrapper = payload as PayClient
            // Only a client still in the awaiting state moves to a connectivity error state; any
            // other state is left unchanged.
            if (wrapper.currentState == PayState.AWAITING) {
                val err = CashAppPayNetworkException(NetworkErrorKind.CONNECTIVITY)
                wrapper.updateState(PayErrorState(err))
            }
            Unit
        }
        12 -> payload as ContentArgs?
        13 -> (payload as SwitchLambda).invoke() as p0_2?
        14 -> {
            val listener = payload as OnPositionedDispatcher
            // The pending callback is cleared before dispatch, and the trace section is ended in
            // finally, so it is closed even when dispatch throws.
            listener.pendingCallback = null
            val section = "OnPositionedDispatch"
            Trace.beginSection(section)
            try {
                listener.dispatch()
            } finally {
                Trace.endSection()
            }
            Unit
        }
        15 -> {
            val callback = payload as ClearCredentialCallback
            // Both credential branches report an unsupported-device exception through the
            // callback's onError instead of throwing it.
            val exception = ClearCredentialUnsupportedException("Your device doesn't support credential manager")
            callback.onError(exception)
            Unit
        }
        16 -> {
            val callback = payload as GetCredentialCallback
            val exception = GetCredentialUnsupportedException("Your device doesn't support credential manager")
            callback.onError(exception)
            Unit
        }
        17 -> {
            val originNode = (payload as ComposeViewTargetLocator).a
            LocatorHelper(originNode)
        }
        // Kinds 18, 19, 21 and 27 invoke an owner-supplying payload and cast its result to p0_2.
        18 -> (payload as OwnerProducer).invoke() as p0_2?
        19 -> (payload as OwnerSupplier).invoke() as p0_2?
        20 -> {
            val host = payload as HostRef
            val className = "androidx.fragment.app.FragmentActivity"
            val hostActivity = host.source.currentHost()
            // The result is whatever requireInstanceOf returns for the host's current activity and
            // the FragmentActivity class name.
            AppHelpers.requireInstanceOf(className, hostActivity)
        }
        21 -> (payload as OwnerProvider).invoke() as p0_2?
        22 -> {
            val wrapper = payload as ViewRef
            val view = wrapper.view as View
            val context = view.context
            // "input_method" is the platform's input method service name, which is why the cast to
            // InputMethodManager is expected to hold.
            val serviceName = "input_method"
            context.getSystemService(serviceName) as InputMethodManager
        }
        23 -> {
            val handler = (payload as InputTarget).view
            // fullEditor is false, the platform's mode for a view that is not a full text editor.
            BaseInputConnection(handler, false)
        }
        // Kind 26 wraps the payload in a new SourceWrapper instead of returning it.
        24 -> payload as SpecialRewardCelebrationFragment?
        25 -> (payload as SwitchLambda).invoke() as p0_2?
        26 -> SourceWrapper(payload as Source)
        27 -> (payload as OwnerFactory).invoke() as p0_2?
        28 -> {
            val file = payload as File
            // The entry is removed by absolute path while FileRegistry.LOCK is held.
            synchronized(FileRegistry.LOCK) {
                FileRegistry.activePaths.remove(file.getAbsolutePath())
            }
            Unit
        }
        else -> {
            val callback = payload as Request
            val element = callback.handler
            val source = callback.config
            // Any kind above 28 lands here. The request's handler receives the request, its
            // config's source and options, and its extra value, and handle's return value becomes
            // the result.
            element.handle(callback, source.source, callback.extra, source.options)
        }
    }
}
