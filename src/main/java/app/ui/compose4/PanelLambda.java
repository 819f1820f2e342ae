package app.ui.compose4;

import androidx.compose.runtime.Composer;
import app.compose.snapshot.ComposeUtils;
import app.dispatch2.LambdaDispatcher;

import animations.TransitionSpec;

import androidx.compose.ui.Modifier;

import navhost.NavigationHost;

import onboarding.OnboardingScreens;

import transitions.NavTransitions;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import navigation.RecipeHost;

/**
 * value 1, from the four-argument constructor, draws the onboarding flow; value 0 draws the nav
 * host.
 */
public final class PanelLambda implements Function2 {

  public final RecipeHost navigator;
  public final Function1  onClick;
  public final Modifier theme;

  /**
   * The trailing int is not stored.
   */
  public PanelLambda(Modifier theme, RecipeHost navigator, Function1 function1, int i) {
    this.value = 1;
    this.theme = theme;
    this.navigator = navigator;
    this.onClick = function1;
  }

  public PanelLambda(RecipeHost navigator, Modifier theme, Function1 function1) {
    this.value = 0;
    this.navigator = navigator;
    this.theme = theme;
    this.onClick = function1;
  }

  public final int value;
  @Override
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
    composer0 = (Composer) composer;
    int intValue = (Integer) $changed;
    // When the composer reports nothing to redraw, the else branch skips this group.
    if (composer0.shouldExecute((intValue & 3) != 2, intValue & 1)) {
      // The start destination is built with an empty string.
      EnterEmailScreen p0 = new EnterEmailScreen("");
      boolean f = composer0.changedInstance(this.onClick);

      // The cached dispatcher is reused until onClick changes, or until the slot is empty.
      Object obj2 = composer0.rememberedValue();
      if (f || obj2 == androidx.compose.runtime.Composer.Companion.getEmpty()) {
        obj2 = new LambdaDispatcher(2, this.onClick);
        composer0.updateRememberedValue(obj2);
      }
      Function1 function = (Function1) obj2;
      TransitionSpec enter = NavTransitions.enter;
      TransitionSpec exit = NavTransitions.exit;
      NavigationHost.NavHost(this.navigator, p0, this.theme, null, null,
          enter, exit, enter, exit,
          function, composer0, 920125440, 1080);
    } else {
      composer0.skipToGroupEnd();
    }
    return Unit.INSTANCE;
  }
}
