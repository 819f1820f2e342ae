package com.app.tgtg;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.binding.AnimatedSimpleBinding;
import app.ui.binding.AnimatedSimpleTwoBinding;
import app.ui.binding.BasketBindingImpl;
import app.ui.binding.ItemInfoBinding;
import app.ui.binding.AllergensBinding;
import app.ui.binding.ListBindingImpl;
import app.ui.binding.ListHeaderBinding;
import app.ui.binding.CameraOptions;
import app.ui.binding.ItemCardBindingImpl;
import app.ui.binding.ImageTextBinding2;
import app.ui.binding.IncludedLayoutBinding;
import app.ui.binding.RecyclerBindingBaseImpl;
import app.ui.binding.SimpleItemBinding;
import com.airbnb.lottie.LottieAnimationView;

/** The app's data-bound layouts and the binding class of each, for the data-binding runtime's DataBindingUtil. */
public final class DataBinderMapperImpl extends DataBinderMapper {
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View root, int layoutId) {
    if (layoutId == R.layout.animated_base) {
      return new AnimatedSimpleBinding(bindingComponent, root, (LottieAnimationView) root.findViewById(R.id.about_animation_view));
    }
    if (layoutId == R.layout.animated_base_two) {
      return new AnimatedSimpleTwoBinding(bindingComponent, root, (LottieAnimationView) root.findViewById(R.id.about_animation_view));
    }
    if (layoutId == R.layout.details_dialog) {
      return new CameraOptions(bindingComponent, root);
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
    if (layoutId == R.layout.activity_manufacturer_item_details) {
      return new BasketBindingImpl(bindingComponent, root, root.findViewById(R.id.basket_button_row),
          root.findViewById(R.id.bottom_nav_layout_mnu), root.findViewById(R.id.bottom_nav_layout_mnu_basket),
          root.findViewById(R.id.bottom_nav_mnu), root.findViewById(R.id.bottom_nav_shadow_mnu),
          root.findViewById(R.id.btn_positive_mnu), root.findViewById(R.id.cover_image_mnu), null,
          root.findViewById(R.id.ib_back_mnu), null, root.findViewById(R.id.ib_share_mnu), root.findViewById(R.id.title_view),
          root.findViewById(R.id.item_view_scroll_view_mnu), root.findViewById(R.id.iv_brand_logo),
          root.findViewById(R.id.loading_view), IncludedLayoutBinding.bind(root.findViewById(R.id.included_details)),
          root.findViewById(R.id.motion_layout_mnu));
    }
    if (layoutId == R.layout.activity_catering_item_details) {
      return new ListBindingImpl(bindingComponent, root, root.findViewById(R.id.bottom_nav_layout_mnu),
          root.findViewById(R.id.bottom_nav_mnu), root.findViewById(R.id.bottom_nav_shadow_mnu),
          root.findViewById(R.id.btn_positive_mnu), root.findViewById(R.id.cover_image_mnu),
          root.findViewById(R.id.ib_back_container_mnu), root.findViewById(R.id.ib_back_mnu),
          root.findViewById(R.id.ib_share_container_mnu), root.findViewById(R.id.ib_share_mnu),
          root.findViewById(R.id.item_name_top_tv_mnu), root.findViewById(R.id.item_view_scroll_view_mnu),
          root.findViewById(R.id.iv_brand_logo), root.findViewById(R.id.loading_overlay),
          ItemInfoBinding.bind(root.findViewById(R.id.item_details)), root.findViewById(R.id.motion_layout_mnu),
          AllergensBinding.bind(root.findViewById(R.id.allergens_layout)));
    }
    if (layoutId == R.layout.list_header) {
      return new ListHeaderBinding(bindingComponent, root, root.findViewById(R.id.list_header_first_layout), null,
          root.findViewById(R.id.list_header_icon), root.findViewById(R.id.list_header_content_layout),
          root.findViewById(R.id.list_header_first_label), root.findViewById(R.id.list_header_second_label),
          root.findViewById(R.id.list_header_divider), root.findViewById(R.id.list_header_first_row),
          root.findViewById(R.id.list_header_second_row));
    }
    throw new IllegalArgumentException("No data binding for layout " + layoutId);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] roots, int layoutId) {
    throw new IllegalArgumentException("No data binding for merged layout " + layoutId);
  }

  @Override
  public int getLayoutId(String tag) {
    return 0;
  }

  @Override
  public String convertBrIdToString(int id) {
    return null;
  }
}
