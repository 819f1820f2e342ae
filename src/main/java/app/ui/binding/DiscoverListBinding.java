/*
 * Binds a ten-view list item layout through DiscoverItemBaseBinding, the same base that
 * DiscoverItemBinding uses. No variables are bound: setVariable() and onFieldChange() both answer
 * false. The only state is mDirtyFlags under this object's lock, which invalidateAll() sets to 1,
 * executeBindings() resets to 0 and hasPendingBindings() tests.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import com.app.tgtg.R;

public final class DiscoverListBinding extends DiscoverItemBaseBinding {
    /**
     * Registers ten layout ids against slots 1 to 10 for ViewDataBinding.mapBindings. The static
     * block fills it once, before any instance exists, and all instances share it.
     */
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
        VIEW_IDS.put(R.id.card_view_feed_item_list_container, 1);
        VIEW_IDS.put(R.id.view_feed_item_list_content_background, 2);
        VIEW_IDS.put(R.id.view_feed_item_list_tile_container, 3);
        VIEW_IDS.put(R.id.card_view_feed_item_list_image_container, 4);
        VIEW_IDS.put(R.id.text_view_feed_item_list_time_label, 5);
        VIEW_IDS.put(R.id.view_feed_item_content_layout, 6);
        VIEW_IDS.put(R.id.image_view_feed_item_content_heart, 7);
        VIEW_IDS.put(R.id.view_feed_item_list_rectangle, 8);
        VIEW_IDS.put(R.id.text_view_feed_item_content_name, 9);
        VIEW_IDS.put(R.id.view_feed_item_content_rating, 10);
    }

    @Override
    public final void executeBindings() {
        // There is no view to update here, so a rebind pass costs only this locked write of 0.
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
        // hasPendingBindings() reads under the same lock that executeBindings() and invalidateAll() write with, so it never sees a half-written
        // long.
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    public DiscoverListBinding(int i, View view, Object obj) {
        super(i, view, obj);
    }
}
