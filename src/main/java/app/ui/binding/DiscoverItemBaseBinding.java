package app.ui.binding;

import android.view.View;

/**
 * The base of the discover feed's item bindings, which keep their views in their own slots.
 */
public abstract class DiscoverItemBaseBinding extends androidx.databinding.ViewDataBinding {
  public DiscoverItemBaseBinding(int localFieldCount, View root, Object bindingComponent) {
    super(bindingComponent, root, localFieldCount);
  }
}
