/*
 * Wraps a menu-row layout's root and six child views, with an int variant naming which layout the
 * binding came from. The static inflate() inflates the row into a MenuItemView, attaches it, finds
 * the six required children in order and returns variant 3, throwing NullPointerException with the
 * resource name of the first missing one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.compose.helpers.ViewFinder;
import com.app.tgtg.customview.MenuItemView;

public final class MenuItemRowBinding implements ViewBinding {
  // Selects which of the layouts sharing this binding class is wrapped.
  public final int variant;

  public final ConstraintLayout root;

  /**
   * Typed Object, as is textSub; inflate() stores an ImageView here and a TextView there, so
   * callers must cast.
   */
  public final Object ivTrailing;

  public final View ivTrailingTwo;

  public final View leadingIcon;

  public final View lottieLeading;

  public final View text;

  public final Object textSub;

  public MenuItemRowBinding(ConstraintLayout root, Object ivTrailing, View ivTrailingTwo,
      View leadingIcon, View lottieLeading, View text, Object textSub, int variant) {
    this.variant = variant;
    this.root = root;
    this.ivTrailing = ivTrailing;
    this.ivTrailingTwo = ivTrailingTwo;
    this.leadingIcon = leadingIcon;
    this.lottieLeading = lottieLeading;
    this.text = text;
    this.textSub = textSub;
  }

  @Override
  public final View getRoot() {
    // Every branch returns root, so the variant does not change the result.
    switch (variant) {
      case 0:
        return root;
      case 1:
        return root;
      case 2:
        return root;
      case 3:
        return root;
      default:
        return root;
    }
  }

  public static MenuItemRowBinding inflate(LayoutInflater inflater, MenuItemView parent) {
    // Inflating with the parent but attachToRoot false gives the row layout params from the parent
    // before it is attached.
    View root = inflater.inflate(2131558695, parent, false);
    parent.addView(root);
    int id;
    // id is set before each lookup, so a break leaves it naming the missing view; if the fourth
    // lookup returns null, the message names resource 2131362779.
    missingId: {
      id = 2131362523;
      ImageView ivTrailing = (ImageView) ViewFinder.findChildViewById(2131362523, root);
      if (ivTrailing == null) {
        break missingId;
      }

      id = 2131362687;
      ImageView ivTrailingTwo = (ImageView) ViewFinder.findChildViewById(2131362687, root);
      if (ivTrailingTwo == null) {
        break missingId;
      }

      id = 2131362762;
      ImageView leadingIcon = (ImageView) ViewFinder.findChildViewById(2131362762, root);
      if (leadingIcon == null) {
        break missingId;
      }

      id = 2131362779;
      AppCompatImageView lottieLeading = (AppCompatImageView) ViewFinder.findChildViewById(2131362779, root);
      if (lottieLeading == null) {
        break missingId;
      }

      id = 2131363695;
      TextView text = (TextView) ViewFinder.findChildViewById(2131363695, root);
      if (text == null) {
        break missingId;
      }

      id = 2131363726;
      TextView textSub = (TextView) ViewFinder.findChildViewById(2131363726, root);
      if (textSub == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only after all six lookups succeed, so a root of another
      // type throws ClassCastException instead of the missing-view exception.
      return new MenuItemRowBinding((ConstraintLayout) root, ivTrailing, ivTrailingTwo,
          leadingIcon, lottieLeading, text, textSub, 3);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
