/*
 * Holds the views of the tracking consent layout: two text labels, three compose views, a switch
 * and a read-full text. inflate builds the layout and passes its root to bind. bind looks up each
 * child by id and casts the root to ConstraintLayout.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.app.tgtg.R;

/** The views of layout/activity_tracking_consent. */
public final class ActivityTrackingConsentBinding implements ViewBinding {
  public final ConstraintLayout root;
  public final TextView firstLabel;
  public final ComposeView firstCompose;
  public final ComposeView secondCompose;
  public final TextView thirdLabel;
  public final ComposeView thirdCompose;
  public final SwitchCompat toggleSwitch;
  public final TextView tvReadFull;

  /**
   * The constructor is public, so callers may build the holder from views they already have. Only
   * bind checks that the views exist.
   */
  public ActivityTrackingConsentBinding(ConstraintLayout root, TextView firstLabel, ComposeView firstCompose, ComposeView secondCompose, TextView thirdLabel, ComposeView thirdCompose, SwitchCompat toggleSwitch, TextView tvReadFull) {
    this.root = root;
    this.firstLabel = firstLabel;
    this.firstCompose = firstCompose;
    this.secondCompose = secondCompose;
    this.thirdLabel = thirdLabel;
    this.thirdCompose = thirdCompose;
    this.toggleSwitch = toggleSwitch;
    this.tvReadFull = tvReadFull;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  public static ActivityTrackingConsentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityTrackingConsentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with parent only for layout params. The view is added to parent
    // afterwards when attachToParent is set, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_tracking_consent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityTrackingConsentBinding bind(View rootView) {
    int id;
    // id always holds the id being looked up, so after a break it names the missing view. The
    // checks run in field order, so only the first missing view is reported.
    missingId: {
      id = R.id.first_label;
      TextView firstLabel = rootView.findViewById(id);
      if (firstLabel == null) {
        break missingId;
      }
      id = R.id.first_compose;
      ComposeView firstCompose = rootView.findViewById(id);
      if (firstCompose == null) {
        break missingId;
      }
      id = R.id.second_compose;
      ComposeView secondCompose = rootView.findViewById(id);
      if (secondCompose == null) {
        break missingId;
      }
      id = R.id.third_label;
      TextView thirdLabel = rootView.findViewById(id);
      if (thirdLabel == null) {
        break missingId;
      }
      id = R.id.third_compose;
      ComposeView thirdCompose = rootView.findViewById(id);
      if (thirdCompose == null) {
        break missingId;
      }
      id = R.id.toggle_switch;
      SwitchCompat toggleSwitch = rootView.findViewById(id);
      if (toggleSwitch == null) {
        break missingId;
      }
      id = R.id.tv_read_full;
      TextView tvReadFull = rootView.findViewById(id);
      if (tvReadFull == null) {
        break missingId;
      }
      // The cast assumes that the layout's root is a ConstraintLayout, and it throws
      // ClassCastException otherwise.
      return new ActivityTrackingConsentBinding((ConstraintLayout) rootView, firstLabel, firstCompose, secondCompose, thirdLabel, thirdCompose, toggleSwitch, tvReadFull);
    }
    // getResourceName gives the resource name of the missing id, which the exception message
    // carries.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
