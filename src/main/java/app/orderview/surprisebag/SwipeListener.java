/*
 * Reacts to a swipe on SurpriseBagOrderActivity by reporting a dismissal tagged "Swipe" through
 * the view model and then clearing the activity's pendingSwipe flag.
 */
package app.orderview.surprisebag;

import app.order.swipe.SwipeCallback;

import com.app.tgtg.feature.orderview.surprisebag.SurpriseBagOrderActivity;

public final class SwipeListener implements SwipeCallback {

    public final SurpriseBagOrderActivity activity;

    public SwipeListener(SurpriseBagOrderActivity surpriseBagOrderActivity) {
        this.activity = surpriseBagOrderActivity;
    }

    @Override
    public final void onSwiped() {
        int screenFlags = SurpriseBagOrderActivity.SCREEN_FLAGS;
        SurpriseBagOrderActivity surpriseBagOrderActivity = this.activity;
        surpriseBagOrderActivity.getViewModel().trackDismiss("Swipe");
        // Cleared only after trackDismiss returns, so if tracking throws, pendingSwipe stays as it
        // was.
        surpriseBagOrderActivity.pendingSwipe = false;
    }
}
