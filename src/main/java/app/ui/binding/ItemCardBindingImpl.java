/*
 * Implements an item-card data binding over FavoriteBinding with one dirty bit and no variables:
 * the constructor hands its views to the superclass, invalidateAll() marks the binding dirty and
 * requests a rebind, and executeBindings() only clears the flag. hasPendingBindings() reads the
 * flag under the same monitor that both writers use.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.app.tgtg.customview.FavoriteIconView;
import com.app.tgtg.customview.TagContainerView;

/**
 * Views arrive straight through the constructor, which never calls invalidateAll(). mDirtyFlags starts at 0,
 * so hasPendingBindings() reports false until invalidateAll() runs.
 */
public final class ItemCardBindingImpl extends FavoriteBinding  {

    /**
     * Keys are view ids and values are slot indexes 1 through 19, each used once; the constructor
     * takes its views directly and does not read this table.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(2131362345, 1);
        sViewsWithIds.put(2131362791, 2);
        sViewsWithIds.put(2131362609, 3);
        sViewsWithIds.put(2131362792, 4);
        sViewsWithIds.put(2131362346, 5);
        sViewsWithIds.put(2131362523, 6);
        sViewsWithIds.put(2131363424, 7);
        sViewsWithIds.put(2131362707, 8);
        sViewsWithIds.put(2131362735, 9);
        sViewsWithIds.put(2131363706, 10);
        sViewsWithIds.put(2131363201, 11);
        sViewsWithIds.put(2131362741, 12);
        sViewsWithIds.put(2131362416, 13);
        sViewsWithIds.put(2131363375, 14);
        sViewsWithIds.put(2131362411, 15);
        sViewsWithIds.put(2131363701, 16);
        sViewsWithIds.put(2131363708, 17);
        sViewsWithIds.put(2131362437, 18);
        sViewsWithIds.put(2131363384, 19);
    }

    /**
     * Forwards the root and all seventeen views to the superclass in the order received, so
     * reordering these parameters changes which field each view lands in.
     */
    public ItemCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, TagContainerView tagContainer,
            TextView firstText, View firstView, AppCompatImageView firstIcon, FavoriteIconView favoriteIcon,
            LinearLayout layout, TextView secondText, TextView thirdText, ImageView firstImage,
            ImageView secondImage, ImageView thirdImage, View secondView, AppCompatImageView secondIcon,
            TextView fourthText, TextView fifthText, TextView sixthText, TextView seventhText) {
        super(bindingComponent, root, tagContainer, firstText, firstView, firstIcon, favoriteIcon, layout,
                secondText, thirdText, firstImage, secondImage, thirdImage, secondView, secondIcon,
                fourthText, fifthText, sixthText, seventhText);
    }

    /**
     * Sets the single dirty bit under the lock, then calls requestRebind() after releasing it.
     */
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        // Locking on this, as the writers do, makes a flag written on another thread visible here.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      // No observed fields exist, so every change notification is ignored.
      return false;
    }

    @Override
    public final boolean setVariable(int id, Object value)  {
        // Every variable id is refused and its value discarded.
        return false;
    }

    @Override
    public final void executeBindings() {
        // Clears the bit without updating any view, so a rebind only marks the binding clean.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags;
}
