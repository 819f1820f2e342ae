/*
 * View binding that pairs a root view with a content view and keeps a viewType recording which
 * factory built it. The container factory adds the root to the container and uses type 3. The web
 * view factory requires a WebView child and uses type 5. The attach factory uses type 4, with the
 * root as its own content. getRoot() casts rootView according to viewType, while getContent() and
 * getWebView() hand back contentView.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.compose.helpers.ViewFinder;
import app.discover3.ContainerLayout;

import com.app.tgtg.R;
import com.app.tgtg.feature.tabdiscover.discoverbuckets.DiscoverNotLiveHereView;

public final class NotLiveHereBinding implements androidx.viewbinding.ViewBinding {
    public final View rootView;
    public final View contentView;
    public final int viewType;

    public NotLiveHereBinding(View view, View view2, int i) {
        this.viewType = i;
        this.rootView = view;
        this.contentView = view2;
    }

    public static NotLiveHereBinding inflate(LayoutInflater layoutInflater, ContainerLayout containerLayout) {
        // The layout is inflated with attachToRoot false and then added by hand, so root is the
        // inflated view itself; the binding uses it as both root and content.
        View root = layoutInflater.inflate(2131558572, (ViewGroup) containerLayout, false);
        containerLayout.addView(root);
        if (root != null) {
            return new NotLiveHereBinding((DiscoverNotLiveHereView) root, (DiscoverNotLiveHereView) root, 3);
        }
        throw new NullPointerException("rootView");
    }

    public static NotLiveHereBinding inflateWithWebView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        View root = layoutInflater.inflate(2131558808, viewGroup, false);
        // The WebView is required. When the lookup under root returns null, construction stops
        // with a NullPointerException whose message names the id's resource entry.
        WebView webView = (WebView) ViewFinder.findChildView(R.id.consent_webview, root);
        if (webView != null) {
            return new NotLiveHereBinding((ConstraintLayout) root, webView, 5);
        }
        String resourceName = root.getResources().getResourceName(R.id.consent_webview);
        throw new NullPointerException(resourceName.length() != 0 ? "Missing required view with ID: ".concat(resourceName) : new String("Missing required view with ID: "));
    }

    /** The store recommendation's thank-you page (layout fragment_not_live_here_success): its root is its content. */
    public static NotLiveHereBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attach) {
        View root = layoutInflater.inflate(R.layout.fragment_not_live_here_success, viewGroup, attach);
        return new NotLiveHereBinding((ConstraintLayout) root, root, 4);
    }

    /** The content view, as the store login's screens name it. */
    public View getContent() {
        return contentView;
    }

    /** The web view of a binding from inflateWithWebView. */
    public WebView getWebView() {
        return (WebView) contentView;
    }

    @Override
    public final View getRoot() {
        // Each case casts rootView to the class that type expects, so a root of another class
        // throws ClassCastException. Types 4 and 5, and any value outside 0 to 5, all expect a
        // ConstraintLayout.
        switch (this.viewType) {
            case 0:
                return (CoordinatorLayout) this.rootView;
            case 1:
                return (TextView) this.rootView;
            case 2:
                return (LinearLayout) this.rootView;
            case 3:
                return (DiscoverNotLiveHereView) this.rootView;
            case 4:
                return (ConstraintLayout) this.rootView;
            case 5:
                return (ConstraintLayout) this.rootView;
            default:
                return (ConstraintLayout) this.rootView;
        }
    }
}
