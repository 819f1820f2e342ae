/*
 * Holds the legacy notification settings screen's views, looked up once when the constructor runs
 * on the freshly inflated layout. There is no bind method and no null check here. findViewById
 * returns null for an id the layout lacks, and the field keeps that null. The seven reminder days
 * are gathered into one array, so callers can loop over them by index.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;

import com.app.tgtg.R;
import com.app.tgtg.feature.tabprofile.manageaccount.notificationsettings.legacy.DailyReminderSelectorView;
import com.app.tgtg.feature.tabprofile.manageaccount.notificationsettings.legacy.NotificationToggleView;

/** The views of layout/activity_notification_settings_old, the legacy notification settings screen. */
public final class NotificationSettingsBinding implements ViewBinding {
  public final LinearLayout root;
  public final ComposeView topBar;
  public final NotificationToggleView pushToggle;
  public final NotificationToggleView transactionalToggle;
  public final NotificationToggleView supplyAlertsToggle;
  public final NotificationToggleView announcementsToggle;
  public final NotificationToggleView calendarToggle;
  public final NotificationToggleView emailToggle;
  /** The daily reminder's days, Monday first. */
  public final DailyReminderSelectorView[] days;
  public final Button saveButton;

  /**
   * Private: reached only from inflate, which passes the root it has just inflated.
   */
  private NotificationSettingsBinding(LinearLayout root) {
    this.root = root;
    topBar = root.findViewById(R.id.notification_settings_top_bar);
    pushToggle = root.findViewById(R.id.push_toggle);
    transactionalToggle = root.findViewById(R.id.transactional_toggle);
    supplyAlertsToggle = root.findViewById(R.id.supply_alerts_toggle);
    announcementsToggle = root.findViewById(R.id.announcements_toggle);
    calendarToggle = root.findViewById(R.id.calendar_toggle);
    emailToggle = root.findViewById(R.id.email_toggle);
    // The array order fixes each day's index, from 0 for Monday up to 6 for Sunday; any code that
    // maps a weekday number onto this array must use that base.
    days = new DailyReminderSelectorView[] {
      root.findViewById(R.id.daily_reminder_monday), root.findViewById(R.id.daily_reminder_tuesday),
      root.findViewById(R.id.daily_reminder_wednesday), root.findViewById(R.id.daily_reminder_thursday),
      root.findViewById(R.id.daily_reminder_friday), root.findViewById(R.id.daily_reminder_saturday),
      root.findViewById(R.id.daily_reminder_sunday)
    };
    saveButton = root.findViewById(R.id.save_button);
  }

  @Override
  public LinearLayout getRoot() {
    return root;
  }

  public static NotificationSettingsBinding inflate(LayoutInflater inflater) {
    // Inflated with no parent, so the layout_ attributes on the layout's root are not applied. The
    // cast requires that root to be a LinearLayout.
    return new NotificationSettingsBinding((LinearLayout) inflater.inflate(R.layout.activity_notification_settings_old, null, false));
  }
}
