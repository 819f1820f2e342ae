/*
 * Adapts one of two composable calls to a two-argument Kotlin function. The stored modifier,
 * binding and client holder are passed on together with the caller's Composer, and kind decides
 * which composable receives them. Every call returns Unit.
 */
package app.auth.mapping;

import app.compose.snapshot.ComposeUtils;
import androidx.compose.runtime.Composer;

import discover.DiscoverItemBaseBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import androidx.compose.ui.Modifier;

import app.ui3.UiHelpers;

import app.ui.util.AppUtils;

import wallet.client.WalletClientHolder;

public final class ActionDispatcher implements Function2 {
    public final int kind;
    public final Modifier context;
    public final DiscoverItemBaseBinding dispatch;
    public final WalletClientHolder handler;

    public ActionDispatcher(Modifier modifier2, DiscoverItemBaseBinding discoverItemBaseBinding, WalletClientHolder walletClientHolder, int i, int kind) {
        this.kind = kind;
        this.context = modifier2;
        this.dispatch = discoverItemBaseBinding;
        this.handler = walletClientHolder;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Kind 0 renders the login section. Any other value, not just 1, falls through to the
        // email field.
        switch (this.kind) {
            case 0:
                ((Integer) obj2).intValue();
                // The key passed on is always computeKey(1), whatever the caller supplied.
                int computeKey = ComposeUtils.computeKey(1);
                UiHelpers.LoginSection(this.context, this.dispatch, this.handler, (Composer) obj, computeKey);
                return Unit.INSTANCE;
            default:
                ((Integer) obj2).intValue();
                int computeKey2 = ComposeUtils.computeKey(1);
                AppUtils.EmailField(this.context, this.dispatch, this.handler, (Composer) obj, computeKey2);
                return Unit.INSTANCE;
        }
    }
}
