/*
 * Holds the views of the generic error layout: an animation view, a title, a description and a
 * button inside a LinearLayout root. inflate builds the layout and passes it to bind. bind finds
 * each child by id and casts the root to LinearLayout.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.airbnb.lottie.LottieAnimationView;
import com.app.tgtg.R;

/** The views of layout/generic_error_view. */
public final class GenericErrorViewBinding implements ViewBinding {
  public final LinearLayout root;
  public final LottieAnimationView errorAnimationView;
  public final TextView errorTitle;
  public final TextView errorDescription;
  public final Button errorButton;

  public GenericErrorViewBinding(LinearLayout root, LottieAnimationView errorAnimationView, TextView errorTitle, TextView errorDescription, Button errorButton) {
    this.root = root;
    this.errorAnimationView = errorAnimationView;
    this.errorTitle = errorTitle;
    this.errorDescription = errorDescription;
    this.errorButton = errorButton;
  }

  @Override
  public LinearLayout getRoot() {
    return root;
  }

  public static GenericErrorViewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated without attaching so that parent only supplies layout params. The view
   * is added afterwards when attachToParent is set, which needs a non-null parent.
   */
  public static GenericErrorViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.generic_error_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static GenericErrorViewBinding bind(View rootView) {
    int id;
    // The lookups run in field order, and id is set before each one. A break therefore reports the
    // first missing view.
    missingId: {
      id = R.id.error_animation_view;
      LottieAnimationView errorAnimationView = rootView.findViewById(id);
      if (errorAnimationView == null) {
        break missingId;
      }
      id = R.id.error_title;
      TextView errorTitle = rootView.findViewById(id);
      if (errorTitle == null) {
        break missingId;
      }
      id = R.id.error_description;
      TextView errorDescription = rootView.findViewById(id);
      if (errorDescription == null) {
        break missingId;
      }
      id = R.id.error_button;
      Button errorButton = rootView.findViewById(id);
      if (errorButton == null) {
        break missingId;
      }
      // This throws ClassCastException if the layout's root is not a LinearLayout.
      return new GenericErrorViewBinding((LinearLayout) rootView, errorAnimationView, errorTitle, errorDescription, errorButton);
    }
    // getResourceName turns the failing id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
