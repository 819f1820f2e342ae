package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.app.tgtg.R;

/**
 * Binding with no variables for the list header: setVariable() returns false for every id, and executeBindings() only clears
 * mDirtyFlags.
 */
public final class ListHeaderBinding extends ListHeaderBindingBase {
    /**
     * Slots 1–8 map one view id each. The numbers are independent of the constructor's argument
     * order.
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
        VIEW_IDS.put(R.id.list_header_first_layout, 1);
        VIEW_IDS.put(R.id.list_header_icon, 2);
        VIEW_IDS.put(R.id.list_header_content_layout, 3);
        VIEW_IDS.put(R.id.list_header_divider, 4);
        VIEW_IDS.put(R.id.list_header_first_row, 5);
        VIEW_IDS.put(R.id.list_header_first_label, 6);
        VIEW_IDS.put(R.id.list_header_second_row, 7);
        VIEW_IDS.put(R.id.list_header_second_label, 8);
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
            // The flag is written under the lock and requestRebind() is called after the lock is released, so requestRebind()
            // runs without this binding's lock held.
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

    public ListHeaderBinding(androidx.databinding.DataBindingComponent dataBindingComponent, View view, LinearLayout linearLayout, TextView textView, ImageView imageView, ConstraintLayout constraintLayout, TextView textView2, TextView textView3, View view2, LinearLayout linearLayout2, LinearLayout linearLayout3) {
        super(dataBindingComponent, view, linearLayout, textView, imageView, constraintLayout, textView2, textView3, view2, linearLayout2, linearLayout3);
    }
}
