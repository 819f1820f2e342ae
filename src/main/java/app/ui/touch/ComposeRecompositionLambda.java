/*
 * Packs a composable call and its arguments into a Function2 that takes a Composer and an Integer,
 * so the call can be replayed with the same values. The general constructor accepts any variant.
 * Three narrower constructors fix the variant at 4, 2 and 5 and type their arguments for those
 * branches. invoke casts value, target and callback back to its branch's types, ORs 1 into one bit
 * mask, runs it through ComposeUtils.updateChangedFlags and passes everything on. The Integer is
 * unboxed, so it must not be null.
 */
package app.ui.touch;

import app.ui.util.AppUtils;

import app.account.AccountLinker;

import androidx.compose.runtime.Composer;

import app.compose.snapshot.ComposeUtils;

import app.viewcallbacks.ViewComposables;

import androidx.compose.ui.Modifier;

import androidx.datastore.preferences.protobuf.q0_2;

import com.app.tgtg.model.local.GenericErrors;
import com.app.tgtg.model.remote.item.ItemTagInfo;
import com.google.android.gms.internal.measurement.f2_2;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.ui.shared.ComposableScope;

import app.ui.shared.CheckoutFlow;

import app.encoding.ColorSet;

import app.styleable.ActionCallback;

import tap.TapStateComposables;

// Re-runs one of several composables with the captured arguments; variant selects which one.
public final class ComposeRecompositionLambda implements Function2 {
    /**
     * Values 0 to 4 pick their own branches, and any other value, including the 5 set by one
     * constructor, reaches CheckoutFlow.Content.
     */
    public final int variant;
    /**
     * value, target and callback are untyped slots whose meaning depends on the variant: for
     * example, target is a Function0 for variant 4 but a ComposableScope for variant 5.
     */
    public final Object value;
    public final Object target;
    public final Object callback;
    /**
     * For variants 0 to 4 this is the mask that is ORed with 1. Variant 5 instead passes it to
     * CheckoutFlow.Content as a plain int.
     */
    public final int changed;
    /**
     * Passed unchanged for variants 0 to 4, but for variant 5 it is the mask that is ORed with 1
     * and converted.
     */
    public final int defaults;

    /**
     * target is typed Modifier here, which suits the branches that treat it as one (variants 0 to
     * 3).
     */
    public ComposeRecompositionLambda(int changed, int defaults, int variant, Modifier target, Object value, ActionCallback callback) {
        this.variant = variant;
        this.value = value;
        this.target = target;
        this.callback = callback;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int changedFlags;
        switch (this.variant) {
            case 0:
                TapState tapState = (TapState) this.value;
                Modifier modifier = (Modifier) this.target;
                Function0 function0 = (Function0) this.callback;
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // ORing in 1 sets bit 0 of the mask before conversion: a changed value of 4 goes
                // in as 5, while 5 stays 5.
                changedFlags = ComposeUtils.updateChangedFlags(this.changed | 1);
                TapStateComposables.TapStateContent(tapState, modifier, function0, composer, changedFlags, this.defaults);
                return Unit.INSTANCE;
            case 1:
                AccountLinker accountLinker = (AccountLinker) this.value;
                Modifier modifier2 = (Modifier) this.target;
                Function1 function1 = (Function1) this.callback;
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                changedFlags = ComposeUtils.updateChangedFlags(this.changed | 1);
                ViewComposables.AccountLinkerContent(accountLinker, modifier2, function1, composer2, changedFlags, this.defaults);
                return Unit.INSTANCE;
            case 2:
                ((Integer) obj2).intValue();
                // Unlike the other branches, this call takes target first and the list second.
                q0_2.l((Modifier) this.target, (List) this.value, (Function1) this.callback, (Composer) obj, ComposeUtils.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            case 3:
                ItemTagInfo itemTagInfo = (ItemTagInfo) this.value;
                Modifier modifier3 = (Modifier) this.target;
                Function1 function12 = (Function1) this.callback;
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).intValue();
                changedFlags = ComposeUtils.updateChangedFlags(this.changed | 1);
                f2_2.i(itemTagInfo, modifier3, function12, composer3, changedFlags, this.defaults);
                return Unit.INSTANCE;
            case 4:
                GenericErrors genericErrors = (GenericErrors) this.value;
                Function0 function02 = (Function0) this.callback;
                Function0 function03 = (Function0) this.target;
                Composer composer4 = (Composer) obj;
                ((Integer) obj2).intValue();
                changedFlags = ComposeUtils.updateChangedFlags(this.changed | 1);
                // callback goes before target in ErrorState's argument list, so swapping the two
                // Function0 slots would swap their roles.
                AppUtils.ErrorState(genericErrors, function02, function03, composer4, changedFlags, this.defaults);
                return Unit.INSTANCE;
            default:
                ComposableScope composableScope = (ComposableScope) this.target;
                ColorSet colorSet = (ColorSet) this.callback;
                Composer composer5 = (Composer) obj;
                ((Integer) obj2).intValue();
                // This branch uses defaults, not changed, as the mask: for example, defaults 2
                // goes in as 3, while changed is passed as is.
                changedFlags = ComposeUtils.updateChangedFlags(this.defaults | 1);
                CheckoutFlow.Content(this.value, this.changed, composableScope, colorSet, composer5, changedFlags);
                return Unit.INSTANCE;
        }
    }

    /**
     * Fixes variant 4, and target must be a Function0 here, not a Modifier.
     */
    public ComposeRecompositionLambda(GenericErrors value, Function0 callback, Function0 target, int changed, int defaults) {
        this.variant = 4;
        this.value = value;
        this.callback = callback;
        this.target = target;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * Fixes variant 2, whose branch casts value to List.
     */
    public ComposeRecompositionLambda(Modifier target, List value, Function1 callback, int changed, int defaults) {
        this.variant = 2;
        this.target = target;
        this.value = value;
        this.callback = callback;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * Fixes variant 5, where value may be any object and is forwarded uncast.
     */
    public ComposeRecompositionLambda(Object value, int changed, ComposableScope target, ColorSet callback, int defaults) {
        this.variant = 5;
        this.value = value;
        this.changed = changed;
        this.target = target;
        this.callback = callback;
        this.defaults = defaults;
    }
}
