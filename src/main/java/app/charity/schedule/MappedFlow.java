/*
 * Wraps an upstream Flow so that collecting it sends every upstream value through a new
 * DefaultCollector around the downstream collector, with variant only choosing that collector's
 * mode. The variant-to-mode mapping skips numbers: variants 0 to 4 use modes 1 to 5, variants 5 to
 * 7 use 7 to 9, variants 8 to 11 use 11 to 14, and anything else uses 15. Each collect call builds
 * its own DefaultCollector, so two concurrent collections do not share one.
 */
package app.charity.schedule;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import collectors.DefaultCollector;

import kotlin.Unit;

public final class MappedFlow implements Flow {
    public final int variant;
    /**
     * Source flow, collected through the wrapping DefaultCollector on each call to collect.
     */
    public final Flow upstream;

    public MappedFlow(Flow flow, int i) {
        this.variant = i;
        this.upstream = flow;
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        switch (this.variant) {
            case 0:
                // A COROUTINE_SUSPENDED marker from upstream is handed back unchanged so that the
                // caller suspends too; any other completion result is replaced by Unit.INSTANCE.
                return this.upstream.collect(new DefaultCollector(flowCollector, 1), continuation) == CoroutineSingletons.COROUTINE_SUSPENDED ? CoroutineSingletons.COROUTINE_SUSPENDED : Unit.INSTANCE;
            case 1:
                return this.upstream.collect(new DefaultCollector(flowCollector, 2), continuation) == CoroutineSingletons.COROUTINE_SUSPENDED ? CoroutineSingletons.COROUTINE_SUSPENDED : Unit.INSTANCE;
            case 2:
                return this.upstream.collect(new DefaultCollector(flowCollector, 3), continuation) == CoroutineSingletons.COROUTINE_SUSPENDED ? CoroutineSingletons.COROUTINE_SUSPENDED : Unit.INSTANCE;
            case 3:
                return this.upstream.collect(new DefaultCollector(flowCollector, 4), continuation) == CoroutineSingletons.COROUTINE_SUSPENDED ? CoroutineSingletons.COROUTINE_SUSPENDED : Unit.INSTANCE;
            case 4:
                return this.upstream.collect(new DefaultCollector(flowCollector, 5), continuation) == CoroutineSingletons.COROUTINE_SUSPENDED ? CoroutineSingletons.COROUTINE_SUSPENDED : Unit.INSTANCE;
            case 5:
                return this.upstream.collect(new DefaultCollector(flowCollector, 7), continuation) == CoroutineSingletons.COROUTINE_SUSPENDED ? CoroutineSingletons.COROUTINE_SUSPENDED : Unit.INSTANCE;
            case 6:
                return this.upstream.collect(new DefaultCollector(flowCollector, 8), continuation) == CoroutineSingletons.COROUTINE_SUSPENDED ? CoroutineSingletons.COROUTINE_SUSPENDED : Unit.INSTANCE;
            case 7:
                return this.upstream.collect(new DefaultCollector(flowCollector, 9), continuation) == CoroutineSingletons.COROUTINE_SUSPENDED ? CoroutineSingletons.COROUTINE_SUSPENDED : Unit.INSTANCE;
            case 8:
                return this.upstream.collect(new DefaultCollector(flowCollector, 11), continuation) == CoroutineSingletons.COROUTINE_SUSPENDED ? CoroutineSingletons.COROUTINE_SUSPENDED : Unit.INSTANCE;
            case 9:
                return this.upstream.collect(new DefaultCollector(flowCollector, 12), continuation) == CoroutineSingletons.COROUTINE_SUSPENDED ? CoroutineSingletons.COROUTINE_SUSPENDED : Unit.INSTANCE;
            case 10:
                return this.upstream.collect(new DefaultCollector(flowCollector, 13), continuation) == CoroutineSingletons.COROUTINE_SUSPENDED ? CoroutineSingletons.COROUTINE_SUSPENDED : Unit.INSTANCE;
            case 11:
                return this.upstream.collect(new DefaultCollector(flowCollector, 14), continuation) == CoroutineSingletons.COROUTINE_SUSPENDED ? CoroutineSingletons.COROUTINE_SUSPENDED : Unit.INSTANCE;
            // Any variant above 11 or below 0 lands here and uses mode 15.
            default:
                return this.upstream.collect(new DefaultCollector(flowCollector, 15), continuation) == CoroutineSingletons.COROUTINE_SUSPENDED ? CoroutineSingletons.COROUTINE_SUSPENDED : Unit.INSTANCE;
        }
    }
}
