/*
 * Holds the views of the tracking consent detail layout: a compose view and a linear list. inflate
 * builds the layout and passes its root to bind, which finds both children by id and casts the
 * root to ConstraintLayout.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.app.tgtg.R;

/** The views of layout/activity_tracking_consent_detail. */
public final class ActivityTrackingConsentDetailBinding implements ViewBinding {
  public final ConstraintLayout root;
  public final ComposeView composeView;
  public final LinearLayout listLayout;

  public ActivityTrackingConsentDetailBinding(ConstraintLayout root, ComposeView composeView, LinearLayout listLayout) {
    this.root = root;
    this.composeView = composeView;
    this.listLayout = listLayout;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  public static ActivityTrackingConsentDetailBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityTrackingConsentDetailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching, so parent only supplies layout params. It is added
    // afterwards when asked, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_tracking_consent_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityTrackingConsentDetailBinding bind(View rootView) {
    int id;
    // The compose view is checked first, so if both views are missing the error names
    // compose_view.
    missingId: {
      id = R.id.compose_view;
      ComposeView composeView = rootView.findViewById(id);
      if (composeView == null) {
        break missingId;
      }
      id = R.id.list_layout;
      LinearLayout listLayout = rootView.findViewById(id);
      if (listLayout == null) {
        break missingId;
      }
      // This throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new ActivityTrackingConsentDetailBinding((ConstraintLayout) rootView, composeView, listLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
