/*
 * Zero-argument actions built from a CharityScheduleViewModel, a CoroutineScope and a PagerState.
 * Variant 0 and the default branch both launch a ScheduleRefreshCoroutine in the view model's
 * scope, call restartRefresh, launch an UpdateCoroutine on the pager in the given scope and track
 * an ACTION_WEEK_PLANNED_DONATIONS_CLICKED event. The two branches differ only in the mode numbers
 * passed to the two coroutines and in which of the two week flags is true. Variant 1 only launches
 * an AppSuspendLambda with the pager and view model in the given scope.
 */
package app.charity.schedule;

import kotlin.collections.MapsKt;

import coroutines.CoroutineLauncher;
import kotlinx.coroutines.CoroutineScope;

import androidx.lifecycle.ViewModelKt;

import app.coroutine4.AppSuspendLambda;
import analytics.screens.AnalyticsValue;
import analytics.screens.TrackingKey;
import androidx.compose.foundation.pager.PagerState;
import tracking.TrackingEvent;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class WeekPlanAction implements Function0 {
    public final int variant;
    public final CoroutineScope scope;
    /**
     * PagerState handed to UpdateCoroutine in variant 0 and the default, and to AppSuspendLambda
     * in variant 1.
     */
    public final PagerState marketState;
    public final CharityScheduleViewModel viewModel;

    /**
     * Always builds variant 1, the action that only launches AppSuspendLambda.
     */
    public WeekPlanAction(CoroutineScope coroutineScope, PagerState marketState, CharityScheduleViewModel charityScheduleViewModel) {
        this.variant = 1;
        this.scope = coroutineScope;
        this.marketState = marketState;
        this.viewModel = charityScheduleViewModel;
    }

    /**
     * The variant comes from i; 0 and any value other than 1 select the two refresh-and-track
     * branches.
     */
    public WeekPlanAction(CharityScheduleViewModel charityScheduleViewModel, CoroutineScope coroutineScope, PagerState marketState, int i) {
        this.variant = i;
        this.viewModel = charityScheduleViewModel;
        this.scope = coroutineScope;
        this.marketState = marketState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                CharityScheduleViewModel charityScheduleViewModel = this.viewModel;
                // Mode 2 of ScheduleRefreshCoroutine pairs with mode 1 of UpdateCoroutine below;
                // the default branch uses modes 1 and 0 instead.
                CoroutineLauncher.launch(ViewModelKt.getViewModelScope(charityScheduleViewModel), null, null, new ScheduleRefreshCoroutine(charityScheduleViewModel, null, 2), 3);
                charityScheduleViewModel.restartRefresh();
                CoroutineLauncher.launch(this.scope, null, null, new UpdateCoroutine(this.marketState, null, 1), 3);
                // Sends EXPLORE_WEEK_BEFORE as true and EXPLORE_WEEK_AFTER as false; the default
                // branch sends the opposite pair.
                charityScheduleViewModel.trackEvent(TrackingEvent.ACTION_WEEK_PLANNED_DONATIONS_CLICKED, MapsKt.mapOf(new Pair(TrackingKey.EXPLORE_WEEK_AFTER, new AnalyticsValue(Boolean.FALSE)), new Pair(TrackingKey.EXPLORE_WEEK_BEFORE, new AnalyticsValue(Boolean.TRUE))));
                return Unit.INSTANCE;
            case 1:
                CoroutineLauncher.launch(this.scope, null, null, new AppSuspendLambda(this.marketState, this.viewModel, null), 3);
                return Unit.INSTANCE;
            default:
                // Reached for every variant other than 0 and 1, so it is not limited to variant 2.
                CharityScheduleViewModel charityScheduleViewModel2 = this.viewModel;
                CoroutineLauncher.launch(ViewModelKt.getViewModelScope(charityScheduleViewModel2), null, null, new ScheduleRefreshCoroutine(charityScheduleViewModel2, null, 1), 3);
                charityScheduleViewModel2.restartRefresh();
                CoroutineLauncher.launch(this.scope, null, null, new UpdateCoroutine(this.marketState, null, 0), 3);
                charityScheduleViewModel2.trackEvent(TrackingEvent.ACTION_WEEK_PLANNED_DONATIONS_CLICKED, MapsKt.mapOf(new Pair(TrackingKey.EXPLORE_WEEK_AFTER, new AnalyticsValue(Boolean.TRUE)), new Pair(TrackingKey.EXPLORE_WEEK_BEFORE, new AnalyticsValue(Boolean.FALSE))));
                return Unit.INSTANCE;
        }
    }
}
