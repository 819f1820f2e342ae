/*
 * Composable body that shows the basket summary for one captured BasketResponse by forwarding the
 * Composer it receives to AppHelpers.BasketSummary. Both switch branches make the same call with
 * changedFlags(1), so the stored mode never changes what is drawn. The second invoke argument only
 * has to be a Number.
 */
package app.basket.compose;

import app.compose.snapshot.ComposeUtils;
import androidx.compose.runtime.Composer;

import app.util.AppHelpers;

import com.app.tgtg.model.remote.manufacturer.response.BasketResponse;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class BasketResponseAction implements Function2 {
    // Picks the branch taken in invoke()
    public final int mode;
    public final BasketResponse response;

    public BasketResponseAction(BasketResponse basketResponse, int changed, int mode) {
        this.mode = mode;
        this.response = basketResponse;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.mode) {
            case 0:
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                AppHelpers.BasketSummary(this.response, composer, ComposeUtils.changedFlags(1));
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Number) obj2).intValue();
                AppHelpers.BasketSummary(this.response, composer2, ComposeUtils.changedFlags(1));
                return Unit.INSTANCE;
        }
    }
}
