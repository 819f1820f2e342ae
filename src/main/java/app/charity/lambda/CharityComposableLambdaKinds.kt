/*
 * Runs one of four composable bodies from a single ComposableLambda. The body is chosen by the
 * variant number that each constructor stores, and the six untyped slots are cast to whatever that
 * body expects. Variant 0 draws a 40 dp spacer and then the order content when an order is
 * present. Variant 1 forwards to CharityComposableLambda, variant 2 draws the category card at a
 * lazy index, and every other variant draws one calendar day cell. invoke relies on the slot
 * layout, so the constructor used must match the variant, or the casts throw ClassCastException.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package app.charity.lambda

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.State as Y0_2
import androidx.compose.runtime.MutableState as Z_2
import androidx.compose.runtime.Composer as r_2
import android.content.Context
import app.charity.calendar.CalendarDayComposables
import app.feature.recipegenerator.DateSelectionHandler
import app.compose.lambda.ComposableLambda
import app.coroutines.EmptyStateComposable
import app.dispatch2.ActionDispatcher
import app.feature.recipegenerator.RecipeActionHandler
import app.feature.recipegenerator.RecipeHost
import app.item.ui2.TgtgComposeHelpers
import app.layout.padding.ContentPaddingModifiers
import app.recipe.model.RateLimitReason
import app.ui.wrappers.Function2Adapter
import com.app.tgtg.feature.orderview.charity.CharityOrderActivity
import com.app.tgtg.model.remote.item.response.CategoryNavigationCard
import com.app.tgtg.model.remote.order.Order
import com.app.tgtg.model.remote.user.response.charity.LocalDivergenceDay
import e.h_2
import java.time.LocalDate
import java.time.YearMonth
import kotlin.jvm.internal.Ref
import x3.H_2

/* CharityComposableLambda's variants that the tree does not start: the charity order screen's other form (CharityOrderActivity.orderContent), category cards and a calendar day cell, over classes that no file declares (CalendarDayComposables, TgtgComposeHelpers, ...). Left out of the build (build/excluded.txt): CharityComposableLambda holds variant 1, the recipe generator's start screen. */
internal class CharityComposableLambdaKinds private constructor(
    private val variant: Int,
    private val state: Any?,
    private val context: Any?,
    private val callback: Any?,
    private val options: Any?,
    private val holder: Any?
) : ComposableLambda {

    /**
     * Builds variant 1 and stores navController in callback, launcher in options and host in
     * holder, the slots that invoke hands on to CharityComposableLambda.
     */
    constructor(state: Y0_2<Any?>, context: Context, navController: H_2, launcher: h_2, host: RecipeHost) :
        this(1, state, context, navController, launcher, host)

    /**
     * Takes the slots in the order state, context, options, holder, callback, with the variant
     * last, and reorders them for the primary constructor. Any variant number other than 0, 1 or 2
     * ends up in the calendar branch of invoke.
     */
    constructor(state: Any?, context: Any?, options: Any?, holder: Any?, callback: Any?, variant: Int) :
        this(variant, state, context, callback, options, holder)

    /**
     * Always builds variant 3, putting month in options and selectedDates in holder, which is
     * where the calendar branch of invoke reads them.
     */
    constructor(
        divergenceDays: Set<*>,
        openWeekdays: ArrayList<*>,
        selectedDates: Ref.ObjectRef<*>,
        month: Z_2<Any?>,
        onSelect: Function1<*, *>
    ) : this(3, divergenceDays, openWeekdays, onSelect, month, selectedDates)

    /**
     * Only variants 2 and 3 read entry, as the lazy index, and changed, as the caller's change
     * flags. Variant 0 ignores scope, entry and changed, and variant 1 passes all four on.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, entry: Any?, composerObj: Any?, changed: Any?): Unit {
        // The variant selects which of the merged composable bodies runs.
        when (variant) {
            // Variant 0 expects the order state in state, the activity in context, two mutable
            // states in options and holder and the navigation controller in callback. Anything
            // else in those slots fails the casts.
            0 -> {
                val orderState = state as Y0_2<Any?>
                val activity = context as CharityOrderActivity
                val firstState = options as Z_2<Any?>
                val secondState = holder as Z_2<Any?>
                val navController = callback as H_2
                val composer = composerObj as r_2
                // The spacer is emitted before the order check, so it is drawn even while the
                // order is null.
                app.compose.layout.Layouts.spacer(
                    composer,
                    androidx.compose.ui.Modifier.fillMaxWidth(1.0f).height(compose.dp(40))
                )
                val order = orderState.value as Order?
                if (order == null) {
                    // The null case still opens and closes a group under a key different from the
                    // other branch's. Switching between no order and an order therefore replaces
                    // the group instead of reusing its slots.
                    composer.startReplaceGroup(152893737)
                    composer.endReplaceGroup()
                } else {
                    composer.startReplaceGroup(152893738)
                    val navChanged = composer.changed(navController)
                    var onNavigate = composer.rememberedValue()
                    // The adapter is rebuilt only when the navigation controller changed or the
                    // slot holds androidx.compose.runtime.Composer.Empty. Otherwise the stored instance is reused.
                    if (navChanged || onNavigate === androidx.compose.runtime.Composer.Empty) {
                        onNavigate = NavControllerLambda(navController, 0)
                        composer.updateRememberedValue(onNavigate)
                    }
                    activity.orderContent(order, firstState, secondState, onNavigate as (Any?) -> Unit, composer, 432)
                    composer.endReplaceGroup()
                }
                return
            }
            // Variant 1, the recipe generator's start screen, is CharityComposableLambda's.
            1 -> CharityComposableLambda(state, context, options, holder, callback, 1).invoke(scope, entry, composerObj, changed)
            2 -> {
                val cards = state as List<*>
                val cardList = context as List<*>
                val label = options as String
                val firstCallback = holder as Function2<*, *, *>
                val secondCallback = callback as Function2<*, *, *>
                val index = entry as Int
                val composer = composerObj as r_2
                val changedFlags = changed as Int
                // The index bits 0x30 are filled in only when both are clear. For example, 0
                // becomes 32 or 16 depending on composer.changed(index).
                val flags = if ((changedFlags and 0x30) == 0) {
                    changedFlags or (if (composer.changed(index)) 32 else 16)
                } else {
                    changedFlags
                }
                // The first argument is false only when flags and 0x91 equal 144, that is, bit 0
                // clear and bits 0x10 and 0x80 set. For example, 16 gives 16 and the card is
                // drawn, while 144 gives 144 and lets the group be skipped.
                if (composer.shouldExecute((flags and 0x91) != 144, flags and 1)) {
                    // The card is looked up by index in cardList while the whole cards list is
                    // passed on. An index past cardList's end throws IndexOutOfBoundsException.
                    val card = cardList[index] as CategoryNavigationCard
                    val firstChanged = composer.changedInstance(firstCallback)
                    var onFirst = composer.rememberedValue()
                    if (firstChanged || onFirst === androidx.compose.runtime.Composer.Empty) {
                        // Each callback has its own remembered slot, read in a fixed order, and is
                        // wrapped again only when that callback instance changed. The two adapters
                        // differ only in the kind number, 2 or 3.
                        onFirst = Function2Adapter(firstCallback, 2, 0.toByte())
                        composer.updateRememberedValue(onFirst)
                    }
                    val first = onFirst as (Any?, Any?) -> Unit
                    val secondChanged = composer.changedInstance(secondCallback)
                    var onSecond = composer.rememberedValue()
                    if (secondChanged || onSecond === androidx.compose.runtime.Composer.Empty) {
                        onSecond = Function2Adapter(secondCallback, 3, 0.toByte())
                        composer.updateRememberedValue(onSecond)
                    }
                    // Shifting right by 3 and masking with 0xe moves the index's change bits down
                    // for the callee, which takes index first: 32 becomes 4 and 16 becomes 2.
                    TgtgComposeHelpers.categoryCard(
                        index, cards, card, label, first, onSecond as (Any?, Any?) -> Unit,
                        composer, (flags shr 3) and 0xe
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return
            }
            else -> {
                val divergenceDays = state as Set<*>
                val openWeekdays = context as ArrayList<*>
                val selectedDates = holder as Ref.ObjectRef<*>
                val month = options as Z_2<Any?>
                val onSelect = callback as Function1<*, *>
                val index = entry as Int
                val composer = composerObj as r_2
                var flags = changed as Int
                if ((flags and 0x30) == 0) {
                    flags = flags or (if (composer.changed(index)) 32 else 16)
                }
                if (composer.shouldExecute((flags and 0x91) != 144, flags and 1)) {
                    // index is zero-based, so 0 gives the month's first day and 29 the thirtieth.
                    // An index beyond the month's length makes atDay throw DateTimeException.
                    val date = (month.value as YearMonth).atDay(index + 1)
                    // name is the DayOfWeek constant in upper case, such as MONDAY, so only
                    // openWeekdays entries spelled that way match.
                    val dayName = date.dayOfWeek.name
                    val days = divergenceDays as Iterable<LocalDivergenceDay>
                    // Both date lists are rebuilt from divergenceDays every time a cell's body
                    // runs.
                    val unavailableDates = days.filter { !it.isAvailable }.map { it.date }
                    val availableDates = days.filter { it.isAvailable }.map { it.date }
                    // A date is selectable when no divergence day marks it unavailable and either
                    // one marks it available or its weekday is open. For example, an open Monday
                    // listed as unavailable is not selectable, while a closed Sunday listed as
                    // available is. Past means strictly before today, so today's cell is not past.
                    CalendarDayComposables.dayCell(
                        date,
                        !unavailableDates.contains(date) && (availableDates.contains(date) || dayName in openWeekdays),
                        (selectedDates.element as List<*>).contains(date),
                        LocalDate.now().isAfter(date),
                        DateSelectionHandler(date, selectedDates, onSelect, 11),
                        composer,
                        0
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return
            }
        }
    }
}
