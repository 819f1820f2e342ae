/*
 * Inflates an order-list row into a parent and looks up its views once, keeping each in a final
 * field so callers reach it without searching again; a nested class exposes the flash sale image
 * under two field names.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.app.tgtg.R;

/**
 * Binding of order_item_view: a row of the order list (the store's or item's image, title, state texts, status
 * icon and rating stars), inflated into its OrderItemView.
 */
public final class OrderItemViewBinding implements ViewBinding {
  /** The flash sale's own image, shown in place of the store image. */
  public static final class ContentBinding {
    public final ImageView root;
    public final ImageView ivStoreLogo;

    /**
     * Both fields take the same ImageView, so root and ivStoreLogo here are one view.
     */
    ContentBinding(ImageView image) {
      this.root = image;
      this.ivStoreLogo = image;
    }
  }

  /**
   * cardView and rootView hold the same inflated CardView, which getRoot returns.
   */
  public final CardView cardView;
  public final View rootView;
  public final FrameLayout storeImageLayout;
  public final ImageView ivStoreLogo;
  public final ContentBinding contentBinding;
  public final TextView titleText;
  public final TextView tvPendingCollection;
  public final TextView tvInfo;
  public final TextView tvTimeToCollectContainer;
  public final LinearLayout overallRating;
  public final ImageView iconC;
  public final ImageView iconE;
  public final ImageView iconD;
  public final ImageView iconB;
  public final ImageView iconA;
  public final ImageView orderStatus;

  private OrderItemViewBinding(CardView root) {
    this.cardView = root;
    this.rootView = root;
    // Each lookup searches the card's tree by id; an id the layout lacks leaves its field null.
    this.storeImageLayout = root.findViewById(R.id.order_store_image_layout);
    this.ivStoreLogo = root.findViewById(R.id.order_store_logo);
    this.contentBinding = new ContentBinding(root.findViewById(R.id.order_flash_sale_logo));
    this.titleText = root.findViewById(R.id.order_title_text);
    this.tvPendingCollection = root.findViewById(R.id.order_pending_collection);
    this.tvInfo = root.findViewById(R.id.order_info_text);
    this.tvTimeToCollectContainer = root.findViewById(R.id.order_time_to_collect);
    this.overallRating = root.findViewById(R.id.order_overall_rating);
    // The stars in the order that the rating lights them.
    this.iconC = root.findViewById(R.id.order_star_1);
    // Field letters do not follow star numbers: iconC holds star 1, iconE star 2, iconD star 3,
    // iconB star 4 and iconA star 5.
    this.iconE = root.findViewById(R.id.order_star_2);
    this.iconD = root.findViewById(R.id.order_star_3);
    this.iconB = root.findViewById(R.id.order_star_4);
    this.iconA = root.findViewById(R.id.order_star_5);
    this.orderStatus = root.findViewById(R.id.order_status_icon);
  }

  @Override
  public View getRoot() {
    return cardView;
  }

  public static OrderItemViewBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    // The layout is inflated without attaching, so inflate returns the row's own root for the
    // CardView cast instead of parent; it is then added to parent, which must not be null, and a
    // root of another type throws ClassCastException.
    View root = inflater.inflate(R.layout.order_item_view, parent, false);
    parent.addView(root);
    return new OrderItemViewBinding((CardView) root);
  }
}
