package app.bucketlist.event;

import kotlinx.coroutines.flow.Flow;

import kotlin.Unit;

/**
 * Flow that collects the upstream through a BucketEventCollector created with the given mode.
 */
public final class SwitchingFlowCollector implements Flow {
    
    /** Mode handed to the BucketEventCollector; any value above 2 is treated as 3. */
    public final int mode;
    
    /** The upstream flow to collect from. */
    public final Flow upstream;
    
    /** The mapping/transform function. */
    public final BucketListViewModel mapper;
    
    /**
     * Creates a switching collector.
     * 
     * @param upstream The upstream flow
     * @param mapper The mapping function
     * @param mode The collection mode
     */
    public SwitchingFlowCollector(Flow upstream, BucketListViewModel mapper, int mode) {
        this.mode = mode;
        this.upstream = upstream;
        this.mapper = mapper;
    }
    
    @Override
    public final Object collect(kotlinx.coroutines.flow.FlowCollector downstream, kotlin.coroutines.Continuation cont) {
        // Cases 0 to 2 pass the mode on unchanged. Every other value, negative ones included,
        // becomes 3.
        switch (mode) {
            case 0: {
                BucketEventCollector collector = new BucketEventCollector(downstream, mapper, 0);
                Object result = upstream.collect(collector, cont);
                // A suspended upstream collection hands the marker straight back, so the caller is
                // resumed later through cont.
                if (result == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return result;
                }
                break;
            }
            case 1: {
                BucketEventCollector collector = new BucketEventCollector(downstream, mapper, 1);
                Object result = upstream.collect(collector, cont);
                if (result == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return result;
                }
                break;
            }
            case 2: {
                BucketEventCollector collector = new BucketEventCollector(downstream, mapper, 2);
                Object result = upstream.collect(collector, cont);
                if (result == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return result;
                }
                break;
            }
            // Modes outside 0 to 2 all behave like mode 3.
            default: {
                BucketEventCollector collector = new BucketEventCollector(downstream, mapper, 3);
                Object result = upstream.collect(collector, cont);
                if (result == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return result;
                }
                break;
            }
        }
        
        // Unit is returned only after upstream completes without suspending, whatever value
        // collect gave back.
        return Unit.INSTANCE;
    }
}
