/*
 * Wraps the views of several location-picker layouts that share one binding class, tagged by an
 * int variant. The static inflate() builds variant 0: it inflates a layout into the given
 * SheetHost, attaches it, looks up each required child in order, builds a LocationPanelBinding for
 * the included panel from views found inside that panel, and throws NullPointerException naming
 * the first missing view. Two fixed-variant constructors cover variants 3 and 1, and getRoot()
 * casts bottomSheet to the container type its variant implies.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import app.compose.helpers.ViewFinder;
import app.locationpicker.SheetHost;
import com.airbnb.lottie.LottieAnimationView;
import com.app.tgtg.feature.locationpicker.LocationPickerOverlay;
import com.google.android.material.slider.Slider;

public final class LocationPickerBinding implements ViewBinding {
  // Selects which of the layouts sharing this binding class is wrapped.
  public final int variant;

  /**
   * Holds the layout root; getRoot() returns it after a cast chosen by variant.
   */
  public final ViewGroup bottomSheet;

  public final View currentLocation;

  public final View customMarker;

  /**
   * Typed Object so variant 0 can hold the panel's LocationPanelBinding, which is not a View,
   * while the other constructors store an image view here.
   */
  public final Object mainPanel;

  public final View sliderCard;

  public final Object zoomIn;

  public final View zoomOut;

  public final View tvdistanceList;

  /**
   * General constructor used by inflate(); the caller's variant must match the root's real type as
   * getRoot() expects, and inflate() passes 0 with a CoordinatorLayout root.
   */
  public LocationPickerBinding(ViewGroup bottomSheet, ImageView currentLocation, View customMarker,
      Object mainPanel, View sliderCard, Object zoomIn, View zoomOut, View tvdistanceList,
      int variant) {
    this.variant = variant;
    this.bottomSheet = bottomSheet;
    this.currentLocation = currentLocation;
    this.customMarker = customMarker;
    this.mainPanel = mainPanel;
    this.sliderCard = sliderCard;
    this.zoomIn = zoomIn;
    this.zoomOut = zoomOut;
    this.tvdistanceList = tvdistanceList;
  }

  /**
   * Fixed to variant 3, whose getRoot() branch casts bottomSheet to ConstraintLayout.
   */
  public LocationPickerBinding(ConstraintLayout bottomSheet, ConstraintLayout currentLocation,
      AppCompatImageView customMarker, AppCompatImageView mainPanel, ConstraintLayout sliderCard,
      ConstraintLayout zoomOut, EditText tvdistanceList, ImageView zoomIn) {
    this.variant = 3;
    this.bottomSheet = bottomSheet;
    this.currentLocation = currentLocation;
    this.customMarker = customMarker;
    this.mainPanel = mainPanel;
    this.sliderCard = sliderCard;
    this.zoomOut = zoomOut;
    this.tvdistanceList = tvdistanceList;
    this.zoomIn = zoomIn;
  }

  public LocationPickerBinding(ConstraintLayout bottomSheet, LottieAnimationView currentLocation,
      ImageView zoomIn, Button customMarker, Button mainPanel, TextView sliderCard,
      ConstraintLayout zoomOut, TextView tvdistanceList) {
    this.variant = 1;
    this.bottomSheet = bottomSheet;
    this.currentLocation = currentLocation;
    this.zoomIn = zoomIn;
    this.customMarker = customMarker;
    this.mainPanel = mainPanel;
    this.sliderCard = sliderCard;
    this.zoomOut = zoomOut;
    this.tvdistanceList = tvdistanceList;
  }

  @Override
  public final View getRoot() {
    // Variant 0 expects a CoordinatorLayout root and every other value a ConstraintLayout; a root
    // of another type fails here with ClassCastException.
    switch (variant) {
      case 0:
        return (CoordinatorLayout) bottomSheet;
      case 1:
        return (ConstraintLayout) bottomSheet;
      case 2:
        return (ConstraintLayout) bottomSheet;
      case 3:
        return (ConstraintLayout) bottomSheet;
      default:
        return (ConstraintLayout) bottomSheet;
    }
  }

  public static LocationPickerBinding inflate(LayoutInflater inflater, SheetHost parent) {
    // Passing the parent with attachToRoot false lets the inflated root take layout params from
    // the parent, and the next line then attaches it.
    View root = inflater.inflate(2131558662, parent, false);
    parent.addView(root);
    int id;
    // Each lookup first stores its id, so on a break id names the missing view; if the
    // current-location lookup returns null, id is still 2131362669 and the exception reports that
    // resource name.
    missingId: {
      id = 2131362669;
      ImageButton currentLocation = (ImageButton) ViewFinder.findChildViewById(2131362669, root);
      if (currentLocation == null) {
        break missingId;
      }

      id = 2131362895;
      LocationPickerOverlay customMarker = (LocationPickerOverlay) ViewFinder.findChildViewById(2131362895, root);
      if (customMarker == null) {
        break missingId;
      }

      id = 2131362897;
      View mainPanelView = ViewFinder.findChildViewById(2131362897, root);
      if (mainPanelView == null) {
        break missingId;
      }

      // Views of the included panel are looked up inside the panel itself.
      int id_;
      // Panel lookups set id_ and break to missingId_, which reports through mainPanelView's
      // resources; the root-level lookups further down break the outer label and skip that report.
      missingId_: {
        id_ = 2131362002;
        // Requires this view to exist inside the panel; what gets stored is the panel itself, cast
        // below.
        if ((LinearLayout) ViewFinder.findChildViewById(2131362002, mainPanelView) == null) {
          break missingId_;
        }

        // Casts the included panel's root, so a panel that is not a LinearLayout fails with
        // ClassCastException before the remaining panel lookups.
        LinearLayout mainPanel = (LinearLayout) mainPanelView;

        id_ = 2131362047;
        ImageView panelCloseBtn = (ImageView) ViewFinder.findChildViewById(2131362047, mainPanelView);
        if (panelCloseBtn == null) {
          break missingId_;
        }

        id_ = 2131362064;
        Button panelSubmitBtn = (Button) ViewFinder.findChildViewById(2131362064, mainPanelView);
        if (panelSubmitBtn == null) {
          break missingId_;
        }

        id_ = 2131362413;
        TextView panelTitle = (TextView) ViewFinder.findChildViewById(2131362413, mainPanelView);
        if (panelTitle == null) {
          break missingId_;
        }

        id_ = 2131362414;
        Slider radiusSlider = (Slider) ViewFinder.findChildViewById(2131362414, mainPanelView);
        if (radiusSlider == null) {
          break missingId_;
        }

        id_ = 2131362415;
        LinearLayout radiusSliderGroup = (LinearLayout) ViewFinder.findChildViewById(2131362415, mainPanelView);
        if (radiusSliderGroup == null) {
          break missingId_;
        }

        id_ = 2131362417;
        if ((ImageView) ViewFinder.findChildViewById(2131362417, mainPanelView) == null) {
          break missingId_;
        }

        id_ = 2131362894;
        ListView suggestListview = (ListView) ViewFinder.findChildViewById(2131362894, mainPanelView);
        if (suggestListview == null) {
          break missingId_;
        }

        id_ = 2131363102;
        TextView suggestTitle = (TextView) ViewFinder.findChildViewById(2131363102, mainPanelView);
        if (suggestTitle == null) {
          break missingId_;
        }

        id_ = 2131363177;
        ProgressBar textSliderValue = (ProgressBar) ViewFinder.findChildViewById(2131363177, mainPanelView);
        if (textSliderValue == null) {
          break missingId_;
        }

        id_ = 2131363276;
        EditText textQuery = (EditText) ViewFinder.findChildViewById(2131363276, mainPanelView);
        if (textQuery == null) {
          break missingId_;
        }

        id_ = 2131363277;
        TextView tvLocation = (TextView) ViewFinder.findChildViewById(2131363277, mainPanelView);
        if (tvLocation == null) {
          break missingId_;
        }

        id_ = 2131363681;
        TextView tvdistance = (TextView) ViewFinder.findChildViewById(2131363681, mainPanelView);
        if (tvdistance == null) {
          break missingId_;
        }

        id_ = 2131363745;
        Button actionButton = (Button) ViewFinder.findChildViewById(2131363745, mainPanelView);
        if (actionButton == null) {
          break missingId_;
        }

        // Built only after every panel lookup succeeds; the panel LinearLayout is passed as the
        // first two arguments.
        LocationPanelBinding mainPanelBinding = new LocationPanelBinding(mainPanel, mainPanel,
            panelCloseBtn, panelSubmitBtn, panelTitle, radiusSlider, radiusSliderGroup,
            suggestListview, suggestTitle, textSliderValue, textQuery, tvLocation, tvdistance,
            actionButton);

        // Root-level lookups resume only after the whole panel has resolved, so a missing panel
        // child is reported before any missing view below.
        id = 2131362922;
        FrameLayout sliderCard = (FrameLayout) ViewFinder.findChildViewById(2131362922, root);
        if (sliderCard == null) {
          break missingId;
        }

        id = 2131362923;
        ImageView zoomIn = (ImageView) ViewFinder.findChildViewById(2131362923, root);
        if (zoomIn == null) {
          break missingId;
        }

        id = 2131363224;
        if ((ConstraintLayout) ViewFinder.findChildViewById(2131363224, root) == null) {
          break missingId;
        }

        // A root that is not a CoordinatorLayout fails here with ClassCastException, not with the
        // missing-view exception.
        CoordinatorLayout bottomSheet = (CoordinatorLayout) root;

        id = 2131363303;
        ImageView zoomOut = (ImageView) ViewFinder.findChildViewById(2131363303, root);
        if (zoomOut == null) {
          break missingId;
        }

        id = 2131363574;
        if ((TextView) ViewFinder.findChildViewById(2131363574, root) == null) {
          break missingId;
        }

        id = 2131363608;
        RelativeLayout tvdistanceList = (RelativeLayout) ViewFinder.findChildViewById(2131363608, root);
        if (tvdistanceList == null) {
          break missingId;
        }

        // Variant 0 ties this binding to the CoordinatorLayout case in getRoot().
        return new LocationPickerBinding(bottomSheet, currentLocation, customMarker,
            mainPanelBinding, sliderCard, zoomIn, zoomOut, tvdistanceList, 0);
      }
      // Reached only through break missingId_, so id_ holds the panel child that was not found.
      String missingId_ = mainPanelView.getResources().getResourceName(id_);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId_));
    }
    // Reached through break missingId from either block; id holds the last root-level id tried.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
