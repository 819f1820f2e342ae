/*
 * Four zero-argument button actions for the surprise-bag order screen, each working on the
 * activity and two MutableState holders whose contents depend on kind. Kind 0 either calls the
 * view model's confirm or, when the order has a dynamic price, swaps one flag for another. Kind 1
 * starts an invitation deactivation and records two tracking events when online, and stores an
 * error otherwise. Kind 2 and the default set one of the two holders, based on connectivity or on
 * canProceed. The order, where needed, is read from the view model's orderState flow at click
 * time.
 */
package app.orderview.surprisebag;

import kotlin.collections.MapsKt;

import analytics.screens.AnalyticsValue;
import analytics.screens.TrackingKey;
import base.TrackingViewModel;
import app.experiment.ConnectivityUtils;
import coroutines.CoroutineLauncher;
import app.ui.invitation.ErrorType;
import androidx.compose.runtime.MutableState;
import tracking.TrackingEvent;

import androidx.lifecycle.k0_2;

import com.app.tgtg.feature.orderview.surprisebag.SurpriseBagOrderActivity;
import com.app.tgtg.model.remote.order.Order;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SurpriseBagActionLambda implements Function0 {
    public final int kind;
    public final SurpriseBagOrderActivity activity;
    /**
     * Holds a Boolean in kind 0 and the default kind, and an ErrorType in kinds 1 and 2.
     */
    public final MutableState flagState;
    /**
     * Holds a Boolean in kinds 0, 1 and 2, and an ErrorType in the default kind.
     */
    public final MutableState errorState;

    public SurpriseBagActionLambda(SurpriseBagOrderActivity surpriseBagOrderActivity, MutableState mutableState, MutableState mutableState2, int kind) {
        this.kind = kind;
        this.activity = surpriseBagOrderActivity;
        this.flagState = mutableState;
        this.errorState = mutableState2;
    }

    @Override
    public final Object invoke() {
        MutableState errorState = this.errorState;
        MutableState flagState = this.flagState;
        SurpriseBagOrderActivity activity = this.activity;
        switch (this.kind) {
            case 0:
                {
                    int screenFlags = SurpriseBagOrderActivity.SCREEN_FLAGS;
                    Order order = (Order) activity.getViewModel().orderState.flow.getValue();
                    Boolean hasDynamicPrice;
                    boolean booleanValue;
                    // A missing order and a null hasDynamicPrice both count as false, so confirm
                    // runs in either case.
                    if (order != null && (hasDynamicPrice = order.getHasDynamicPrice()) != null) {
                        booleanValue = hasDynamicPrice;
                    } else {
                        booleanValue = false;
                    }
                    // With a dynamic price, confirm is not called: flagState is cleared and
                    // errorState is raised instead.
                    if (booleanValue) {
                        flagState.setValue(Boolean.FALSE);
                        errorState.setValue(Boolean.TRUE);
                    } else {
                        activity.getViewModel().confirm();
                        flagState.setValue(Boolean.FALSE);
                    }
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    int screenFlags = SurpriseBagOrderActivity.SCREEN_FLAGS;
                    // Offline: DISABLE_INVITATION is stored in flagState and nothing is launched
                    // or tracked.
                    if (!ConnectivityUtils.isConnected(activity)) {
                        flagState.setValue(ErrorType.DISABLE_INVITATION);
                    } else {
                        SurpriseBagOrderViewModel viewModel = activity.getViewModel();
                        viewModel.getClass();
                        // InvitationRewardLambda variant 1 is launched and not awaited, so the
                        // tracking below runs immediately, whether or not the deactivation
                        // succeeds.
                        CoroutineLauncher.launch(k0_2.f(viewModel), null, null, new InvitationRewardLambda(viewModel, null, 1), 3);
                        TrackingViewModel trackingViewModel = activity.getViewModel();
                        TrackingEvent event = TrackingEvent.ACTION_DEACTIVATE_INVITATION;
                        TrackingKey key = TrackingKey.ORDER_ID;
                        Order order = (Order) activity.getViewModel().orderState.flow.getValue();
                        // With no loaded order, the order id is null. The tracking event is still
                        // sent, with a null value.
                        String orderId = order != null ? order.getOrderId_reIZeYA() : null;
                        AnalyticsValue analyticsValue = new AnalyticsValue(orderId);
                        trackingViewModel.track(event, MapsKt.mapOf(new Pair<>(key, analyticsValue)));
                        activity.getViewModel().track(TrackingEvent.BRAZE_ACTION_DELEGATION_OWNER_RETURNED, null);
                    }
                    // Runs on both the offline and online paths, so errorState always ends up
                    // false after kind 1.
                    errorState.setValue(Boolean.FALSE);
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    int screenFlags = SurpriseBagOrderActivity.SCREEN_FLAGS;
                    // Offline stores ErrorType.GENERIC in flagState. Online sets errorState to
                    // true and leaves flagState unchanged.
                    if (!ConnectivityUtils.isConnected(activity)) {
                        flagState.setValue(ErrorType.GENERIC);
                    } else {
                        errorState.setValue(Boolean.TRUE);
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    int screenFlags = SurpriseBagOrderActivity.SCREEN_FLAGS;
                    // When canProceed is false, flagState is left untouched and only errorState
                    // receives ErrorType.GENERIC.
                    if (activity.canProceed()) {
                        flagState.setValue(Boolean.TRUE);
                    } else {
                        errorState.setValue(ErrorType.GENERIC);
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
