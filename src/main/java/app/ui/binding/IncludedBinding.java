package app.ui.binding;

import android.view.View;

/**
 * The binding of a layout included in a data-bound layout (GalleryItemBinding's two gallery items).
 */
public abstract class IncludedBinding extends androidx.databinding.ViewDataBinding {
  public IncludedBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0);
  }
}
