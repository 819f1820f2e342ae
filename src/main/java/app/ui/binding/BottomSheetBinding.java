/*
 * Abstract sheet binding that stores a constraint-layout root, three text views, a button
 * container and an action button as final fields, each assigned once by the constructor; concrete
 * subclasses add the dirty-flag handling.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

public abstract class BottomSheetBinding extends androidx.databinding.ViewDataBinding {
  public static final int sIncludeIndex;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final LinearLayout buttonContainer;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView thirdText;

  static {
    sIncludeIndex = 0;
  }

  /**
   * Subclasses must pass the views in this parameter order, which differs from the field
   * declaration order.
   */
  public BottomSheetBinding(@Nullable final androidx.databinding.DataBindingComponent bindingComponent,
      @NonNull final View root, @NonNull final ConstraintLayout rootLayout,
      @NonNull final TextView firstText, @NonNull final TextView secondText,
      @NonNull final TextView thirdText, @NonNull final LinearLayout buttonContainer,
      @NonNull final Button actionButton) {
    // 0 observable local fields; the six views are assigned right after super() returns, before
    // any subclass constructor body runs.
    super(bindingComponent, root, 0);
    this.rootLayout = rootLayout;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.buttonContainer = buttonContainer;
    this.actionButton = actionButton;
  }
}
