/*
 * Wraps the store login screen's inflated view tree, giving its root and a toolbar wrapped in
 * QuizItemBinding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.app.tgtg.R;

/**
 * Binding of activity_store_login: the toolbar on top and the host of the store login navigation.
 */
public final class ActivityStoreLoginBinding implements ViewBinding {
  public final View root;

  public final QuizItemBinding toolbar;

  private ActivityStoreLoginBinding(View root, QuizItemBinding toolbar) {
    this.root = root;
    this.toolbar = toolbar;
  }

  @Override
  public View getRoot() {
    return root;
  }

  public static ActivityStoreLoginBinding inflate(LayoutInflater inflater) {
    // No parent is passed and nothing is attached, so root stays detached until the caller adds it
    // somewhere.
    View root = inflater.inflate(R.layout.activity_store_login, null, false);
    return new ActivityStoreLoginBinding(root, QuizItemBinding.bind(root.findViewById(R.id.toolbar)));
  }
}
