package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.app.tgtg.R;

/**
 * The parcel feed's story card (layout feed_story_card), held by app.delivery.feed.ItemWithCallbackViewHolder: its
 * text, which tells about the manufacturers and opens their about pages when tapped.
 */
public final class ItemWithCallbackBinding implements ViewBinding {
  public final View root;
  public final TextView storyText;

  private ItemWithCallbackBinding(View root, TextView storyText) {
    this.root = root;
    this.storyText = storyText;
  }

  @Override
  public View getRoot() {
    return root;
  }

  public static ItemWithCallbackBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    View rootView = inflater.inflate(R.layout.feed_story_card, parent, false);
    return new ItemWithCallbackBinding(rootView, rootView.findViewById(R.id.story_text));
  }
}
