/*
 * Wraps an already inflated share sheet root and looks up the views of its two buttons once, so
 * callers reach them through final fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.app.tgtg.R;

/** The share sheet's views (layout share_sheet): the Instagram story and feed buttons, each a logo and a text. */
public final class ShareSheetBinding implements ViewBinding {
  public final LinearLayout root;
  public final LinearLayout storyButton;
  public final ImageView storyLogo;
  public final TextView storyText;
  public final LinearLayout feedButton;
  public final ImageView feedLogo;
  public final TextView feedText;

  private ShareSheetBinding(LinearLayout root, LinearLayout storyButton, ImageView storyLogo, TextView storyText,
      LinearLayout feedButton, ImageView feedLogo, TextView feedText) {
    this.root = root;
    this.storyButton = storyButton;
    this.storyLogo = storyLogo;
    this.storyText = storyText;
    this.feedButton = feedButton;
    this.feedLogo = feedLogo;
    this.feedText = feedText;
  }

  /**
   * Returns the root typed as LinearLayout rather than View, so callers need no cast.
   */
  @Override
  public LinearLayout getRoot() {
    return root;
  }

  public static ShareSheetBinding bind(View rootView) {
    // The root is cast to LinearLayout, so any other root type throws ClassCastException; the six
    // lookups run in constructor parameter order, and a missing id leaves its field null.
    return new ShareSheetBinding((LinearLayout) rootView,
        rootView.findViewById(R.id.share_story_button), rootView.findViewById(R.id.share_story_logo),
        rootView.findViewById(R.id.share_story_text), rootView.findViewById(R.id.share_feed_button),
        rootView.findViewById(R.id.share_feed_logo), rootView.findViewById(R.id.share_feed_text));
  }
}
