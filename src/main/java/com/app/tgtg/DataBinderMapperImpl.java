package com.app.tgtg;

import android.view.View;

import app.ui.binding.AnimatedSimpleBinding;
import app.ui.binding.AnimatedSimpleTwoBinding;
import app.ui.binding.CameraOptions;
import app.ui.binding.ItemCardBindingImpl;
import app.ui.binding.ImageTextBinding2;
import app.ui.binding.RecyclerBindingBaseImpl;
import app.ui.binding.SimpleItemBinding;
import com.airbnb.lottie.LottieAnimationView;

import V2.i_2;

/** The app's data-bound layouts and the binding class of each, for i_2.T. */
public final class DataBinderMapperImpl {
  private DataBinderMapperImpl() {}

  public static i_2 getDataBinder(Object bindingComponent, View root, int layoutId) {
    if (layoutId == R.layout.animated_base) {
      Object[] views = i_2.W(root, 4, null, AnimatedSimpleBinding.sViewsWithIds);
      return new AnimatedSimpleBinding(null, root, (LottieAnimationView) views[2]);
    }
    if (layoutId == R.layout.animated_base_two) {
      Object[] views = i_2.W(root, 4, null, AnimatedSimpleTwoBinding.sViewsWithIds);
      return new AnimatedSimpleTwoBinding(null, root, (LottieAnimationView) views[2]);
    }
    if (layoutId == R.layout.details_dialog) {
      return new CameraOptions(null, root);
    }
    if (layoutId == R.layout.loading_item) {
      return new SimpleItemBinding(0, root, null);
    }
    if (layoutId == R.layout.orders_month) {
      return new RecyclerBindingBaseImpl(root);
    }
    if (layoutId == R.layout.browse_bucket_description) {
      return new ImageTextBinding2(root);
    }
    if (layoutId == R.layout.item_card) {
      return new ItemCardBindingImpl(null, root, root.findViewById(R.id.cv_tags), root.findViewById(R.id.distance),
          root.findViewById(R.id.distance_separator), root.findViewById(R.id.dynamic_pricing_image_view),
          root.findViewById(R.id.fav_icon), root.findViewById(R.id.image_container), root.findViewById(R.id.item_rating),
          root.findViewById(R.id.tv_item_name), root.findViewById(R.id.iv_store_cover_image),
          root.findViewById(R.id.iv_store_logo), root.findViewById(R.id.rating_icon), root.findViewById(R.id.space),
          root.findViewById(R.id.special_rewards_image_view), root.findViewById(R.id.tv_original_price),
          root.findViewById(R.id.tv_pickup_time), root.findViewById(R.id.tv_price), root.findViewById(R.id.tv_store_name));
    }
    throw new IllegalArgumentException("No data binding for layout " + layoutId);
  }
}
