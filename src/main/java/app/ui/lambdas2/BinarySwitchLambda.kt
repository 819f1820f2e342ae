/*
 * Runs one of five two-argument behaviours picked by kind, reading the captured first and second
 * values as types that depend on that kind. Kinds 0 and 3 are composable bodies that take a
 * Composer and changed flags, kind 1 stores a canvas and layer on a node coordinator and draws
 * under snapshot read observation, and kind 2 forwards its captured pair to another composable
 * call. Any other kind reports newly appeared semantics nodes for content capture. A payload that
 * does not match its kind fails with a ClassCastException.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package app.ui.lambdas2

import androidx.compose.ui.materialize

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import androidx.compose.ui.semantics.AppendedSemanticsElement
import app.compose.snapshot.ComposeLogger
import app.compose.snapshot.ComposeUtils
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import camera.viewfinder.KeyEventHandler
import camera.viewfinder.SemanticsSnapshot
import capture.ContentCaptureHelper
import changes.ChangeOps
import drawing.AlphaModifiers
import graphics.DrawCanvas
import layer.LayerRecord
import node.DrawBlock
import node.LayoutNodeUtils
import node.NodeCoordinator
import node.NodeSetters
import popup.PopupHost
import popup.PopupLambdas
import popup.PopupMeasurePolicy
import popup.PopupPositionCallback
import semantics.SemanticsNode
import updaters.KeyHashUpdates
import kotlin.jvm.internal.Lambda

class BinarySwitchLambda(
    val kind: Int,
    val first: Any?,
    val second: Any?
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {

    /**
     * Fixes kind to 2, with the view as first and the content as second; flags is neither stored
     * nor read.
     */
    constructor(view: KeyEventHandler, content: Function2<Any?, Any?, Any?>, flags: Int) : this(2, view, content)

    override fun invoke(p1: Any?, p2: Any?): Any? = when (kind) {
        0 -> {
            val arg1 = p1 as Composer
            val arg2 = (p2 as Number).toInt()
            // Flags 2 pass false and 0, which lets Compose's shouldExecute skip the body and fall
            // through to skipToGroupEnd; flags 1 pass true and 1, so the body runs.
            if (arg1.shouldExecute((arg2 and 3) != 2, arg2 and 1)) {
                val a = first as ContentHolder
                val p = a.active.value as Boolean
                val c2 = second as Function2<Any?, Any?, Any?>
                // The group opened here is closed by endReplaceGroup below on every path through
                // this branch.
                arg1.startReusableGroup(p)
                val b = arg1.changed(p)
                if (p) {
                    c2.invoke(arg1, 0)
                } else {
                    if (arg1.nodeCount != 0) {
                        ComposeLogger.error("No nodes can be emitted before calling dactivateToEndGroup")
                    }
                    // While inserting there is no old content to deactivate; otherwise an
                    // unchanged flag only skips past the existing group.
                    if (!arg1.inserting) {
                        if (!b) {
                            arg1.skipReaderToGroupEnd()
                        } else {
                            // The group's bounds are read before the reader moves. A deactivate
                            // operation is then queued, and the range goes to removeRange together
                            // with the invalidation list.
                            val reader = arg1.reader
                            val start = reader.currentGroup
                            val end = reader.currentEnd
                            val writer = arg1.changeListWriter
                            writer.realizeOperationLocation(false)
                            writer.changeList.operations.push(ChangeOps.DEACTIVATE_CURRENT_GROUP)
                            ComposeLogger.removeRange(start, end, arg1.invalidations)
                            arg1.reader.skipToGroupEnd()
                        }
                    }
                }
                // Leaving the group that began reuse switches reuse mode off, so later siblings
                // are not treated as reused.
                if (arg1.reusing && arg1.reader.parent == arg1.reusingGroup) {
                    arg1.reusingGroup = -1
                    arg1.reusing = false
                }
                arg1.endReplaceGroup()
            } else {
                arg1.skipToGroupEnd()
            }
            Unit
        }
        1 -> {
            val arg1 = p1 as DrawCanvas
            val arg2 = p2 as LayerRecord
            val c = first as NodeCoordinator
            val node = c.layoutNode
            // A detached node only marks its draw as skipped and leaves canvas and layer
            // unchanged.
            if (node.isAttached()) {
                // Canvas and layer are set before observeReads, so they are already in place while
                // the observed draw block runs.
                c.drawCanvas = arg1
                c.drawLayer = arg2
                val modelHolder = LayoutNodeUtils.requireOwner(node) as KeyEventHandler
                modelHolder.getSnapshotObserver().observeReads(c, NodeCoordinator.onCommitAffectingLayer, second as DrawBlock)
                c.drawSkipped = false
            } else {
                c.drawSkipped = true
            }
            Unit
        }
        2 -> {
            val arg1 = p1 as Composer
            val oo = first as KeyEventHandler
            val handler = second as Function2<Any?, Any?, Any?>
            // The second invoke argument is unused here; the changed flags come from
            // updateChangedFlags(1).
            AndroidCompositionLocals_androidKt.a(oo, handler, arg1, ComposeUtils.updateChangedFlags(1))
            Unit
        }
        3 -> {
            val arg1 = p1 as Composer
            val arg2 = (p2 as Number).toInt()
            val oo = first as PopupHost
            if (arg1.shouldExecute((arg2 and 3) != 2, arg2 and 1)) {
                // Remembered slots are read in a fixed order: semantics handler, position
                // callback, measure policy, then key hash. Adding or moving a rememberedValue call
                // here shifts every later slot.
                var obj = arg1.rememberedValue()
                val obj2 = androidx.compose.runtime.Composer.Empty
                if (obj === obj2) {
                    obj = PopupLambdas.semantics
                    arg1.updateRememberedValue(obj)
                }
                val handler = obj as Function1<Any?, Any?>
                val appended = AppendedSemanticsElement(handler, false)
                val changed = arg1.changed(oo)
                var cache = arg1.rememberedValue()
                if (changed || cache === obj2) {
                    cache = PopupPositionCallback(oo, 1)
                    arg1.updateRememberedValue(cache)
                }
                val nested = androidx.compose.ui.layout.a_2.e(appended, cache as Function1<Any?, Any?>)
                // While the position cannot be calculated, the popup is composed with alpha 0, so
                // it is present but not visible.
                val alpha = if (oo.getCanCalculatePosition()) 1.0f else 0.0f
                val alphaModifier = AlphaModifiers.alpha(nested, alpha)
                val ee = (second as MutableState<Any?>).value as Function2<Any?, Any?, Any?>
                var ff = arg1.rememberedValue()
                if (ff === obj2) {
                    ff = PopupMeasurePolicy.INSTANCE
                    arg1.updateRememberedValue(ff)
                }
                val policy = ff as LayoutPolicy
                val keyHashSource = arg1.compositeKeyHashCode
                // Folds the 64-bit key hash into an Int by xoring its halves; for example,
                // 0x1_00000002 gives 0x1_00000003, which becomes 3.
                val keyHash = (keyHashSource xor (keyHashSource ushr 32)).toInt()
                val locals = arg1.currentCompositionLocals()
                val materialized = arg1.materialize(alphaModifier)
                val factory = NodeSetters.factory
                arg1.startReusableNode()
                if (arg1.inserting) {
                    arg1.createNode(factory)
                } else {
                    arg1.useNode()
                }
                ComposeUtils.update(arg1, policy, app.compose.layout.Layouts.SetMeasurePolicy)
                ComposeUtils.update(arg1, locals, app.compose.layout.Layouts.SetResolvedCompositionLocals)
                val setKeyHash = app.compose.layout.Layouts.SetCompositeKeyHash
                // The key hash is written only on insertion or when it differs from the stored
                // value.
                if (arg1.inserting || arg1.rememberedValue() != keyHash) {
                    KeyHashUpdates.apply(keyHash, arg1, keyHash, setKeyHash)
                }
                ComposeUtils.update(arg1, materialized, app.compose.layout.Layouts.SetModifier)
                ee.invoke(arg1, 0)
                arg1.endNode()
            } else {
                arg1.skipToGroupEnd()
            }
            Unit
        }
        else -> {
            val index = (p1 as Number).toInt()
            val node = p2 as SemanticsNode
            val helper = second as ContentCaptureHelper
            // Only ids missing from the snapshot's childIds are reported, so known children are
            // not announced again; trySend does not suspend, and its result is ignored.
            if (!(first as SemanticsSnapshot).childIds.contains(node.id)) {
                helper.onNodeAppeared(index, node)
                helper.boundsUpdates.trySend(Unit)
            }
            Unit
        }
    }
}
