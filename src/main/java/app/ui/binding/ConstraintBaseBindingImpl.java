package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * No variables are bound; mDirtyFlags only records that invalidateAll() asked for a rebind until executeBindings() clears it.
 */
public final class ConstraintBaseBindingImpl extends ConstraintBaseBinding {
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(2131362896, 1);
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
            // Any nonzero value makes hasPendingBindings() report pending work; 1 is the only flag used here.
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
    }

    @Override
    public final boolean setVariable(int fieldId, Object value) {
        return false;
    }

    public ConstraintBaseBindingImpl(androidx.databinding.DataBindingComponent dataBindingComponent, View view, ConstraintLayout constraintLayout) {
        super(dataBindingComponent, view, constraintLayout);
    }
}
