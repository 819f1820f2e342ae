package app.coroutine2;

import androidx.datastore.preferences.core.Preferences;

import app.checkout.RetryCollector;
import app.encoding.ValueEncoder;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.flow.FlowCollector;

/**
 * Maps each value by its kind and hands the result on to the downstream collector; a suspended emit resumes
 * through the kind's continuation (EmitContinuationS for kind 15). Only the kind that the tree starts is here:
 * 15, the favourites page's add-to-favourites-button seen flag (SwitchingFlow 16).
 */
public final class IndexedMappingCollector implements FlowCollector {

    public final FlowCollector downstream;
    public final int kind;

    public IndexedMappingCollector(FlowCollector downstream, int kind) {
        this.downstream = downstream;
        this.kind = kind;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        switch (kind) {
            case 15:
                return emitSeen(value, continuation);
            default:
                throw new IllegalArgumentException("IndexedMappingCollector has no kind " + kind);
        }
    }

    private Object emitSeen(Object value, Continuation continuation) {
        EmitContinuationS state;
        if (continuation instanceof EmitContinuationS && (((EmitContinuationS) continuation).label & Integer.MIN_VALUE) != 0) {
            state = (EmitContinuationS) continuation;
            state.label -= Integer.MIN_VALUE;
        } else {
            state = new EmitContinuationS(this, continuation);
        }
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        if (state.label == 0) {
            ValueEncoder.throwOnFailure(state.result);
            state.label = 1;
            Object seen = ((Preferences) value).get(RetryCollector.ADD_TO_FAVORITES_SEEN_KEY);
            if (downstream.emit(seen, state) == suspended) {
                return suspended;
            }
        } else if (state.label == 1) {
            ValueEncoder.throwOnFailure(state.result);
        } else {
            throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        return Unit.INSTANCE;
    }
}
