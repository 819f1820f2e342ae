/*
 * Wraps the inflated contact form layout and looks up its attachments container and image picker
 * by id. The lookups are not checked, so a field is null if the layout lacks that id. inflate
 * always inflates without a parent.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.app.tgtg.R;

/** The views of layout/activity_contact_us that the contact form's attachments use. */
public final class ActivityContactUsBinding implements ViewBinding {
  public final View root;
  public final LinearLayout attachmentsContainer;
  public final ImageView ivPickImage;

  private ActivityContactUsBinding(View root) {
    this.root = root;
    attachmentsContainer = root.findViewById(R.id.attachmentsContainer);
    ivPickImage = root.findViewById(R.id.ivPickImage);
  }

  public static ActivityContactUsBinding inflate(LayoutInflater inflater) {
    return new ActivityContactUsBinding(inflater.inflate(R.layout.activity_contact_us, null, false));
  }

  @Override
  public View getRoot() {
    return root;
  }
}
