/*
 * Wraps a FrameLayout root for two layouts, chosen by which constructor runs: the first sets
 * variant 0, the second variant 1, and each keeps only the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

public final class FrameLayoutBinding implements ViewBinding {
  // Selects which of the layouts sharing this binding class is wrapped.
  public final int variant;

  public final FrameLayout rootView;

  public FrameLayoutBinding(FrameLayout rootView, Button firstButton, Button secondButton,
      FrameLayout container) {
    variant = 0;
    this.rootView = rootView;
  }

  public FrameLayoutBinding(FrameLayout rootView, ImageView statsIcon,
      View subtitle, View title, AppCompatTextView ttlOrders,
      AppCompatTextView ttlSpent, Guideline verticalCenter) {
    variant = 1;
    this.rootView = rootView;
  }

  @Override
  public final View getRoot() {
    // Both branches return the same rootView, so the variant never changes the result.
    switch (variant) {
      case 0:
        return rootView;
      default:
        return rootView;
    }
  }
}
