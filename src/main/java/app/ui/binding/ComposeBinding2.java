/*
 * Binds a row built from a LinearLayout and a ComposeView, both passed unchanged to
 * ComposeBindingBase. No variables are bound, so the only state is mDirtyFlags under this object's
 * lock: invalidateAll() sets it to 1 and then calls requestRebind(), executeBindings() resets it
 * to 0 without touching any view, and hasPendingBindings() reports whether it is nonzero.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.compose.ui.platform.ComposeView;

import com.app.tgtg.R;

/**
 * Binding with no variables: setVariable() returns false for every id, and executeBindings() only clears mDirtyFlags.
 */
public final class ComposeBinding2 extends ComposeBindingBase {
    /**
     * Keys are layout view ids and values are the slot indexes 1 to 5 used by
     * ViewDataBinding.mapBindings; it is filled once, when the class is initialised.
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
        VIEW_IDS.put(R.id.item_switch_first_compose, 1);
        VIEW_IDS.put(R.id.item_switch_second_compose, 2);
        VIEW_IDS.put(R.id.item_switch_switch, 3);
        VIEW_IDS.put(R.id.item_switch_first_label, 4);
        VIEW_IDS.put(R.id.button_delete, 5);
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

    public ComposeBinding2(androidx.databinding.DataBindingComponent dataBindingComponent, View view, LinearLayout linearLayout, ComposeView composeView) {
        super(dataBindingComponent, view, linearLayout, composeView);
    }
}
