package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The root can be either of two view types; mLayoutType records which constructor ran.
 */
public final class SwitchingRootBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final View mRootView;

  // 0 when the root is a TextView, 1 when it is a LinearLayout
  public final int mLayoutType;

  public SwitchingRootBinding(@NonNull final TextView root) {
    this.mLayoutType = 0;
    this.mRootView = root;
  }

  public SwitchingRootBinding(@NonNull final LinearLayout rootView,
      @NonNull final ImageButton backButton, @NonNull final RecyclerView menuList,
      @NonNull final TextView titleTextView) {
    this.mLayoutType = 1;
    this.mRootView = rootView;
  }

  @NonNull
  @Override
  public final View getRoot() {
    // mLayoutType is final and set only to 0 or 1 by the two constructors, so each cast matches
    // the stored view; any other value takes the LinearLayout branch.
    switch(mLayoutType) {
      case 0:
        return (TextView)mRootView;
      default:
        return (LinearLayout)mRootView;
    }
  }
}
