/*
 * Inflates a province row and finds its four views once, keeping them in final fields for the
 * list's code to fill.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.app.tgtg.R;

/**
 * A province row of the province picker's list (item_province): its name and abbreviation, and the check shown on
 * the selected one.
 */
public final class OrderState2 implements ViewBinding {
  public final View root;
  public final LinearLayout contentLayout;
  public final TextView nameText;
  public final TextView abbreviationText;
  public final ImageView checkIcon;

  private OrderState2(View root) {
    this.root = root;
    this.contentLayout = root.findViewById(R.id.province_content_layout);
    this.nameText = root.findViewById(R.id.province_name_text);
    this.abbreviationText = root.findViewById(R.id.province_abbreviation_text);
    this.checkIcon = root.findViewById(R.id.province_check_icon);
  }

  @Override
  public View getRoot() {
    return root;
  }

  public static OrderState2 inflate(LayoutInflater inflater) {
    // With no parent given, the root's XML layout parameters are not applied and nothing attaches
    // the row; the caller adds it to a container.
    return new OrderState2(inflater.inflate(R.layout.item_province, null, false));
  }
}
