/*
 * Abstract binding for a screen built from a drawer layout, a coordinator layout, two Compose
 * views, a bottom navigation bar, a content frame, an overlay view, an optional message bar and a
 * nested ButtonBarBinding for the toolbar. Every field is final and set once by the constructor,
 * with 0 observable local fields passed to the base.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;

import com.app.tgtg.customview.MessageBarView;
import com.app.tgtg.feature.main.ui.BottomNavigation;

public abstract class MainScreenBinding extends androidx.databinding.ViewDataBinding {
  public static final int sIncludeIndex;

  /**
   * Nullable, unlike composeSecond, so callers must check it before use.
   */
  @Nullable
  public final ComposeView composeFirst;

  @NonNull
  public final ComposeView composeSecond;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final BottomNavigation bottomNavigation;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final FrameLayout contentFrame;

  /**
   * The only other nullable field; every remaining view is annotated non-null.
   */
  @Nullable
  public final MessageBarView messageBarView;

  @NonNull
  public final View overlayView;

  /**
   * A nested binding rather than a view, so the toolbar's own views are reached through it.
   */
  @NonNull
  public final ButtonBarBinding includedToolbar;

  static {
    sIncludeIndex = 0;
  }

  /**
   * Subclasses pass arguments in this parameter order, which differs from the field declaration
   * order; MainScreenExtBinding follows it exactly.
   */
  public MainScreenBinding(@Nullable final androidx.databinding.DataBindingComponent bindingComponent,
      @NonNull final View root,
      @Nullable final ComposeView composeFirst, @NonNull final BottomNavigation bottomNavigation,
      @NonNull final CoordinatorLayout coordinatorLayout, @NonNull final DrawerLayout drawerLayout,
      @NonNull final ComposeView composeSecond, @Nullable final MessageBarView messageBarView,
      @NonNull final ButtonBarBinding includedToolbar, @NonNull final FrameLayout contentFrame,
      @NonNull final View overlayView) {
    // Zero observable local fields; the nine fields are then assigned once each.
    super(bindingComponent, root, 0);
    this.composeFirst = composeFirst;
    this.bottomNavigation = bottomNavigation;
    this.coordinatorLayout = coordinatorLayout;
    this.drawerLayout = drawerLayout;
    this.composeSecond = composeSecond;
    this.messageBarView = messageBarView;
    this.includedToolbar = includedToolbar;
    this.contentFrame = contentFrame;
    this.overlayView = overlayView;
  }
}
