/*
 * Abstract binding that keeps one constraint-layout view besides the root it passes to the
 * data-binding base.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

public abstract class ConstraintBaseBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  public ConstraintBaseBinding(@Nullable final androidx.databinding.DataBindingComponent bindingComponent,
      @NonNull final View root, @NonNull final ConstraintLayout rootLayout) {
    // Zero observable local fields are tracked for this binding.
    super(bindingComponent, root, 0);
    this.rootLayout = rootLayout;
  }
}
