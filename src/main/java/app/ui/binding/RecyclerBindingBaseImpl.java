/*
 * Maps a month section's views once in the constructor and keeps a dirty flag that the binding
 * lifecycle sets and clears without writing to any view.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.app.tgtg.R;

/**
 * The binding of layout/orders_month: a month's title and subtitle above the list of its orders. It binds no
 * variables.
 */
public final class RecyclerBindingBaseImpl extends RecyclerBindingBase {
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // The values are slots in the array that mapBindings fills; slots 1 to 3 match the list, title
    // and subtitle casts in the constructor.
    sViewsWithIds.put(R.id.list_view, 1);
    sViewsWithIds.put(R.id.title_text, 2);
    sViewsWithIds.put(R.id.subtitle_text, 3);
  }

  public long mDirtyFlags;

  public RecyclerBindingBaseImpl(View root) {
    // The slot count 4 covers slot 0, which the constructor casts to ConstraintLayout, and the
    // three ids above.
    this(root, androidx.databinding.ViewDataBinding.mapBindings(null, root, 4, null, sViewsWithIds));
  }

  private RecyclerBindingBaseImpl(View root, Object[] bindings) {
    super(null, root, (ConstraintLayout) bindings[0], (RecyclerView) bindings[1], (TextView) bindings[2],
        (TextView) bindings[3]);
    setRootTag(root);
    // invalidateAll marks the binding dirty and asks for a rebind, so hasPendingBindings stays
    // true until executeBindings clears the flag.
    invalidateAll();
  }

  @Override
  public final void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 1;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public final boolean setVariable(int variableId, Object value) {
    return false;
  }
}
