package app.compose.helpers;

import android.view.View;

import androidx.viewbinding.ViewBindings;

/**
 * Looks up the views that the view bindings bind: each name finds the first descendant of the root with the id,
 * or null.
 */
public final class ViewFinder {
  private ViewFinder() {}

  public static <T extends View> T findChildViewById(int id, View rootView) {
    return ViewBindings.findChildViewById(rootView, id);
  }

  public static <T extends View> T findChildView(int id, View rootView) {
    return ViewBindings.findChildViewById(rootView, id);
  }

  public static <T extends View> T findView(int id, View rootView) {
    return ViewBindings.findChildViewById(rootView, id);
  }

  public static <T extends View> T find(int id, View rootView) {
    return ViewBindings.findChildViewById(rootView, id);
  }
}
