/*
 * Supplies three composable bodies for the money-saved activity, chosen by type. Type 0 draws
 * MoneySavedContent when the composer allows it. Type 1 draws a titled section whose click handler
 * goes back. Type 2 re-enters MoneySavedContent with forced change flags. Compose calls invoke
 * with the Composer and the changed bitmask as boxed arguments.
 */
package app.account;

import theme.AppColors;

import androidx.compose.runtime.Composer;
import app.compose.snapshot.ComposeUtils;
import app.compose.widgets.AppUiHelpers;
import app.order.ui2.OrderComponents;

import com.app.tgtg.feature.tabprofile.impact.moneysaved.MoneySavedActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class MoneySavedContentLambda implements Function2 {
    public final int type;
    public final MoneySavedActivity activity;

    /**
     * Takes the type from i; the byte is not stored.
     */
    public MoneySavedContentLambda(MoneySavedActivity moneySavedActivity, int i, byte marker) {
        this.type = i;
        this.activity = moneySavedActivity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = 0;
        Object result;
        switch (this.type) {
            case 0: {
                Composer composer = (Composer) obj;
                int changed = ((Integer) obj2).intValue();
                int defaultValue = MoneySavedActivity.DEFAULT_VALUE;
                // The first argument is false only when the low two bits of changed equal 2. For
                // example, changed 2 gives false, while 0, 1 or 3 give true, and a false value
                // lets the composer skip the body.
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    this.activity.MoneySavedContent(0, composer);
                } else {
                    composer.skipToGroupEnd();
                }
                result = Unit.INSTANCE;
                break;
            }
            case 1: {
                Composer composer = (Composer) obj;
                int changed = ((Integer) obj2).intValue();
                int defaultValue = MoneySavedActivity.DEFAULT_VALUE;
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    String stringRes = app.compose.ComposeResources.stringResource(2132018891, composer);
                    long background = AppColors.backgroundColor;
                    long foreground = AppColors.foregroundColor;
                    MoneySavedActivity moneySavedActivity = this.activity;
                    boolean activityChanged = composer.changedInstance(moneySavedActivity);
                    // The click lambda is cached in the composition and rebuilt only when the
                    // activity instance changes or nothing has been remembered yet, so
                    // recompositions reuse the same object.
                    Object onClick = composer.rememberedValue();
                    if (activityChanged || onClick == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                        // i is 0 here, so the handler is the back-press branch of
                        // MoneySavedClickAction.
                        onClick = new MoneySavedClickAction(moneySavedActivity, i);
                        composer.updateRememberedValue(onClick);
                    }
                    AppUiHelpers.TitledSectionOptional(stringRes, null, foreground, background, (Function0) onClick, null, null, null, composer, 3456, 226);
                } else {
                    composer.skipToGroupEnd();
                }
                result = Unit.INSTANCE;
                break;
            }
            default: {
                ((Integer) obj2).getClass();
                int defaultValue = MoneySavedActivity.DEFAULT_VALUE;
                // changed is not read; the flags are derived from the constant 1 instead.
                this.activity.MoneySavedContent(ComposeUtils.updateChangedFlags(1), (Composer) obj);
                result = Unit.INSTANCE;
                break;
            }
        }
        return result;
    }

    /**
     * Always builds the type 2 instance, whatever i holds.
     */
    public MoneySavedContentLambda(MoneySavedActivity moneySavedActivity, int i) {
        this.type = 2;
        this.activity = moneySavedActivity;
    }
}
