package bindings;

import android.view.View;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;

import com.app.tgtg.R;

/** The picture of an item row: the store's cover or logo. */
public final class ItemViewBinding implements ViewBinding {
  public final View root;

  public final ImageView ivStoreLogo;

  private ItemViewBinding(View root, ImageView ivStoreLogo) {
    this.root = root;
    this.ivStoreLogo = ivStoreLogo;
  }

  @Override
  public View getRoot() {
    return root;
  }

  public static ItemViewBinding bind(View rootView) {
    ImageView ivStoreLogo = rootView.findViewById(R.id.iv_store_logo);
    if (ivStoreLogo == null) {
      String missingId = rootView.getResources().getResourceName(R.id.iv_store_logo);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new ItemViewBinding(rootView, ivStoreLogo);
  }
}
