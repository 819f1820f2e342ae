/*
 * A concrete binding for BasketBinding's layout that holds no bound values, so its one piece of
 * state is a flag saying whether a rebind is pending. The flag is read and written only inside
 * synchronized blocks on this object: invalidateAll raises it and schedules a rebind,
 * executeBindings lowers it, and hasPendingBindings reports it. setVariable and onFieldChange
 * return false for any input.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.core.widget.NestedScrollView;

import com.app.tgtg.customview.BasketButtonRow;
import com.app.tgtg.customview.TGTGLoadingView;

/**
 * Binds no variables; executeBindings() only clears mDirtyFlags, so invalidateAll() followed by executeBindings() leaves hasPendingBindings() false again.
 */
public final class BasketBindingImpl extends BasketBinding {
    /**
     * Maps 26 distinct view IDs to the slot indices 2 through 27, one index each; SparseIntArray
     * keeps the int keys and values unboxed.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * This class's methods set it only to 0 or 1.
     */
    public long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(2131362913, 2);
        sparseIntArray.put(2131362325, 3);
        sparseIntArray.put(2131362692, 4);
        sparseIntArray.put(2131362186, 5);
        sparseIntArray.put(2131363463, 6);
        sparseIntArray.put(2131362386, 7);
        sparseIntArray.put(2131362385, 8);
        sparseIntArray.put(2131363464, 9);
        sparseIntArray.put(2131363465, 10);
        sparseIntArray.put(2131362387, 11);
        sparseIntArray.put(2131363607, 12);
        sparseIntArray.put(2131362737, 13);
        sparseIntArray.put(2131363379, 14);
        sparseIntArray.put(2131362665, 15);
        sparseIntArray.put(2131362666, 16);
        sparseIntArray.put(2131362673, 17);
        sparseIntArray.put(2131362674, 18);
        sparseIntArray.put(2131362013, 19);
        sparseIntArray.put(2131362767, 20);
        sparseIntArray.put(2131361997, 21);
        sparseIntArray.put(2131361999, 22);
        sparseIntArray.put(2131361995, 23);
        sparseIntArray.put(2131362055, 24);
        sparseIntArray.put(2131361996, 25);
        sparseIntArray.put(2131361970, 26);
        sparseIntArray.put(2131362889, 27);
    }

    // Nothing is bound; only clears the pending flags.
    @Override
    public final void executeBindings() {
        // Because the clear happens under the lock, an invalidateAll on another thread either
        // lands before the clear and is absorbed by this pass, or lands after it and leaves the
        // flag at 1 with a new rebind requested.
        synchronized (this) {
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
        // Called after the synchronized block ends, so the rebind is scheduled without holding
        // this object's monitor.
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      // With zero tracked fields, no change notification can mark this binding dirty, so every
      // call reports no change.
      return false;
    }

    @Override
    public final boolean setVariable(int fieldId, Object value) {
        // No variable ID is accepted: setVariable(6, "x") returns false and stores nothing.
        return false;
    }

    public BasketBindingImpl(androidx.databinding.DataBindingComponent dataBindingComponent, View view, BasketButtonRow basketButtonRow, LinearLayout linearLayout, LinearLayout linearLayout2, LinearLayout linearLayout3, ImageView imageView, Button button, ImageView imageView2, LinearLayout linearLayout4, ImageButton imageButton, LinearLayout linearLayout5, ImageButton imageButton2, TextView textView, NestedScrollView nestedScrollView, ImageView imageView3, TGTGLoadingView loadingView, IncludedLayoutBinding includedLayoutBinding, MotionLayout motionLayout) {
        super(dataBindingComponent, view, basketButtonRow, linearLayout, linearLayout2, linearLayout3, imageView, button, imageView2, linearLayout4, imageButton, linearLayout5, imageButton2, textView, nestedScrollView, imageView3, loadingView, includedLayoutBinding, motionLayout);
    }
}
