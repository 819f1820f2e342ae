package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Stores the ConstraintLayout once, as a final field, for every subclass.
 */
public abstract class ConstraintBaseBinding extends V2.i_2 {
  @NonNull
  public final ConstraintLayout rootLayout;

  public ConstraintBaseBinding(@Nullable final V2.c_2 bindingComponent,
      @NonNull final View root, @NonNull final ConstraintLayout rootLayout) {
    // First superclass argument is fixed at 0.
    super(0, root, bindingComponent);
    this.rootLayout = rootLayout;
  }
}
