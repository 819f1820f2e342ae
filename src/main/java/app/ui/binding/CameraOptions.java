package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.tgtg.R;

/**
 * The data-bound details dialog: a title above a container that the dialog fills with rows. It binds no
 * variables.
 */
public final class CameraOptions extends V2.i_2 {
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.title_view, 1);
    sViewsWithIds.put(R.id.description_container, 2);
  }

  public final TextView titleView;

  public final LinearLayout descriptionContainer;

  public long mDirtyFlags;

  public CameraOptions(V2.c_2 bindingComponent, View root) {
    this(bindingComponent, root, V2.i_2.W(root, 3, null, sViewsWithIds));
  }

  private CameraOptions(V2.c_2 bindingComponent, View root, Object[] bindings) {
    super(0, root, bindingComponent);
    this.titleView = (TextView) bindings[1];
    this.descriptionContainer = (LinearLayout) bindings[2];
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
