package app.ui.compose4;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import app.compose.snapshot.ComposeUtils;

import onboarding.OnboardingScreens;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import navigation.RecipeHost;

/*
 * PanelLambda's value that nothing in the tree starts: the onboarding flow (value 1, from the four-argument
 * constructor), over onboarding.OnboardingScreens, which no file declares. Left out of the build
 * (build/excluded.txt): PanelLambda holds the nav host of the charity e-mail log-in (value 0).
 */
final class PanelLambdaKinds {
  private final int value;
  private final Modifier theme;
  private final RecipeHost navigator;
  private final Function1 onClick;

  /**
   * The trailing int is not stored.
   */
  public PanelLambdaKinds(Modifier theme, RecipeHost navigator, Function1 function1, int i) {
    this.value = 1;
    this.theme = theme;
    this.navigator = navigator;
    this.onClick = function1;
  }

  public final Object invoke(Object composer, Object $changed) {
    Composer composer0;
    if (this.value != 0) {
      composer0 = (Composer) composer;
      ((Integer) $changed).getClass();
      // Fixed flags are used here. $changed is only unboxed, which rejects null.
      int i = ComposeUtils.updateChangedFlags(7);
      OnboardingScreens.OnboardingFlow(this.theme, this.navigator, this.onClick, composer0, i);
      return Unit.INSTANCE;
    }
    // Value 0, the charity e-mail log-in's nav host, is PanelLambda's.
    throw new IllegalArgumentException("PanelLambdaKinds has no value " + this.value);
  }
}
