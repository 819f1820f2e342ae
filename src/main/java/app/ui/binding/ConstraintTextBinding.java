/*
 * Binds a layout made of a root ConstraintLayout and a TextView, both stored by
 * ConstraintTextBindingBase. No variables are bound: a rebind copies nothing to the views. It only
 * moves mDirtyFlags from the 1 that invalidateAll() writes back to 0, and every access to that
 * field holds this object's lock.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.app.tgtg.R;

/**
 * Binding with no variables: setVariable() returns false for every id, and executeBindings() only clears mDirtyFlags.
 */
public final class ConstraintTextBinding extends ConstraintTextBindingBase {
    /**
     * Registers two layout ids against slots 1 and 2 for ViewDataBinding.mapBindings; it is shared
     * by all instances.
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    public long mDirtyFlags;

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      // No local field is observed (the base passes 0), so no field change is ever reported as
      // needing a rebind.
      return false;
    }

    @Override
    public final boolean setVariable(int i, Object obj) {
        return false;
    }

    static {
        VIEW_IDS.put(R.id.item_constraint_text_image, 1);
        VIEW_IDS.put(R.id.item_constraint_text_text, 2);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        // hasPendingBindings() holds the same lock, so a concurrent invalidateAll() or executeBindings() is seen whole.
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    public ConstraintTextBinding(androidx.databinding.DataBindingComponent dataBindingComponent, View view, ConstraintLayout constraintLayout, TextView textView) {
        super(dataBindingComponent, view, constraintLayout, textView);
    }
}
