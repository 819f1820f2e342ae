/*
 * Holds the state of a paused execute call on a coroutine state machine; once resumed it records
 * the result, flags itself and hands itself back to the owner's execute to carry on from the
 * stored label.
 */
package app.coroutines.state;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResumeContinuationB extends ContinuationImpl {

    public final CoroutineStateMachine owner;
    public CoroutineStateMachine stateMachine;
    public int labelBits;
    public Object result;

    public ResumeContinuationB(
            final CoroutineStateMachine owner,
            final ContinuationImpl continuationBase
    ) {
        super(continuationBase);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // OR-ing in the sign bit marks a resumed continuation without touching the label kept in
        // the lower bits.
        this.labelBits |= Integer.MIN_VALUE;
        return this.owner.execute(this);
    }
}
