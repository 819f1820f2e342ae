/*
 * Holds the saved result, label and locals (scope, transform) for a suspended awaitResult call,
 * and re-enters that call when resumed.
 */
package app.coroutines.state2;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.jvm.functions.Function2;

/** Continuation for {@link ResultHolder#awaitResult}; holds its locals and re-enters the call. */
public final class SuspendingCallState extends ContinuationImpl {
    public Object result;
    public int label;
    public Object scope;
    public Function2 transform;

    public SuspendingCallState(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the top bit of label is the usual Kotlin marker that this continuation is
        // resuming. The null arguments are passed because the needed state travels in this object.
        this.label |= Integer.MIN_VALUE;
        return ResultHolder.awaitResult(null, null, null, this);
    }
}
