/*
 * Holds the views of the action screen layout. inflate builds the layout and passes its root to
 * bind, which looks up four child views by id and wraps them together with the root. The root must
 * be a ConstraintLayout, because bind casts it to one.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.airbnb.lottie.LottieAnimationView;
import com.app.tgtg.R;

/** The views of layout/action_screen: the privacy action screen. */
public final class ActionScreenBinding implements ViewBinding {
  public final ConstraintLayout root;
  public final View sliderPanel;
  public final LottieAnimationView animationView;
  public final View overlayView;
  public final View panelView;

  private ActionScreenBinding(ConstraintLayout root, View sliderPanel, LottieAnimationView animationView, View overlayView, View panelView) {
    this.root = root;
    this.sliderPanel = sliderPanel;
    this.animationView = animationView;
    this.overlayView = overlayView;
    this.panelView = panelView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  public static ActionScreenBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActionScreenBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching, so parent only supplies layout params. The view is
    // added afterwards when asked, and attachToParent then needs a non-null parent.
    View root = inflater.inflate(R.layout.action_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActionScreenBinding bind(View rootView) {
    int id;
    // Each lookup stores its id before searching, so after a break the variable id names the view
    // that was missing. The labelled block lets every failure share one error path.
    missingId: {
      id = R.id.slider_panel;
      View sliderPanel = rootView.findViewById(id);
      if (sliderPanel == null) {
        break missingId;
      }
      id = R.id.animation_view;
      LottieAnimationView animationView = rootView.findViewById(id);
      if (animationView == null) {
        break missingId;
      }
      id = R.id.overlay_view;
      View overlayView = rootView.findViewById(id);
      if (overlayView == null) {
        break missingId;
      }
      id = R.id.panel_view;
      View panelView = rootView.findViewById(id);
      if (panelView == null) {
        break missingId;
      }
      return new ActionScreenBinding((ConstraintLayout) rootView, sliderPanel, animationView, overlayView, panelView);
    }
    // getResourceName turns the numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
