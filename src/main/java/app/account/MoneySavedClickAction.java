/*
 * Provides the two click handlers of the money-saved screen. Type 0 sends a back press through the
 * activity's dispatcher. Any other type opens the Discover tab through an AlertBuilder and clears
 * the back stack.
 */
package app.account;

import app.experiment.AlertBuilder;
import app.experiment.BottomNavItem;

import androidx.activity.ComponentActivity;

import com.app.tgtg.feature.tabprofile.impact.moneysaved.MoneySavedActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class MoneySavedClickAction implements Function0 {
    public final int type;
    public final MoneySavedActivity activity;

    public MoneySavedClickAction(MoneySavedActivity moneySavedActivity, int i) {
        this.type = i;
        this.activity = moneySavedActivity;
    }

    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0: {
                int defaultValue = MoneySavedActivity.DEFAULT_VALUE;
                ((MoneySavedActivity) this.activity).getOnBackPressedDispatcher().onBackPressed();
                break;
            }
            default: {
                int defaultValue = MoneySavedActivity.DEFAULT_VALUE;
                ComponentActivity activity = this.activity;
                AlertBuilder alertBuilder = new AlertBuilder(activity);
                alertBuilder.setNavItem(BottomNavItem.DISCOVER);
                // clearStack must be set before launch so that the launched screen replaces the
                // existing stack.
                alertBuilder.clearStack = true;
                alertBuilder.launch();
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
