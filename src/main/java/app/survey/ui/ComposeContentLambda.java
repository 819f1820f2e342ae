/*
 * Composable body stored as a two-argument function whose behaviour lambdaId selects. For id 7 it
 * draws one of two survey pages for a RewardsSurveyActivity: invoke receives the Composer and the
 * changed-bits int, and flag picks DiscountSurveyPage with a RedeemedSurveyViewModel or
 * RewardSurveyPage with a NotRedeemedSurveyViewModel. The view model comes from the
 * ViewModelStoreOwner found through the composer, and a remembered activity callback is passed to
 * the page as its action. Any other lambdaId throws IllegalArgumentException.
 */
package app.survey.ui;

import app.ui2.ActivityCallback;

import androidx.compose.runtime.Composer;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;

import com.app.tgtg.feature.survey.rewards.RewardsSurveyActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.reflect.KFunction;

import app.reward.survey.NotRedeemedSurveyViewModel;
import app.reward.survey.RedeemedSurveyViewModel;
import app.reward.survey.SurveyScreens;

import Gd.v_2;
import s3.a_2;
import yd.f_2;

public final class ComposeContentLambda implements Function2 {
    // selects which of the bodies in invoke runs
    public final int lambdaId;
    /**
     * Cast inside invoke to the type the selected body needs; for id 7 this is a
     * RewardsSurveyActivity.
     */
    public final Object captured;
    public final boolean flag;

    /**
     * The three constructors differ only in argument order and set the same three fields.
     */
    public ComposeContentLambda(int flags, int lambdaId, Object captured, boolean flag) {
        this.lambdaId = lambdaId;
        this.captured = captured;
        this.flag = flag;
    }

    public ComposeContentLambda(Object captured, boolean flag, int lambdaId) {
        this.lambdaId = lambdaId;
        this.captured = captured;
        this.flag = flag;
    }

    public ComposeContentLambda(boolean flag, Object captured, int lambdaId) {
        this.lambdaId = lambdaId;
        this.flag = flag;
        this.captured = captured;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        int id = this.lambdaId;
        boolean flag = this.flag;
        Object target = this.captured;
        switch (id) {
            case 7:
                RewardsSurveyActivity rewardsSurveyActivity = (RewardsSurveyActivity) target;
                Composer composer7 = (Composer) first;
                int intValue3 = (Integer) second;
                int i2 = RewardsSurveyActivity.DEFAULT_STATE;
                // The low two bits of the changed mask decide skipping: for second = 2, 2 & 3
                // equals 2, so the first argument is false and the composer may skip, while second
                // = 3 gives true and the body runs.
                if (composer7.shouldExecute((intValue3 & 3) != 2, 1 & intValue3)) {
                    // Sentinel that rememberedValue returns when this slot has never been filled,
                    // compared by identity below.
                    Object composerEmpty = androidx.compose.runtime.Composer.Companion.getEmpty();
                    if (flag) {
                        // Each branch opens groups with its own keys, so the two pages' slots stay
                        // apart. Three groups open along each branch and three endReplaceGroup
                        // calls close them, so the counts must stay equal when changing either
                        // branch.
                        composer7.startReplaceGroup(-461730381);
                        composer7.startReplaceableGroup(1890788296);
                        ViewModelStoreOwner owner = a_2.a(composer7);
                        // Fails before any view model is requested when the composer supplies no
                        // owner.
                        if (owner == null) {
                            throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
                        }
                        ViewModelProvider.Factory scope = f_2.n(owner, composer7);
                        composer7.startReplaceableGroup(1729797275);
                        // Owners that provide default creation extras have them passed along; any
                        // other owner gets CreationExtras.Empty.
                        CreationExtras defaultViewModelCreationExtras = owner instanceof HasDefaultViewModelProviderFactory ? ((HasDefaultViewModelProviderFactory) owner).getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
                        ViewModel viewModel = v_2.O(RedeemedSurveyViewModel.class, owner, scope, defaultViewModelCreationExtras, composer7);
                        // These two ends close the groups opened for the view-model lookup,
                        // leaving the branch group open until the page has been drawn.
                        composer7.endReplaceGroup();
                        composer7.endReplaceGroup();
                        RedeemedSurveyViewModel redeemedSurveyViewModel = (RedeemedSurveyViewModel) viewModel;
                        // The callback is rebuilt only when the activity instance changed or
                        // nothing is remembered yet; otherwise the stored instance is reused
                        // across recompositions.
                        boolean changed = composer7.changed(rewardsSurveyActivity);
                        Object remembered = composer7.rememberedValue();
                        if (changed || remembered == composerEmpty) {
                            remembered = new ActivityCallback(rewardsSurveyActivity, 15);
                            composer7.updateRememberedValue(remembered);
                        }
                        // The remembered callback is cast through KFunction to a no-argument
                        // Function0 for the page, and the trailing 0 is the page's changed mask.
                        SurveyScreens.DiscountSurveyPage(redeemedSurveyViewModel, (Function0) ((KFunction) remembered), composer7, 0);
                        composer7.endReplaceGroup();
                    } else {
                        // Mirrors the other branch with its own group key, the
                        // NotRedeemedSurveyViewModel class and callback argument 16 in place of
                        // 15.
                        composer7.startReplaceGroup(-461552720);
                        composer7.startReplaceableGroup(1890788296);
                        ViewModelStoreOwner owner2 = a_2.a(composer7);
                        if (owner2 == null) {
                            throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
                        }
                        ViewModelProvider.Factory scope2 = f_2.n(owner2, composer7);
                        composer7.startReplaceableGroup(1729797275);
                        CreationExtras defaultViewModelCreationExtras2 = owner2 instanceof HasDefaultViewModelProviderFactory ? ((HasDefaultViewModelProviderFactory) owner2).getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
                        ViewModel viewModel2 = v_2.O(NotRedeemedSurveyViewModel.class, owner2, scope2, defaultViewModelCreationExtras2, composer7);
                        composer7.endReplaceGroup();
                        composer7.endReplaceGroup();
                        NotRedeemedSurveyViewModel notRedeemedSurveyViewModel = (NotRedeemedSurveyViewModel) viewModel2;
                        boolean changed2 = composer7.changed(rewardsSurveyActivity);
                        Object remembered2 = composer7.rememberedValue();
                        if (changed2 || remembered2 == composerEmpty) {
                            remembered2 = new ActivityCallback(rewardsSurveyActivity, 16);
                            composer7.updateRememberedValue(remembered2);
                        }
                        SurveyScreens.RewardSurveyPage(notRedeemedSurveyViewModel, (Function0) ((KFunction) remembered2), composer7, 0);
                        composer7.endReplaceGroup();
                    }
                } else {
                    // When skipping is allowed, the group's previous output is kept without
                    // running either branch.
                    composer7.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            // The other bodies are in ComposeContentLambdaKinds.java, which is not built.
            default:
                // Any lambdaId other than 7 ends here.
                throw new IllegalArgumentException("ComposeContentLambda has no lambdaId " + id);
        }
    }
}
