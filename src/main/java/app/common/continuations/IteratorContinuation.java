/*
 * Saved frame for a suspended CaptureState.iterate. It carries a list, an outer and a nested
 * iterator, the current key, ResponseModel entry and index across suspension points, together with
 * the last result and a label. Resuming re-enters iterate with this frame.
 */
package app.common.continuations;

import java.util.Iterator;
import java.util.List;

import app.model.ResponseModel;

import app.item.ui2.CaptureState;

public final class IteratorContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final CaptureState service;
    
    public List items;
    public Iterator iterator;
    public String key;
    public ResponseModel entry;
    public int index;
    public Iterator nestedIterator;
    public Object result;
    public int label;
    public CaptureState scope;
    
    public IteratorContinuation(CaptureState service, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.service = service;
    }
    
    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The top bit is set and the lower bits are kept, so 4 becomes 0x80000004.
        this.label = this.label | 0x80000000;
        return this.service.iterate(this);
    }
}
