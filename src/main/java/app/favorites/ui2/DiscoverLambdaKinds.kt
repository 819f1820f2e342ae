/*
 * Acts as a one-argument function whose meaning depends on kind, holding nine untyped slots that
 * each kind reads with its own casts. Kind 1 treats the argument as a frame time. It reads the
 * slots as the recomposer and its working lists and sets, then runs a full recompose, insert and
 * apply pass for that frame. Every other kind treats the argument as a Context and builds a view
 * for the row held in owner, wiring whichever callbacks the row's type needs. The secondary
 * constructor fixes kind 2 and fills the slots with typed row callbacks. Passing onItemsChanged to
 * every built view means that slot must not be null for rendering.
 */
package app.favorites.ui2

import app.basket.ui.DispatchLambda
import app.collection.MutableScatterSet
import androidx.compose.runtime.State as ComposeState
import app.compose.snapshot.CompositionImpl
import app.compose.snapshot.ControlledComposition
import androidx.compose.runtime.MutableState
import app.compose.snapshot.Recomposer
import app.compose.snapshot.ScopeListener
import app.coroutine3.DeferredTask
import discover.rows.BannerBucketRow
import discover.rows.BucketCarouselRow
import discover.rows.BucketRow
import discover.rows.DiscoverBucketRow
import discover.rows.DiscoverRow
import discover.rows.FlaggedBucketRow
import discover.rows.GridBucketRow
import discover.rows.PlainBucketRow
import discover.rows.TitledBucketRow
import discover.rows.WebBucketRow
import app.discover2.DiscoverBucketItem
import app.discover2.RecipePromoCardView
import app.discover3.ContainerLayout
import app.discover3.DiscoverBucketView
import app.discover3.EmptyDiscoverView
import app.discover3.FilterDiscoverView
import app.discover3.SeltaRiaDiscoverView
import app.discover3.HeaderDiscoverView
import app.discover3.ImpressionViewHolder
import app.discover3.LoadingDiscoverView
import app.discover3.RemovableDiscoverView
import app.discover3.SelfRemovingDiscoverView
import app.dispatch2.BucketImpressionListener
import app.experiment.ConsumerAdapter
import app.favorites.header.FavoritesHeaderContent
import app.favorites.header.SoldOutHeaderContent
import app.favorites.ui.FavoritesViewModel
import app.misc.FilterStateAdapter
import app.misc.MutableSnapshot
import app.misc.Snapshot
import app.misc.SnapshotKt
import app.misc.TransparentObserverMutableSnapshot
import app.misc.TransparentObserverSnapshot
import app.notify.SnapshotNotifications
import app.selection.FilterState
import app.profile.ui.RemoveClickListener
import app.ui.compose.LazyItemBuilder
import app.ui.keys.KeySelector
import app.ui.compose.LambdaContent
import app.ui.lists.ListKeyFunction
import app.ui.slots.DayCallbacks
import app.ui2.HandlerRunnable
import android.content.Context
import android.os.Trace
import android.view.View
import com.app.tgtg.model.remote.discover.response.DiscoverBucket
import com.app.tgtg.model.remote.item.response.BasicItem
import org.bouncycastle.jcajce.provider.digest.LazyItemDefaults
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2

/**
 * DiscoverLambda's kinds that no file of the tree starts: kind 1, a copy of the Compose runtime's own recompose frame
 * (Recomposer's internals), and kind 2, the discover feed's row views over classes that no file declares. Left out of
 * the build (build/excluded.txt): DiscoverLambda holds kind 0, the favourites list, which the favourites screen starts.
 */
@Suppress("UNCHECKED_CAST")
internal class DiscoverLambdaKinds(
    val owner: Any?,
    val onFirstBucket: Any?,
    val onSecondBucket: Any?,
    val onRemove: Any?,
    val onFilter: Any?,
    val itemsState: Any?,
    val onChangeLocation: Any?,
    val onItemsChanged: Any?,
    val onRetry: Any?,
    val kind: Int
) : Function1<Any?, Any?> {

    /**
     * Each parameter goes to the slot of the same name, and kind is always 2, so instances made
     * this way always render views.
     */
    constructor(
        owner: DiscoverRow?,
        onRemove: FilterState?,
        onFirstBucket: Function1<*, *>?,
        onSecondBucket: Function1<*, *>?,
        onFilter: Function1<*, *>?,
        itemsState: Function2<*, *, *>?,
        onRetry: Function0<*>?,
        onChangeLocation: Function0<*>?,
        onItemsChanged: Function1<*, *>?
    ) : this(owner, onFirstBucket, onSecondBucket, onRemove, onFilter, itemsState, onChangeLocation, onItemsChanged, onRetry, 2)

    /**
     * Kind 1 needs a Long argument. Any other kind needs a Context. A mismatched argument fails
     * its cast.
     */
    override fun invoke(p: Any?): Any? = when (kind) {
        1 -> process(p as Long)
        else -> renderContent(p as Context)
    }

    /**
     * Slot names do not match their use here: onFirstBucket holds modifiedValues, onSecondBucket
     * alreadyComposed, onRemove toRecompose, onFilter toInsert, itemsState toLateApply,
     * onChangeLocation toApply, onItemsChanged toComplete, and onRetry the set tested for
     * observation. The collections are reused across frames and are emptied by the end of each
     * pass or by the error cleanup.
     */
    fun process(frameTime: Long) {
        val recomposer = owner as Recomposer
        val modifiedValues = onFirstBucket as MutableScatterSet<Any?>
        val alreadyComposed = onSecondBucket as MutableScatterSet<Any?>
        val toRecompose = onRemove as MutableList<ControlledComposition>
        val toInsert = onFilter as MutableList<Any?>
        val toLateApply = itemsState as MutableScatterSet<Any?>
        val toApply = onChangeLocation as MutableList<ControlledComposition>
        val toComplete = onItemsChanged as MutableScatterSet<Any?>
        val modifiedValuesSet = onRetry as Set<Any?>
        // The frame is only sent when something awaits the broadcast clock. Apply notifications go
        // out right after it and before the recompose section starts.
        if (Recomposer.hasBroadcastFrameClockAwaiters(recomposer)) {
            Trace.beginSection("Recomposer:animation")
            try {
                recomposer.broadcastFrameClock.sendFrame(frameTime)
                SnapshotNotifications.sendApplyNotifications()
            } finally {
                Trace.endSection()
            }
        }
        Trace.beginSection("Recomposer:recompose")
        try {
            recomposer.recordComposerModifications()
            // Pending invalidations are copied out and cleared under stateLock, so invalidations
            // arriving later collect in the emptied list for the next check.
            synchronized(recomposer.stateLock) {
                val invalidations = recomposer.compositionInvalidations
                val content = invalidations.content
                val size = invalidations.size
                for (index in 0 until size) toRecompose.add(content[index] as ControlledComposition)
                recomposer.compositionInvalidations.clear()
            }
            modifiedValues.clear()
            alreadyComposed.clear()
            // Each pass recomposes everything queued and then adds newly affected compositions.
            // Values are inserted only once no recompositions remain. The loop ends when both
            // lists are empty.
            while (toRecompose.isNotEmpty() || toInsert.isNotEmpty()) {
                try {
                    for (index in 0 until toRecompose.size) {
                        val composition = toRecompose[index]
                        // performRecompose returns a composition that has changes to apply, or
                        // null when there is nothing to apply.
                        recomposer.performRecompose(composition, modifiedValues)?.let { toApply.add(it) }
                        alreadyComposed.add(composition)
                    }
                } catch (e: Throwable) {
                    // On any error, the error is handed to the recomposer and every working
                    // collection is cleared before returning, so the frame applies nothing.
                    recomposer.processCompositionError(e, null)
                    ScopeListener.clearRecompositionState(recomposer, toRecompose, toInsert, toApply, toLateApply, toComplete, modifiedValues, alreadyComposed)
                    return
                } finally {
                    // The list is cleared even on success, so the next pass only holds
                    // compositions added after this one.
                    toRecompose.clear()
                }
                // A second round is only needed when values changed or new invalidations arrived.
                // Known compositions not yet composed this frame join it if they observe any
                // modified value.
                if (modifiedValues.isNotEmpty() || recomposer.compositionInvalidations.size != 0) {
                    synchronized(recomposer.stateLock) {
                        val known = recomposer.knownCompositionsLocked()
                        for (index in 0 until known.size) {
                            val composition = known[index]
                            if (!alreadyComposed.contains(composition)) {
                                if ((composition as CompositionImpl).observesAnyOf(modifiedValuesSet)) {
                                    toRecompose.add(composition)
                                }
                            }
                        }
                        // Move invalidated compositions that were not composed yet, compacting the rest in place
                        val invalidations = recomposer.compositionInvalidations
                        // Invalidations not yet handled move to toRecompose, and the rest shift
                        // left. For example, with [A, B, C] and only B already composed, A moves
                        // (removed=1), B shifts to index 0, and C moves (removed=2). The size
                        // becomes 1 and indexes 1 and 2 are nulled.
                        val size = invalidations.size
                        var removed = 0
                        for (index in 0 until size) {
                            val composition = invalidations.content[index] as ControlledComposition
                            if (!alreadyComposed.contains(composition) && !toRecompose.contains(composition)) {
                                toRecompose.add(composition)
                                removed++
                            } else if (removed > 0) {
                                val content = invalidations.content
                                content[index - removed] = content[index]
                            }
                        }
                        val content = invalidations.content
                        val newSize = size - removed
                        content.fill(null, newSize, size)
                        invalidations.size = newSize
                    }
                }
                // Inserts run only after recomposition settles. The queue is refilled after each
                // batch, and every composition that receives inserted values is queued for late
                // apply.
                if (toRecompose.isEmpty()) {
                    try {
                        ScopeListener.fillToInsert(toInsert, recomposer)
                        while (toInsert.isNotEmpty()) {
                            val inserted = recomposer.performInsertValues(toInsert, modifiedValues)
                            for (element in inserted) {
                                toLateApply.plusAssign(element)
                            }
                            ScopeListener.fillToInsert(toInsert, recomposer)
                        }
                    } catch (e: Throwable) {
                        recomposer.processCompositionError(e, null)
                        ScopeListener.clearRecompositionState(recomposer, toRecompose, toInsert, toApply, toLateApply, toComplete, modifiedValues, alreadyComposed)
                        return
                    }
                }
            }
            // Changes are applied inside a transparent observer snapshot, which is mutable when
            // the current snapshot is mutable. makeCurrent returns the previous snapshot, and it
            // is restored before the new one is disposed.
            val current = SnapshotKt.currentSnapshot()
            val snapshot: Snapshot = if (current is MutableSnapshot) {
                TransparentObserverMutableSnapshot(current, null, null, true, false)
            } else {
                TransparentObserverSnapshot(current, null, true, false)
            }
            try {
                val previous = snapshot.makeCurrent()
                try {
                    // Each composition is added to toComplete before any of them applies its
                    // changes, so the final step can notify all of them.
                    if (toApply.isNotEmpty()) {
                        try {
                            for (index in 0 until toApply.size) {
                                toComplete.add(toApply[index])
                            }
                            for (index in 0 until toApply.size) {
                                (toApply[index] as CompositionImpl).applyChanges()
                            }
                        } catch (e: Throwable) {
                            recomposer.processCompositionError(e, null)
                            ScopeListener.clearRecompositionState(recomposer, toRecompose, toInsert, toApply, toLateApply, toComplete, modifiedValues, alreadyComposed)
                            return
                        } finally {
                            toApply.clear()
                        }
                    }
                    if (toLateApply.isNotEmpty()) {
                        try {
                            // Late-applied compositions also join toComplete. The set is walked
                            // through its control words, eight slots to a word.
                            toComplete.addAll(toLateApply)
                            val elements = toLateApply.elements
                            val metadata = toLateApply.metadata
                            val lastIndex = metadata.size - 2
                            if (lastIndex >= 0) {
                                var group = 0
                                while (true) {
                                    var slots = metadata[group]
                                    // Groups whose eight slots are all empty or deleted are skipped
                                    if ((slots.inv() shl 7) and slots and -0x7f7f7f7f7f7f7f80L != -0x7f7f7f7f7f7f7f80L) {
                                        // Every group except the last covers 8 slots, and the last
                                        // covers 7. For example, with lastIndex 1: group 0 gives
                                        // (0-1).inv()=0 and 8 slots; group 1 gives 0.inv()=-1,
                                        // ushr 31 gives 1, and 7 slots, after which the walk
                                        // stops.
                                        val slotCount = 8 - ((group - lastIndex).inv() ushr 31)
                                        for (slot in 0 until slotCount) {
                                            // A control byte below 0x80 marks an occupied slot.
                                            // Shifting right by 8 brings the next slot's byte
                                            // down.
                                            if ((slots and 0xffL) < 0x80L) {
                                                (elements[(group shl 3) + slot] as CompositionImpl).applyLateChanges()
                                            }
                                            slots = slots shr 8
                                        }
                                        if (slotCount != 8) break
                                    }
                                    if (group == lastIndex) break
                                    group++
                                }
                            }
                        } catch (e: Throwable) {
                            recomposer.processCompositionError(e, null)
                            ScopeListener.clearRecompositionState(recomposer, toRecompose, toInsert, toApply, toLateApply, toComplete, modifiedValues, alreadyComposed)
                            return
                        } finally {
                            toLateApply.clear()
                        }
                    }
                    // The same walk over toComplete tells every applied or late-applied
                    // composition that its changes are in.
                    if (toComplete.isNotEmpty()) {
                        try {
                            val elements = toComplete.elements
                            val metadata = toComplete.metadata
                            val lastIndex = metadata.size - 2
                            if (lastIndex >= 0) {
                                var group = 0
                                while (true) {
                                    var slots = metadata[group]
                                    if ((slots.inv() shl 7) and slots and -0x7f7f7f7f7f7f7f80L != -0x7f7f7f7f7f7f7f80L) {
                                        val slotCount = 8 - ((group - lastIndex).inv() ushr 31)
                                        for (slot in 0 until slotCount) {
                                            if ((slots and 0xffL) < 0x80L) {
                                                (elements[(group shl 3) + slot] as CompositionImpl).changesApplied()
                                            }
                                            slots = slots shr 8
                                        }
                                        if (slotCount != 8) break
                                    }
                                    if (group == lastIndex) break
                                    group++
                                }
                            }
                        } catch (e: Throwable) {
                            recomposer.processCompositionError(e, null)
                            ScopeListener.clearRecompositionState(recomposer, toRecompose, toInsert, toApply, toLateApply, toComplete, modifiedValues, alreadyComposed)
                            return
                        } finally {
                            toComplete.clear()
                        }
                    }
                } finally {
                    // The previous snapshot is restored in a finally block, so it returns even
                    // when applying fails and the method returns early.
                    Snapshot.restoreCurrent(previous)
                }
            } finally {
                snapshot.dispose()
            }
            // Once all changes are applied, the recomposer's state is derived again under the
            // lock. The reused sets are emptied and compositionsRemoved is reset for the next
            // frame.
            synchronized(recomposer.stateLock) {
                recomposer.deriveStateLocked()
            }
            SnapshotKt.currentSnapshot().notifyObjectsInitialized()
            alreadyComposed.clear()
            modifiedValues.clear()
            recomposer.compositionsRemoved = null
        } finally {
            // Ends the recompose trace section on every path, including the early error returns.
            Trace.endSection()
        }
    }

    /**
     * when takes the first branch that matches owner's runtime type, so an owner matching several
     * types gets the earliest view listed. Any other value gets a plain View. Null callbacks leave
     * the matching consumers unset. PlainBucketRow needs a non-null onChangeLocation for its cast
     * to succeed.
     */
    fun renderContent(context: Context): View {
        val view: View = when (owner) {
            is FlaggedBucketRow -> EmptyDiscoverView(context)
            is WebBucketRow -> HeaderDiscoverView(context)
            is PlainBucketRow -> ContainerLayout(context).apply { setOnChangeLocationClicked(onChangeLocation as Function0<*>) }
            is BucketRow -> DiscoverBucketView(context)
            is BucketCarouselRow -> LoadingDiscoverView(context)
            is DiscoverBucket -> ImpressionViewHolder(context).apply { setBucketImpressionListener(BucketImpressionListener(28, onFirstBucket)); setFavoriteClickConsumer(if (onSecondBucket == null) null else ConsumerAdapter(1, onSecondBucket)); setFavoriteAdapterConsumer(if (onFilter == null) null else ConsumerAdapter(1, onFilter)) }
            is GridBucketRow -> FilterDiscoverView(context).apply { setOnFilterClicked(DispatchLambda(onRemove, 15)) }
            is DiscoverBucketRow -> RemovableDiscoverView(context).apply { setOnRemoveBtnClicked(RemoveClickListener(onRemove, 3)) }
            is BannerBucketRow -> SelfRemovingDiscoverView(context).apply { setSelfRemovalRunnable(DeferredTask(2, onRetry, owner)) }
            is TitledBucketRow -> SeltaRiaDiscoverView(context, null).apply { setFavoriteClickConsumer(if (onSecondBucket == null) null else ConsumerAdapter(1, onSecondBucket)); setSeltaRiaConsumer(if (itemsState == null) null else FilterStateAdapter(1, itemsState)) }
            is DiscoverBucketItem -> RecipePromoCardView(context).apply { setOnRecipeGeneratorPromoCardClicked(DayCallbacks(context, 10)); setSelfRemovalRunnable(HandlerRunnable(7, onRetry)) }
            else -> View(context)
        }
        (onItemsChanged as Function1<View, *>).invoke(view)
        // onItemsChanged has already received the view before it is returned.
        return view
    }
}
