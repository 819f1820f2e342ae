package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;

import com.app.tgtg.R;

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

  public static BaseIncludeBinding inflate(LayoutInflater inflater) {
    return (BaseIncludeBinding) V2.i_2.T(inflater, R.layout.loading_item, null, false, null);
  }
}
