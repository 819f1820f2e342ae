/*
 * Concrete sheet binding that adds a synchronized dirty flag to the abstract view holder:
 * invalidateAll() sets it and requests a rebind, executeBindings() clears it without updating any
 * view, and hasPendingBindings() reads it. No variables are declared, so setVariable() refuses
 * every id and onFieldChange() reports no change.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class BottomSheetExtBinding extends BottomSheetBinding {
  /**
   * Read and written only inside synchronized(this), so the check in hasPendingBindings() sees
   * each update made by the other two methods.
   */
  public long mDirtyFlags;

  /**
   * Seven view ids, each mapped to its own slot index from 1 to 7.
   */
  public static final SparseIntArray sViewsWithIds;

  static {
    final SparseIntArray viewIdValues = new SparseIntArray();
    sViewsWithIds = viewIdValues;
    viewIdValues.put(2131362119, 1);
    viewIdValues.put(2131363126, 2);
    viewIdValues.put(2131362361, 3);
    viewIdValues.put(2131362360, 4);
    viewIdValues.put(2131363583, 5);
    viewIdValues.put(2131361959, 6);
    viewIdValues.put(2131362578, 7);
  }

  /**
   * Takes every view ready-made; mDirtyFlags is not set here, so it starts at 0 and hasPendingBindings() reports
   * false until invalidateAll().
   */
  public BottomSheetExtBinding(@Nullable final androidx.databinding.DataBindingComponent bindingComponent,
      @NonNull final View root, @NonNull final ConstraintLayout rootLayout,
      @NonNull final TextView firstText, @NonNull final TextView secondText,
      @NonNull final TextView thirdText, @NonNull final LinearLayout buttonContainer,
      @NonNull final Button actionButton) {
    // Forwards all six views unchanged to the abstract holder.
    super(bindingComponent, root, rootLayout, firstText, secondText, thirdText, buttonContainer, actionButton);
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
      // After this reset hasPendingBindings() returns false until the next invalidateAll().
      mDirtyFlags = 0;
    }
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      // Nonzero means dirty; only 0 and 1 are ever written.
      if(mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  /**
   * Replaces any bits with 1; requestRebind() is called outside the lock.
   */
  @Override
  public final void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 1L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Always false, so no field change marks this binding dirty.
    return false;
  }

  @Override
  public final boolean setVariable(final int variableId, @Nullable final Object variable) {
      // Returns false for every variableId.
      return false;
  }
}
