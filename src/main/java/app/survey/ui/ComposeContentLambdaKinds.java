/*
 * Each instance stands for one Compose content body, chosen by lambdaId, with a captured boolean
 * and a captured object fixed when it is built. invoke switches on lambdaId, casts the captured
 * object to the type that branch needs, and hands it and the flag to a rendering call. Most
 * branches take a Composer and an Integer of changed flags and return Unit. Case 3 instead takes
 * an offset and bounds and returns a Pair. Cases 5 and 6 draw only when the Composer agrees to
 * execute, and otherwise skip to the end of their group.
 */
package app.survey.ui;

import app.encoding.ValueEncoder;

import app.ui2.ActivityCallback;

import theme.AppColors;
import app.theme.ColorSetView;

import app.viewmodel.BundleUtils;
import app.viewmodel.extras.EmptyExtras;
import app.viewmodel.owner.OwnerLookup;

import app.selection.ClickHandler;

import app.ui.wrappers.ButtonColorSet;
import app.ui.wrappers.ButtonStyles;
import app.ui.wrappers.ItemRow;
import app.ui.wrappers.ItemRowState;
import app.ui.wrappers.OffsetTracker;

import androidx.compose.runtime.Composer;
import app.compose.snapshot.ComposeUtils;
import app.compose.snapshot.ZoomSessionConfig;

import app.units.IntOffset;
import app.units.LayoutBounds;

import android.app.Activity;

import androidx.compose.foundation.layout.d_2;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;

import com.app.tgtg.feature.survey.rewards.RewardsSurveyActivity;


import app.anim.AnimationController;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.reflect.KFunction;

import app.favorites.ui2.ScreenRenderer;

import app.reward.survey.NotRedeemedSurveyViewModel;
import app.reward.survey.RedeemedSurveyViewModel;
import app.reward.survey.SurveyScreens;

import app.gestures.ScrollMotion;

import app.shapes.RoundedCornerShape;
import app.shapes.ThemeColor;

import app.text.ClickableText;

import app.colors.ColorSet;

import app.ui.itemcard.ItemSectionsKt;

import app.layout.BoxLayout;

import app.errors.ErrorHandler;

import app.profile2.ProfileScreenKt;

import privacy.consent.MapUtils;

import app.di.DependencyScope;

import app.actions.ActionCallback;

import app.modifiers.ModifierHelpers;

/*
 * ComposeContentLambda's bodies that nothing in the tree starts (a toggle section, a colour set, a favourites
 * screen, an item row's zoom, a logo, an indicator, a button, the profile's action buttons, a clickable text), over
 * classes that no file declares. Left out of the build (build/excluded.txt): ComposeContentLambda holds the rewards
 * survey's content (lambdaId 7).
 */
final class ComposeContentLambdaKinds {
    /**
     * Selects the branch in invoke. It is set once and never changes, so one instance always runs
     * the same body.
     */
    private final int lambdaId;
    /**
     * Passed unchanged to the rendering call of every branch. For example, it chooses the selected
     * or unselected colour in case 5.
     */
    private final boolean flag;
    /**
     * Typed as Object and cast in each branch to what that body expects: a Function2, ColorSet,
     * Function0, ItemRow, String, AnimationController, ErrorHandler, Activity or ClickHandler.
     */
    private final Object captured;

    public ComposeContentLambdaKinds(boolean flag, ActionCallback callback, int flags, int lambdaId) {
        this.lambdaId = lambdaId;
        this.flag = flag;
        this.captured = callback;
    }

    /**
     * first and second mean different things per branch: usually a Composer and its changed flags,
     * but in case 3 an IntOffset and LayoutBounds. A wrong type for lambdaId fails with
     * ClassCastException at the cast.
     */
    public final Object invoke(Object first, Object second) {
        int id = this.lambdaId;
        boolean flag = this.flag;
        Object target = this.captured;
        switch (id) {
            case 0:
                Function2 function2 = (Function2) target;
                Composer composer = (Composer) first;
                ((Integer) second).getClass();
                // The caller's flags in second are only cast to Integer. The callee gets the fixed
                // value from updateChangedFlags(1) instead.
                ValueEncoder.renderToggleSection(flag, function2, composer, ComposeUtils.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 1:
                ColorSet colorSet = (ColorSet) target;
                Composer composer2 = (Composer) first;
                ((Integer) second).getClass();
                // This callee takes the flags first, then the Composer, the colour set and the
                // flag, and uses 385 where the other branches use 1.
                ColorSetView.content(ComposeUtils.updateChangedFlags(385), composer2, colorSet, flag);
                return Unit.INSTANCE;
            case 2:
                Function0 function0 = (Function0) target;
                Composer composer3 = (Composer) first;
                ((Integer) second).getClass();
                ScreenRenderer.render(flag, function0, composer3, ComposeUtils.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 3:
                ItemRow itemRow = (ItemRow) target;
                IntOffset intOffset = (IntOffset) first;
                LayoutBounds bounds = (LayoutBounds) second;
                // The offset and the captured flag go into a new OffsetTracker, which becomes the
                // scroll motion paired with the row's state below.
                ScrollMotion scrollMotion = androidx.compose.foundation.gestures.a_2.a(new OffsetTracker(intOffset, flag, 0));
                // Reads the row's current state holder as a ZoomSessionConfig and takes its
                // present value as the ItemRowState.
                ItemRowState itemRowState = (ItemRowState) ((ZoomSessionConfig) itemRow.state.current).getValue();
                return new Pair(scrollMotion, itemRowState);
            case 4:
                String str = (String) target;
                Composer composer4 = (Composer) first;
                ((Integer) second).getClass();
                ItemSectionsKt.logoImage(str, flag, composer4, ComposeUtils.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 5:
                AnimationController animationController = (AnimationController) target;
                Composer composer5 = (Composer) first;
                int intValue = (Integer) second;
                // The first argument is false only when the low two bits of the flags equal 2.
                // For example, 2 & 3 == 2 gives false, while 0, 1 or 3 give true. When
                // shouldExecute refuses, the group is skipped rather than left open.
                if (composer5.shouldExecute((intValue & 3) != 2, 1 & intValue)) {
                    // The indicator is a 56-sized box. Its progress is the animation controller's
                    // current value as a float, and it is drawn SELECTED when flag is true and
                    // UNSELECTED otherwise.
                    BoxLayout.layout(ModifierHelpers.indicator(d_2.m(androidx.compose.ui.Modifier.Companion, 56), ((Number) animationController.currentValue()).floatValue(), flag ? AppColors.SELECTED : AppColors.UNSELECTED, RoundedCornerShape.DEFAULT), composer5, 0);
                } else {
                    composer5.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 6:
                ErrorHandler errorHandler = (ErrorHandler) target;
                Composer composer6 = (Composer) first;
                int intValue2 = (Integer) second;
                // Same execute check as case 5. Flags 2 skip the button, while 0, 1 or 3 draw it.
                if (composer6.shouldExecute((intValue2 & 3) != 2, intValue2 & 1)) {
                    ButtonStyles buttonStyles = ButtonStyles.INSTANCE;
                    long j = AppColors.NEUTRAL;
                    // Every colour slot except the first (0L) gets the same NEUTRAL value, so the
                    // button keeps one colour across its states.
                    ButtonColorSet colors = ButtonStyles.buttonColors(0L, j, j, j, j, composer6, 2147452927);
                    ThemeColor shape = RoundedCornerShape.of(8);
                    float floatValue = 1;
                    // this.flag equals the local flag. The two 1 values are passed to the last two
                    // numeric parameters of render.
                    buttonStyles.render(this.flag, errorHandler, colors, shape, floatValue, floatValue, composer6, 14352816);
                } else {
                    composer6.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            // No case 7 exists here, so an id of 7 falls to the default branch like any other
            // unmatched id.
            case 8:
                Activity activity = (Activity) target;
                Composer composer8 = (Composer) first;
                ((Integer) second).getClass();
                ProfileScreenKt.showActionButtons(activity, flag, composer8, ComposeUtils.updateChangedFlags(1));
                return Unit.INSTANCE;
            default:
                // Reached by any lambdaId other than 0 to 6 and 8, each of which reads target as a
                // ClickHandler.
                ClickHandler clickHandler = (ClickHandler) target;
                Composer composer9 = (Composer) first;
                ((Integer) second).getClass();
                ClickableText.show(clickHandler, flag, composer9, ComposeUtils.updateChangedFlags(1));
                return Unit.INSTANCE;
        }
    }
}
