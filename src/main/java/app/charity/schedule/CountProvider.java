/*
 * Supplies an Integer count read from a MarketState on each call. Variant 0 returns the available
 * count, and every other variant, 1 included, returns the total count. The getter is called anew
 * on every invoke.
 */
package app.charity.schedule;

import market.MarketState;

import kotlin.jvm.functions.Function0;

public final class CountProvider implements Function0 {
    public final int variant;
    public final MarketState source;

    public CountProvider(MarketState marketState, int i) {
        this.variant = i;
        this.source = marketState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return Integer.valueOf(this.source.getAvailableCount());
            case 1:
                return Integer.valueOf(this.source.getTotalCount());
            default:
                return Integer.valueOf(this.source.getTotalCount());
        }
    }
}
