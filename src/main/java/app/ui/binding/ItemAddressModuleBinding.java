package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.app.tgtg.R;

/**
 * Binding of module_item_address: the legacy item view's store address row (the row opens the store's
 * information), inflated into its module view.
 */
public final class ItemAddressModuleBinding implements ViewBinding {
  public final LinearLayout storeInfoLayout;
  public final TextView addressText;

  private ItemAddressModuleBinding(LinearLayout storeInfoLayout, TextView addressText) {
    this.storeInfoLayout = storeInfoLayout;
    this.addressText = addressText;
  }

  @Override
  public View getRoot() {
    return storeInfoLayout;
  }

  public static ItemAddressModuleBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    View root = inflater.inflate(R.layout.module_item_address, parent, false);
    parent.addView(root);
    return new ItemAddressModuleBinding((LinearLayout) root, root.findViewById(R.id.address_text));
  }
}
