package app.ui.binding;

import android.view.View;

/**
 * The binding of a layout included in a data-bound layout (GalleryItemBinding's two gallery items).
 */
public abstract class IncludedBinding extends V2.i_2 {
  public IncludedBinding(V2.c_2 bindingComponent, View root) {
    super(0, root, bindingComponent);
  }
}
