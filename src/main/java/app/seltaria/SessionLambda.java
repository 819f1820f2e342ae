/*
 * Composable icon slot that, on each invoke, draws one of three action icons with the captured
 * session, enabled flag and action callback. Kind 0 uses Icon2.actionIcon, kind 1 uses
 * Icon2.secondaryActionIcon and any other kind uses ComposeUiHelpers.actionIcon.
 */
package app.seltaria;

import app.compose.icons.Icon2;

import app.compose.helpers2.ComposeUiHelpers;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SessionLambda implements Function2 {
    public final int kind;
    public final d1.t_2 session;
    public final boolean isEnabled;
    public final Function0 onAction;
    
    public SessionLambda(d1.t_2 session, boolean isEnabled, Function0 onAction, 
                         int recompositionChanged, int kind) {
        this.kind = kind;
        this.session = session;
        this.isEnabled = isEnabled;
        this.onAction = onAction;
    }
    
    @Override
    public final Object invoke(Object obj, Object obj2) {
        // A first argument that is not a Composer makes this cast throw ClassCastException.
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)obj;
        ((Integer)obj2).intValue();
        
        int recompositionChanged;
        
        switch (this.kind) {
            case 0:
                // Kind 0 and the default case pass 1 through updateChangedFlags, while kind 1
                // passes 7; the result becomes the first argument of the icon call.
                recompositionChanged = app.compose.snapshot.ComposeUtils.updateChangedFlags(1);
                // The icon methods take the flags and the composer first, then the session, the
                // callback and the enabled flag, which differs from the field order.
                Icon2.actionIcon(recompositionChanged, composer, this.session, this.onAction, this.isEnabled);
                return Unit.INSTANCE;
            case 1:
                recompositionChanged = app.compose.snapshot.ComposeUtils.updateChangedFlags(7);
                Icon2.secondaryActionIcon(recompositionChanged, composer, this.session, this.onAction, this.isEnabled);
                return Unit.INSTANCE;
            default:
                recompositionChanged = app.compose.snapshot.ComposeUtils.updateChangedFlags(1);
                ComposeUiHelpers.actionIcon(recompositionChanged, composer, this.session, this.onAction, this.isEnabled);
                return Unit.INSTANCE;
        }
    }
}
