/*
 * Implements the avatar binding with a single dirty bit: invalidateAll() sets it and asks the base
 * class for a rebind, executeBindings() clears it without touching any view, and
 * hasPendingBindings() reads it under the same lock. No variables or observed fields are accepted,
 * so only invalidateAll() can make the binding dirty.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;

/**
 * Takes its views directly. The constructor neither calls invalidateAll() nor sets flags, so a new instance
 * reads as clean until invalidateAll() runs.
 */
public final class AvatarBindingImpl extends AvatarBinding  {

    /**
     * Keys are view ids and values are slot indexes 1 through 21, each used once; the constructor
     * here takes its views directly and does not read this table.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(2131363577, 1);
        sViewsWithIds.put(2131363440, 2);
        sViewsWithIds.put(2131362689, 3);
        sViewsWithIds.put(2131363676, 4);
        sViewsWithIds.put(2131363306, 5);
        sViewsWithIds.put(2131362116, 6);
        sViewsWithIds.put(2131363574, 7);
        sViewsWithIds.put(2131362345, 8);
        sViewsWithIds.put(2131362115, 9);
        sViewsWithIds.put(2131362791, 10);
        sViewsWithIds.put(2131362707, 11);
        sViewsWithIds.put(2131362118, 12);
        sViewsWithIds.put(2131362117, 13);
        sViewsWithIds.put(2131363172, 14);
        sViewsWithIds.put(2131362350, 15);
        sViewsWithIds.put(2131363683, 16);
        sViewsWithIds.put(2131361985, 17);
        sViewsWithIds.put(2131361987, 18);
        sViewsWithIds.put(2131363701, 19);
        sViewsWithIds.put(2131363708, 20);
        sViewsWithIds.put(2131362049, 21);
    }

    public AvatarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, ImageView imgClose,
            ShapeableImageView img, ConstraintLayout container, TextView tvName) {
        super(bindingComponent, root, imgClose, img, container, tvName);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Overwrites the whole flag word instead of OR-ing bits in, so the only values
                // this class writes are 0 and 1.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      // Returns false for every field, so no observed change ever triggers a rebind.
      return false;
    }

    @Override
    public final boolean setVariable(int id, Object value)  {
        // Accepts no binding variables: any id is reported as unhandled and its value is dropped.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags;
}
