package com.app.tgtg;

import android.view.View;

import app.ui.binding.AnimatedSimpleBinding;
import app.ui.binding.AnimatedSimpleTwoBinding;
import app.ui.binding.CameraOptions;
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
    throw new IllegalArgumentException("No data binding for layout " + layoutId);
  }
}
