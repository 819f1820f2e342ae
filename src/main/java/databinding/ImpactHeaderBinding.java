/*
 * Binds the impact header layout's views: inflate builds the layout's view tree and hands its root
 * to bind, which looks up the bag count text and wraps both in one instance. When the layout lacks
 * that view, bind throws and names the missing id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.app.tgtg.R;

/** The views of layout/impact_header. */
public final class ImpactHeaderBinding implements ViewBinding {
  public final ConstraintLayout root;
  public final TextView bagCount;

  public ImpactHeaderBinding(ConstraintLayout root, TextView bagCount) {
    this.root = root;
    this.bagCount = bagCount;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  public static ImpactHeaderBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ImpactHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the call returns the layout's own root; parent still supplies layout
    // params, and the attaching, when asked, is done by hand next.
    View root = inflater.inflate(R.layout.impact_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ImpactHeaderBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.bag_count;
      TextView bagCount = rootView.findViewById(id);
      if (bagCount == null) {
        break missingId;
      }
      return new ImpactHeaderBinding((ConstraintLayout) rootView, bagCount);
    }
    // Reached only through the break, with id still holding the lookup that failed, so the message
    // names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
