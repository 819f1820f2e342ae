package app.compose.helpers;

import android.view.View;

import androidx.viewbinding.ViewBindings;

/**
 * Looks up the views that the view bindings bind: each name finds the first descendant of the root with the id,
 * or null.
 */
public final class ViewFinder {
  private ViewFinder() {}

  public static View findChildViewById(int id, View rootView) {
    return ViewBindings.findChildViewById(rootView, id);
  }

  public static View findChildView(int id, View rootView) {
    return ViewBindings.findChildViewById(rootView, id);
  }

  public static View findView(int id, View rootView) {
    return ViewBindings.findChildViewById(rootView, id);
  }

  public static View find(int id, View rootView) {
    return ViewBindings.findChildViewById(rootView, id);
  }
}
