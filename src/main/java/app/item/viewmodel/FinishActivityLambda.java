/*
 * Closes the rating flow: it marks the view model as submitted, hands the view model and the
 * activity to UiHelpers.submitRating, then finishes the activity. Both kind values run the same
 * three steps in that order.
 */
package app.item.viewmodel;

import kotlinx.coroutines.flow.MutableStateFlow;


import android.app.Activity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class FinishActivityLambda implements Function0 {
    public final int kind;
    public final RatingViewModel viewModel;
    public final Activity activity;

    public FinishActivityLambda(RatingViewModel viewModel, Activity activity, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                RatingViewModel vm = viewModel;
                MutableStateFlow flow = vm.submittedFlag;
                Boolean value = Boolean.TRUE;
                flow.getClass();
                // The flag is stored before submitRating is called, so it is already TRUE by the
                // time that call runs.
                flow.setValue(value);
                Activity act = activity;
                UiHelpers.submitRating(vm, act);
                // A null activity still goes to submitRating; only finish is skipped.
                if (act != null) {
                    act.finish();
                }
                return Unit.INSTANCE;
            }
            // Any kind other than 0 lands here and repeats kind 0 step for step.
            default: {
                RatingViewModel vm2 = viewModel;
                MutableStateFlow flag = vm2.submittedFlag;
                Boolean value = Boolean.TRUE;
                flag.getClass();
                flag.setValue(value);
                Activity act = activity;
                UiHelpers.submitRating(vm2, act);
                if (act != null) {
                    act.finish();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
