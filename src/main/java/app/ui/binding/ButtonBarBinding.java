/*
 * Wraps the root and four child views of several button-bar layouts that share one binding class,
 * with an int variant recording which layout is wrapped. Constructors store the views, and the
 * static bind() finds them under a given root and builds variant 5. getRoot() casts the stored
 * root to the layout type its variant implies, so each binding must be built with a variant
 * matching its real root type.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.compose.helpers.ViewFinder;

public final class ButtonBarBinding implements ViewBinding {
  // Selects which of the layouts sharing this binding class is wrapped.
  public final int variant;

  /**
   * Typed as ViewGroup so every variant's root fits; getRoot() narrows it.
   */
  public final ViewGroup rootView;

  public final View btnPay;

  public final View payLeftTitle;

  public final View payRightTitle;

  public final View btnText;

  public ButtonBarBinding(ViewGroup rootView, View btnPay, ImageView payLeftTitle,
      View payRightTitle, TextView btnText, int variant) {
    this.variant = variant;
    this.rootView = rootView;
    this.btnPay = btnPay;
    this.payLeftTitle = payLeftTitle;
    this.payRightTitle = payRightTitle;
    this.btnText = btnText;
  }

  @Override
  public final View getRoot() {
    // Variants 0, 1, 2, 6 and any unknown value cast to ConstraintLayout, 3 to LinearLayoutCompat,
    // and 4 and 5 to LinearLayout; a root of a different type fails here with ClassCastException.
    switch (variant) {
      case 0:
        return (ConstraintLayout) rootView;
      case 1:
        return (ConstraintLayout) rootView;
      case 2:
        return (ConstraintLayout) rootView;
      case 3:
        return (LinearLayoutCompat) rootView;
      case 4:
        return (LinearLayout) rootView;
      case 5:
        return (LinearLayout) rootView;
      case 6:
        return (ConstraintLayout) rootView;
      default:
        return (ConstraintLayout) rootView;
    }
  }

  public static ButtonBarBinding bind(View rootView) {
    int id;
    // Each step stores the id before its lookup, so a break leaves id naming the view that was not
    // found; for example, if the second lookup returns null, id is 2131362794 and that resource's
    // name goes into the exception message.
    missingId: {
      id = 2131362662;
      ImageButton firstButton = (ImageButton) ViewFinder.findChildViewById(2131362662, rootView);
      if (firstButton == null) {
        break missingId;
      }

      id = 2131362794;
      ImageButton secondButton = (ImageButton) ViewFinder.findChildViewById(2131362794, rootView);
      if (secondButton == null) {
        break missingId;
      }

      // Casts before the title lookup, so a root that is not a LinearLayout fails with
      // ClassCastException even when all three views exist.
      LinearLayout layout = (LinearLayout) rootView;

      id = 2131363739;
      TextView title = (TextView) ViewFinder.findChildViewById(2131363739, rootView);
      if (title == null) {
        break missingId;
      }

      // The root layout fills both rootView and payRightTitle, and variant 5 makes getRoot() cast
      // it back to LinearLayout.
      return new ButtonBarBinding(layout, firstButton, secondButton, layout, title, 5);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * The caller supplies the variant; with a ConstraintLayout root it must be 0, 1, 2, 6 or an
   * unlisted value for getRoot() to succeed.
   */
  public ButtonBarBinding(ConstraintLayout rootView, View btnPay, View btnText,
      View payLeftTitle, View payRightTitle, int variant) {
    this.variant = variant;
    this.rootView = rootView;
    this.btnPay = btnPay;
    this.btnText = btnText;
    this.payLeftTitle = payLeftTitle;
    this.payRightTitle = payRightTitle;
  }

  public ButtonBarBinding(ConstraintLayout rootView, View btnPay, View payLeftTitle,
      TextView btnText, View payRightTitle, int variant) {
    this.variant = variant;
    this.rootView = rootView;
    this.btnPay = btnPay;
    this.payLeftTitle = payLeftTitle;
    this.btnText = btnText;
    this.payRightTitle = payRightTitle;
  }

  public ButtonBarBinding(ConstraintLayout rootView, ConstraintLayout btnPay,
      ImageView payRightTitle, TextView btnText, TextView payLeftTitle) {
    this.variant = 2;
    this.rootView = rootView;
    this.btnPay = btnPay;
    this.payRightTitle = payRightTitle;
    this.btnText = btnText;
    this.payLeftTitle = payLeftTitle;
  }

  public ButtonBarBinding(LinearLayout rootView, LinearLayout btnPay, ImageView firstImage,
      TextView btnText, LinearLayout payRightTitle, ImageView secondImage, TextView payLeftTitle) {
    this.variant = 4;
    this.rootView = rootView;
    this.btnPay = btnPay;
    this.btnText = btnText;
    this.payRightTitle = payRightTitle;
    this.payLeftTitle = payLeftTitle;
  }
}
