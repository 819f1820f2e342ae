/*
 * Inflates the success layout and looks up its inner views once, so callers read them as fields
 * instead of searching the tree again.
 */
package R4;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.app.tgtg.R;

/**
 * The post-purchase success screen's views (layout fragment_purchase_success): its title (textView, the included
 * purchase_success_title) and the frame that the success scene enters (rootLayout).
 */
public final class FragmentPurchaseSuccessBinding implements ViewBinding {
  /**
   * The inflated layout's top view, cast to FrameLayout, so inflate throws ClassCastException if
   * the layout's root is another type.
   */
  public final FrameLayout root;
  public final PurchaseSuccessTitleBinding textView;
  public final FrameLayout rootLayout;

  private FragmentPurchaseSuccessBinding(FrameLayout root, PurchaseSuccessTitleBinding textView, FrameLayout rootLayout) {
    this.root = root;
    this.textView = textView;
    this.rootLayout = rootLayout;
  }

  @Override
  public FrameLayout getRoot() {
    return root;
  }

  public static FragmentPurchaseSuccessBinding inflate(LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes from the XML are not applied and the view is
    // not attached; the caller must add getRoot() to its own container.
    View rootView = inflater.inflate(R.layout.fragment_purchase_success, null, false);
    // Both lookups search the whole inflated tree. The text_view view is the included title's
    // root, and it is what PurchaseSuccessTitleBinding.bind searches within.
    return new FragmentPurchaseSuccessBinding((FrameLayout) rootView,
        PurchaseSuccessTitleBinding.bind(rootView.findViewById(R.id.text_view)), rootView.findViewById(R.id.root_layout));
  }
}
