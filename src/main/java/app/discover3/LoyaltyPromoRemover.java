/*
 * Provides three no-argument callbacks over one discover adapter, chosen by the variant given to
 * the constructor. Variant 0 removes the first loyalty card promo row and notifies listeners, 1
 * fires the recipe generator click handler, and any other value asks for a refresh.
 */
package app.discover3;

import app.profile.ui.FragmentAction;

import discover.rows.DiscoverRow;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class LoyaltyPromoRemover implements Function0 {
    public final int variant;
    public final DiscoverAdapter adapter;

    public LoyaltyPromoRemover(DiscoverAdapter discoverAdapter, int i) {
        this.variant = i;
        this.adapter = discoverAdapter;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int indexOfFirst;
        switch (this.variant) {
            case 0:
                DiscoverAdapter discoverAdapter = this.adapter;
                ArrayList rows = discoverAdapter.rows;
                Iterator iterator = rows.iterator();
                // Index of the first loyalty card promo row, or -1 if there is none.
                indexOfFirst = 0;
                while (true) {
                    if (!iterator.hasNext()) {
                        // Reached only when no row is a promo. For example, rows [A, B] with
                        // neither matching leave nothing to remove.
                        indexOfFirst = -1;
                        break;
                    }
                    if (((DiscoverRow) iterator.next()).isLoyaltyCardPromo()) {
                        break;
                    }
                    indexOfFirst++;
                }
                if (indexOfFirst != -1) {
                    // The row leaves the backing list before notifyItemRemoved so that the
                    // adapter's count matches the change it reports. Only the first match is
                    // removed, so a second promo row stays.
                    rows.remove(indexOfFirst);
                    discoverAdapter.notifyItemRemoved(indexOfFirst);
                    FragmentAction fragmentAction = discoverAdapter.seltaRiaClickConsumer;
                    if (fragmentAction != null) {
                        fragmentAction.invoke();
                    }
                }
                // This runs whether or not a promo row was found, so the dismiss callback fires
                // even on an empty list.
                discoverAdapter.onLoyaltyCardDismissed.invoke();
                return Unit.INSTANCE;
            case 1:
                this.adapter.onRecipeGeneratorClicked.invoke();
                return Unit.INSTANCE;
            default:
                this.adapter.onRefreshRequested.invoke();
                return Unit.INSTANCE;
        }
    }
}
