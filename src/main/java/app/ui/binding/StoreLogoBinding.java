/*
 * Inflates a layout whose root is itself the logo ImageView, so the single field doubles as the
 * root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;

import com.app.tgtg.R;

/**
 * Binding of store_logo: the store's logo.
 */
public final class StoreLogoBinding implements ViewBinding {
  public final ImageView ivStoreLogo;

  private StoreLogoBinding(ImageView ivStoreLogo) {
    this.ivStoreLogo = ivStoreLogo;
  }

  @Override
  public View getRoot() {
    return ivStoreLogo;
  }

  public static StoreLogoBinding inflate(LayoutInflater inflater) {
    // No parent is passed, so the caller must attach the returned view.
    return new StoreLogoBinding((ImageView) inflater.inflate(R.layout.store_logo, null, false));
  }
}
