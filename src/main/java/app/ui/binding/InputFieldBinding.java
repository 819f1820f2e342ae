/*
 * Abstract binding for a titled text field that stores a title text view, an edit text, its
 * text-input layout wrapper and a helper text view as final fields, each assigned once.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.app.tgtg.customview.NoChangingBackgroundTextInputLayout;
import com.google.android.material.textfield.TextInputEditText;

public abstract class InputFieldBinding extends androidx.databinding.ViewDataBinding {
  public static final int sIncludeIndex;

  @NonNull
  public final TextView helperText;

  @NonNull
  public final TextInputEditText inputEditText;

  @NonNull
  public final NoChangingBackgroundTextInputLayout inputLayout;

  @NonNull
  public final TextView titleText;

  static {
    sIncludeIndex = 0;
  }

  /**
   * Subclasses must pass the views in title, edit text, layout, helper order, which differs from
   * the field declaration order.
   */
  public InputFieldBinding(@Nullable final androidx.databinding.DataBindingComponent bindingComponent,
      @NonNull final View root, @NonNull final TextView titleText,
      @NonNull final TextInputEditText inputEditText,
      @NonNull final NoChangingBackgroundTextInputLayout inputLayout,
      @NonNull final TextView helperText) {
    // Zero observable local fields; the four views are assigned after the base is set up.
    super(bindingComponent, root, 0);
    this.titleText = titleText;
    this.inputEditText = inputEditText;
    this.inputLayout = inputLayout;
    this.helperText = helperText;
  }
}
