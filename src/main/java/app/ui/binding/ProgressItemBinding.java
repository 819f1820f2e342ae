/*
 * Holds a progress item's progress bar, title and subtitle as final fields over the data binding
 * base class, which tracks zero observable fields for it.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

public abstract class ProgressItemBinding extends androidx.databinding.ViewDataBinding {
  public static final int DEFAULT_VALUE;

  public final ProgressBar progressBar;

  public final TextView subtitle;

  public final TextView title;

  static {
    DEFAULT_VALUE = 0;
  }

  public ProgressItemBinding(androidx.databinding.DataBindingComponent _bindingComponent, View _root,
      ProgressBar progressBar, TextView subtitle, TextView title) {
    super(_bindingComponent, _root, 0);
    this.progressBar = progressBar;
    this.subtitle = subtitle;
    this.title = title;
  }
}
