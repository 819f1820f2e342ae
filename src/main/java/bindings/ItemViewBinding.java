/*
 * Finds the three images of an item row's picture inside an inflated view and keeps them. The
 * constructor is private, so bind is the only way to build one, and bind throws if any of the
 * three images is missing.
 */
package bindings;

import android.view.View;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;

import com.app.tgtg.R;

/**
 * The picture of an item row: the store's cover or logo, and the marks that a flash sale's row shows over it while the
 * sale is over.
 */
public final class ItemViewBinding implements ViewBinding {
  public final View root;

  public final ImageView ivStoreLogo;

  public final ImageView ivFlashDisabled;

  public final ImageView ivSeltaRiaRimDisabled;

  private ItemViewBinding(View root, ImageView ivStoreLogo, ImageView ivFlashDisabled,
      ImageView ivSeltaRiaRimDisabled) {
    this.root = root;
    this.ivStoreLogo = ivStoreLogo;
    this.ivFlashDisabled = ivFlashDisabled;
    this.ivSeltaRiaRimDisabled = ivSeltaRiaRimDisabled;
  }

  @Override
  public View getRoot() {
    return root;
  }

  /**
   * The ids are tried in order: logo, flash mark, second mark. id always holds the last id tried,
   * so when a lookup fails it names the first missing view.
   */
  public static ItemViewBinding bind(View rootView) {
    int id = R.id.iv_store_logo;
    ImageView ivStoreLogo = rootView.findViewById(id);
    if (ivStoreLogo != null) {
      id = R.id.iv_flash_disabled;
      ImageView ivFlashDisabled = rootView.findViewById(id);
      if (ivFlashDisabled != null) {
        id = R.id.iv_selta_ria_rim_disabled;
        ImageView ivSeltaRiaRimDisabled = rootView.findViewById(id);
        if (ivSeltaRiaRimDisabled != null) {
          return new ItemViewBinding(rootView, ivStoreLogo, ivFlashDisabled, ivSeltaRiaRimDisabled);
        }
      }
    }
    // Reached only when a lookup returned null. The message carries that id's resource name; if
    // the logo is absent, the logo's name is reported and the other two are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
