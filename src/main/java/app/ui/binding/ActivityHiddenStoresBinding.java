package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * The hidden stores screen: the unlock button, the list, the loading and empty states, the search field, the top
 * button bar and the subtitle. variant tells which layout the binding wraps.
 */
public final class ActivityHiddenStoresBinding implements ViewBinding {
  public final int variant;

  public final ConstraintLayout root;

  public final View btnUnlockStore;

  public final View recyclerView;

  public final View loadingView;

  public final View animationView;

  public final View searchEditText;

  public final Object buttonBar;

  public final View subtitle;

  public final View emptyStateText;

  public ActivityHiddenStoresBinding(ConstraintLayout root, View btnUnlockStore, View recyclerView,
      View loadingView, View animationView, View searchEditText, Object buttonBar, View subtitle,
      View emptyStateText, int variant) {
    this.variant = variant;
    this.root = root;
    this.btnUnlockStore = btnUnlockStore;
    this.recyclerView = recyclerView;
    this.loadingView = loadingView;
    this.animationView = animationView;
    this.searchEditText = searchEditText;
    this.buttonBar = buttonBar;
    this.subtitle = subtitle;
    this.emptyStateText = emptyStateText;
  }

  @Override
  public View getRoot() {
    return root;
  }
}
