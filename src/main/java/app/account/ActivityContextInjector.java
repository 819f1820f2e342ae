/*
 * Performs dependency injection for many activities through one OnContextAvailableListener. An
 * activity registers an instance built with itself and its own type number. When AndroidX reports
 * that a context exists, onContextAvailable casts the stored activity back to its concrete class
 * and runs that class's injection. The type number is the only link between listener and activity,
 * so each number must stay paired with the class its case casts to. Most cases call the activity's
 * inject or injectTokenManager method. Four cases do the work inline, guarded by the activity's
 * own injected flag.
 */
package app.account;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;
import androidx.activity.contextaware.OnContextAvailableListener;

import app.di.ActivityComponentImpl;
import app.ui.content2.ContentScreen;
import app.login.charity.OblaRelComponent;
import app.item.viewmodel.RatingComponent;
import Z9.RecipeGeneratorBinding;
import events.EventStateHolder;
import invitation.ui.InvitationComponent;

import com.app.tgtg.feature.authentication.ui.AuthenticationActivity;
import com.app.tgtg.feature.badges.ui.BadgesActivity;
import com.app.tgtg.feature.bucketlist.ui.BucketListActivity;
import com.app.tgtg.feature.catering.ui.CateringItemDetailsActivity;
import com.app.tgtg.feature.deeplink.DeepLinkActivity;
import com.app.tgtg.feature.seltaria.item.SeltaRiaItemActivity;
import com.app.tgtg.feature.flashsales.list.FlashSalesListActivity;
import com.app.tgtg.feature.helpdesk.HelpCenterActivity;
import com.app.tgtg.feature.oblarel.ui.OblaRelActivity;
import com.app.tgtg.feature.main.MainActivity;
import com.app.tgtg.feature.orderview.charity.CharityOrderActivity;
import com.app.tgtg.feature.orderview.manufacture.ManufacturerOrderActivity;
import com.app.tgtg.feature.orderview.surprisebag.SurpriseBagOrderActivity;
import com.app.tgtg.feature.postpurchase.PostPurchaseActivity;
import com.app.tgtg.feature.rating.RatingActivity;
import com.app.tgtg.feature.recipegenerator.RecipeGeneratorActivity;
import com.app.tgtg.feature.tabprofile.impact.moneysaved.MoneySavedActivity;
import com.app.tgtg.feature.tabprofile.impact.orderList.OrderListActivity;
import com.app.tgtg.feature.tabprofile.legal.LegalActivity;
import com.app.tgtg.feature.tabprofile.legal.privacy.privacyaction.PrivacyActionActivity;
import com.app.tgtg.feature.tabprofile.legal.privacy.evrilio.EvriLioActivity;
import com.app.tgtg.feature.tabprofile.legal.privacy.evrilio.EvriLioDetailActivity;
import com.app.tgtg.feature.tabprofile.manageaccount.ManageAccountActivity;
import com.app.tgtg.feature.tabprofile.manageaccount.SettingsActivity;
import com.app.tgtg.feature.tabprofile.manageaccount.accountdetails.AccountDetailsActivity;
import com.app.tgtg.feature.tabprofile.manageaccount.accountdetails.edit.EditDataActivity;
import com.app.tgtg.feature.tabprofile.manageaccount.claimedvouchers.VoucherClaimedActivity;
import com.app.tgtg.feature.tabprofile.manageaccount.contactus.ContactUsActivity;
import com.app.tgtg.feature.tabprofile.manageaccount.contactus.autorefund.AutoRefundActivity;

public final class ActivityContextInjector implements OnContextAvailableListener {
    /**
     * Selects the case that onContextAvailable runs. The values 0 to 28 map to specific
     * activities, and any other value falls to the RecipeGeneratorActivity branch.
     */
    public final int type;
    /**
     * The activity that registered this listener. It is held as the base type and cast to its
     * concrete class in the callback, so a type paired with the wrong activity throws
     * ClassCastException there rather than here.
     */
    public final AppCompatActivity activity;

    /**
     * Stores the pair without checking it; a mismatch only surfaces when the callback fires.
     */
    public ActivityContextInjector(AppCompatActivity componentActivityBase, int i) {
        this.type = i;
        this.activity = componentActivityBase;
    }

    // Runs the activity's one-time injection once its context is available.
    @Override
    public final void onContextAvailable(Context context) {
        switch (this.type) {
            case 0:
                ((MoneySavedActivity) this.activity).injectTokenManager();
                break;
            case 1:
                AuthenticationActivity authenticationActivity = (AuthenticationActivity) this.activity;
                // The flag makes the assignment happen at most once per activity instance, even if
                // the callback is delivered more than once.
                if (!authenticationActivity.injected) {
                    authenticationActivity.injected = true;
                    // Resolves the EventStateHolder by walking from the activity's component
                    // through ActivityComponentImpl to the app component and asking its provider.
                    // Each cast must match the real component type, or this line throws
                    // ClassCastException.
                    authenticationActivity.preferenceStore = (EventStateHolder) ((ActivityComponentImpl) ((InvitationComponent) authenticationActivity.getComponent())).appComponent.eventStateHolderProvider.get();
                }
                break;
            case 2:
                ((DeepLinkActivity) this.activity).inject();
                break;
            case 3:
                OblaRelActivity oblaRelActivity = (OblaRelActivity) this.activity;
                // Marks the activity injected and then only touches the component. getClass on the
                // cast result fails fast with ClassCastException or NullPointerException if
                // getComponent does not return an OblaRelComponent, and no field is assigned.
                if (!oblaRelActivity.injected) {
                    oblaRelActivity.injected = true;
                    ((OblaRelComponent) oblaRelActivity.getComponent()).getClass();
                }
                break;
            case 4:
                ((OrderListActivity) this.activity).inject();
                break;
            case 5:
                ((CharityOrderActivity) this.activity).inject();
                break;
            case 6:
                ((LegalActivity) this.activity).inject();
                break;
            case 7:
                ((ContentScreen) this.activity).inject();
                break;
            case 8:
                ((PrivacyActionActivity) this.activity).inject();
                break;
            case 9:
                ((EvriLioActivity) this.activity).injectTokenManager();
                break;
            case 10:
                ((EvriLioDetailActivity) this.activity).injectTokenManager();
                break;
            case 11:
                ((ManufacturerOrderActivity) this.activity).inject();
                break;
            case 12:
                ((ManageAccountActivity) this.activity).injectTokenManager();
                break;
            case 13:
                ((SettingsActivity) this.activity).injectTokenManager();
                break;
            case 14:
                ((BadgesActivity) this.activity).inject();
                break;
            case 15:
                ((AccountDetailsActivity) this.activity).inject();
                break;
            case 16:
                ((SurpriseBagOrderActivity) this.activity).inject();
                break;
            case 17:
                ((EditDataActivity) this.activity).inject();
                break;
            case 18:
                ((SeltaRiaItemActivity) this.activity).injectTokenManager();
                break;
            case 19:
                ((PostPurchaseActivity) this.activity).injectTokenManager();
                break;
            case 20:
                ((BucketListActivity) this.activity).inject();
                break;
            case 21:
                ((FlashSalesListActivity) this.activity).inject();
                break;
            case 22:
                ((MainActivity) this.activity).inject();
                break;
            case 23:
                ((HelpCenterActivity) this.activity).inject();
                break;
            case 24:
                ((VoucherClaimedActivity) this.activity).inject();
                break;
            case 25:
                ((CateringItemDetailsActivity) this.activity).inject();
                break;
            case 26:
                ((ContactUsActivity) this.activity).inject();
                break;
            case 27:
                RatingActivity ratingActivity = (RatingActivity) this.activity;
                // Same pattern as case 3, with RatingComponent: the flag is set and the component
                // is checked, but nothing is assigned.
                if (!ratingActivity.injected) {
                    ratingActivity.injected = true;
                    ((RatingComponent) ratingActivity.getComponent()).getClass();
                }
                break;
            case 28:
                ((AutoRefundActivity) this.activity).inject();
                break;
            default:
                // Catches every type outside 0 to 28, including negative ones. A
                // RecipeGeneratorActivity listener therefore works with any unlisted number, and a
                // wrong number given to another activity also lands here and fails the cast.
                RecipeGeneratorActivity recipeGeneratorActivity = (RecipeGeneratorActivity) this.activity;
                // Same guarded check as cases 3 and 27, this time against RecipeGeneratorBinding.
                if (!recipeGeneratorActivity.injected) {
                    recipeGeneratorActivity.injected = true;
                    ((RecipeGeneratorBinding) recipeGeneratorActivity.getComponent()).getClass();
                }
                break;
        }
    }
}
