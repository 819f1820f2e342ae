/*
 * Binds the shared toolbar layout: a Toolbar, a text and a close button under a ConstraintLayout
 * root. The layout can be inflated alone, and LayoutTabMoreBinding also binds it from an included
 * view through bind. bind therefore works on any root that holds these three ids. Lookups run
 * toolbar, tv1, ib_close, and the first one that is absent throws with its resource name.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.app.tgtg.R;

/** The views of layout/layout_toolbar. */
public final class LayoutToolbarBinding implements ViewBinding {
  public final ConstraintLayout root;
  public final Toolbar toolbar;
  public final TextView tv1;
  public final ImageButton ibClose;

  /**
   * Private, so every instance passes through bind's null checks first.
   */
  private LayoutToolbarBinding(ConstraintLayout root, Toolbar toolbar, TextView tv1, ImageButton ibClose) {
    this.root = root;
    this.toolbar = toolbar;
    this.tv1 = tv1;
    this.ibClose = ibClose;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  public static LayoutToolbarBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutToolbarBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout, as the return casts it; the three views may sit anywhere
   * beneath it, because findViewById searches the root's whole subtree.
   */
  public static LayoutToolbarBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      id = R.id.tv1;
      TextView tv1 = rootView.findViewById(id);
      if (tv1 == null) {
        break missingId;
      }
      id = R.id.ib_close;
      ImageButton ibClose = rootView.findViewById(id);
      if (ibClose == null) {
        break missingId;
      }
      return new LayoutToolbarBinding((ConstraintLayout) rootView, toolbar, tv1, ibClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
