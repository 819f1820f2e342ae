/*
 * Captures a long value, loyalty card details and two callbacks, so a single composable call can
 * run later as a (Composer, Integer) function. invoke null-checks the changed argument and
 * otherwise ignores it. It then forwards the four captured values in constructor order, with the
 * Composer and ComposeUtils.changedBits(7).
 */
package app.ui.compose;

import androidx.datastore.preferences.protobuf.q0_2;

import androidx.compose.runtime.Composer;
import app.compose.snapshot.ComposeUtils;
import com.app.tgtg.model.remote.profile.response.LoyaltyCardDetails;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class LoyaltyCardContent implements Function2 {
    public final LoyaltyCardDetails details;
    public final Function0 firstCallback;
    public final Function0 secondCallback;
    /**
     * Forwarded as the first argument of the rendering call, ahead of details.
     */
    public final long value;

    public LoyaltyCardContent(long value, LoyaltyCardDetails details, Function0 firstCallback, Function0 secondCallback, int i) {
        this.value = value;
        this.details = details;
        this.firstCallback = firstCallback;
        this.secondCallback = secondCallback;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composable = (Composer) composerObject;
        ((Integer) changedObject).getClass();
        q0_2.b(this.value, this.details, this.firstCallback, this.secondCallback, composable, ComposeUtils.changedBits(7));
        return Unit.INSTANCE;
    }
}
