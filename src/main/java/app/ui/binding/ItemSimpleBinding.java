/*
 * Holds a ConstraintLayout and the two IncludedBinding objects of its side-by-side included
 * layouts, all passed in by a subclass.
 */
package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * A data-bound layout of two included items side by side.
 */
public abstract class ItemSimpleBinding extends androidx.databinding.ViewDataBinding {
  public final ConstraintLayout includeLayout;

  public final IncludedBinding layoutB;

  public final IncludedBinding layoutC;

  public ItemSimpleBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, ConstraintLayout includeLayout,
      IncludedBinding layoutB, IncludedBinding layoutC) {
    // Two is ViewDataBinding's count of local observable field slots for this binding.
    super(bindingComponent, root, 2);
    this.includeLayout = includeLayout;
    this.layoutB = layoutB;
    this.layoutC = layoutC;
  }
}
