package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import com.app.tgtg.R;

/**
 * Shares DiscoverItemBaseBinding with DiscoverListBinding, but each class keeps its own VIEW_IDS
 * table.
 */
public final class DiscoverItemBinding extends DiscoverItemBaseBinding {
    /**
     * Holds a single entry at slot 1. Slot numbers start at 1.
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    public long mDirtyFlags;

    @Override
    public final boolean X(int i, Object obj) {
        return false;
    }

    static {
        VIEW_IDS.put(R.id.text_view_featured_collection_title, 1);
    }

    @Override
    public final void P() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public final void U() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        Z();
    }

    @Override
    public final boolean S() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    public DiscoverItemBinding(int i, View view, Object obj) {
        super(i, view, obj);
    }
}
