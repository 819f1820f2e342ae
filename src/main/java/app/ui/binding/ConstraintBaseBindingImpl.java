package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * No variables are bound; mDirtyFlags only records that U() asked for a rebind until P clears it.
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
    public final void P() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean S() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public final void U() {
        synchronized (this) {
            // Any nonzero value makes S report pending work; 1 is the only flag used here.
            this.mDirtyFlags = 1L;
        }
        Z();
    }

    @Override
    public final boolean X(int fieldId, Object value) {
        return false;
    }

    public ConstraintBaseBindingImpl(V2.c_2 dataBindingComponent, View view, ConstraintLayout constraintLayout) {
        super(dataBindingComponent, view, constraintLayout);
    }
}
