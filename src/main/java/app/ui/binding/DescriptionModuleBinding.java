/*
 * Inflates the description module into a given parent and looks up its parts by id in the new
 * root, keeping them as final fields; getRoot returns the module's LinearLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;

import com.app.tgtg.R;

/**
 * Binding of module_description: the legacy item view's description (its tags, the text that unfolds, the
 * placeholder for a blank one, the translation button and the allergens and food safety buttons), inflated into
 * its module view.
 */
public final class DescriptionModuleBinding implements ViewBinding {
  public final LinearLayout descriptionView;
  public final LinearLayout tagsLayout;
  public final LinearLayout itemDescriptionLayout;
  public final TextView description;
  public final TextView unfoldButton;
  public final LinearLayout genericDescriptionLayout;
  public final TextView genericDescriptionText;
  public final ComposeView translationView;
  public final Button allergensBtn;
  public final Button smileyReportBtn;

  /**
   * Lookups search only this module's tree, so the same id elsewhere in the parent is not picked
   * up; an id missing from the layout leaves its field null.
   */
  private DescriptionModuleBinding(LinearLayout root) {
    this.descriptionView = root;
    this.tagsLayout = root.findViewById(R.id.tags_layout);
    this.itemDescriptionLayout = root.findViewById(R.id.item_description_layout);
    this.description = root.findViewById(R.id.description);
    this.unfoldButton = root.findViewById(R.id.unfold_button);
    this.genericDescriptionLayout = root.findViewById(R.id.generic_description_layout);
    this.genericDescriptionText = root.findViewById(R.id.generic_description_text);
    this.translationView = root.findViewById(R.id.translation_view);
    this.allergensBtn = root.findViewById(R.id.allergens_btn);
    this.smileyReportBtn = root.findViewById(R.id.smiley_report_btn);
  }

  @Override
  public View getRoot() {
    return descriptionView;
  }

  public static DescriptionModuleBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    // Inflating with the parent but attach false gives the root layout params suited to that
    // parent, then addView appends it as the parent's last child; parent must not be null, since
    // addView is called on it.
    View root = inflater.inflate(R.layout.module_description, parent, false);
    parent.addView(root);
    return new DescriptionModuleBinding((LinearLayout) root);
  }
}
