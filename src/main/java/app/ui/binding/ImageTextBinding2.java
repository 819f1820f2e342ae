/*
 * Builds a binding directly from an inflated root view. The public constructor calls
 * ViewDataBinding.mapBindings with VIEW_IDS to gather the views into a four-slot array. The
 * private constructor casts slots 2 and 3 to the ImageView and TextView that ImageTextBindingBase2
 * takes, clears the root's tag and stores itself on the root with setRootTag(). It ends with
 * invalidateAll(), so a first rebind is requested before the constructor returns.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.app.tgtg.R;

public final class ImageTextBinding2 extends ImageTextBindingBase2 {
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    /**
     * Starts with every bit set until the constructor's invalidateAll() call resets it to 1.
     */
    public long mDirtyFlags = -1;

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
    }

    @Override
    public final boolean setVariable(int i, Object obj) {
        return false;
    }

    static {
        VIEW_IDS.put(R.id.item_burger_image, 1);
        VIEW_IDS.put(R.id.item_burger_separator, 2);
        VIEW_IDS.put(R.id.item_burger_text, 3);
    }

    public ImageTextBinding2(View view) {
        // The array length 4 covers slot 0 plus slots 1 to 3 from VIEW_IDS. The casts that follow
        // rely on that order: slot 1 is a ConstraintLayout, slot 2 an ImageView and slot 3 a
        // TextView.
        this(view, androidx.databinding.ViewDataBinding.mapBindings(null, view, 4, null, VIEW_IDS));
    }

    private ImageTextBinding2(View view, Object[] objArr) {
        super(null, view, (ImageView) objArr[2], (TextView) objArr[3]);
        ConstraintLayout layout = (ConstraintLayout) objArr[1];
        ((ConstraintLayout) objArr[0]).setTag(null);
        setRootTag(view);
        invalidateAll();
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
}
