/*
 * A concrete binding for TextOnlyBinding that binds no values; its only state is a pending-rebind
 * flag guarded by this object's monitor.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

public final class TextOnlyBindingImpl extends TextOnlyBinding {
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Holds one entry: a single view ID mapped to slot index 1.
        sparseIntArray.put(2131363640, 1);
    }

    // Nothing is bound; only clears the pending flags.
    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // A nonzero flag makes hasPendingBindings() true until the next executeBindings() clears it.
            this.mDirtyFlags = 1L;
        }
        // Requested after the lock is released, so the monitor is not held while the rebind is
        // scheduled.
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
    }

    @Override
    public final boolean setVariable(int fieldId, Object value) {
        // Every variable ID is rejected and nothing is stored.
        return false;
    }

    public TextOnlyBindingImpl(androidx.databinding.DataBindingComponent dataBindingComponent, View view, TextView textView) {
        super(dataBindingComponent, view, textView);
        // Tags the root view with this binding, so the binding can be found again from the view,
        // for example through DataBindingUtil.getBinding.
        setRootTag(view);
    }
}
