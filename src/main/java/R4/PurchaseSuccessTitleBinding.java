/*
 * Wraps an already inflated title view: bind keeps that view as the root and finds the label,
 * banner image and cover image inside it.
 */
package R4;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.app.tgtg.R;

/** The post-purchase success screen's title (layout purchase_success_title): its text, its banner and the cover. */
public final class PurchaseSuccessTitleBinding implements ViewBinding {
  /**
   * Whatever view bind received, with no cast, so any View type can be the title's root.
   */
  public final View root;
  public final TextView labelView;
  public final ImageView image;
  public final ImageView ivStoreCoverImage;

  private PurchaseSuccessTitleBinding(View root, TextView labelView, ImageView image, ImageView ivStoreCoverImage) {
    this.root = root;
    this.labelView = labelView;
    this.image = image;
    this.ivStoreCoverImage = ivStoreCoverImage;
  }

  @Override
  public View getRoot() {
    return root;
  }

  /**
   * Searches only within rootView, so an id absent there leaves that field null, since
   * findViewById returns null for it.
   */
  public static PurchaseSuccessTitleBinding bind(View rootView) {
    return new PurchaseSuccessTitleBinding(rootView, rootView.findViewById(R.id.label_view),
        rootView.findViewById(R.id.image), rootView.findViewById(R.id.iv_store_cover_image));
  }
}
