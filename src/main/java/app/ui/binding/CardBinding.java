/*
 * Binds a layout whose only named child is a CardView, which the constructor hands to
 * CardBindingBase. The one piece of state is mDirtyFlags, guarded by this object's lock:
 * invalidateAll() sets it and asks for a rebind, executeBindings() clears it, and
 * hasPendingBindings() reports whether it is nonzero.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.cardview.widget.CardView;

import com.app.tgtg.R;

/**
 * Binding with no variables: setVariable() returns false for every id, and executeBindings() only clears mDirtyFlags.
 */
public final class CardBinding extends CardBindingBase {
    /**
     * Maps each layout view id to a slot index in the form ViewDataBinding.mapBindings takes. It
     * is static, so every instance shares it, and it is filled once in the static block.
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    public long mDirtyFlags;

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      // False means no observed field change ever asks for a rebind; the base passes 0 observed
      // local fields.
      return false;
    }

    @Override
    public final boolean setVariable(int i, Object obj) {
        return false;
    }

    static {
        VIEW_IDS.put(R.id.card_view_background, 1);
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
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    public CardBinding(androidx.databinding.DataBindingComponent dataBindingComponent, View view, CardView cardView) {
        super(dataBindingComponent, view, cardView);
    }
}
