package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.app.tgtg.R;

/**
 * Binding with no variables: X returns false for every id, and P only clears mDirtyFlags.
 */
public final class ConstraintTextBinding extends ConstraintTextBindingBase {
    /**
     * Two slots: the image at 1 and the text at 2.
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    public long mDirtyFlags;

    @Override
    public final boolean X(int i, Object obj) {
        return false;
    }

    static {
        VIEW_IDS.put(R.id.item_constraint_text_image, 1);
        VIEW_IDS.put(R.id.item_constraint_text_text, 2);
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
        // S holds the same lock, so a concurrent U or P is seen whole.
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    public ConstraintTextBinding(V2.c_2 dataBindingComponent, View view, ConstraintLayout constraintLayout, TextView textView) {
        super(dataBindingComponent, view, constraintLayout, textView);
    }
}
