/*
 * Inflates module_item_info into a given parent and exposes its title, price, rating and pick-up
 * views as fields, each found once by id. inflate is the only factory. It both builds the view and
 * adds it to the parent, so callers need not attach it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.app.tgtg.R;

/**
 * Binding of module_item_info: the legacy item view's title, price, rating and pick-up time, inflated into its
 * module view.
 */
public final class ItemInfoModuleBinding implements ViewBinding {
  public final LinearLayout rootView;
  public final TextView itemName;
  public final LinearLayout priceLayout;
  public final TextView price;
  public final TextView tvOldPrice;
  public final LottieAnimationView ivDynamicPricingAnimated;
  public final ImageView infoButton;
  public final LinearLayout llRating;
  public final TextView ratingValue;
  public final TextView ratingCount;
  public final TextView tvNoRating;
  public final LinearLayout timeInfoLayout;
  public final TextView collectText;
  public final TextView pickupDay;
  public final TextView pickupTime;

  /**
   * The root must be a LinearLayout. Every other field is a findViewById lookup under it and gives
   * null when the id is missing.
   */
  private ItemInfoModuleBinding(LinearLayout rootView) {
    this.rootView = rootView;
    this.itemName = rootView.findViewById(R.id.item_name);
    this.priceLayout = rootView.findViewById(R.id.price_layout);
    this.price = rootView.findViewById(R.id.price);
    this.tvOldPrice = rootView.findViewById(R.id.tv_old_price);
    this.ivDynamicPricingAnimated = rootView.findViewById(R.id.iv_dynamic_pricing_animated);
    this.infoButton = rootView.findViewById(R.id.info_button);
    this.llRating = rootView.findViewById(R.id.ll_rating);
    this.ratingValue = rootView.findViewById(R.id.rating_value);
    this.ratingCount = rootView.findViewById(R.id.rating_count);
    this.tvNoRating = rootView.findViewById(R.id.tv_no_rating);
    this.timeInfoLayout = rootView.findViewById(R.id.time_info_layout);
    this.collectText = rootView.findViewById(R.id.collect_text);
    this.pickupDay = rootView.findViewById(R.id.pickup_day);
    this.pickupTime = rootView.findViewById(R.id.pickup_time);
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflating with the parent but with attachToRoot false lets the parent supply layout params;
   * addView then appends the root as the parent's last child. Each call adds another copy, so
   * calling it twice on one parent shows the module twice.
   */
  public static ItemInfoModuleBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    View root = inflater.inflate(R.layout.module_item_info, parent, false);
    parent.addView(root);
    return new ItemInfoModuleBinding((LinearLayout) root);
  }
}
