package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.app.tgtg.R;

/**
 * One class serves the small card layouts: a quiz answer, the payment method dialog, an intro card, the store
 * login's and the browse bucket's toolbar (its back button and title). bind finds
 * each view of the layout by its id, the root included; a view that the layout lacks stays null.
 */
public final class QuizItemBinding implements ViewBinding {
  public final View root;

  public final View buttonCardView;

  public final View container;

  public final Button okBtn;

  public final ImageView paymentIcon;

  public final TextView title;

  public final ImageButton ivToolbarBack;

  public final TextView tvToolbarTitle;

  private QuizItemBinding(View root, View buttonCardView, View container, Button okBtn,
      ImageView paymentIcon, TextView title, ImageButton ivToolbarBack, TextView tvToolbarTitle) {
    this.root = root;
    this.buttonCardView = buttonCardView;
    this.container = container;
    this.okBtn = okBtn;
    this.paymentIcon = paymentIcon;
    this.title = title;
    this.ivToolbarBack = ivToolbarBack;
    this.tvToolbarTitle = tvToolbarTitle;
  }

  @Override
  public View getRoot() {
    return root;
  }

  /** The store login toolbar's title, as its screens name it. */
  public TextView getTvTitle() {
    return tvToolbarTitle;
  }

  /** The store login toolbar itself. */
  public View getToolbar() {
    return root;
  }

  public static QuizItemBinding bind(View root) {
    return new QuizItemBinding(root, root.findViewById(R.id.button_card_view),
        root.findViewById(R.id.container), root.findViewById(R.id.ok_btn),
        root.findViewById(R.id.payment_icon), root.findViewById(R.id.title), root.findViewById(R.id.iv_toolbar_back),
        root.findViewById(R.id.tv_toolbar_title));
  }
}
