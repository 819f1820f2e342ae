package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.app.tgtg.R;

/**
 * The views of layout/nps_survey, an order's NPS card: its panels (the rating, the feedback form and the thanks) in
 * one container, and the submit button under them.
 */
public final class NpsBinding implements ViewBinding {
  public final LinearLayout root;
  public final FrameLayout container;
  public final NpsPanelBinding ratingLayout;
  public final NpsPanelBinding feedbackLayout;
  public final NpsPanelBinding thankYouLayout;
  public final Button submitButton;

  private NpsBinding(LinearLayout root) {
    this.root = root;
    this.container = root.findViewById(R.id.nps_container);
    this.ratingLayout = new NpsPanelBinding(root.findViewById(R.id.nps_rating), root.findViewById(R.id.nps_question));
    this.feedbackLayout = new NpsPanelBinding(root.findViewById(R.id.nps_feedback), root.findViewById(R.id.nps_feedback_text));
    this.thankYouLayout = new NpsPanelBinding(root.findViewById(R.id.nps_thank_you), root.findViewById(R.id.nps_thank_you));
    this.submitButton = root.findViewById(R.id.nps_submit);
  }

  @Override
  public LinearLayout getRoot() {
    return root;
  }

  public static NpsBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    return new NpsBinding((LinearLayout) inflater.inflate(R.layout.nps_survey, parent, false));
  }

  /** One panel of the card: its root and its text (the question, the feedback field, the thanks). */
  public static final class NpsPanelBinding {
    public final View root;
    public final TextView textView;

    NpsPanelBinding(View root, TextView textView) {
      this.root = root;
      this.textView = textView;
    }
  }
}
