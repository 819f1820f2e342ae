/*
 * Gives typed access to the store view layout's views. inflate builds the layout without a parent
 * and passes its root to the private constructor. The constructor looks up each view by id once
 * and stores it in a final field, so callers read fields instead of searching the view tree.
 * getRoot returns that same root.
 */
package app.storeview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.app.tgtg.R;

/** The store view's layout (activity_store_view): the header with the store's name and logo, and the list of modules. */
public final class ActivityStoreViewBinding implements ViewBinding {
  public final View root;

  public final ImageButton backButton;

  public final ViewGroup ibBackContainer;

  public final ViewGroup storeViewToolbar;

  public final ImageView ivStoreLogo;

  public final TextView storeNameBranch;

  public final TextView storeName;

  public final TextView branch;

  public final TextView distance;

  public final RecyclerView recyclerView;

  /**
   * Each lookup searches root's tree by id, and an id absent from the layout leaves its field
   * null.
   */
  private ActivityStoreViewBinding(View root) {
    this.root = root;
    this.backButton = root.findViewById(R.id.back_button);
    this.ibBackContainer = root.findViewById(R.id.ib_back_container);
    this.storeViewToolbar = root.findViewById(R.id.store_view_toolbar);
    this.ivStoreLogo = root.findViewById(R.id.iv_store_logo);
    this.storeNameBranch = root.findViewById(R.id.store_name_branch);
    this.storeName = root.findViewById(R.id.store_name);
    this.branch = root.findViewById(R.id.branch);
    this.distance = root.findViewById(R.id.distance);
    this.recyclerView = root.findViewById(R.id.recycler_view);
  }

  @Override
  public View getRoot() {
    return root;
  }

  public static ActivityStoreViewBinding inflate(LayoutInflater inflater) {
    // With a null parent and attachToRoot false, the inflated view comes back unattached, and the
    // caller adds it to the screen.
    return new ActivityStoreViewBinding(inflater.inflate(R.layout.activity_store_view, null, false));
  }
}
