/*
 * Zero-argument callback that acts on a charity order activity's view model and writes a Boolean
 * into a shared Compose MutableState, with kind choosing the action. Kind 0 records a
 * cancel-donation tracking event and sets the state to true. Every other kind dismisses the view
 * model's dialog and sets the state to false, so kind 1 and the default behave the same. Each call
 * returns Unit.
 */
package app.charity.lambda;

import androidx.compose.runtime.MutableState;

import com.app.tgtg.feature.orderview.charity.CharityOrderActivity;

import app.ui.content2.OrderViewModelHolder;
import tracking.TrackingEvent;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class CharityActionLambda implements Function0 {
    /**
     * Selects the branch in invoke: 0 tracks and sets true, and every other value dismisses and
     * sets false.
     */
    public final int kind;
    public final CharityOrderActivity activity;
    public final MutableState state;

    public CharityActionLambda(CharityOrderActivity activity, MutableState state, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        MutableState state = this.state;
        CharityOrderActivity activity = this.activity;
        switch (kind) {
            case 0:
                {
                    int resultNone = CharityOrderActivity.RESULT_NONE;
                    OrderViewModelHolder orderViewModelHolder = activity.getViewModel();
                    // getClass() throws NullPointerException if getViewModel() returned null, so
                    // nothing is tracked and the state is not written.
                    orderViewModelHolder.getClass();
                    orderViewModelHolder.trackEvent(TrackingEvent.ACTION_CANCEL_DONATION, null);
                    state.setValue(Boolean.TRUE);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    int resultNone = CharityOrderActivity.RESULT_NONE;
                    activity.getViewModel().dismissDialog();
                    state.setValue(Boolean.FALSE);
                    return Unit.INSTANCE;
                }
            default:
                {
                    int resultNone = CharityOrderActivity.RESULT_NONE;
                    activity.getViewModel().dismissDialog();
                    state.setValue(Boolean.FALSE);
                    return Unit.INSTANCE;
                }
        }
    }
}
