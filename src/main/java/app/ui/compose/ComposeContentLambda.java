/*
 * Compose content lambda, called with a Composer and a changed Integer, that draws one piece of UI
 * chosen by kind from the stored resourceId. Most kinds forward the id and the Composer to a named
 * composable with ComposeUtils.changedBits(1); kind 9 uses 7. Kinds 5, 6, 8 and 10 run their own
 * skip check and draw an icon or text inline. Only those four read the changed value.
 */
package app.ui.compose;

import androidx.compose.runtime.Composer;
import app.compose.snapshot.ComposeUtils;
import app.coroutines.EmptyStateComposable;
import app.ingredients.ui.PackagingSection;
import app.order.ui2.OrderComponents;
import app.ui.shared.SharedComposables;
import app.ui.wrappers.IconComposable;
import app.ui.wrappers.TextComposable;

import avatar.AvatarCustomizationKt;

import com.google.android.gms.internal.measurement.f2_2;

import graphics.ColorUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import resources.AccountLinker;

import sections.SectionComposables;

import theme.AppColors;
import theme.AppTypography;

public final class ComposeContentLambda implements Function2 {
    public final int kind;
    /**
     * Passed as the int argument in every branch. Kinds 5, 6 and 8 resolve it to an icon through
     * AccountLinker.iconFor, and kind 10 treats 0 as no text.
     */
    public final int resourceId;

    public ComposeContentLambda(int resourceId, int kind) {
        this.kind = kind;
        this.resourceId = resourceId;
    }

    public ComposeContentLambda(int resourceId, int extra, int kind) {
        this.kind = kind;
        this.resourceId = resourceId;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObject, Object changedObject) {
        // Calling getClass on the changed argument throws NullPointerException when it is null, so
        // a null value fails here before any branch runs.
        Composer composable = (Composer) composerObject;
        ((Integer) changedObject).getClass();
        int i = this.resourceId;
        switch (kind) {
            case 0:
                SharedComposables.ItemSectionHeader(i, ComposeUtils.changedBits(1), composable);
                return Unit.INSTANCE;
            case 1:
                SharedComposables.EmptyMessage(i, ComposeUtils.changedBits(1), composable);
                return Unit.INSTANCE;
            case 2:
                SectionComposables.renderTitle(i, ComposeUtils.changedBits(1), composable);
                return Unit.INSTANCE;
            case 3:
                SectionComposables.renderSubtitle(i, ComposeUtils.changedBits(1), composable);
                return Unit.INSTANCE;
            case 4:
                EmptyStateComposable.render(i, ComposeUtils.changedBits(1), composable);
                return Unit.INSTANCE;
            case 5: {
                int changed = (Integer) changedObject;
                // Passes shouldExecute whether the low two bits of changed differ from 2, plus the
                // lowest bit; on false the group is skipped instead of drawn. For example, changed
                // 2 gives 2&3 = 2, so false, and 2&1 = 0.
                if (composable.shouldExecute((changed & 3) != 2, changed & 1)) {
                    // Kind 5 passes null as the second argument with flags 3120 and 4. Kinds 6 and
                    // 8 instead pass a looked-up string resource there, with flags 3072 and 4.
                    IconComposable.icon(AccountLinker.iconFor(i, 0, composable), null, null, ColorUtils.defaultColor, composable, 3120, 4);
                } else {
                    composable.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 6: {
                int changed = (Integer) changedObject;
                if (composable.shouldExecute((changed & 3) != 2, changed & 1)) {
                    IconComposable.icon(AccountLinker.iconFor(i, 0, composable), app.compose.ComposeResources.stringResource(2132017934, composable), null, ColorUtils.defaultColor, composable, 3072, 4);
                } else {
                    composable.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 7:
                PackagingSection.showInfoBox(i, ComposeUtils.changedBits(1), composable);
                return Unit.INSTANCE;
            case 8: {
                int changed = (Integer) changedObject;
                if (composable.shouldExecute((changed & 3) != 2, changed & 1)) {
                    IconComposable.icon(AccountLinker.iconFor(i, 0, composable), app.compose.ComposeResources.stringResource(2132019573, composable), null, ColorUtils.defaultColor, composable, 3072, 4);
                } else {
                    composable.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 9:
                AvatarCustomizationKt.AvatarTitle(i, ComposeUtils.changedBits(7), composable);
                return Unit.INSTANCE;
            case 10: {
                int changed = (Integer) changedObject;
                if (composable.shouldExecute((changed & 3) != 2, changed & 1)) {
                    // A resourceId of 0 draws nothing. Both paths open a replace group with a
                    // distinct key and endReplaceGroup closes it, so the group structure matches
                    // on either branch.
                    if (i != 0) {
                        composable.startReplaceGroup(1553210797);
                        TextComposable.text(app.compose.ComposeResources.stringResource(i, composable), null, AppColors.textPrimary, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, AppTypography.bodyRegular, composable, 384, 12582912, 131066);
                    } else {
                        composable.startReplaceGroup(1547323990);
                    }
                    composable.endReplaceGroup(false);
                } else {
                    composable.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            default:
                // Any kind outside 0 to 10, including negative values, lands here.
                f2_2.e(i, ComposeUtils.changedBits(1), composable);
                return Unit.INSTANCE;
        }
    }
}
