package app.ui.binding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * The binding of an included layout whose views the including binding does not reach.
 */
public final class StateViewBinding implements ViewBinding {
  public final View root;

  private StateViewBinding(View root) {
    this.root = root;
  }

  @Override
  public View getRoot() {
    return root;
  }

  public static StateViewBinding bind(View root) {
    return new StateViewBinding(root);
  }
}
