/*
 * Runs a setup step for many activity types through one OnContextAvailableListener class. Each
 * instance pairs an activity with an integer variant, and onContextAvailable casts the stored
 * activity to the type that variant expects and runs that type's step. Most variants call an
 * inject-style method on the activity itself. Variants 1, 7, 15, 16 and 18 work on the activity's
 * fields directly, behind its injected flag, and 15, 16 and 18 fill manager fields from the
 * application component's providers. Variant 11 sets up the AppCompat delegate instead of
 * injecting anything.
 */
package app.feature.activityhooks;

import app.coroutine.lambda.TokenManager;
import app.coroutine.lambda.TrackingSettingsManager;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;
import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatDelegate;

import com.app.tgtg.feature.charity.ui.MainCharityActivity;
import com.app.tgtg.feature.charity.ui.help.CharityContactUsActivity;
import com.app.tgtg.feature.itemview.legacy.ItemViewActivityLegacy;
import com.app.tgtg.feature.itemview.ui.ItemViewActivity;
import com.app.tgtg.feature.locationpicker.LocationPickerActivity;
import com.app.tgtg.feature.login.LoginActivity;
import com.app.tgtg.feature.login.SplashActivity;
import com.app.tgtg.feature.login.email.EmailAccessActivity;
import com.app.tgtg.feature.login.email.EmailCodeAccessActivity;
import com.app.tgtg.feature.login.onboarding.OnboardingActivity;
import com.app.tgtg.feature.login.optin.OptInActivity;
import com.app.tgtg.feature.login.terms.TermsAccessActivity;
import com.app.tgtg.feature.main.fragments.delivery.basket.ui.ParcelBasketActivity;
import com.app.tgtg.feature.main.fragments.delivery.parcelfeed.about.ManufacturerAboutActivity;
import com.app.tgtg.feature.main.fragments.delivery.parcelitemdetails.ManufacturerItemDetailsActivity;
import com.app.tgtg.feature.storeview.ui.StoreViewActivity;
import com.app.tgtg.feature.survey.bringmagic.BringBackMagicActivity;
import com.app.tgtg.feature.survey.rewards.RewardsSurveyActivity;
import com.app.tgtg.feature.tabdiscover.browsebuckets.BrowseBucketActivity;
import com.app.tgtg.feature.tabprofile.c2creferral.InviteFriendsActivity;
import com.app.tgtg.feature.tabprofile.manageaccount.hiddenstores.ui.HiddenStoresActivity;
import com.app.tgtg.feature.tabprofile.manageaccount.notificationsettings.legacy.NotificationSettingsActivityOld;
import com.app.tgtg.feature.tabprofile.manageaccount.notificationsettings.ui.NotificationSettingsActivity;
import com.app.tgtg.feature.tabprofile.manageaccount.paymentoptions.PaymentOptionsActivity;
import com.app.tgtg.feature.tabprofile.manageaccount.specialrewards.SpecialRewardsActivity;
import com.app.tgtg.feature.tabprofile.manageaccount.vouchers.VoucherActivity;
import com.app.tgtg.feature.tabprofile.storelogin.ui.StoreLoginActivity;


import app.di.ApplicationComponent;
import app.di.ActivityComponentImpl;

import m8.ComponentActivityInterface;

import survey.viewmodel.BringBackMagicComponent;

import app.reward.survey.RewardsSurveyComponent;

import app.charity.ui.CharityComponent;

import f7.CharityContactComponent;

import app.activity.BaseActivity;
import app.activity.ActivityFinisher;

// Runs the injection or setup step of the activity that registered this listener; variant selects the activity.
public final class ActivityContextListener implements OnContextAvailableListener {
    /**
     * Picks the branch. Values 0 to 28 each name one activity type, and any other value, including
     * a negative one, falls to the TermsAccessActivity branch.
     */
    public final int variant;
    /**
     * Its runtime type must be the one the variant's branch casts to, or that cast throws
     * ClassCastException.
     */
    public final AppCompatActivity activity;

    /**
     * Nothing here checks that variant matches the activity's type, so a wrong pairing fails only
     * when onContextAvailable runs.
     */
    public ActivityContextListener(AppCompatActivity componentActivityBase, int variant) {
        this.variant = variant;
        this.activity = componentActivityBase;
    }

    /**
     * The context argument is ignored, and every branch works only on the stored activity. Each
     * branch does one step and returns, so no two steps ever run in one call.
     */
    @Override
    public final void onContextAvailable(Context context) {
        switch (this.variant) {
            case 0:
                ((HiddenStoresActivity) this.activity).injectTokenManager();
                return;
            case 1:
                MainCharityActivity mainCharityActivity = (MainCharityActivity) this.activity;
                // The injected flag makes the step run once per activity: a repeated callback
                // finds it true and returns at once.
                if (!mainCharityActivity.injected) {
                    mainCharityActivity.injected = true;
                    ((CharityComponent) mainCharityActivity.generatedComponent()).getClass();
                    return;
                }
                return;
            case 2:
                ((ItemViewActivityLegacy) this.activity).injectDependencies();
                return;
            case 3:
                ((ParcelBasketActivity) this.activity).inject();
                return;
            case 4:
                ((NotificationSettingsActivityOld) this.activity).injectTokenManager();
                return;
            case 5:
                ((ItemViewActivity) this.activity).inject();
                return;
            case 6:
                ((ManufacturerAboutActivity) this.activity).inject();
                return;
            case 7:
                CharityContactUsActivity charityContactUsActivity = (CharityContactUsActivity) this.activity;
                // The effects match variant 1: the flag is set and the component is cast to
                // CharityContactComponent, which throws if the generated component is not one.
                if (!charityContactUsActivity.injected) {
                    charityContactUsActivity.injected = true;
                    ((CharityContactComponent) charityContactUsActivity.generatedComponent()).getClass();
                    return;
                }
                return;
            case 8:
                ((NotificationSettingsActivity) this.activity).inject();
                return;
            case 9:
                ((LocationPickerActivity) this.activity).inject();
                return;
            case 10:
                ((ManufacturerItemDetailsActivity) this.activity).injectDependencies();
                return;
            case 11:
                // This branch needs no cast, so it serves any AppCompatActivity through its
                // AppCompat delegate.
                AppCompatActivity activityBase = this.activity;
                AppCompatDelegate delegate = activityBase.getDelegate();
                // The view factory has to be in place before the activity inflates its first view,
                // so that AppCompat can substitute its own widgets.
                delegate.installViewFactory();
                // The delegate is given the saved entry for "androidx:appcompat" after installViewFactory() runs.
                // The key must match the one that state was saved under.
                delegate.onCreate(activityBase.getSavedStateRegistry().consumeRestoredStateForKey("androidx:appcompat"));
                return;
            case 12:
                ((StoreViewActivity) this.activity).inject();
                return;
            case 13:
                ((PaymentOptionsActivity) this.activity).injectTokenManager();
                return;
            case 14:
                ((LoginActivity) this.activity).inject();
                return;
            case 15:
                SplashActivity splashActivity = (SplashActivity) this.activity;
                // The same run-once guard as variant 1 protects the two field assignments below.
                if (!splashActivity.injected) {
                    splashActivity.injected = true;
                    // The generated component is cast first to ComponentActivityInterface and then
                    // to ActivityComponentImpl to reach appComponent. Both casts must hold, or a
                    // ClassCastException is thrown before any field is set.
                    ApplicationComponent activityComponentBindings = ((ActivityComponentImpl) ((ComponentActivityInterface) splashActivity.generatedComponent())).appComponent;
                    splashActivity.tokenManager = (TokenManager) activityComponentBindings.tokenManagerProvider.get();
                    // Unlike variants 16 and 18, the splash screen also receives a
                    // TrackingSettingsManager, taken from the same application component as its
                    // TokenManager.
                    splashActivity.trackingSettingsManager = (TrackingSettingsManager) activityComponentBindings.trackingSettingsManagerProvider.get();
                    return;
                }
                return;
            case 16:
                BringBackMagicActivity bringBackMagicActivity = (BringBackMagicActivity) this.activity;
                if (!bringBackMagicActivity.injected) {
                    bringBackMagicActivity.injected = true;
                    // Only the TokenManager is filled. The generated component must be both a
                    // BringBackMagicComponent and an ActivityComponentImpl for the chained casts
                    // to succeed.
                    bringBackMagicActivity.tokenManager = (TokenManager) ((ActivityComponentImpl) ((BringBackMagicComponent) bringBackMagicActivity.generatedComponent())).appComponent.tokenManagerProvider.get();
                    return;
                }
                return;
            case 17:
                ((SpecialRewardsActivity) this.activity).inject();
                return;
            case 18:
                RewardsSurveyActivity rewardsSurveyActivity = (RewardsSurveyActivity) this.activity;
                if (!rewardsSurveyActivity.injected) {
                    rewardsSurveyActivity.injected = true;
                    // The same pattern as variant 16, except that the middle cast is to
                    // RewardsSurveyComponent.
                    rewardsSurveyActivity.tokenManager = (TokenManager) ((ActivityComponentImpl) ((RewardsSurveyComponent) rewardsSurveyActivity.generatedComponent())).appComponent.tokenManagerProvider.get();
                    return;
                }
                return;
            case 19:
                ((BrowseBucketActivity) this.activity).injectTokenManager();
                return;
            case 20:
                ((EmailAccessActivity) this.activity).inject();
                return;
            case 21:
                ((EmailCodeAccessActivity) this.activity).inject();
                return;
            case 22:
                ((VoucherActivity) this.activity).inject();
                return;
            case 23:
                ((OnboardingActivity) this.activity).inject();
                return;
            case 24:
                ((OptInActivity) this.activity).inject();
                return;
            case 25:
                ((StoreLoginActivity) this.activity).inject();
                return;
            case 26:
                ((BaseActivity) this.activity).injectTokenManager();
                return;
            case 27:
                ((ActivityFinisher) this.activity).inject();
                return;
            case 28:
                ((InviteFriendsActivity) this.activity).injectTokenManager();
                return;
            // Catches every variant outside 0 to 28, so a mistyped number shows up as a
            // ClassCastException unless the activity really is a TermsAccessActivity.
            default:
                ((TermsAccessActivity) this.activity).injectTokenManager();
                return;
        }
    }
}
