/*
 * Abstract binding that holds an action button, a custom loading view and a WebView as final
 * fields, each assigned once from the constructor.
 */
package app.ui.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.app.tgtg.customview.TGTGLoadingView;

public abstract class WebLoadingBaseBinding extends androidx.databinding.ViewDataBinding {
  public static final int sIncludeIndex;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final TGTGLoadingView loadingView;

  @NonNull
  public final WebView webView;

  static {
    sIncludeIndex = 0;
  }

  /**
   * Subclasses pass the views in button, loading view, WebView order.
   */
  public WebLoadingBaseBinding(@Nullable final androidx.databinding.DataBindingComponent bindingComponent,
      @NonNull final View root, @NonNull final Button actionButton,
      @NonNull final TGTGLoadingView loadingView, @NonNull final WebView webView) {
    // Zero observable local fields are tracked; the three views are stored next.
    super(bindingComponent, root, 0);
    this.actionButton = actionButton;
    this.loadingView = loadingView;
    this.webView = webView;
  }
}
