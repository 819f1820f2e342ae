/*
 * Defers one Modifier-only composable until Compose calls it with a composer. The variant, fixed
 * at construction, selects which of ten composable functions receives the stored modifier. Every
 * branch casts the incoming changed value and then passes flags computed from a constant instead.
 */
package ui.error;

import androidx.compose.runtime.Composer;
import app.compose.snapshot.ComposeUtils;

import app.ui.slots.GroupLayouts;

import app.voucher.ui.VoucherUiUtils;

import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import files.FileUtils;

public final class ComposableAction implements Function2 {
    public final int variant;

    public ComposableAction(Modifier modifier2, int changed, int variant) {
        this.variant = variant;
        this.content = modifier2;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        // Variant numbers are not in name order: 2 draws group 3, 3 draws group 2, 5 draws group 0
        // and 7 draws group 1, so renumbering a caller changes what it draws.
        switch (this.variant) {
            // The cast throws ClassCastException unless an Integer is passed.
            case 0: {
                ((Integer) changedObject).intValue();
                Composer composer = (Composer) composerObject;
                Modifier modifier = this.content;
                // Cases 0 to 7 derive their flags from 1; case 8 and the default branch use 7.
                int updateChangedFlags = ComposeUtils.updateChangedFlags(1);
                // Variant 0 is the only branch that calls into this package.
                InitialStates.Box(modifier, composer, updateChangedFlags);
                // Every branch returns Unit, as Function2 needs an Object result.
                return Unit.INSTANCE;
            }
            case 1: {
                ((Integer) changedObject).intValue();
                Composer composer = (Composer) composerObject;
                Modifier modifier = this.content;
                int updateChangedFlags = ComposeUtils.updateChangedFlags(1);
                // Variants 1 and 8 both go to FileUtils, as Placeholder and Icon respectively.
                FileUtils.Placeholder(modifier, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 2: {
                ((Integer) changedObject).intValue();
                Composer composer = (Composer) composerObject;
                Modifier modifier = this.content;
                int updateChangedFlags = ComposeUtils.updateChangedFlags(1);
                GroupLayouts.drawGroup3(modifier, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 3: {
                ((Integer) changedObject).intValue();
                Composer composer = (Composer) composerObject;
                Modifier modifier = this.content;
                int updateChangedFlags = ComposeUtils.updateChangedFlags(1);
                GroupLayouts.drawGroup2(modifier, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 4: {
                ((Integer) changedObject).intValue();
                Composer composer = (Composer) composerObject;
                Modifier modifier = this.content;
                int updateChangedFlags = ComposeUtils.updateChangedFlags(1);
                // Variant 4 uses the Alt form of group 4, while variant 6 uses the plain form.
                GroupLayouts.drawGroup4Alt(modifier, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 5: {
                ((Integer) changedObject).intValue();
                Composer composer = (Composer) composerObject;
                Modifier modifier = this.content;
                int updateChangedFlags = ComposeUtils.updateChangedFlags(1);
                GroupLayouts.drawGroup0(modifier, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 6: {
                ((Integer) changedObject).intValue();
                Composer composer = (Composer) composerObject;
                Modifier modifier = this.content;
                int updateChangedFlags = ComposeUtils.updateChangedFlags(1);
                GroupLayouts.drawGroup4(modifier, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 7: {
                ((Integer) changedObject).intValue();
                Composer composer = (Composer) composerObject;
                Modifier modifier = this.content;
                int updateChangedFlags = ComposeUtils.updateChangedFlags(1);
                GroupLayouts.drawGroup1(modifier, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 8: {
                ((Integer) changedObject).intValue();
                Composer composer = (Composer) composerObject;
                Modifier modifier = this.content;
                // Passing 7 here instead of 1 gives these two callees a different flag value than
                // the earlier cases.
                int updateChangedFlags = ComposeUtils.updateChangedFlags(7);
                FileUtils.Icon(modifier, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            // Any variant below 0 or above 8 lands here and draws ProductImageSection.
            default: {
                ((Integer) changedObject).intValue();
                Composer composer = (Composer) composerObject;
                Modifier modifier = this.content;
                int updateChangedFlags = ComposeUtils.updateChangedFlags(7);
                VoucherUiUtils.ProductImageSection(modifier, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Named content, but it holds the Modifier passed to the constructor; it is the only argument
     * each callee receives besides the composer and the flags.
     */
    public final Modifier content;
}
