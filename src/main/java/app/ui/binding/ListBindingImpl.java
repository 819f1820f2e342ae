/*
 * Implements the catering item screen's binding with no variables: setVariable refuses every id,
 * and onFieldChange never asks for a rebind. The only state is mDirtyFlags, which invalidateAll
 * sets and executeBindings clears.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.core.widget.NestedScrollView;

import com.app.tgtg.customview.TGTGLoadingView;

/**
 * The catering item screen's binding (activity_catering_item_details); it binds no variables, so executeBindings()
 * only clears the pending flags.
 */
public final class ListBindingImpl extends ListBinding {
    /**
     * Nonzero means a rebind is pending. The methods here read and write it only while holding
     * this object's lock.
     */
    public long mDirtyFlags;

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Nothing is bound, so running the bindings just marks them done.
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        // requestRebind runs after the lock is released and after the flag is set, so a pending
        // check sees the rebind as due.
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int fieldId, Object value) {
        // Returning false tells the caller that no variable with this id exists here.
        return false;
    }

    /** Forwards its arguments in ListBinding's declared order. */
    public ListBindingImpl(androidx.databinding.DataBindingComponent dataBindingComponent, View view, LinearLayout linearLayout, LinearLayout linearLayout2, ImageView imageView, Button button, ImageView imageView2, LinearLayout linearLayout3, ImageButton imageButton, LinearLayout linearLayout4, ImageButton imageButton2, TextView textView, NestedScrollView nestedScrollView, ImageView imageView3, TGTGLoadingView loadingView, ItemInfoBinding itemInfoBinding, MotionLayout motionLayout, AllergensBinding allergensLayout) {
        super(dataBindingComponent, view, linearLayout, linearLayout2, imageView, button, imageView2, linearLayout3, imageButton, linearLayout4, imageButton2, textView, nestedScrollView, imageView3, loadingView, itemInfoBinding, motionLayout, allergensLayout);
    }
}
