package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;

public abstract class BaseIncludeBinding extends V2.i_2 {
  public static final int sIncludeIndex;

  static {
    sIncludeIndex = 0;
  }

  /**
   * All three arguments go to the superclass unchanged; nothing is stored here.
   */
  public BaseIncludeBinding(final int localFieldCount, @NonNull final View root, final Object bindingComponent) {
    super(localFieldCount, root, bindingComponent);
  }
}
