/*
 * Routes the charity plan destination to its screen and draws that screen. PlanRouteContent is the
 * navigation graph's content lambda: kind 2 composes CharityPlanScreen and wires its edit button
 * to SettingsRoute, and any other kind throws. The screen collects the week number, the week days
 * and the load state from the view model, and refreshes once on entry. It lays out the intro card,
 * the week buttons, the edit button and a pager with one page per day, all in one lazy column.
 */
package planui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Card
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ListItem
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.charity.schedule.CharityScheduleViewModel
import app.charity.schedule.ScheduleError
import app.charity.schedule.ScheduleLoading
import app.charity.schedule.Success
import app.charity.schedule.WeekPlanAction
import composition.plainAs
import com.app.tgtg.R
import com.app.tgtg.model.remote.user.response.charity.CharityDaySchedule
import compose.callComposable
import kotlinx.coroutines.launch
import theme.AppTypography
import theme.Dimens
import routes.SettingsRoute
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * The charity plan's content (PlanRoute, kind 2): the week's pick-up schedule from the plan's view model, a page a day,
 * moved a week back or on, or to today, by the first commit's WeekPlanAction,
 * under the plan's introduction while it is unseen ([planTooltip] true), fetched again each time the plan shows; its
 * button opens the charity's collection days (SettingsRoute).
 */
internal class PlanRouteContent(
    private val planTooltip: MutableState<*>,
    private val navController: NavHostController,
    private val notification: MutableState<*>,
    private val planViewModel: CharityScheduleViewModel,
    private val kind: Int,
) : (AnimatedContentScope, NavBackStackEntry, Composer, Int) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry, composer: Composer, changed: Int) = when (kind) {
        // planTooltip is cast to a writable Any? state so the screen can set it to false when the
        // intro is dismissed.
        2 -> callComposable(composer) { CharityPlanScreen(planViewModel, planTooltip as MutableState<Any?>) { navController.navigate(SettingsRoute) } }
        else -> throw IllegalArgumentException("PlanRouteContent has no kind $kind")
    }
}

@Composable
private fun CharityPlanScreen(viewModel: CharityScheduleViewModel, planTooltip: MutableState<Any?>, onEditDays: () -> Unit) {
    val scope = rememberCoroutineScope()
    // The effect is keyed on Unit, so the refresh restarts once each time the screen enters
    // composition, not on each recomposition.
    LaunchedEffect(Unit) { viewModel.restartRefresh() }
    val week by viewModel.weekNumber.collectAsState()
    val weekDays by viewModel.weekDays.collectAsState()
    // The page count lambda reads weekDays, so the pager's size follows the collected days rather
    // than the Success state's list.
    val pagerState = rememberPagerState { weekDays.size }
    val state by viewModel.loadStateFlow.collectAsState()
    // Both formats are built anew on each recomposition. dayFormat parses yyyy-MM-dd with the root
    // locale, and shownFormat renders the weekday name, day number and month name in the device
    // locale.
    val dayFormat = SimpleDateFormat("yyyy-MM-dd", Locale.ROOT)
    val shownFormat = SimpleDateFormat("EEEE d MMMM", Locale.getDefault())
    LazyColumn(Modifier.fillMaxSize().padding(Dimens.horizontalPadding), verticalArrangement = Arrangement.spacedBy(Dimens.verticalPadding)) {
        // Only a value equal to true shows the intro; null, false or any other value hides it.
        if (planTooltip.value == true) item {
            Card(Modifier.fillMaxWidth().clickable {
                // The state is cleared first so the card disappears at once, while markAsSeen runs
                // in a launched coroutine.
                planTooltip.value = false
                scope.launch { viewModel.markAsSeen() }
            }) { Text(stringResource(R.string.charity_plan_intro), Modifier.padding(Dimens.horizontalPadding), style = AppTypography.body) }
        }
        item {
            Text(stringResource(R.string.charity_plan_week, week), style = AppTypography.heading)
            Row {
                // The previous-week and next-week buttons use the same WeekPlanAction form and
                // differ only in its last argument, 0 or 2. The this-week button uses the
                // three-argument form.
                TextButton(onClick = plainAs(WeekPlanAction(viewModel, scope, pagerState, 0))) { Text(stringResource(R.string.charity_plan_previous_week)) }
                TextButton(onClick = plainAs(WeekPlanAction(scope, pagerState, viewModel))) { Text(stringResource(R.string.charity_plan_this_week)) }
                TextButton(onClick = plainAs(WeekPlanAction(viewModel, scope, pagerState, 2))) { Text(stringResource(R.string.charity_plan_next_week)) }
            }
        }
        item { TextButton(onClick = onEditDays) { Text(stringResource(R.string.charity_plan_edit)) } }
        // Any state other than these three adds no item below the buttons. In Success, the pager
        // composes up to six pages beyond the visible one. A page index past the end of the
        // state's days renders blank, because the page count comes from weekDays.
        when (val current = state) {
            ScheduleLoading -> item { CircularProgressIndicator() }
            ScheduleError -> item { Text(stringResource(R.string.charity_plan_error), style = AppTypography.body) }
            is Success -> item { HorizontalPager(pagerState, beyondViewportPageCount = 6) { page ->
                val day = current.days.getOrNull(page) ?: return@HorizontalPager
                // A parse or format failure, or a null parse, falls back to the raw date string,
                // so a malformed date is still shown.
                val date = runCatching { shownFormat.format(dayFormat.parse(day.date)!!) }.getOrDefault(day.date)
                // A day that is not Available yields an empty store list. An Available day with no
                // stores shows the collecting text instead of names.
                val stores = (day as? CharityDaySchedule.Available)?.partnerStores.orEmpty()
                ListItem(
                    headlineContent = { Text(date) },
                    supportingContent = {
                        Text(if (day is CharityDaySchedule.Available) stores.joinToString { it.name }.ifEmpty { stringResource(R.string.charity_plan_collecting) }
                            else stringResource(R.string.charity_plan_not_collecting))
                    },
                )
            } }
        }
    }
}
