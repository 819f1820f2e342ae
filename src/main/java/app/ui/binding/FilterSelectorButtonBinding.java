/*
 * Wraps filter_selector_button's root and its icon and label children. bind is the only way to
 * build one, because the constructor is private.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import app.compose.helpers.ViewFinder;
import com.app.tgtg.R;

/**
 * The filter selector button's layout (filter_selector_button): the pill that holds the icon and the label.
 */
public final class FilterSelectorButtonBinding implements ViewBinding {
  public final LinearLayout container;
  public final ImageView icon;
  public final TextView label;

  private FilterSelectorButtonBinding(LinearLayout container, ImageView icon, TextView label) {
    this.container = container;
    this.icon = icon;
    this.label = label;
  }

  /**
   * Casts root to LinearLayout, so a root of any other type throws ClassCastException. The icon
   * and label come from ViewFinder by id under root.
   */
  public static FilterSelectorButtonBinding bind(View root) {
    return new FilterSelectorButtonBinding((LinearLayout) root,
        (ImageView) ViewFinder.findChildViewById(R.id.icon, root),
        (TextView) ViewFinder.findChildViewById(R.id.label, root));
  }

  @Override
  public View getRoot() {
    return container;
  }
}
