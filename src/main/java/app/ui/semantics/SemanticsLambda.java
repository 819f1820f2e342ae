/*
 * Composable lambda that takes a Composer and a changed-flags int; its kind code selects one of
 * three bodies, each using the two stored strings. Kind 0 renders them through
 * HighlightedText.highlightedText, and kind 2 or any other value goes through
 * LocationUiKt.showEmptyState; both forward a fresh changed mask. Kind 1 draws secondaryText in
 * the body style and attaches a remembered semantics block built from both strings.
 */
package app.ui.semantics;

import theme.AppTypography;

import blocks.SemanticsBlock;

import app.compose.snapshot.ComposeUtils;
import androidx.compose.runtime.Composer;
import app.ui.compose5.HighlightedText;
import app.ui.location.LocationUiKt;
import app.ui.wrappers.TextComposable;

import androidx.compose.ui.semantics.AppendedSemanticsElement;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SemanticsLambda implements Function2 {
    public final int kind;
    public final String primaryText;
    public final String secondaryText;

    /**
     * Takes the kind from the last argument; the third int is not stored.
     */
    public SemanticsLambda(String str, String str2, int i, int i2) {
        this.kind = i2;
        this.primaryText = str;
        this.secondaryText = str2;
    }

    /**
     * The two-argument form always yields kind 1.
     */
    public SemanticsLambda(String str, String str2) {
        this.kind = 1;
        this.primaryText = str;
        this.secondaryText = str2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (kind) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // The incoming flags are unboxed but not used; the callee receives
                // updateChangedFlags(1) instead.
                int updateChangedFlags = ComposeUtils.updateChangedFlags(1);
                HighlightedText.highlightedText(primaryText, secondaryText, composer, updateChangedFlags);
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                int intValue = ((Integer) obj2).intValue();
                // The body runs only if composition must execute. When (flags & 3) == 2, the
                // caller reported nothing changed and the group can be skipped.
                if (composer2.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    boolean changed = composer2.changed(primaryText) | composer2.changed(secondaryText);
                    Object rememberedValue = composer2.rememberedValue();
                    // The semantics block is rebuilt only when either string changed or nothing
                    // has been remembered yet, so recompositions with the same strings reuse one
                    // instance.
                    if (changed || rememberedValue == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                        rememberedValue = new SemanticsBlock(primaryText, secondaryText, 5);
                        composer2.updateRememberedValue(rememberedValue);
                    }
                    TextComposable.text(secondaryText, new AppendedSemanticsElement((Function1) rememberedValue, false), 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, AppTypography.bodyStyle, composer2, 0, 12582912, 131068);
                } else {
                    composer2.skipCurrentGroup();
                }
                return Unit.INSTANCE;
            default:
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).intValue();
                int updateChangedFlags2 = ComposeUtils.updateChangedFlags(1);
                LocationUiKt.showEmptyState(primaryText, secondaryText, composer3, updateChangedFlags2);
                return Unit.INSTANCE;
        }
    }
}
