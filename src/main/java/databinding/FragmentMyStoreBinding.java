/*
 * Holds the views of the my-store layout: a web view and a loading view inside a root frame.
 * inflate builds the layout and passes it to bind, which finds both children by id and casts the
 * root to FrameLayout.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import androidx.viewbinding.ViewBinding;
import com.app.tgtg.R;
import com.app.tgtg.customview.TGTGLoadingView;

/** The views of layout/fragment_my_store. */
public final class FragmentMyStoreBinding implements ViewBinding {
  public final FrameLayout root;
  public final WebView webView;
  public final TGTGLoadingView loadingView;

  public FragmentMyStoreBinding(FrameLayout root, WebView webView, TGTGLoadingView loadingView) {
    this.root = root;
    this.webView = webView;
    this.loadingView = loadingView;
  }

  @Override
  public FrameLayout getRoot() {
    return root;
  }

  public static FragmentMyStoreBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentMyStoreBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching so that parent only supplies layout params.
    // attachToParent then adds the view and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_my_store, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentMyStoreBinding bind(View rootView) {
    int id;
    // id tracks the lookup in progress, so a break reports the first view that was not found.
    missingId: {
      id = R.id.web_view;
      WebView webView = rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }
      id = R.id.loading_view;
      TGTGLoadingView loadingView = rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }
      // This throws ClassCastException if the layout's root is not a FrameLayout.
      return new FragmentMyStoreBinding((FrameLayout) rootView, webView, loadingView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
