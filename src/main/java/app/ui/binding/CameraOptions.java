/*
 * A data binding for the details dialog with no variables: it maps three views into slots by id,
 * and its only state is a dirty flag that invalidateAll sets, executeBindings clears and
 * hasPendingBindings reports, each under the binding's own lock.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.tgtg.R;

/**
 * The data-bound details dialog: a title above a container that the dialog fills with rows. It binds no
 * variables.
 */
public final class CameraOptions extends androidx.databinding.ViewDataBinding {
  /**
   * Maps each view id to its slot in the array that mapBindings fills, read back by index in the
   * constructor.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.title_view, 1);
    sViewsWithIds.put(R.id.description_container, 2);
    sViewsWithIds.put(R.id.close_button, 3);
  }

  public final TextView titleView;

  public final LinearLayout descriptionContainer;

  public final Button closeButton;

  public long mDirtyFlags;

  public CameraOptions(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // 4 is the slot count; this map fills indices 1 to 3.
    this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
  }

  private CameraOptions(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.titleView = (TextView) bindings[1];
    this.descriptionContainer = (LinearLayout) bindings[2];
    this.closeButton = (Button) bindings[3];
    setRootTag(root);
    // Invalidating at the end marks the new binding dirty, so hasPendingBindings is true until the
    // first executeBindings.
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
