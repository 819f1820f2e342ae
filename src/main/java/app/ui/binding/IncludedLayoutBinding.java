/*
 * Looks up every view of the parcel item details once, in the constructor, and keeps them in
 * public final fields for the screen to read. bind wraps a root that is already inflated, so the
 * binding does no inflation of its own. Each call walks the tree again and yields a fresh binding
 * over the same views.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.app.tgtg.R;

/**
 * The binding of the parcel item screen's included details layout: the views that the screen fills (the item's
 * name, brand, prices, tags, description, FAQ and delivery lines).
 */
public final class IncludedLayoutBinding implements ViewBinding {
  /**
   * The view passed to bind; getRoot returns it unchanged.
   */
  public final View root;
  /**
   * Fields typed as View accept whatever layout class carries the id, since assigning findViewById
   * to a View field needs no cast. The ImageView and TextView fields throw ClassCastException if
   * the view under their id is of another class.
   */
  public final View imageContainer;
  public final ImageView countryFlag;
  public final ImageView smileyIv;
  public final View mainContentLayout;
  public final TextView titleText;
  public final TextView itemNameText;
  public final TextView tvBrandName;
  public final TextView strikePriceView;
  public final TextView productCountView;
  public final TextView estimatedDeliveryText;
  public final TextView priceTvNormal;
  public final View preDiscountLayout;
  public final TextView preDiscountPriceView;
  public final View thirdLineLayout;
  public final TextView priceTvThirdLine;
  public final TextView descriptionView;
  public final View dietContainer;
  public final View dietContainerMnu;
  public final TextView dietLabel;
  public final ImageView tagLeaf1;
  public final ImageView tagLeaf2;
  public final TextView tagTextView;
  public final View soldTodayView;
  public final View tagLayout;
  public final LinearLayout faqContainer;
  public final ImageView bottleDepositIv;
  public final TextView bottleDepositTv;
  public final TextView priceBottleDeposit;
  public final TextView priceBottleThirdLine;
  public final ImageView parcelIv;
  public final TextView freeDeliveryTv;

  /**
   * Each lookup searches root and all its descendants by id, root included, and yields null where
   * the id is absent. Nothing here checks for null, so a missing view only shows up when a caller
   * touches that field.
   */
  private IncludedLayoutBinding(View root) {
    this.root = root;
    // The lookups run in field order, but none depends on another, so the order can change freely.
    this.imageContainer = root.findViewById(R.id.image_container);
    this.countryFlag = root.findViewById(R.id.country_flag);
    this.smileyIv = root.findViewById(R.id.smiley_iv);
    this.mainContentLayout = root.findViewById(R.id.main_content_layout);
    this.titleText = root.findViewById(R.id.title_text);
    this.itemNameText = root.findViewById(R.id.item_name_text);
    this.tvBrandName = root.findViewById(R.id.tv_brand_name);
    this.strikePriceView = root.findViewById(R.id.strike_price_view);
    this.productCountView = root.findViewById(R.id.product_count_view);
    this.estimatedDeliveryText = root.findViewById(R.id.estimated_delivery_text);
    this.priceTvNormal = root.findViewById(R.id.price_tv_normal);
    this.preDiscountLayout = root.findViewById(R.id.pre_discount_layout);
    this.preDiscountPriceView = root.findViewById(R.id.pre_discount_price_view);
    this.thirdLineLayout = root.findViewById(R.id.third_line_layout);
    this.priceTvThirdLine = root.findViewById(R.id.price_tv_third_line);
    this.descriptionView = root.findViewById(R.id.description_view);
    this.dietContainer = root.findViewById(R.id.diet_container);
    this.dietContainerMnu = root.findViewById(R.id.diet_container_mnu);
    this.dietLabel = root.findViewById(R.id.diet_label);
    this.tagLeaf1 = root.findViewById(R.id.tag_leaf_1);
    this.tagLeaf2 = root.findViewById(R.id.tag_leaf_2);
    this.tagTextView = root.findViewById(R.id.tag_text_view);
    this.soldTodayView = root.findViewById(R.id.sold_today_view);
    this.tagLayout = root.findViewById(R.id.tag_layout);
    this.faqContainer = root.findViewById(R.id.faq_container);
    this.bottleDepositIv = root.findViewById(R.id.bottle_deposit_iv);
    this.bottleDepositTv = root.findViewById(R.id.bottle_deposit_tv);
    this.priceBottleDeposit = root.findViewById(R.id.price_bottle_deposit);
    this.priceBottleThirdLine = root.findViewById(R.id.price_bottle_third_line);
    this.parcelIv = root.findViewById(R.id.parcel_iv);
    this.freeDeliveryTv = root.findViewById(R.id.free_delivery_tv);
  }

  /**
   * Satisfies ViewBinding by returning the same root view that the lookups searched.
   */
  @Override
  public View getRoot() {
    return root;
  }

  /**
   * Does not inflate or attach anything. root must already contain the details layout, or the
   * looked-up fields come back null.
   */
  public static IncludedLayoutBinding bind(View root) {
    return new IncludedLayoutBinding(root);
  }
}
