package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.app.tgtg.R;

/**
 * A header row of the province picker's list (item_province_header): a letter or the suggestions' title.
 */
public final class ItemBinding implements ViewBinding {
  public final View root;
  public final TextView headerText;

  private ItemBinding(View root) {
    this.root = root;
    this.headerText = root.findViewById(R.id.province_header_text);
  }

  @Override
  public View getRoot() {
    return root;
  }

  public static ItemBinding inflate(LayoutInflater inflater) {
    return new ItemBinding(inflater.inflate(R.layout.item_province_header, null, false));
  }
}
