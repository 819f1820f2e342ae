/*
 * Holds a list and two callbacks. When called with a Composer and an Integer, it passes them to
 * AccountLinker.AccountList for kind 0 and to NavigationGraphKt.NavigationList for any other kind.
 */
package app.ui.lambdas;

import app.account.AccountLinker;

import androidx.compose.runtime.Composer;
import app.compose.snapshot.ComposeUtils;

import app.ui.sheet.NavigationGraphKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SwitchLambda2 implements Function2 {
    public final int kind;
    public final List items;
    public final Function1 firstCallback;
    public final Function1 secondCallback;

    public SwitchLambda2(List items, Function1 firstCallback, Function1 secondCallback, int unused, int kind) {
        this.kind = kind;
        this.items = items;
        this.firstCallback = firstCallback;
        this.secondCallback = secondCallback;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        int kind = this.kind;
        Composer composer = (Composer) p1;
        ((Integer) p2).getClass();
        // The flags come from a constant rather than a stored value, and both branches receive the
        // same flags, items and callbacks in the same order.
        int flags = ComposeUtils.updateChangedFlags(1);
        Object result;
        switch (kind) {
            case 0:
                AccountLinker.AccountList(this.items, this.firstCallback, this.secondCallback, composer, flags);
                break;
            default:
                // Any kind other than 0, negatives included, lands here.
                NavigationGraphKt.NavigationList(this.items, this.firstCallback, this.secondCallback, composer, flags);
        }

        result = Unit.INSTANCE;
        return result;
    }
}
