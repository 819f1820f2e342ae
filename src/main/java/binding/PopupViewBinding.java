/*
 * Holds the popup's views, which its creator has already found, so code can reach them directly;
 * the constructor does no lookups and no null checks of its own.
 */
package binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * The item view's info popup: its close button, title and learn-more link. variant tells which layout it wraps.
 */
public final class PopupViewBinding implements ViewBinding {
  /**
   * variant is kept exactly as it was given, beside the views.
   */
  public final int variant;

  public final ConstraintLayout root;

  public final AppCompatImageView closeButton;

  public final AppCompatTextView titleView;

  public final AppCompatTextView learnMoreView;

  public PopupViewBinding(ConstraintLayout root, AppCompatImageView closeButton,
      AppCompatTextView titleView, AppCompatTextView learnMoreView, int variant) {
    this.variant = variant;
    this.root = root;
    this.closeButton = closeButton;
    this.titleView = titleView;
    this.learnMoreView = learnMoreView;
  }

  /**
   * The root ConstraintLayout is the view that the whole binding stands for.
   */
  @Override
  public View getRoot() {
    return root;
  }
}
