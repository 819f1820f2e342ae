/*
 * Inflates the order history layout and builds the nested bindings for its header and empty state
 * by hand, looking each view up by id under the header or empty-state container. The list is
 * exposed twice, as recyclerView and listView, which always hold the same RecyclerView, and the
 * header is wrapped both as a ThreeTextBinding and as an ImpactHeaderBinding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.app.tgtg.R;
import com.app.tgtg.customview.GenericErrorView;
import com.app.tgtg.customview.TGTGLoadingView;

import databinding.ImpactHeaderBinding;

/**
 * The views of layout/activity_order_list, the order history. The header (icon, title and the user's bag count) is
 * read as header and, for its bag count, as headerView; the list as recyclerView and listView.
 */
public final class ActivityOrderListBinding implements ViewBinding {
  public final LinearLayout root;
  public final ThreeTextBinding header;
  public final ImpactHeaderBinding headerView;
  public final ImageTextBinding emptyState;
  public final SwipeRefreshLayout swipeRefresh;
  public final RecyclerView recyclerView;
  public final RecyclerView listView;
  public final GenericErrorView errorView;
  public final TGTGLoadingView loadingView;

  private ActivityOrderListBinding(LinearLayout root, ThreeTextBinding header, ImpactHeaderBinding headerView,
      ImageTextBinding emptyState, SwipeRefreshLayout swipeRefresh, RecyclerView recyclerView,
      GenericErrorView errorView, TGTGLoadingView loadingView) {
    this.root = root;
    this.header = header;
    this.headerView = headerView;
    this.emptyState = emptyState;
    this.swipeRefresh = swipeRefresh;
    this.recyclerView = recyclerView;
    // listView gets the same RecyclerView as recyclerView, so code using either name sees one
    // list.
    this.listView = recyclerView;
    this.errorView = errorView;
    this.loadingView = loadingView;
  }

  @Override
  public LinearLayout getRoot() {
    return root;
  }

  public static ActivityOrderListBinding inflate(LayoutInflater inflater) {
    // The layout's root must be a LinearLayout or this cast throws ClassCastException.
    LinearLayout root = (LinearLayout) inflater.inflate(R.layout.activity_order_list, null, false);
    View headerRoot = root.findViewById(R.id.order_list_header);
    // The icon, title and bag count are looked up inside headerRoot, not the whole tree; the cast
    // needs the header container to be a ConstraintLayout.
    ThreeTextBinding header = new ThreeTextBinding((ConstraintLayout) headerRoot,
        headerRoot.findViewById(R.id.order_list_header_icon), headerRoot.findViewById(R.id.order_list_header_title),
        headerRoot.findViewById(R.id.bag_count), 0);
    View empty = root.findViewById(R.id.order_list_empty_state);
    ImageTextBinding emptyState = new ImageTextBinding(null, empty,
        (ImageView) empty.findViewById(R.id.order_list_empty_image), (TextView) empty.findViewById(R.id.order_list_empty_text));
    // ImpactHeaderBinding is bound to the same header view, so it and header wrap one set of
    // views.
    return new ActivityOrderListBinding(root, header, ImpactHeaderBinding.bind(headerRoot), emptyState,
        root.findViewById(R.id.order_list_swipe_refresh), root.findViewById(R.id.recycler_view),
        root.findViewById(R.id.order_list_error), root.findViewById(R.id.loading_view));
  }
}
