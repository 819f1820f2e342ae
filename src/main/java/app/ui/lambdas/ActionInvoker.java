/*
 * Turns three stored callbacks into a two-argument function for Compose. The function casts its
 * first argument to Composer, requires the second to be an Integer, then calls one of four alert
 * or dialog composables with the callbacks in fixed order. The last constructor argument picks the
 * composable, and each call returns Unit.
 */
package app.ui.lambdas;

import app.compose.snapshot.ComposeUtils;
import androidx.compose.runtime.Composer;
import app.ui.invitation.InvitationComposables;
import app.invitation.ui.InvitationSheetsKt;
import alerts.ContentAlerts;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ActionInvoker implements Function2 {
    public final int id;
    public final Function0 primary;
    public final Function0 secondary;
    public final Function0 tertiary;

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.id) {
            case 0:
                Composer composer = (Composer) obj;
                // The flags passed on come from a fixed constant, 385 here, not from the incoming
                // Integer, which is only checked to be a non-null Integer.
                int E = ComposeUtils.changedFlags(385);
                ((Integer) obj2).getClass();
                ContentAlerts.ContentAlert(this.primary, this.secondary, this.tertiary, composer, E);
                break;
            case 1:
                Composer composer2 = (Composer) obj;
                // Both two-button dialogs, ids 1 and 2, use 433 as the constant for their flags.
                int E2 = ComposeUtils.changedFlags(433);
                ((Integer) obj2).getClass();
                InvitationComposables.SimpleTwoButtonDialog(this.primary, this.secondary, this.tertiary, composer2, E2);
                break;
            case 2:
                Composer composer3 = (Composer) obj;
                int E3 = ComposeUtils.changedFlags(433);
                ((Integer) obj2).getClass();
                InvitationComposables.TitledTwoButtonDialog(this.primary, this.secondary, this.tertiary, composer3, E3);
                break;
            default:
                Composer composer4 = (Composer) obj;
                // Any id other than 0, 1 or 2, such as 3 or -5, shows the continue-to-delegate
                // dialog with flags built from 1.
                int E4 = ComposeUtils.changedFlags(1);
                ((Integer) obj2).getClass();
                InvitationSheetsKt.showContinueToDelegateDialog(this.primary, this.secondary, this.tertiary, composer4, E4);
                break;
        }
        return Unit.INSTANCE;
    }

    public ActionInvoker(Function0 function0, Function0 function02, Function0 function03, int i, int i2) {
        this.id = i2;
        this.primary = function0;
        this.secondary = function02;
        this.tertiary = function03;
    }
}
