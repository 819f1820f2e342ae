/*
 * Defers one of three composables that each take two ints, so the call can be passed around as a
 * (Composer, Integer) function. Kind 0 draws InfoRow, kind 1 IconWithText, and any other value the
 * illustration renderer. The incoming changed Integer is only null-checked. Fixed values of 55 or
 * 439 go to ComposeUtils.changedBits instead.
 */
package app.ui.compose;

import androidx.compose.runtime.Composer;
import app.compose.snapshot.ComposeUtils;
import app.coroutine5.IllustrationComposable;
import app.ui.invitation.InvitationComposables;
import app.ui.shared.SharedComposables;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class IntArgsLambda implements Function2 {
    public final int kind;
    /**
     * Forwarded as the first int argument, ahead of second, in every branch.
     */
    public final int first;
    public final int second;

    public IntArgsLambda(int first, int second, int changed, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer) composerObject;
        ((Integer) changedObject).getClass();
        switch (kind) {
            case 0:
                SharedComposables.InfoRow(this.first, this.second, composer, ComposeUtils.changedBits(55));
                return Unit.INSTANCE;
            case 1:
                InvitationComposables.IconWithText(this.first, this.second, composer, ComposeUtils.changedBits(55));
                return Unit.INSTANCE;
            default:
                IllustrationComposable.render(this.first, this.second, composer, ComposeUtils.changedBits(439));
                return Unit.INSTANCE;
        }
    }
}
