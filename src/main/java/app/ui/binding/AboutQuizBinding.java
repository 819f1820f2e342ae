package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.app.tgtg.R;
import com.app.tgtg.customview.TGTGLoadingView;

/**
 * The about screen's quiz page (layout about_quiz, variant 4): its five answers, each a quiz_item,
 * held as QuizItemBinding. The browse bucket screen (layout activity_browse_bucket, variant 0, from inflate): its
 * toolbar, the bar around it, the list and the loading view. The views of the other variant stay null.
 */
public final class AboutQuizBinding implements ViewBinding {
  // Which of the layouts sharing this binding class is wrapped.
  public final int variant;

  public final View root;

  public final Object firstAnswer;

  public final Object secondAnswer;

  public final Object thirdAnswer;

  public final Object fourthAnswer;

  public final Object fifthAnswer;

  public final QuizItemBinding toolbar;

  public final View appBarLayout;

  public final RecyclerView rvView;

  public final TGTGLoadingView mbv;

  public AboutQuizBinding(ConstraintLayout root, QuizItemBinding firstAnswer,
      QuizItemBinding secondAnswer, QuizItemBinding thirdAnswer, QuizItemBinding fourthAnswer,
      QuizItemBinding fifthAnswer, int variant) {
    this.variant = variant;
    this.root = root;
    this.firstAnswer = firstAnswer;
    this.secondAnswer = secondAnswer;
    this.thirdAnswer = thirdAnswer;
    this.fourthAnswer = fourthAnswer;
    this.fifthAnswer = fifthAnswer;
    this.toolbar = null;
    this.appBarLayout = null;
    this.rvView = null;
    this.mbv = null;
  }

  private AboutQuizBinding(View root, QuizItemBinding toolbar, View appBarLayout, RecyclerView rvView,
      TGTGLoadingView mbv) {
    this.variant = 0;
    this.root = root;
    this.firstAnswer = null;
    this.secondAnswer = null;
    this.thirdAnswer = null;
    this.fourthAnswer = null;
    this.fifthAnswer = null;
    this.toolbar = toolbar;
    this.appBarLayout = appBarLayout;
    this.rvView = rvView;
    this.mbv = mbv;
  }

  public static AboutQuizBinding inflate(LayoutInflater inflater) {
    View root = inflater.inflate(R.layout.activity_browse_bucket, null, false);
    return new AboutQuizBinding(root, QuizItemBinding.bind(root.findViewById(R.id.toolbar)),
        root.findViewById(R.id.appBarLayout), root.findViewById(R.id.rvView), root.findViewById(R.id.mbv));
  }

  @Override
  public View getRoot() {
    return root;
  }

  // The store recommendation's form (layout fragment_recommend_store, from inflate with its parent): its fields and
  // its Next button; they stay null in the other layouts.
  public com.app.tgtg.customview.InputFieldView edtStoreName;

  public com.app.tgtg.customview.InputFieldView edtEmail;

  public com.app.tgtg.customview.InputFieldView edtName;

  public com.app.tgtg.customview.InputFieldView edtContactNumber;

  public android.widget.Button btnNext;

  public static AboutQuizBinding inflate(LayoutInflater inflater, android.view.ViewGroup parent, boolean attach) {
    View root = inflater.inflate(R.layout.fragment_recommend_store, parent, attach);
    AboutQuizBinding binding = new AboutQuizBinding(root, null, null, null, null);
    binding.edtStoreName = root.findViewById(R.id.edt_store_name);
    binding.edtEmail = root.findViewById(R.id.edt_email);
    binding.edtName = root.findViewById(R.id.edt_name);
    binding.edtContactNumber = root.findViewById(R.id.edt_contact_number);
    binding.btnNext = root.findViewById(R.id.btn_next);
    return binding;
  }
}
