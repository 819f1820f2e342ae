/*
 * Exposes readings of a ComposeStateKey as no-argument suppliers, chosen by type: the index
 * counter, the offset counter, the visible items, a flag for having moved past the start, or the
 * list of visible item indices.
 */
package app.account;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

import app.state.slots.ComposeStateKey;
import app.state.slots.ItemSlot;
import app.state.slots.ItemState2;
import app.state.slots.SlotCounters;

public final class StateValueSupplier implements Function0 {
    public final ComposeStateKey source;
    public final int type;

    public StateValueSupplier(ComposeStateKey composeStateKey, int i) {
        this.type = i;
        this.source = composeStateKey;
    }

    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0:
                return Integer.valueOf(this.source.counters.indexState.getIntValue());
            case 1:
                return this.source.getLayoutInfo().visibleItems;
            case 2:
                SlotCounters slotCounters = this.source.counters;
                // True when the index is above 0, or when the index is 0 and the offset is above
                // 0. Index 2 gives true, index 0 with offset 5 gives true, and index 0 with offset
                // 0 gives false.
                return Boolean.valueOf((slotCounters.indexState.getIntValue() <= 0 && (slotCounters.indexState.getIntValue() != 0 || slotCounters.offsetState.getIntValue() <= 0)) ? false : true);
            case 3:
                return Integer.valueOf(this.source.counters.offsetState.getIntValue());
            case 4:
                Iterable items = this.source.getLayoutInfo().visibleItems;
                // Presizes the result from the collection's size, or uses 10 when the iterable is
                // not a Collection.
                ArrayList indices = new ArrayList(CollectionsKt.collectionSizeOrDefault(items, 10));
                Iterator it = items.iterator();
                while (it.hasNext()) {
                    indices.add(Integer.valueOf(((ItemSlot) ((ItemState2) it.next())).index));
                }
                return indices;
            default:
                return this.source.getLayoutInfo().visibleItems;
        }
    }
}
