/*
 * Captures a profile feature, its view model and the activity as a composable content lambda that
 * takes a Composer and a changed-flags int. The constructor called decides the variant and its int
 * argument is unused. invoke() hands all three captured values to one of two ProfileScreenKt
 * composables.
 */
package app.profile2;

import android.app.Activity;

import androidx.compose.runtime.Composer;
import app.compose.snapshot.ComposeUtils;

import app.profile.ProfileViewModel;

import com.app.tgtg.model.remote.profile.response.ProfileFeature;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ProfileFeatureCallback implements Function2 {
    // 0 shows the loyalty card, anything else the feature section.
    public final int variant;
    public final ProfileFeature feature;
    public final ProfileViewModel viewModel;
    public final Activity activity;

    /**
     * Activity before view model always gives variant 0, the loyalty card; the int is ignored.
     */
    public ProfileFeatureCallback(ProfileFeature profileFeature, Activity activity, ProfileViewModel profileViewModel, int i) {
        this.variant = 0;
        this.feature = profileFeature;
        this.activity = activity;
        this.viewModel = profileViewModel;
    }

    /**
     * View model before activity always gives variant 1, the feature section; the int is ignored.
     */
    public ProfileFeatureCallback(ProfileFeature profileFeature, ProfileViewModel profileViewModel, Activity activity, int i) {
        this.variant = 1;
        this.feature = profileFeature;
        this.viewModel = profileViewModel;
        this.activity = activity;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        ProfileFeature profileFeature = this.feature;
        ProfileViewModel profileViewModel = this.viewModel;
        Activity activity = this.activity;
        // The changed-flags argument is unboxed and then dropped. updateChangedFlags(1) builds the
        // flags that are actually passed on.
        int i = ComposeUtils.updateChangedFlags(1);
        switch (this.variant) {
            case 0:
                ProfileScreenKt.showLoyaltyCard(i, composer, activity, profileFeature, profileViewModel);
                return Unit.INSTANCE;
            default:
                ProfileScreenKt.showProfileFeature(i, composer, activity, profileFeature, profileViewModel);
                return Unit.INSTANCE;
        }
    }
}
