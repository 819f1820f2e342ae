package app.ui.binding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * The binding of an included layout whose views the including binding does not reach.
 */
public final class ItemInfoBinding implements ViewBinding {
  public final View root;

  private ItemInfoBinding(View root) {
    this.root = root;
  }

  @Override
  public View getRoot() {
    return root;
  }

  public static ItemInfoBinding bind(View root) {
    return new ItemInfoBinding(root);
  }
}
