/*
 * Plain view binding that pairs a constraint-layout root with one ComposeView and returns the
 * layout from getRoot().
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class RootComposeBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final ConstraintLayout rootLayout;

  public RootComposeBinding(@NonNull final ConstraintLayout rootLayout,
      @NonNull final ComposeView composeView) {
    this.rootLayout = rootLayout;
    this.composeView = composeView;
  }

  @NonNull
  @Override
  public final View getRoot() {
    // The layout, never the ComposeView, is the root.
    return rootLayout;
  }
}
