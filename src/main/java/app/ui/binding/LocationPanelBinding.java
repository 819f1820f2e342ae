/*
 * Collects the location picker panel's views in one object. It finds nothing by id; the public
 * constructor takes every view ready-made, and root is what getRoot returns.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.slider.Slider;

/**
 * The location picker's panel: the query and its suggestions, the radius slider and the buttons.
 */
public final class LocationPanelBinding implements ViewBinding {
  public final LinearLayout root;
  public final LinearLayout mainPanel;
  public final ImageView panelCloseBtn;
  public final Button panelSubmitBtn;
  public final TextView panelTitle;
  /**
   * The radius Slider and its group are separate fields, so the group can be shown or hidden apart
   * from the slider itself.
   */
  public final Slider radiusSlider;
  public final LinearLayout radiusSliderGroup;
  public final ListView suggestListview;
  public final TextView suggestTitle;
  public final ProgressBar textSliderValue;
  public final EditText textQuery;
  public final TextView tvLocation;
  public final TextView tvdistance;
  public final Button actionButton;

  /**
   * Stores each argument as given. None is checked for null or for sitting under root, so the
   * caller is responsible for passing views that belong to the same panel.
   */
  public LocationPanelBinding(LinearLayout root, LinearLayout mainPanel, ImageView panelCloseBtn,
      Button panelSubmitBtn, TextView panelTitle, Slider radiusSlider, LinearLayout radiusSliderGroup,
      ListView suggestListview, TextView suggestTitle, ProgressBar textSliderValue, EditText textQuery,
      TextView tvLocation, TextView tvdistance, Button actionButton) {
    this.root = root;
    this.mainPanel = mainPanel;
    this.panelCloseBtn = panelCloseBtn;
    this.panelSubmitBtn = panelSubmitBtn;
    this.panelTitle = panelTitle;
    this.radiusSlider = radiusSlider;
    this.radiusSliderGroup = radiusSliderGroup;
    this.suggestListview = suggestListview;
    this.suggestTitle = suggestTitle;
    this.textSliderValue = textSliderValue;
    this.textQuery = textQuery;
    this.tvLocation = tvLocation;
    this.tvdistance = tvdistance;
    this.actionButton = actionButton;
  }

  /**
   * Returns the root LinearLayout exactly as it was passed to the constructor.
   */
  @Override
  public View getRoot() {
    return root;
  }
}
