package app.ui.binding;

import android.view.View;
import android.widget.Button;

import androidx.viewbinding.ViewBinding;

import com.app.tgtg.R;

/** Binding of catering_allergens: the catering item's allergens section, included in its screen. */
public final class AllergensBinding implements ViewBinding {
  public final View root;
  public final Button allergensBtn;

  private AllergensBinding(View root) {
    this.root = root;
    this.allergensBtn = root.findViewById(R.id.allergens_btn);
  }

  @Override
  public View getRoot() {
    return root;
  }

  public static AllergensBinding bind(View root) {
    return new AllergensBinding(root);
  }
}
