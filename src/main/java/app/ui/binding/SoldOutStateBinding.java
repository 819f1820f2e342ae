/*
 * View binding for the sold-out module, inflated straight into a SoldOutStateModuleView. inflate()
 * adds the new root to the parent, then checks six ids in order and keeps three of the views it
 * finds. The first missing id breaks out of the labelled block, and the NullPointerException names
 * that id through getResourceName(). When every check passes, the root is cast to RelativeLayout
 * and the views go to the constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.compose.helpers.ViewFinder;

import com.app.tgtg.customview.FavoriteIconView;
import com.app.tgtg.feature.itemview.legacy.modules.SoldOutStateModuleView;

/**
 * View binding for the sold-out module. rootLayout and soldOutContainer both hold the inflated root.
 */
public final class SoldOutStateBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final ConstraintLayout clSoldOutFavView;

  @NonNull
  public final FavoriteIconView infoButton;

  @NonNull
  public final TextView nextSaleText;

  @NonNull
  public final RelativeLayout soldOutContainer;

  /**
   * Parameter names differ from the fields: favoriteIcon goes to infoButton and soldOutText goes
   * to nextSaleText.
   */
  public SoldOutStateBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout container, @NonNull FavoriteIconView favoriteIcon,
      @NonNull TextView soldOutText, @NonNull RelativeLayout _root) {
    this.rootLayout = rootView;
    this.clSoldOutFavView = container;
    this.infoButton = favoriteIcon;
    this.nextSaleText = soldOutText;
    this.soldOutContainer = _root;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static SoldOutStateBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull SoldOutStateModuleView parent) {
    View root = inflater.inflate(2131558640, parent, false);
    // Added before the checks, so the root stays attached to parent even if a required view is
    // missing and inflate() throws.
    parent.addView(root);
    
    // i tracks the id under test, so the message below names the first one that failed.
    int i = 2131362161;
    missingId: {
      ConstraintLayout container = (ConstraintLayout) ViewFinder.findView(i, root);
      if (container == null) {
        break missingId;
      }

      i = 2131362675;
      FavoriteIconView favoriteIcon = (FavoriteIconView) ViewFinder.findView(i, root);
      if (favoriteIcon == null) {
        break missingId;
      }

      i = 2131363047;
      TextView soldOutText = (TextView) ViewFinder.findView(i, root);
      if (soldOutText == null) {
        break missingId;
      }

      @NonNull RelativeLayout _root = (RelativeLayout) root;

      // These views only have to be present; none of them is passed to the constructor.
      i = 2131363364;
      if (((TextView) ViewFinder.findView(i, root)) == null) {
        break missingId;
      }

      i = 2131363770;
      if (ViewFinder.findView(i, root) == null) {
        break missingId;
      }

      i = 2131363771;
      if (ViewFinder.findView(i, root) == null) {
        break missingId;
      }

      // _root is passed twice, once as the root and once as soldOutContainer.
      return new SoldOutStateBinding(_root, container, favoriteIcon, soldOutText, _root);
    }

    throw new NullPointerException("Missing required view with ID: "
        .concat(root.getResources().getResourceName(i)));
  }

  
}
