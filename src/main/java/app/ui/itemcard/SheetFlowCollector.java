/*
 * Receives packed IntOffset values and stores their low 32 bits into firstBuffer. Once both
 * holders are positive, it builds a DraggableAnchorsSetup and pushes the resulting ScrollMotion
 * into the owner's Repository target. The two ids differ only in argument order: id 0 uses
 * firstBuffer's value as the base, while other ids use secondBuffer's. In both, the first argument
 * is the base minus owner.offset.
 */
package app.ui.itemcard;

import Q0.IntStateHolder;
import C3.PromoHost;

import a2.IntOffset;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import l0.ScrollMotion;

import app.item.ui2.Repository;

public final class SheetFlowCollector implements Function1 {

    public final PromoHost owner;
    public final IntStateHolder firstBuffer;
    public final IntStateHolder secondBuffer;
    public final int id;

    public SheetFlowCollector(PromoHost bundleCarouselExperiment, IntStateHolder firstBuffer, IntStateHolder secondBuffer, int i) {
        this.id = i;
        this.owner = bundleCarouselExperiment;
        this.firstBuffer = firstBuffer;
        this.secondBuffer = secondBuffer;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (id) {
            case 0:
                IntOffset intOffset = (IntOffset) obj;
                // low 32 bits of the packed value
                int i = (int) (intOffset.packedValue & 4294967295L);
                // Example: packedValue 0x0000000A00000190 gives 400; the high half is discarded.
                this.firstBuffer.setCapacity(i);
                // Nothing is pushed until both holders report positive values, so a zero or
                // negative value from either skips the update.
                if (firstBuffer.getValue() > 0 && secondBuffer.getValue() > 0) {
                    int value = firstBuffer.getValue();
                    int value2 = secondBuffer.getValue();
                    PromoHost host = owner;
                    // Example for id 0: offset 50, first 400 and second 900 give
                    // DraggableAnchorsSetup(350, 400, 900).
                    ScrollMotion orientationScrollState = androidx.compose.foundation.gestures.a_2.a(new DraggableAnchorsSetup(value - host.offset, value, value2));
                    // host.target is cast to Repository, so any other type throws
                    // ClassCastException.
                    Repository.update((Repository) host.target, orientationScrollState);
                }
                return Unit.INSTANCE;
            default:
                IntOffset intOffset2 = (IntOffset) obj;
                int i2 = (int) (intOffset2.packedValue & 4294967295L);
                this.firstBuffer.setCapacity(i2);
                // Same as id 0 with the holders swapped: second 900, first 400 and offset 50 give
                // DraggableAnchorsSetup(850, 900, 400).
                if (secondBuffer.getValue() > 0 && firstBuffer.getValue() > 0) {
                    int value3 = secondBuffer.getValue();
                    int value4 = firstBuffer.getValue();
                    PromoHost host2 = owner;
                    ScrollMotion orientationScrollState2 = androidx.compose.foundation.gestures.a_2.a(new DraggableAnchorsSetup(value3 - host2.offset, value3, value4));
                    Repository.update((Repository) host2.target, orientationScrollState2);
                }
                return Unit.INSTANCE;
        }
    }
}
