package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of daily_reminder_selector: one day of the daily reminder, its switch and its label. DailyReminderSelectorView
 * looks the views up itself; the row is the layout's root.
 */
public final class DailyReminderSelectorBinding implements ViewBinding {
  public final ConstraintLayout root;
  public final ConstraintLayout row;
  public final SwitchCompat toggle;
  public final TextView label;

  public DailyReminderSelectorBinding(ConstraintLayout root, ConstraintLayout row, SwitchCompat toggle, TextView label) {
    this.root = root;
    this.row = row;
    this.toggle = toggle;
    this.label = label;
  }

  @Override
  public View getRoot() {
    return root;
  }
}
