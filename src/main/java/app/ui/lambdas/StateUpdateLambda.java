/*
 * Builds a no-argument action that, depending on kind, reads or updates one MutableState and
 * passes a value to a one-argument callback. The two-argument constructor fixes kind 2, and the
 * other takes kind explicitly.
 */
package app.ui.lambdas;

import androidx.compose.runtime.MutableState;

import app.charity.login.EntityStore;

import tracking.TrackingEvent;

import com.app.tgtg.feature.logincharity.ui.model.Country;
import com.app.tgtg.model.remote.voucher.BasicVoucher;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class StateUpdateLambda implements Function0 {
    /**
     * Values 0 to 5 have their own branches; any other value runs the default, which expects the
     * state to hold a BasicVoucher.
     */
    public final int kind;
    public final MutableState state;
    public final Function1 callback;

    public StateUpdateLambda(MutableState state, Function1 callback) {
        this.kind = 2;
        this.state = state;
        this.callback = callback;
    }

    public StateUpdateLambda(Function1 callback, MutableState state, int kind) {
        this.kind = kind;
        this.callback = callback;
        this.state = state;
    }

    @Override
    public Object invoke() {
        int kind = this.kind;
        String termsLink;
        switch (kind) {
            // Cases 0 and 1 clear the flag before the callback runs, so the callback already sees
            // the state as false.
            case 0:
                this.state.setValue(Boolean.FALSE);
                this.callback.invoke(EntityStore.SECONDARY_CHOICE);
                return Unit.INSTANCE;
            case 1:
                this.state.setValue(Boolean.FALSE);
                this.callback.invoke(EntityStore.PRIMARY_CHOICE);
                return Unit.INSTANCE;
            case 2:
                // A null country skips the callback entirely, so nothing is passed on until a
                // value is set.
                Country country = (Country) this.state.getValue();
                if (country != null) {
                    this.callback.invoke(country);
                }

                return Unit.INSTANCE;
            case 3:
                // The order here is the reverse of cases 0 and 1: the callback fires before the
                // state is set to true.
                this.callback.invoke(TrackingEvent.CHARITY_LOGIN_DIDNT_RECEIVE_EMAIL);
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 4:
                this.callback.invoke(Boolean.TRUE);
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 5:
                // No null check here: a null state value reaches the callback as null.
                String text = (String) this.state.getValue();
                this.callback.invoke(text);
                return Unit.INSTANCE;
            default:
                // A null voucher still invokes the callback, with null in place of the terms link.
                BasicVoucher voucher = (BasicVoucher) this.state.getValue();
                if (voucher != null) {
                    termsLink = voucher.getTermsLink();
                } else {
                    termsLink = null;
                }

                this.callback.invoke(termsLink);
                return Unit.INSTANCE;
        }
    }
}
