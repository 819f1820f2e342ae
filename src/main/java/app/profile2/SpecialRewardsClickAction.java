/*
 * Sends profile analytics events through the view model as no-argument callbacks. Variant 0 logs a
 * special rewards card event tagged by feature state, and any other variant logs a fixed event.
 */
package app.profile2;

import analytics.screens.TrackingKey;
import analytics.screens.TrackingScreen;

import app.profile.ProfileViewModel;

import com.app.tgtg.model.remote.profile.response.ProfileFeatureState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import tracking.TrackingEvent;

public final class SpecialRewardsClickAction implements Function0 {
    public final int variant;
    public final ProfileViewModel viewModel;

    public SpecialRewardsClickAction(ProfileViewModel profileViewModel, int i) {
        this.variant = i;
        this.viewModel = profileViewModel;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                ProfileFeatureState profileFeatureState = this.viewModel.getFeatureState();
                // No event is sent while the feature state is null. MULTIPLE_CLAIMED_REWARDS is
                // tagged MULTIPLE, and every other non-null state is tagged SINGLE.
                if (profileFeatureState != null) {
                    this.viewModel.trackEventWithKey(TrackingEvent.SCREEN_MENU_SPECIAL_REWARDS_CARD, TrackingKey.TYPE, (profileFeatureState != ProfileFeatureState.MULTIPLE_CLAIMED_REWARDS ? TrackingScreen.SINGLE : TrackingScreen.MULTIPLE).getValue());
                }
                return Unit.INSTANCE;
            default:
                this.viewModel.trackEvent(TrackingEvent.TEMP_FACE_SWAP);
                return Unit.INSTANCE;
        }
    }
}
