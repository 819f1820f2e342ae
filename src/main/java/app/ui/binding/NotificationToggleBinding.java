package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;

import com.app.tgtg.R;

/**
 * Binding of notification_toggle (a merge layout): a notification category's title and description, with a switch and
 * a check box of which NotificationToggleView shows one.
 */
public final class NotificationToggleBinding implements ViewBinding {
  public final ViewGroup root;
  public final TextView title;
  public final TextView description;
  public final SwitchCompat categorySwitch;
  public final CheckBox categoryCheckBox;

  private NotificationToggleBinding(ViewGroup root, TextView title, TextView description, SwitchCompat categorySwitch,
      CheckBox categoryCheckBox) {
    this.root = root;
    this.title = title;
    this.description = description;
    this.categorySwitch = categorySwitch;
    this.categoryCheckBox = categoryCheckBox;
  }

  @Override
  public View getRoot() {
    return root;
  }

  /** Inflates the layout into parent, which is the toggle view itself. */
  public static NotificationToggleBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    inflater.inflate(R.layout.notification_toggle, parent);
    return new NotificationToggleBinding(parent, parent.findViewById(R.id.title), parent.findViewById(R.id.description),
        parent.findViewById(R.id.category_switch), parent.findViewById(R.id.category_check_box));
  }
}
