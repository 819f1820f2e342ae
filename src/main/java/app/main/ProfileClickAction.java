package app.main;

import app.experiment.BottomNavItem;

import androidx.compose.runtime.MutableState;

import coroutines.CoroutineLauncher;

import androidx.lifecycle.ViewModelKt;

import app.coroutine.lambda.Analytics;

import events.DiscoverOrigin;

import com.app.tgtg.feature.main.MainActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Click handler on the main activity that resets a piece of Compose state, clears two saved
 * analytics values and launches a data-load coroutine in the view model's scope. Kind 0 then also
 * opens the profile tab with navigation as its origin. Any other kind stops after the reload.
 */
public final class ProfileClickAction implements Function0{

    public final int kind;
    public final MainActivity activity;
    public final MutableState state;

    public ProfileClickAction(final MainActivity activity, final MutableState state, final int kind) {
        this.kind = kind;
        this.activity = activity;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        MainActivity activity = this.activity;
        switch (kind) {
            case 0: {
                boolean started = MainActivity.isRunning;
                // Clearing the state first means the UI sees the reset before any reload or
                // navigation.
                state.setValue(null);
                OrderSyncRepository labelId = activity.getViewModel();
                // getClass throws a NullPointerException here if the activity returns no view
                // model, before any saved value is touched.
                labelId.getClass();
                // The id is reset to -1 and the value to null before the reload is launched.
                Analytics.saveId(-1L);
                Analytics.saveValue(null);
                // Launching in the view model's scope cancels the load if the view model is
                // cleared; the coroutine gets the view model with code 6.
                CoroutineLauncher.launch(ViewModelKt.getViewModelScope(labelId), null, null, new DataLoadCoroutine(labelId, null, 6), 3);
                // Tab switch happens after the reload has only been launched, not finished.
                activity.openTab(BottomNavItem.PROFILE, DiscoverOrigin.NAVIGATION);
                return Unit.INSTANCE;
            }
            default: {
                boolean started = MainActivity.isRunning;
                state.setValue(null);
                OrderSyncRepository labelId = activity.getViewModel();
                labelId.getClass();
                Analytics.saveId(-1L);
                Analytics.saveValue(null);
                CoroutineLauncher.launch(ViewModelKt.getViewModelScope(labelId), null, null, new DataLoadCoroutine(labelId, null, 6), 3);
                return Unit.INSTANCE;
            }
        }
    }
}
