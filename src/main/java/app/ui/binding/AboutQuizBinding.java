package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * The about screen's quiz page (layout about_quiz, variant 4): its five answers, each a quiz_item,
 * held as QuizItemBinding.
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
  }

  @Override
  public View getRoot() {
    return root;
  }
}
