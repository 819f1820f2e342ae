/*
 * Wraps an activity and a profile view model as a composable content lambda that takes a Composer
 * and a changed-flags int. The constructor used fixes the variant, not its int argument, and
 * invoke() passes both captured objects to the matching ProfileScreenKt composable.
 */
package app.profile2;

import android.app.Activity;

import androidx.compose.runtime.Composer;
import app.compose.snapshot.ComposeUtils;

import app.profile.ProfileViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ProfileFeatureAction implements Function2 {
    // 0 shows the footer, anything else the badge banner.
    public final int variant;
    public final Activity activity;
    public final ProfileViewModel viewModel;

    /**
     * Activity before view model always gives variant 0, the footer; the int is ignored.
     */
    public ProfileFeatureAction(Activity activity, ProfileViewModel profileViewModel, int i) {
        this.variant = 0;
        this.activity = activity;
        this.viewModel = profileViewModel;
    }

    /**
     * View model before activity always gives variant 1, the badge banner; the int is ignored.
     */
    public ProfileFeatureAction(ProfileViewModel profileViewModel, Activity activity, int i) {
        this.variant = 1;
        this.viewModel = profileViewModel;
        this.activity = activity;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        Activity activity = this.activity;
        ProfileViewModel profileViewModel = this.viewModel;
        // The incoming changed flags are unboxed but discarded. Fresh flags from
        // updateChangedFlags(1) are passed to the composable instead.
        int i = ComposeUtils.updateChangedFlags(1);
        switch (this.variant) {
            case 0:
                ProfileScreenKt.showFooter(i, composer, activity, profileViewModel);
                return Unit.INSTANCE;
            default:
                ProfileScreenKt.showBadgeBanner(i, composer, activity, profileViewModel);
                return Unit.INSTANCE;
        }
    }
}
