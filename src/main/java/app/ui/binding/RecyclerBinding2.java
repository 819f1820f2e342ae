/*
 * Builds the list binding from an inflated root: mapBindings() fills a six-slot array, the private
 * constructor casts the slots into the abstract holder's fields, clears the root layout's tag,
 * records the binding on root and marks it dirty. The flag then follows the usual cycle:
 * invalidateAll() sets it, executeBindings() clears it, and no view is written.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerBinding2 extends RecyclerBaseBinding {
  /**
   * Guarded by this object's monitor.
   */
  public long mDirtyFlags;

  /**
   * Five view ids mapped to slots 1 to 5; slot 0 is the root ConstraintLayout cast in the
   * constructor.
   */
  public static final SparseIntArray sViewsWithIds;

  static {
    final SparseIntArray viewIdValues = new SparseIntArray();
    sViewsWithIds = viewIdValues;
    viewIdValues.put(2131363574, 1);
    viewIdValues.put(2131362035, 2);
    viewIdValues.put(2131362609, 3);
    viewIdValues.put(2131362705, 4);
    viewIdValues.put(2131362734, 5);
  }

  public RecyclerBinding2(@NonNull final View root) {
    // 6 slots: the root at index 0 plus five mapped indexes.
    this(root, androidx.databinding.ViewDataBinding.mapBindings(null, root, 6, null, sViewsWithIds));
  }

  private RecyclerBinding2(@NonNull final View root, final Object[] bindings) {
    // Slot trace: 2 title, 3 image, 4 subtitle, 5 recycler, 1 footer; the footer takes the first
    // mapped id.
    super(null, root,
    (TextView)bindings[2],
    (ImageView)bindings[3],
    (TextView)bindings[4],
    (RecyclerView)bindings[5],
    (TextView)bindings[1]);
    // invalidateAll() below overwrites this with 1 before returning.
    mDirtyFlags = -1L;
    final ConstraintLayout constraintLayout = (ConstraintLayout)bindings[0];
    // Clears the root layout's plain tag; setRootTag() then stores this binding on root under the
    // data-binding key.
    constraintLayout.setTag(null);
    setRootTag(root);
    // Last step; hasPendingBindings() returns true until executeBindings() runs.
    invalidateAll();
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
      // Only the flag is reset; the recycler and text views are left as they are.
      mDirtyFlags = 0;
    }
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if(mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 1L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Always false, so no field change leads to a rebind.
    return false;
  }

  @Override
  public final boolean setVariable(final int variableId, @Nullable final Object variable) {
      // Refuses every variable id.
      return false;
  }
}
