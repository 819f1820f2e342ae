/*
 * Plain view binding over two no-result filter views, with the first one serving as the root.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;

import com.app.tgtg.feature.tabdiscover.discoverbuckets.quickFilters.FilterNoResultView;

public final class NoResultsBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final FilterNoResultView firstNoResultView;

  @NonNull
  public final FilterNoResultView secondNoResultView;

  public NoResultsBinding(@NonNull final FilterNoResultView firstNoResultView,
      @NonNull final FilterNoResultView secondNoResultView) {
    this.firstNoResultView = firstNoResultView;
    this.secondNoResultView = secondNoResultView;
  }

  @NonNull
  @Override
  public final View getRoot() {
    // Always the first view; secondNoResultView is never returned as the root.
    return firstNoResultView;
  }
}
