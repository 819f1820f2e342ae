/*
 * A function object whose single invoke branches on a mode fixed when it is built. Each mode puts
 * its own values into the same six untyped fields. Each secondary constructor fixes a mode and the
 * order in which its arguments land in those fields, and invoke casts them back from the same
 * slots, so the two must change together. Mode 1 keeps a short code field to its digits and starts
 * a fresh task on each change. Mode 2 places a row of measured children, and any other mode fills
 * a month's grid of day cells.
 */
package app.charity2

import kotlinx.coroutines.launch
import app.calendar.CalendarSingletons
import app.content.CalendarDayContent
import app.home.HomeScreen
import app.home.HomeViewModel
import app.items.ListItemContent
import app.main.MainGraphContent
import app.plan.PlanViewModel
import app.checkout.SuspendTaskRunner
import B1.W_2
import B1.l0_2
import B1.m0_2
import androidx.compose.runtime.MutableState as Z_2
import kotlinx.coroutines.Job as f0_2
import java.time.YearMonth
import kotlin.Unit
import kotlin.jvm.internal.Ref
import kotlin.jvm.internal.Reflection

/**
 * NavHostRoutes' modes that the tree does not start (nothing builds them: 1 a digits-only code field's
 * change, 2 a row's placement, 3 a month's calendar grid), over classes that no file declares. Left out of the build
 * (build/excluded.txt): NavHostRoutes keeps mode 0, the charity app's navigation graphs.
 */
internal class NavHostRoutesKinds private constructor(
    private val mode: Int,
    private val navController: Any?,
    private val homeViewModel: Any?,
    private val planViewModel: Any?,
    private val notification: Any?,
    private val planTooltip: Any?,
    private val onLogout: Any?,
) : (Any?) -> Unit {

    /**
     * Mode 1: scope goes to navController, onResult to homeViewModel, statusState to
     * planViewModel, jobState to notification, textState to planTooltip and onSubmit to onLogout,
     * the slots that invoke reads back.
     */
    constructor(
        jobState: Z_2<Any?>,
        scope: kotlinx.coroutines.CoroutineScope,
        textState: Z_2<Any?>,
        onSubmit: Function0<*>,
        onResult: Function1<*, *>,
        statusState: Z_2<Any?>,
    ) : this(1, scope, onResult, statusState, jobState, textState, onSubmit)

    /**
     * Each argument stays in the field of its name and the caller picks the mode; any mode other
     * than 1 or 2 runs the grid branch.
     */
    constructor(
        navController: Any?,
        homeViewModel: Any?,
        planViewModel: Any?,
        notification: Any?,
        planTooltip: Any?,
        onLogout: Any?,
        mode: Int,
    ) : this(mode, navController, homeViewModel, planViewModel, notification, planTooltip, onLogout)

    /**
     * Mode 3: days, selectedDays, dayStates, monthState, selection and onDayClick go to
     * navController, homeViewModel, planViewModel, notification, planTooltip and onLogout.
     */
    constructor(
        days: List<*>,
        monthState: Z_2<Any?>,
        selectedDays: Set<*>,
        dayStates: ArrayList<*>,
        selection: Ref.ObjectRef<*>,
        onDayClick: Function1<*, *>,
    ) : this(3, days, selectedDays, dayStates, monthState, selection, onDayClick)

    override fun invoke(arg: Any?) {
        when (mode) {
            1 -> {
                val jobState = notification as Z_2<Any?>
                val scope = navController as kotlinx.coroutines.CoroutineScope
                val textState = planTooltip as Z_2<Any?>
                val onSubmit = onLogout as Function0<*>
                val onResult = homeViewModel as Function1<*, *>
                val statusState = planViewModel as Z_2<Any?>
                val newValue = arg as String
                // Inputs longer than 8 characters are ignored; otherwise only the digits are kept.
                if (newValue.length <= 8) {
                    // Characters are copied one by one in order, so "12a-4" becomes "124".
                    val builder = StringBuilder()
                    for (i in 0 until newValue.length) {
                        val ch = newValue[i]
                        if (Character.isDigit(ch)) {
                            builder.append(ch)
                        }
                    }
                    // The filtered text is written back before the task starts, and the task is
                    // handed this same textState.
                    textState.value = builder.toString()
                    (jobState.value as f0_2?)?.f(null)
                    // A new task is launched in the given scope for every accepted change and kept
                    // in jobState, where the next change finds it.
                    jobState.value = coroutines.CoroutineLauncher.launch(
                        scope,
                        null,
                        null,
                        SuspendTaskRunner(onSubmit, onResult, textState, statusState, null, 22),
                        3
                    )
                }
            }

            2 -> {
                // placeables[i] is placed with measurables[i], so the list must hold at least as
                // many entries as the array, and every slot must be filled by now because each one
                // is cast to a non-null type.
                val placeables = navController as Array<m0_2?>
                val measurables = homeViewModel as List<*>
                val measureScope = planViewModel as B1.Z_2
                val width = notification as Ref.IntRef
                val height = planTooltip as Ref.IntRef
                val alignment = onLogout as p0.n_2
                val placementScope = arg as l0_2
                var i = 0
                for (placeable in placeables) {
                    // Every child gets the same width and height from the shared IntRefs, along
                    // with the scope's layout direction and the alignment's value.
                    p0.l_2.b(
                        placementScope,
                        placeable as m0_2,
                        measurables[i] as W_2,
                        measureScope.layoutDirection,
                        width.element,
                        height.element,
                        alignment.a
                    )
                    i++
                }
            }

            else -> {
                val days = navController as List<*>
                val monthState = notification as Z_2<Any?>
                val selectedDays = homeViewModel as Set<*>
                val dayStates = planViewModel as ArrayList<*>
                val selection = planTooltip as Ref.ObjectRef<*>
                val onDayClick = onLogout as Function1<*, *>
                // Three calls follow, each given the grid scope, a count and a cell content: one
                // cell per entry of days, then the blanks before the first of the month, then one
                // cell per day of the month.
                val gridScope = arg as s0.i_2
                val size = days.size
                org.bouncycastle.jcajce.provider.digest.a_2.d(
                    gridScope,
                    size,
                    Y0.b_2(ListItemContent(days, 4), true, -1152499440)
                )
                // Blank cells before the first day of the month, with Monday in the first column.
                org.bouncycastle.jcajce.provider.digest.a_2.d(
                    gridScope,
                    ((monthState.value as YearMonth).atDay(1).dayOfWeek.value + 6) % 7,
                    CalendarSingletons.emptyDayCell
                )
                // For example, a 30-day month whose first day is a Wednesday (value 3) gets (3 +
                // 6) % 7 = 2 blank cells and then 30 day cells.
                val lengthOfMonth = (monthState.value as YearMonth).lengthOfMonth()
                org.bouncycastle.jcajce.provider.digest.a_2.d(
                    gridScope,
                    lengthOfMonth,
                    Y0.b_2(
                        CalendarDayContent(selectedDays, dayStates, selection, monthState, onDayClick),
                        true,
                        -2023161400
                    )
                )
            }
        }
    }
}
