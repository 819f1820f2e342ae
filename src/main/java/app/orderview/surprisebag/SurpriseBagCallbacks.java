/*
 * Builds click handlers for the surprise bag order screen as no-argument callbacks. Each instance
 * holds the activity, one MutableState and an index, and invoke runs that index's action against
 * the activity's view model. The state plays different roles by index: a Boolean flag in most
 * cases, an invitation deeplink response in cases 5 and 6, and an ErrorType target in the default
 * case. Cancellation and invitation work is handed to CoroutineLauncher.launch rather than run
 * inline, and every path returns Unit.
 */
package app.orderview.surprisebag;

import androidx.compose.runtime.MutableState;

import Zi.v0_2;

import tracking.TrackingEvent;
import analytics.screens.AnalyticsValue;
import analytics.screens.TrackingKey;
import analytics.screens.TrackingScreen;

import androidx.lifecycle.k0_2;

import app.checkout.SuspendTaskRunner;
import app.experiment.ConnectivityUtils;
import app.experiment.SuspendTask;
import app.ui.content2.OrderViewModelHolder;
import app.ui.invitation.ErrorType;

import com.app.tgtg.feature.orderview.surprisebag.SurpriseBagOrderActivity;
import com.app.tgtg.model.remote.brief.BriefStoreInfo;
import com.app.tgtg.model.remote.invitation.Invitation;
import com.app.tgtg.model.remote.invitation.InvitationFromDeeplinkResponse;
import com.app.tgtg.model.remote.invitation.OrderDataForInvitation;
import com.app.tgtg.model.remote.order.Order;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;

// Click callbacks for the surprise bag order dialogs, chosen by index.
public final class SurpriseBagCallbacks implements Function0 {
    /**
     * Action selector fixed at construction. Cases 0–8 have their own branches, and any other
     * value, including negatives, runs the default connectivity-checked invitation action.
     */
    public final int id;
    /**
     * Raw MutableState whose content depends on the index: Boolean for 0–4, 7 and 8, an
     * InvitationFromDeeplinkResponse read in 5 and 6, and ErrorType.GENERIC written in the default
     * case.
     */
    public final MutableState store;
    /**
     * Supplies the view model for most cases and the actionHandled flag set by cases 0, 2 and 3.
     */
    public final SurpriseBagOrderActivity activity;

    public SurpriseBagCallbacks(MutableState mutableState, SurpriseBagOrderActivity surpriseBagOrderActivity, int index) {
        this.id = index;
        this.store = mutableState;
        this.activity = surpriseBagOrderActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.id) {
            case 0:
                int companionId = SurpriseBagOrderActivity.COMPANION_ID;
                // Confirms with a fixed reason tag, then writes false and sets actionHandled, in
                // that order.
                this.activity.getViewModel().confirmOrder("Late_Confirmation");
                this.store.setValue(Boolean.FALSE);
                this.activity.actionHandled = true;
                return Unit.INSTANCE;
            case 1:
                int companionId2 = SurpriseBagOrderActivity.COMPANION_ID;
                // Unlike cases 0, 2 and 3, this case leaves actionHandled untouched.
                this.activity.getViewModel().acknowledgeChange();
                this.store.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 2:
                int companionId3 = SurpriseBagOrderActivity.COMPANION_ID;
                // canCancelOrder chooses between cancelling the loaded order and launching a task
                // on the order's invitation id. If the order or id is null, nothing is launched,
                // but the flag is still cleared and actionHandled still set below.
                if (this.activity.getViewModel().canCancelOrder) {
                    SurpriseBagOrderViewModel surpriseBagOrderViewModelY = this.activity.getViewModel();
                    Order order = (Order) surpriseBagOrderViewModelY.order.a.getValue();
                    if (order != null) {
                        // CancelOrderLambda gets the view model, the order just read and variant
                        // index 1.
                        coroutines.CoroutineLauncher.launch(k0_2.f(surpriseBagOrderViewModelY), null, null, new CancelOrderLambda(surpriseBagOrderViewModelY, order, null, 1), 3);
                    }
                } else {
                    OrderViewModelHolder holder = this.activity.getViewModel();
                    Order pendingOrder = (Order) holder.order.a.getValue();
                    if (pendingOrder != null) {
                        String invitationId = pendingOrder.getInvitationId();
                        if (invitationId != null) {
                            // SuspendTaskRunner is built with variant 10 and the non-null
                            // invitation id checked above.
                            coroutines.CoroutineLauncher.launch(k0_2.f(holder), null, null, new SuspendTaskRunner(holder, invitationId, null, 10), 3);
                        }
                    }
                }
                // Runs on every path of case 2, whether or not anything was launched.
                this.store.setValue(Boolean.FALSE);
                this.activity.actionHandled = true;
                return Unit.INSTANCE;
            case 3:
                int companionId4 = SurpriseBagOrderActivity.COMPANION_ID;
                // Only clears the flag and sets actionHandled; the view model is not touched.
                this.store.setValue(Boolean.FALSE);
                this.activity.actionHandled = true;
                return Unit.INSTANCE;
            case 4:
                int companionId5 = SurpriseBagOrderActivity.COMPANION_ID;
                this.store.setValue(Boolean.FALSE);
                // After the flag is cleared, the value 1 is passed to the view model's currentStep
                // with a null first argument.
                v0_2 currentStep = this.activity.getViewModel().currentStep;
                Integer integer = 1;
                currentStep.i(null, integer);
                return Unit.INSTANCE;
            case 5:
                int companionId6 = SurpriseBagOrderActivity.COMPANION_ID;
                InvitationFromDeeplinkResponse response = (InvitationFromDeeplinkResponse) this.store.getValue();
                // A missing response does not skip the call: openInvitationOrder still runs with
                // null order data.
                SurpriseBagOrderActivity.openInvitationOrder(this.activity, null, response != null ? response.getOrderDataForInvitation() : null, 1);
                return Unit.INSTANCE;
            case 6:
                int companionId7 = SurpriseBagOrderActivity.COMPANION_ID;
                InvitationFromDeeplinkResponse invitationFromDeeplinkResponse = (InvitationFromDeeplinkResponse) this.store.getValue();
                // Response, order data, store info and store id may each be null, and any null
                // ends the case without opening a store.
                if (invitationFromDeeplinkResponse != null) {
                    OrderDataForInvitation orderDataForInvitation = invitationFromDeeplinkResponse.getOrderDataForInvitation();
                    if (orderDataForInvitation != null) {
                        BriefStoreInfo storeInfo = orderDataForInvitation.getStoreInfo();
                        if (storeInfo != null) {
                            String storeId_7QsYvu8 = storeInfo.getStoreId_7QsYvu8();
                            if (storeId_7QsYvu8 != null) {
                                this.activity.openStore(storeId_7QsYvu8);
                            }
                        }
                    }
                }
                return Unit.INSTANCE;
            case 7:
                int companionId8 = SurpriseBagOrderActivity.COMPANION_ID;
                // Tracks the tap with no extra parameters before setting the flag to true.
                this.activity.getViewModel().trackEvent(TrackingEvent.ACTION_REMIND_ME_BUTTON, null);
                this.store.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 8:
                int companionId9 = SurpriseBagOrderActivity.COMPANION_ID;
                Boolean valueTrue = Boolean.TRUE;
                this.store.setValue(valueTrue);
                OrderViewModelHolder trackingHolder = this.activity.getViewModel();
                TrackingEvent event = TrackingEvent.ACTION_INITIATE_CANCELLATION;
                TrackingKey key = TrackingKey.SCREEN;
                TrackingScreen screen = TrackingScreen.ORDER;
                String screenName = screen != null ? screen.getScreenName() : null;
                AnalyticsValue analyticsValue = new AnalyticsValue(screenName);
                // The event carries one SCREEN key whose value wraps the ORDER screen's name.
                trackingHolder.trackEvent(event, MapsKt.mapOf(new Pair<>(key, analyticsValue)));
                this.store.setValue(valueTrue);
                return Unit.INSTANCE;
            default:
                int companionId10 = SurpriseBagOrderActivity.COMPANION_ID;
                // Checks connectivity first. Offline, nothing is launched and the store gets
                // ErrorType.GENERIC. Online with no response or no invitation, the case does
                // nothing at all.
                if (ConnectivityUtils.isOnline(this.activity)) {
                    SurpriseBagOrderViewModel surpriseBagOrderViewModelY2 = this.activity.getViewModel();
                    InvitationFromDeeplinkResponse invitationFromDeeplinkResponse2 = (InvitationFromDeeplinkResponse) surpriseBagOrderViewModelY2.invitationResponse.a.getValue();
                    if (invitationFromDeeplinkResponse2 != null) {
                        Invitation invitation = invitationFromDeeplinkResponse2.getInvitation();
                        if (invitation != null) {
                            // SuspendTask gets the view model, the invitation from the stored
                            // deeplink response and variant index 1.
                            coroutines.CoroutineLauncher.launch(k0_2.f(surpriseBagOrderViewModelY2), null, null, new SuspendTask(surpriseBagOrderViewModelY2, invitation, null, 1), 3);
                        }
                    }
                } else {
                    this.store.setValue(ErrorType.GENERIC);
                }
                return Unit.INSTANCE;
        }
    }

    /**
     * Second constructor that takes the activity first; it sets the same three fields, so either
     * argument order yields the same callback.
     */
    public SurpriseBagCallbacks(SurpriseBagOrderActivity surpriseBagOrderActivity, MutableState mutableState, int index) {
        this.id = index;
        this.activity = surpriseBagOrderActivity;
        this.store = mutableState;
    }
}
