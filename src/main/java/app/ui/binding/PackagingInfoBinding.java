/*
 * View binding for the packaging info module, inflated straight into a PackagingInfoModuleView.
 * inflate() adds the new root to the parent and then checks four ids in turn. The first missing id
 * ends the labelled block, and the method throws with that id's resource name; otherwise it stores
 * the root and one text view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.compose.helpers.ViewFinder;

import com.app.tgtg.feature.itemview.legacy.modules.PackagingInfoModuleView;

public final class PackagingInfoBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final TextView packagingText;

  public PackagingInfoBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout _root, @NonNull TextView packagingText) {
    this.rootLayout = rootView;
    // When built by inflate(), _root is the same RelativeLayout as rootView, so rootLayout and
    // contentLayout are one view.
    this.contentLayout = _root;
    this.packagingText = packagingText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static PackagingInfoBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull PackagingInfoModuleView parent) {
    View root = inflater.inflate(2131558639, parent, false);
    // Added before the id checks, so the root stays attached to parent even when a check below
    // throws.
    parent.addView(root);
    
    // i always holds the id being checked, so the message after the block names the one that was
    // missing.
    int i = 2131362425;
    missingId: {
      if (((TextView) ViewFinder.findView(i, root)) == null) {
        break missingId;
      }

      @NonNull RelativeLayout _root = (RelativeLayout) root;

      i = 2131363112;
      TextView packagingText = (TextView) ViewFinder.findView(i, root);
      if (packagingText == null) {
        break missingId;
      }

      i = 2131363574;
      if (((TextView) ViewFinder.findView(i, root)) == null) {
        break missingId;
      }

      i = 2131363770;
      if (ViewFinder.findView(i, root) == null) {
        break missingId;
      }

      return new PackagingInfoBinding(_root, _root, packagingText);
    }

    throw new NullPointerException("Missing required view with ID: "
        .concat(root.getResources().getResourceName(i)));
  }

  
}
