/*
 * Wraps the catering details view that an include places in the screen, and finds its children by
 * id once at construction. The details' root serves as both root and mainContentLayout, so neither
 * field needs a lookup.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.app.tgtg.R;

/**
 * The binding of the catering item screen's included details (catering_item_details_content): the views that the
 * screen fills.
 */
public final class ItemInfoBinding implements ViewBinding {
  public final View root;
  /** The details' own root: the include's id stands on it. */
  public final View mainContentLayout;
  public final TextView storeName;
  public final TextView pickupInfo;
  public final TextView deliveryEstimate;
  public final TextView priceTvNormal;
  public final TextView originalPrice;
  public final View preDiscountLayout;
  public final View description;
  public final TextView faqTitle;
  public final View faqContainer;
  public final View tagLayout;
  public final View dietContainerMnu;
  public final View dietContainer;
  public final ImageView tagLeaf;
  public final ImageView tagLeaf2;
  public final TextView dietText;
  public final View itemsLeftContainer;
  public final TextView itemsLeftTag;

  /**
   * Each findViewById searches root and its descendants and gives null for an absent id. Typed
   * fields throw ClassCastException when the view found has a different class.
   */
  private ItemInfoBinding(View root) {
    this.root = root;
    // This is the same object as root, so hiding or moving mainContentLayout affects the whole
    // details tree, not one child of it.
    this.mainContentLayout = root;
    this.storeName = root.findViewById(R.id.catering_store_name);
    this.pickupInfo = root.findViewById(R.id.catering_pickup_info);
    this.deliveryEstimate = root.findViewById(R.id.catering_delivery_estimate);
    this.priceTvNormal = root.findViewById(R.id.catering_price);
    this.originalPrice = root.findViewById(R.id.catering_original_price);
    this.preDiscountLayout = root.findViewById(R.id.catering_pre_discount_layout);
    // description is kept as a plain View, so a view of any type may carry this id.
    this.description = root.findViewById(R.id.catering_description);
    this.faqTitle = root.findViewById(R.id.catering_faq_title);
    this.faqContainer = root.findViewById(R.id.catering_faq_container);
    this.tagLayout = root.findViewById(R.id.catering_tag_layout);
    this.dietContainerMnu = root.findViewById(R.id.catering_diet_container_mnu);
    this.dietContainer = root.findViewById(R.id.catering_diet_container);
    this.tagLeaf = root.findViewById(R.id.catering_tag_leaf);
    this.tagLeaf2 = root.findViewById(R.id.catering_tag_leaf_2);
    this.dietText = root.findViewById(R.id.catering_diet_text);
    this.itemsLeftContainer = root.findViewById(R.id.catering_items_left_container);
    this.itemsLeftTag = root.findViewById(R.id.catering_items_left_tag);
  }

  @Override
  public View getRoot() {
    return root;
  }

  /**
   * Wraps a root that is already inflated; nothing is inflated or attached here.
   */
  public static ItemInfoBinding bind(View root) {
    return new ItemInfoBinding(root);
  }
}
