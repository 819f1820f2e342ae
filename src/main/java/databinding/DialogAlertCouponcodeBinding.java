/*
 * A plain holder for the coupon code dialog's root frame, its cancel and apply buttons and a
 * content container. Callers construct it from views they have already looked up, and getRoot
 * returns the root frame.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import androidx.viewbinding.ViewBinding;

/** The views of layout/dialog_coupon_code that its users bind. */
public final class DialogAlertCouponcodeBinding implements ViewBinding {
  public final FrameLayout root;
  public final Button cancelButton;
  public final Button applyButton;
  public final FrameLayout container;

  public DialogAlertCouponcodeBinding(FrameLayout root, Button cancelButton, Button applyButton, FrameLayout container) {
    this.root = root;
    this.cancelButton = cancelButton;
    this.applyButton = applyButton;
    this.container = container;
  }

  @Override
  public View getRoot() {
    return root;
  }
}
