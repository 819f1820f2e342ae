/*
 * Binds a layout through DiscoverItemBaseBinding and registers one view id in VIEW_IDS. It holds
 * no variables; mDirtyFlags, guarded by this object's lock, is set to 1 by invalidateAll(),
 * cleared by executeBindings() and tested by hasPendingBindings().
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import com.app.tgtg.R;

public final class DiscoverItemBinding extends DiscoverItemBaseBinding {
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    public long mDirtyFlags;

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
    }

    @Override
    public final boolean setVariable(int i, Object obj) {
        return false;
    }

    static {
        VIEW_IDS.put(R.id.text_view_featured_collection_title, 1);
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
        // requestRebind() schedules the pass that ends in executeBindings(), which resets the flag
        // to 0.
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    public DiscoverItemBinding(int i, View view, Object obj) {
        super(i, view, obj);
    }
}
