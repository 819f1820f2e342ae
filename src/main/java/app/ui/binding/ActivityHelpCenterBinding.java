/*
 * Wraps the help center screen's inflated view tree, exposing its root and a toolbar that is
 * itself bound through QuizItemBinding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.app.tgtg.R;

/**
 * Binding of activity_help_center: the toolbar on top and the host of the help center navigation.
 */
public final class ActivityHelpCenterBinding implements ViewBinding {
  public final View root;

  public final QuizItemBinding toolbar;

  private ActivityHelpCenterBinding(View root, QuizItemBinding toolbar) {
    this.root = root;
    this.toolbar = toolbar;
  }

  @Override
  public View getRoot() {
    return root;
  }

  public static ActivityHelpCenterBinding inflate(LayoutInflater inflater) {
    // Inflated with no parent and not attached, so the caller must add root to a window or
    // container itself.
    View root = inflater.inflate(R.layout.activity_help_center, null, false);
    return new ActivityHelpCenterBinding(root, QuizItemBinding.bind(root.findViewById(R.id.toolbar)));
  }
}
