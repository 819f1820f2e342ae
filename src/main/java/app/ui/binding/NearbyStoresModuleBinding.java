/*
 * Inflates module_nearby_stores into its parent and keeps the title, the action and close buttons
 * and the RecyclerView found under its root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.app.tgtg.R;

/**
 * Binding of module_nearby_stores: the legacy item view's strip of other items (its title, action and close
 * buttons and the list), inflated into its module view.
 */
public final class NearbyStoresModuleBinding implements ViewBinding {
  public final LinearLayout rootView;
  public final TextView titleText;
  /**
   * actionButton is typed TextView, so any TextView subclass under that id fits.
   */
  public final TextView actionButton;
  public final ImageView closeButton;
  public final RecyclerView recyclerView;

  private NearbyStoresModuleBinding(LinearLayout rootView, TextView titleText, TextView actionButton,
      ImageView closeButton, RecyclerView recyclerView) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.actionButton = actionButton;
    this.closeButton = closeButton;
    this.recyclerView = recyclerView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * The parent supplies layout params during inflation, then addView appends the root; each call
   * adds another copy. The four children come from findViewById, which gives null for a missing
   * id, and a type mismatch throws ClassCastException.
   */
  public static NearbyStoresModuleBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    View root = inflater.inflate(R.layout.module_nearby_stores, parent, false);
    parent.addView(root);
    return new NearbyStoresModuleBinding((LinearLayout) root, root.findViewById(R.id.title_text),
        root.findViewById(R.id.action_button), root.findViewById(R.id.close_button),
        root.findViewById(R.id.recycler_view));
  }
}
