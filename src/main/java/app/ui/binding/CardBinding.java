package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.cardview.widget.CardView;

import com.app.tgtg.R;

/**
 * Binding with no variables: X returns false for every id, and P only clears mDirtyFlags.
 */
public final class CardBinding extends CardBindingBase {
    /**
     * A single entry at slot 1, so a new view would take 2.
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    public long mDirtyFlags;

    @Override
    public final boolean X(int i, Object obj) {
        return false;
    }

    static {
        VIEW_IDS.put(R.id.card_view_background, 1);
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

    public CardBinding(V2.c_2 dataBindingComponent, View view, CardView cardView) {
        super(dataBindingComponent, view, cardView);
    }
}
