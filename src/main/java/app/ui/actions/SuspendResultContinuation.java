/*
 * Resumes a suspended HomeApi.fetch call. It keeps the resume value, marks itself, re-enters fetch
 * with itself as the continuation, and wraps any non-suspending outcome in a Result.
 */
package app.ui.actions;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import result.Result;

public final class SuspendResultContinuation extends ContinuationImpl {
    public Object result;
    /**
     * The sign bit set in invokeSuspend stays set on later resumes because OR leaves it unchanged;
     * for example, 0 becomes 0x80000000.
     */
    public int resultLabel;
    public final HomeApi owner;

    public SuspendResultContinuation(HomeApi owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Flags the continuation as resumed before re-entering the suspend call.
        this.resultLabel |= Integer.MIN_VALUE;
        Object outcome = this.owner.fetch(null, this);
        // The suspension marker is returned unwrapped so suspension passes through. Any other
        // value, null included, goes into a new Result.
        return outcome == CoroutineSingletons.COROUTINE_SUSPENDED ? outcome : new Result<>(outcome);
    }
}
