/*
 * Holds the saved result and label for a suspended buildHttpRequest call, and re-enters that call
 * when resumed.
 */
package app.coroutines.state2;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import app.ui.util.AppUtils;

/** Continuation for {@link AppUtils#buildHttpRequest}; holds its result and re-enters the call. */
public final class SuspendingCollector extends ContinuationImpl {
    public Object result;
    public int label;

    public SuspendingCollector(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The top bit of label marks a resume rather than a fresh call; the state comes from this
        // object, not from the null argument.
        this.label |= Integer.MIN_VALUE;
        return AppUtils.buildHttpRequest(null, this);
    }
}
