package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * A data-bound layout of two included items side by side.
 */
public abstract class ItemSimpleBinding extends V2.i_2 {
  public final ConstraintLayout includeLayout;

  public final IncludedBinding layoutB;

  public final IncludedBinding layoutC;

  public ItemSimpleBinding(V2.c_2 bindingComponent, View root, ConstraintLayout includeLayout,
      IncludedBinding layoutB, IncludedBinding layoutC) {
    super(2, root, bindingComponent);
    this.includeLayout = includeLayout;
    this.layoutB = layoutB;
    this.layoutC = layoutC;
  }
}
