/*
 * Abstract include binding whose static inflate() builds the loading_item layout through the
 * data-binding library and returns the result cast to this type.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;

import com.app.tgtg.R;

public abstract class BaseIncludeBinding extends androidx.databinding.ViewDataBinding {
  public static final int sIncludeIndex;

  static {
    sIncludeIndex = 0;
  }

  public BaseIncludeBinding(final int localFieldCount, @NonNull final View root, final Object bindingComponent) {
    // Reorders the arguments into the component, root, count order the superclass constructor
    // takes.
    super(bindingComponent, root, localFieldCount);
  }

  public static BaseIncludeBinding inflate(LayoutInflater inflater) {
    // Null parent with attachToParent false leaves the root detached; the cast throws
    // ClassCastException if the layout's binding is another type.
    return (BaseIncludeBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.loading_item, null, false, null);
  }
}
