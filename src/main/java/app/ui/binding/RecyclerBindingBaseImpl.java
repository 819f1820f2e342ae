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
    sViewsWithIds.put(R.id.list_view, 1);
    sViewsWithIds.put(R.id.title_text, 2);
    sViewsWithIds.put(R.id.subtitle_text, 3);
  }

  public long mDirtyFlags;

  public RecyclerBindingBaseImpl(View root) {
    this(root, V2.i_2.W(root, 4, null, sViewsWithIds));
  }

  private RecyclerBindingBaseImpl(View root, Object[] bindings) {
    super(null, root, (ConstraintLayout) bindings[0], (RecyclerView) bindings[1], (TextView) bindings[2],
        (TextView) bindings[3]);
    a0(root);
    U();
  }

  @Override
  public final void P() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }

  @Override
  public final boolean S() {
    synchronized (this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public final void U() {
    synchronized (this) {
      mDirtyFlags = 1;
    }
    Z();
  }

  @Override
  public final boolean X(int variableId, Object value) {
    return false;
  }
}
