package databinding;

import android.view.View;
import androidx.viewbinding.ViewBinding;
import com.airbnb.lottie.LottieAnimationView;

/** The views of a loading animation, as its composition's listener (app.alviza.AnimationResultListener) reaches them. */
public final class LoadingAnimationBinding implements ViewBinding {
  public final View root;
  public final LottieAnimationView loadingAnimationView;

  public LoadingAnimationBinding(View root, LottieAnimationView loadingAnimationView) {
    this.root = root;
    this.loadingAnimationView = loadingAnimationView;
  }

  @Override
  public View getRoot() {
    return root;
  }
}
