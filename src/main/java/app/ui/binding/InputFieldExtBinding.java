/*
 * Builds the text-field binding from an inflated root: mapBindings() fills a five-slot array, the
 * private constructor casts the slots into the abstract holder's fields, clears the root's tag,
 * records the binding on the root and marks it dirty. Later, invalidateAll() sets the flag and
 * requests a rebind, and executeBindings() clears it without writing any view.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.app.tgtg.customview.NoChangingBackgroundTextInputLayout;
import com.google.android.material.textfield.TextInputEditText;

public final class InputFieldExtBinding extends InputFieldBinding {
  /**
   * Guarded by this object's monitor in every read and write.
   */
  public long mDirtyFlags;

  /**
   * Ids for slots 1 to 4; slot 0 is the root LinearLayout cast in the constructor.
   */
  public static final SparseIntArray sViewsWithIds;

  static {
    final SparseIntArray viewIdValues = new SparseIntArray();
    sViewsWithIds = viewIdValues;
    viewIdValues.put(2131362496, 1);
    viewIdValues.put(2131362504, 2);
    viewIdValues.put(2131362503, 3);
    viewIdValues.put(2131362637, 4);
  }

  public InputFieldExtBinding(@NonNull final View root) {
    // 5 slots: index 0 for the root plus the four mapped indexes.
    this(root, androidx.databinding.ViewDataBinding.mapBindings(null, root, 5, null, sViewsWithIds));
  }

  private InputFieldExtBinding(@NonNull final View root, final Object[] bindings) {
    // Slot trace: 1 title text, 3 edit text, 2 input layout, 4 helper text; slots 2 and 3 arrive
    // swapped relative to the parameter order.
    super(null, root,
    (TextView)bindings[1],
    (TextInputEditText)bindings[3],
    (NoChangingBackgroundTextInputLayout)bindings[2],
    (TextView)bindings[4]);
    // invalidateAll() below overwrites this with 1 before the constructor returns.
    mDirtyFlags = -1L;
    final LinearLayout linearLayout = (LinearLayout)bindings[0];
    // Clears the root's plain tag; setRootTag() next stores this binding on root under the
    // data-binding key.
    linearLayout.setTag(null);
    setRootTag(root);
    // Runs last, leaving the flag at 1 so hasPendingBindings() reports dirty after construction.
    invalidateAll();
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
      // The pass only resets the flag; no view is written.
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
    // Returns false, so no field change marks this binding dirty.
    return false;
  }

  @Override
  public final boolean setVariable(final int variableId, @Nullable final Object variable) {
      // False for every variableId.
      return false;
  }
}
