/*
 * Acts as one Function1 whose kind picks one of several unrelated callbacks. Each branch casts
 * first, second and the argument to the types it expects, so a wrong pairing fails with
 * ClassCastException at the first cast. Kind 0 prunes a record's snapshot map after a reload, kind
 * 1 builds footer list content, kinds 2 and 3 handle ingredients, and the other kinds react to
 * measuring and placement. key is the one shared Int, and each branch reads it differently.
 */
package app.compose.snapshot

import app.collections.FutureKt
import app.compose.state.FilterState
import app.coroutines.EmptyStateComposable
import app.coroutines.FlowRowContent
import app.coroutines.ItemListContent
import app.coroutines.StickyHeaderContent
import app.dispatch.EventDispatcher
import app.events.IngredientClicked
import app.ingredients.ui.IngredientEffect
import app.recipe.model.ItemFooter
import app.ui.click.ClickHandler
import app.ui.color.ColorSet
import app.ui.compose6.ScrollStateHolder
import app.ui.layout.ClickableText
import app.ui.layout.LayoutHost
import app.ui.layout.LayoutState
import app.ui.lambdas2.InsetsHolder
import app.ui.lambdas2.MeasureParams
import app.ui.measure.MeasuredResult
import app.ui.scroll.ScrollOrientation
import app.util.AppHelpers
import com.app.tgtg.model.remote.item.Ingredient
import org.bouncycastle.jcajce.provider.digest.a_2

/**
 * Callers must pair each kind with arguments of the matching types; key acts as a slot to match, a
 * section selector, an offset cap or a count threshold, depending on the branch.
 */
class ComposeActionLambda(
    val key: Int,
    val first: Any?,
    val second: Any?,
    val kind: Int
) : Function1<Any?, Any?> {

    /**
     * Both secondary constructors only reorder the same four values and delegate to the primary
     * one, so all three build identical instances.
     */
    constructor(first: Any?, key: Int, second: Any?, kind: Int) : this(key, first, second, kind)
    constructor(first: Any?, second: Any?, key: Int, kind: Int) : this(key, first, second, kind)

    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val record = first as StateRecord
                val context = second as FutureKt
                val change = p1

                // Pruning runs only when the record's slot equals key, the map passed in equals
                // the record's current snapshots and the change is a SurpriseBagReloader;
                // otherwise the call does nothing and still returns Unit.
                if (record.slot == key && context == record.snapshots && change is SurpriseBagReloader) {
                    val mutations = change

                    // Walks the occupied slots of the map, eight metadata bytes per group
                    val metadata = context.metadata
                    // lastGroup is the index of the final metadata word to scan; an array of fewer
                    // than two words makes it negative, and the loop is skipped.
                    val lastGroup = metadata.size - 2
                    if (lastGroup >= 0) {
                        var group = 0
                        while (true) {
                            var word = metadata[group]
                            // For each byte, the expression keeps bit 7 only where bit 7 is set
                            // and bit 0 is clear; a group whose bytes all match that pattern holds
                            // no occupied slot and is skipped.
                            if (((word.inv() shl 7) and word and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                                // Worked example with lastGroup 2: groups 0 and 1 give a negative
                                // difference, inv() ushr 31 is 0, so 8 slots are read; group 2
                                // gives 0.inv() = -1, ushr 31 is 1, so only 7 slots are read.
                                val slotCount = 8 - ((group - lastGroup).inv() ushr 31)
                                for (offset in 0 until slotCount) {
                                    // A metadata byte below 128 marks an occupied slot; the word
                                    // shifts right by 8 after each slot, so the low byte always
                                    // belongs to the current offset.
                                    if ((word and 0xffL) < 128L) {
                                        // For example, group 2 and offset 5 give index 21, which
                                        // indexes keys and values alike.
                                        val index = (group shl 3) + offset
                                        val composable = context.keys[index]

                                        val mutation = context.values[index]
                                        // Entries whose stored value differs from key are the ones
                                        // dropped; entries equal to key are left untouched.
                                        val speed = mutation != key

                                        if (speed) {
                                            val scopeKeys = mutations.scopes
                                            AppHelpers.removeIfMatch(scopeKeys, composable, record)

                                            // For a ZoomSessionConfig key, pending entries are
                                            // cleared only if scopeKeys no longer contains it, and
                                            // it is also removed from the record's changes when
                                            // that set is not null.
                                            if (composable is ZoomSessionConfig) {
                                                if (!scopeKeys.contains(composable)) {
                                                    AppHelpers.removeAllMatching(mutations.pending, composable)
                                                }
                                                record.changes?.remove(composable)
                                            }
                                        }

                                        // The map entry is removed last, after the scope
                                        // bookkeeping above has used its key.
                                        if (speed) {
                                            context.removeAt(index)
                                        }
                                    }
                                    word = word shr 8
                                }
                                // A count below 8 means the last group was just scanned, so the
                                // loop ends here.
                                if (slotCount != 8) {
                                    break
                                }
                            }
                            if (group == lastGroup) {
                                break
                            }
                            group++
                        }
                    }
                }
                return Unit
            }
            1 -> {
                val footer = first as ItemFooter
                val toolActions = second as Function1<Any?, Any?>
                val content = p1 as FilterState

                // The calls on content run in a fixed order: EmptyStateComposable.leading, the
                // footer FlowRowContent, the StickyHeaderContent, at most one list section, then
                // EmptyStateComposable.trailing.
                a_2.a(content, null, EmptyStateComposable.leading, 3)

                // A null reviews list leaves out both the section title and the list; otherwise
                // the count passed is the list size.
                fun addReviewSection(cards: List<*>?) {
                    if (cards == null) return
                    a_2.a(content, null, EmptyStateComposable.sectionTitle, 3)

                    a_2.c(
                        content,
                        cards.size,
                        null,
                        ColorSet(ItemListContent(cards, 2), true, -1988113182),
                        6
                    )
                }

                // Unlike the review section, surprise bags get no section title before their list.
                fun addSurpriseBagsSection(cards: List<*>?) {
                    if (cards == null) return
                    a_2.c(
                        content,
                        cards.size,
                        null,
                        ColorSet(ItemListContent(cards, 3), true, 102824695),
                        6
                    )
                }

                a_2.a(content, null, ColorSet(FlowRowContent(1, footer), true, -596846167), 3)

                a_2.F(
                    content,
                    ColorSet(
                        StickyHeaderContent(this.key, toolActions),
                        true,
                        401079220
                    )
                )

                // key selects the section: 0 for reviews and 1 for surprise bags; any other value
                // adds neither.
                when (key) {
                    0 -> addReviewSection(footer.reviews)
                    1 -> addSurpriseBagsSection(footer.surpriseBags)
                }

                a_2.a(content, null, EmptyStateComposable.trailing, 3)

                return Unit
            }
            2 -> {
                val tap = first as ClickHandler
                val state = second as IntStateHolder
                return IngredientEffect(key, tap, state)
            }
            3 -> {
                val card = first as ClickHandler
                val location = second as Ingredient
                // p1 must be a Boolean, and it goes into IngredientClicked with the ingredient and
                // key; the dispatcher is cast to EventDispatcher before submit.
                return Unit.also {
                    (card.dispatcher as EventDispatcher).submit(IngredientClicked(location, key, p1 as Boolean))
                }
            }
            4 -> {
                val toolActions = first as ScrollStateHolder
                val sheets = second as MeasureParams
                return Unit.also {
                    // The scroll offset is clamped to at least 0, capped at key and negated; for
                    // example, offset 120 with key 80 gives -80, and offset -5 gives 0.
                    val state = toolActions.scrollState.offset.intValue().coerceAtLeast(0)
                    val deferral = -state.coerceAtMost(key)
                    // A vertical holder shifts along y and leaves x at 0; otherwise the shift goes
                    // to x.
                    val sheet = toolActions.isVertical
                    val x = if (sheet) 0 else deferral
                    val field = if (sheet) deferral else 0

                    val geometry = p1 as InsetsHolder
                    // inPlacement is true only for the duration of the place call.
                    geometry.inPlacement = true
                    InsetsHolder.place(geometry, sheets, x, field)
                    geometry.inPlacement = false
                }
            }
            5 -> {
                val shown = first as ValueHolder
                val overflow = second as ValueHolder
                val result = p1 as MeasuredResult

                // Only the first call records overflow: shown flips to true, so later results are
                // ignored; for example, key 3 and a count of 5 set overflow to true.
                if (!(shown.value as Boolean)) {
                    overflow.value = result.metrics.count > key
                    shown.value = true
                }
                return Unit
            }
            else -> {
                // Reached for every kind other than 0 through 5.
                val toolActions = first as LayoutState
                val sheets = second as MeasureParams
                val state = p1 as InsetsHolder

                val wallet = toolActions.position
                val scroll = toolActions.scroller
                val location = toolActions.mapping
                // layoutProvider is invoked on each call, and a null layout passes null as the
                // sheet to computeBounds.
                val layout = toolActions.layoutProvider.invoke()
                val sheet = (layout as LayoutHost?)?.result

                val gesture = ClickableText.computeBounds(
                    state,
                    wallet,
                    location,
                    sheet,
                    false,
                    sheets.buyPromotion
                )

                scroll.update(ScrollOrientation.Vertical, gesture, key, sheets.wallet)

                // Content is placed with x at 0 and y at the rounded, negated scroll offset; for
                // example, an offset of 12.6 gives -13.
                val remaining = Math.round(-scroll.offsetState.floatValue())
                InsetsHolder.placeAt(state, sheets, 0, remaining)

                return Unit
            }
        }
    }
}
